package com.torteren.guard.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Takes the level and scale of each battery broadcast into the screen, then starts its animation.
 */
class BatteryReceiver extends BroadcastReceiver {

	final BatteryActivity activity;

	BatteryReceiver(BatteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		activity.scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		activity.animateLevel();
	}
}
