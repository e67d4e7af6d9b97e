/*
 * Cancel-button handler for SetupThreeActivity's exit dialog; it takes no action beyond the
 * dialog's own dismissal.
 */
package com.torteren.guard.ui.setup;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener {

	final SetupThreeActivity activity;

	NegativeClickListener(SetupThreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
