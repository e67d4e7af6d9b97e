/*
 * Confirm-button handler for SetupThreeActivity's exit dialog: it closes the activity, then marks
 * setup done and requests device-admin activation.
 */
package com.torteren.guard.ui.setup;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener {

	final SetupThreeActivity activity;

	PositiveClickListener(SetupThreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
		activity.enableDeviceAdmin();
	}
	
}
