/*
 * Receives size statistics for one package and adds its cache and data sizes to running totals
 * held on the activity.
 */
package com.torteren.guard.ui;

import android.content.pm.PackageStats;

class CacheStatsObserver extends android.content.pm.IPackageStatsObserver.Stub {
	private String packageName;
	final SysClearActivity activity;

	public CacheStatsObserver(SysClearActivity activity,
			String packageName) {
		this.activity = activity;
		this.packageName = packageName;
	}

	@Override
	public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
		long cacheSize = stats.cacheSize;
		long dataSize = stats.dataSize;
		// 只有存在缓存的应用才计入缓存和数据总量
		if (cacheSize > 0L) {
			this.activity.cacheTotal += cacheSize;
			// Example: cacheSize 0 with dataSize 5 MB leaves both totals unchanged. Data is only
			// counted alongside nonzero cache.
			this.activity.dataTotal += dataSize;
		}
	}
}
