/*
 * Click handler that reaches the application context through the owner's scan task and that task's
 * activity.
 */
package com.torteren.guard.ui;

import android.view.View;
import android.widget.Toast;

/**
 * Only shows a long toast.
 */
class OneKeyKillListener implements View.OnClickListener {
	final AntivirusScanHandler owner;

	OneKeyKillListener(AntivirusScanHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The toast is built on the application context, not on the activity itself.
		Toast.makeText(this.owner.scanTask.activity.getApplication(), "一键杀毒",
				Toast.LENGTH_LONG).show();
	}
}
