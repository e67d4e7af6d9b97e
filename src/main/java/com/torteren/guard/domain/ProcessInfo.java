/*
 * A mutable row for one running process, filled by ProcessListLoader. checked holds the user's
 * selection, and every field except the icon survives Java serialization.
 */
package com.torteren.guard.domain;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * One running process as the task manager lists it; travels in an Intent extra, without its icon.
 */
public class ProcessInfo implements Serializable {
	private String label;
	/**
	 * Being transient, the icon is left out of the serialized form, so a deserialized copy has a
	 * null icon while packageName remains.
	 */
	private transient Drawable icon;
	private String packageName;
	private long memorySize;
	private boolean systemApp;
	private boolean checked;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	/** bytes */
	public long getMemorySize() {
		// ProcessListLoader fills this as total private dirty kilobytes times 1024.
		return memorySize;
	}

	public void setMemorySize(long memorySize) {
		this.memorySize = memorySize;
	}

	public boolean isSystemApp() {
		return systemApp;
	}

	public void setSystemApp(boolean systemApp) {
		this.systemApp = systemApp;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
