/*
 * Cancel handler for the change dialog; it does nothing, so the dialog closes and the number stays
 * as it was.
 */
package com.torteren.guard.ui.callsms;

import android.content.DialogInterface;

class CancelUpdateListener implements DialogInterface.OnClickListener {
	
	final BlackNumberActivity activity;

	CancelUpdateListener(BlackNumberActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog,
			int which) {
	}
}
