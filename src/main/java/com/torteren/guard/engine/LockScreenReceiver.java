/*
 * On each broadcast it receives, runs MemoryCleaner.clean with the context; the intent's action
 * and extras are not read.
 */
package com.torteren.guard.engine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torteren.guard.util.MemoryCleaner;

/**
 * 锁屏时清理其它程序的后台进程
 */
public class LockScreenReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		MemoryCleaner.clean(context);
	}
}
