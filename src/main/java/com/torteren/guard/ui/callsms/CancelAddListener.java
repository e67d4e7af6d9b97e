package com.torteren.guard.ui.callsms;

import android.content.DialogInterface;

class CancelAddListener implements DialogInterface.OnClickListener {
	
	final AddBlackNumberListener owner;

	CancelAddListener(AddBlackNumberListener paramAddPermanentClickListener) {
		owner = paramAddPermanentClickListener;
	}

	/**
	 * Empty: the dialog dismisses itself when the button is pressed.
	 */
	public void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
	}
}
