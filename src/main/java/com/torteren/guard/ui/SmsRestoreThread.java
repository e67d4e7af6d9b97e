/*
 * Restores SMS from a fixed XML file on external storage on a worker thread, handing the progress
 * dialog to the restore engine. It then dismisses the dialog and posts a success or failure toast
 * to the UI thread.
 */
package com.torteren.guard.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

class SmsRestoreThread extends Thread {
	private final ProgressDialog dialog;
	final AdvancedToolsActivity activity;

	SmsRestoreThread(AdvancedToolsActivity activity,
			ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		try {
			this.activity.smsRestoreEngine.restore("/sdcard/smsbackup.xml", this.dialog);
			this.dialog.dismiss();
			// The Toast is shown on the UI thread, so this thread ends.
			this.activity.runOnUiThread(() -> Toast.makeText(this.activity.getApplicationContext(),
					"还原成功", Toast.LENGTH_SHORT).show());
			return;
		} catch (Exception exception) {
			// Any exception from restore lands here, including one thrown part way through. The
			// dialog is still dismissed in this branch, so it never stays on screen.
			exception.printStackTrace();
			this.dialog.dismiss();
			this.activity.runOnUiThread(() -> Toast.makeText(this.activity.getApplicationContext(),
					"还原失败", Toast.LENGTH_SHORT).show());
		}
	}
}
