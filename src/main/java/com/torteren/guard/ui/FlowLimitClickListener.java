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

	FlowLimitClickListener(FlowMonitoring monitoring,
			EditText input, Dialog dialog) {
		this.monitoring = monitoring;
		this.input = input;
		this.dialog = dialog;
	}

	/**
	 * Input is whole megabytes used, against a fixed 100 MB quota. Example: 25 gives 26214400
	 * bytes used, 78643200 left, and "75%". Input that is no number changes nothing and leaves the
	 * dialog open.
	 */
	public void onClick(View v) {
		long used;
		try {
			used = Long.parseLong(this.input.getText().toString())
					* 1024L * 1024L;
		} catch (NumberFormatException e) {
			return;
		}
		this.monitoring.usedFlow.setText(this.input.getText().toString() + "M");
		// 104857600 bytes = 100 MB
		this.monitoring.residue.setText(SizeFormatter.format(
				104857600L - used));
		// Whole percent in long arithmetic, truncated: 71 MB used gives "29%".
		String[] percentParts = String.valueOf(
				(104857600L - used) * 100
						/ 104857600L).split("\\.");
		this.monitoring.monitoringResidue.setText(percentParts[0] + "%");
		dialog.dismiss();
	}
}
