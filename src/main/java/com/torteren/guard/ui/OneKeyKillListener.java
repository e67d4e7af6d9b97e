package com.torteren.guard.ui;

import android.view.View;
import android.widget.Toast;

/**
 * Only shows a toast. Duration 1 is Toast.LENGTH_LONG.
 */
class OneKeyKillListener implements View.OnClickListener {
	final ScanProgressHandler2 owner;

	OneKeyKillListener(ScanProgressHandler2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(this.owner.scanTask.activity.getApplication(), "一键杀毒",
				1).show();
	}
}
