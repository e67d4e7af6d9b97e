/*
 * Closes the given dialog on click without writing any preference, so values typed into it are
 * dropped.
 */
package com.torteren.guard.ui;

import android.app.Dialog;
import android.view.View;

class TrafficSetupCancelListener implements View.OnClickListener {

    private final Dialog dialog;
    final TrafficSetupActivity activity;

    TrafficSetupCancelListener(TrafficSetupActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
