/*
 * Receives the loader's signal on its own thread, hides the loading view and only then builds and
 * sets the list adapter, as allApps is filled before the signal is sent.
 */
package com.torteren.guard.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class AppLockHandler extends Handler {

    final AppLockActivity activity;

    AppLockHandler(AppLockActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        activity.loadingView.setVisibility(View.INVISIBLE);
        activity.lockAdapter = new AppLockAdapter(activity);
        activity.appListView.setAdapter(activity.lockAdapter);
    }
}
