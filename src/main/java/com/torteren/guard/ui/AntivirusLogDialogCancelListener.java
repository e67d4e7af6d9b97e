/*
 * Closes the confirmation dialog on click and leaves the log list and its store unchanged.
 */
package com.torteren.guard.ui;

import android.app.Dialog;
import android.view.View;

class AntivirusLogDialogCancelListener implements View.OnClickListener {
    private final Dialog dialog;
    final AntivirusLogItemClickListener parent;

    AntivirusLogDialogCancelListener(AntivirusLogItemClickListener listener, Dialog dialog) {
        this.parent = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
