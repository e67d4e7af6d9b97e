/*
 * Runs on the thread that created it once the app query finishes, hiding the loading view and then
 * filling the display through loadFlowData.
 */
package com.torteren.guard.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class AppFlowHandler extends Handler {

    final AppFlowAdmin admin;

    AppFlowHandler(AppFlowAdmin admin) {
        super();
        this.admin = admin;
    }

    @Override
    public void handleMessage(Message message) {
        admin.loadingView.setVisibility(View.GONE);
        admin.loadFlowData();
    }
}
