/*
 * Loads installed apps off the UI thread and reports through the activity's handler: with showAll
 * it fills allApps and sends what 8088, otherwise it also derives userApps from allApps and sends
 * 8080.
 */
package com.torteren.guard.ui;

import android.os.Message;

import com.torteren.guard.engine.AppListLoader;

class AppManagerLoader extends Thread {

	final AppManagerActivity activity;
	private final boolean showAll;

	AppManagerLoader(AppManagerActivity activity, boolean showAll) {
		this.activity = activity;
		this.showAll = showAll;
	}

	@Override
	public void run() {
		// Raised here on the worker thread and cleared by the handler once the list is shown.
		activity.loading = true;
		Message msg;

		if (showAll) {
			// 显示用户所有应用程序

			activity.appListLoader = new AppListLoader(activity);
			activity.allApps = activity.appListLoader.getInstalledApps();
			msg = new Message();
			msg.what = 8088;
			activity.handler.sendMessage(msg);

		} else {

			// 显示用户程序
			activity.appListLoader = new AppListLoader(activity);
			activity.allApps = activity.appListLoader.getInstalledApps();
			activity.userApps = activity.loadUserApps(activity.allApps);
			msg = new Message();
			msg.what = 8080;
			activity.handler.sendMessage(msg);
		}
	}

}
