/*
 * Dismisses the dialog given at construction when its view is clicked; nothing else on the
 * monitoring screen is changed.
 */
package com.torteren.guard.ui;

import android.app.Dialog;
import android.view.View;

class FlowMonitoringDismissListener implements View.OnClickListener {


    private final Dialog dialog;
    final FlowMonitoring monitoring;

    FlowMonitoringDismissListener(FlowMonitoring flowMonitoring, Dialog dialog) {
        this.monitoring = flowMonitoring;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();
    }
}
