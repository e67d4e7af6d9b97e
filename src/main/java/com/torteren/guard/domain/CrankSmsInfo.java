package com.torteren.guard.domain;

/**
 * One inbox message on the junk SMS page: sender, body and whether the user ticked it.
 */
public class CrankSmsInfo {
	private String address;
	private String body;
	private boolean checked;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
