/*
 * Builds one AppInfo per installed package, with its label, icon, package name and system flag,
 * all read through the package manager taken from the context.
 */
package com.torteren.guard.engine;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.torteren.guard.domain.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the installed packages from the package manager.
 */
public class AppListLoader {
	private final PackageManager pm;

	public AppListLoader(Context context) {
		pm = context.getPackageManager();
	}

	public List<AppInfo> getInstalledApps() {
		List<AppInfo> apps = new ArrayList<AppInfo>();
		for (PackageInfo p : pm.getInstalledPackages(0)) {
			ApplicationInfo a = p.applicationInfo;
			// Packages with no ApplicationInfo are skipped, so the list can be shorter than
			// getInstalledPackages.
			if (a == null)
				continue;
			apps.add(new AppInfo(a.loadLabel(pm).toString(), a.loadIcon(pm), p.packageName,
					(a.flags & ApplicationInfo.FLAG_SYSTEM) != 0));
		}
		return apps;
	}
}
