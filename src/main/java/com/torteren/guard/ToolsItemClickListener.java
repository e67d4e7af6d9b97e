/*
 * Opens a tool screen when an item on the second page's tool list is tapped, chosen by position 0
 * to 4. Position 5 instead builds com.umeng.fb.m with the context and calls its e method, and
 * other positions do nothing.
 */
package com.torteren.guard;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torteren.guard.ui.AdvancedToolsActivity;
import com.torteren.guard.ui.BatteryActivity;
import com.torteren.guard.ui.LightLedActivity;
import com.torteren.guard.ui.setup.SetupOneActivity;
import com.zbar.lib.CaptureActivity;

class ToolsItemClickListener implements AdapterView.OnItemClickListener {

	final FragmentTwoActivity activity;

	ToolsItemClickListener(FragmentTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		// Case order must match the adapter's item order; for example, position 3 starts
		// BatteryActivity and position 4 starts LightLedActivity.
		switch (position) {
		case 0:// 高级工具
			Intent advancedTools = new Intent(activity.context, AdvancedToolsActivity.class);
			activity.startActivity(advancedTools);
			break;
		case 1:// 二维码扫描
			Intent erweima = new Intent(activity.context, CaptureActivity.class);
			activity.startActivity(erweima);
			break;
		case 2:// 手机防盗
			Intent shouJiFangDao = new Intent(activity.context, SetupOneActivity.class);

			activity.startActivity(shouJiFangDao);
			break;
		case 3:// 电池管理
			Intent dianChi = new Intent(activity.context, BatteryActivity.class);
			activity.startActivity(dianChi);
			break;
		case 4:// 手电筒
			Intent shoudiantong = new Intent(activity.context, LightLedActivity.class);
			activity.startActivity(shoudiantong);
			break;

		case 5:
			// 意见反馈
			new com.umeng.fb.m(activity.context).e();
			break;
		}
	}

}
