package com.torteren.guard.ui.callsms;

import android.content.DialogInterface;

class CancelUpdateListener implements DialogInterface.OnClickListener {
	
	final BlackNumberActivity activity;

	CancelUpdateListener(BlackNumberActivity paramNumSecurityActivity) {
		this.activity = paramNumSecurityActivity;
	}

	/**
	 * Empty: the dialog dismisses itself when the button is pressed.
	 */
	public void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
	}
}
