package com.torteren.guard.domain;

import android.graphics.Bitmap;

/**
 * One row of the per-app traffic list: icon, name and the formatted received and sent sizes.
 */
public class AppFlowInfo {
	private final Bitmap icon;
	private final String name;
	private final String received;
	private final String sent;

	public AppFlowInfo(Bitmap icon, String name, String received, String sent) {
		this.icon = icon;
		this.name = name;
		this.received = received;
		this.sent = sent;
	}

	public Bitmap getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public String getDownloadBytes() {
		return received;
	}

	public String getUploadBytes() {
		return sent;
	}
}
