package com.torteren.guard.domain;

/**
 * One row of the clean screens: its type picks the icon, the tip is shown under the name.
 */
public class CleanItemInfo {
	private final int type;
	private final String name;
	private final String tip;

	public CleanItemInfo(int type, String name, String tip) {
		this.type = type;
		this.name = name;
		this.tip = tip;
	}

	public int getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getTip() {
		return tip;
	}
}
