package com.torteren.guard.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.torteren.guard.util.SizeFormatter;

class FlowLimitClickListener implements
		android.view.View.OnClickListener {
	
	private final EditText input;
	
	private final Dialog dialog;

	final FlowMonitoring monitoring;

	FlowLimitClickListener(FlowMonitoring paramSetlimitActivity,
			EditText paramEditText, Dialog paramDialog) {
		this.monitoring = paramSetlimitActivity;
		this.input = paramEditText;
		this.dialog = paramDialog;
	}

	/**
	 * Input is whole megabytes used, against a fixed 100 MB quota. Example: 25 gives 26214400
	 * bytes used, 78643200 left, and "75%". Input that is no number changes nothing and leaves the
	 * dialog open.
	 */
	public void onClick(View paramView) {
		long l1;
		try {
			l1 = Long.valueOf(this.input.getText().toString()).longValue()
					* 1024L * 1024L;
		} catch (NumberFormatException e) {
			return;
		}
		this.monitoring.usedFlow.setText(new StringBuilder(
				String.valueOf(this.input.getText().toString())).append("M")
				.toString());
		// 104857600 bytes = 100 MB
		this.monitoring.residue.setText(SizeFormatter.format(
				104857600L - l1));
		// Whole percent in long arithmetic, truncated: 71 MB used gives "29%".
		String[] arrayOfString = String.valueOf(
				(104857600L - l1) * 100
						/ 104857600L).split("\\.");
		this.monitoring.monitoringResidue.setText(new StringBuilder(
				String.valueOf(arrayOfString[0])).append("%").toString());
		dialog.dismiss();
	}
}
