/*
 * On each broadcast, passes the intent's msg extra (null when it is absent) to
 * DialogHelper.showMessage along with the receiving context.
 */
package com.torteren.guard.engine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torteren.guard.util.DialogHelper;

/**
 * 每天闹铃提示 (MYALARMRECEIVER): 显示其中的msg
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		DialogHelper.showMessage(context, intent.getStringExtra("msg"));
	}
}
