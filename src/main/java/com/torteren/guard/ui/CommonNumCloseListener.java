/*
 * Finishes the common numbers activity when the attached view is clicked, closing that screen.
 */
package com.torteren.guard.ui;

import android.view.View;

class CommonNumCloseListener implements View.OnClickListener {

    final CommonNumActivity activity;

    CommonNumCloseListener(CommonNumActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
