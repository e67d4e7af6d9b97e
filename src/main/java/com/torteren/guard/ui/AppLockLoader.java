/*
 * Builds the installed app list off the UI thread, stores it in allApps, then sends message 0 so
 * the activity's handler can show it.
 */
package com.torteren.guard.ui;

import com.torteren.guard.engine.AppListLoader;

class AppLockLoader extends Thread {

    final AppLockActivity activity;

    AppLockLoader(AppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 获得所有已安装应用程序
        activity.appListLoader = new AppListLoader(activity);
        activity.allApps = activity.appListLoader.getInstalledApps();
        activity.handler.sendEmptyMessage(0);
    }
}
