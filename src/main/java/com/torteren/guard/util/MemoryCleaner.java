package com.torteren.guard.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import java.util.List;

public class MemoryCleaner {

	/**
	 * The share of the device's memory in use, 0 to 100.
	 */
	public static int getUsedMemoryPercent(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(info);
		if (info.totalMem <= 0)
			return 0;
		return (int) ((info.totalMem - info.availMem) * 100 / info.totalMem);
	}

	/**
	 * Ends the background processes of every other running app; returns how many it asked to end.
	 */
	public static int clean(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		int count = 0;
		if (processes == null)
			return 0;
		for (RunningAppProcessInfo process : processes) {
			if (process.pkgList == null)
				continue;
			for (String pkg : process.pkgList) {
				if (!pkg.equals(context.getPackageName())) {
					am.killBackgroundProcesses(pkg);
					count++;
				}
			}
		}
		return count;
	}
}
