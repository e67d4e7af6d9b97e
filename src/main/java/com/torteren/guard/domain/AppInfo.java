package com.torteren.guard.domain;

import android.graphics.drawable.Drawable;

/**
 * One installed app: label, icon, package name and whether it is a system app.
 */
public class AppInfo {
	private final String name;
	private final Drawable icon;
	private final String packageName;
	private final boolean systemApp;

	public AppInfo(String name, Drawable icon, String packageName, boolean systemApp) {
		this.name = name;
		this.icon = icon;
		this.packageName = packageName;
		this.systemApp = systemApp;
	}

	public String getName() {
		return name;
	}

	public Drawable getIcon() {
		return icon;
	}

	public String getPackageName() {
		return packageName;
	}

	public boolean isSystemApp() {
		return systemApp;
	}
}
