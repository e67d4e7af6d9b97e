/*
 * Shows the app list once a loader finishes: what 8088 builds the adapter from allApps, what 8080
 * from userApps, and both hide the loading view and clear loading. Other what values are ignored.
 */
package com.torteren.guard.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.torteren.guard.ui2.AppItemAdapter;

class AppManagerHandler extends Handler {

	final AppManagerActivity activity;

	AppManagerHandler(AppManagerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {

			// 所有应用程序数据返回
			case 8088:
				activity.loadingView
						.setVisibility(View.INVISIBLE);
				activity.appAdapter = new AppItemAdapter(
						activity.allApps, activity);
				activity.appListView.setAdapter(activity.appAdapter);
				// This clears the flag the loader raised when it started.
				activity.loading = false;
				break;

			// 用户应用程序数据返回
			case 8080:
				activity.loadingView
						.setVisibility(View.INVISIBLE);
				activity.appAdapter = new AppItemAdapter(
						activity.userApps, activity);
				activity.appListView.setAdapter(activity.appAdapter);
				activity.loading = false;
				break;
		}
	}
}
