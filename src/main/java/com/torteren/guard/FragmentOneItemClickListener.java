/*
 * Opens one of six activities when a main-page item is tapped, chosen by the item's position;
 * positions outside 0 to 5 do nothing. Each intent is built from the activity's context field and
 * launched through the activity itself.
 */
package com.torteren.guard;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torteren.guard.ui.AntivirusActivity;
import com.torteren.guard.ui.AppManagerActivity;
import com.torteren.guard.ui.SysClearActivity;
import com.torteren.guard.ui.TaskManagerActivity;
import com.torteren.guard.ui.TrafficManagerActivity;
import com.torteren.guard.ui.callsms.CrankSmsAndCall;

class FragmentOneItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * fragment
	 */
	final FragmentOneActivity activity;
	/**
	 * Intent
	 */
	Intent intent;

	FragmentOneItemClickListener(FragmentOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position,
			long id) {
		// Position is the item's index in the adapter, so the adapter's item order must match
		// these cases; for example, position 2 starts TrafficManagerActivity. The intent field is
		// overwritten on each tap and holds only the latest one.
		switch (position) {
		case 0:// 系统加速
			intent = new Intent(activity.context, SysClearActivity.class);
			activity.startActivity(intent);

			break;

		case 1:// 手机杀毒
			intent = new Intent(activity.context, AntivirusActivity.class);
			activity.startActivity(intent);

			break;

		case 2:// 流量监控
			intent = new Intent(activity.context, TrafficManagerActivity.class);
			activity.startActivity(intent);

			break;
		case 3:// 任务管理
			intent = new Intent(activity.context, TaskManagerActivity.class);
			activity.startActivity(intent);
			break;
		case 4:// 骚扰拦截
			intent = new Intent(activity.context, CrankSmsAndCall.class);
			activity.startActivity(intent);
			break;
		case 5:// 软件管理
			intent = new Intent(activity.context, AppManagerActivity.class);	
			activity.startActivity(intent);
			break;
		}
	}

}
