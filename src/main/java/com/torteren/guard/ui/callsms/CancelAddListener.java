/*
 * Cancel handler for the add dialog; it does nothing, so the dialog closes and nothing is saved.
 */
package com.torteren.guard.ui.callsms;

import android.content.DialogInterface;

class CancelAddListener implements DialogInterface.OnClickListener {
	
	final AddBlackNumberListener owner;

	CancelAddListener(AddBlackNumberListener owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog,
			int which) {
	}
}
