/*
 * Queries activities matching the given intent off the UI thread, stores them in appInfos, then
 * sends message 0 so the handler can update the screen.
 */
package com.torteren.guard.ui;

import android.content.Intent;

class AppFlowQueryThread extends Thread {

    final AppFlowAdmin admin;
    private final Intent intent;

    AppFlowQueryThread(AppFlowAdmin admin, Intent intent) {
        super();
        this.admin = admin;
        this.intent = intent;
    }

    @Override
    public void run() {
        admin.appInfos = admin.packageManager.queryIntentActivities(intent, 0);
        admin.handler.sendEmptyMessage(0);
    }

}
