/*
 * Finishes the app-lock activity when the attached view is clicked, closing that screen.
 */
package com.torteren.guard.ui;

import android.view.View;

class AppLockCloseListener implements View.OnClickListener {

    final AppLockActivity activity;

    AppLockCloseListener(AppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
