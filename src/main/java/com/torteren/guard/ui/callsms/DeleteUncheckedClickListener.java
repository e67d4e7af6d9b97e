/*
 * Removes every unchecked message from the report's list in place and refreshes the adapter.
 */
package com.torteren.guard.ui.callsms;

import android.view.View;

import com.torteren.guard.domain.CrankSmsInfo;

class DeleteUncheckedClickListener implements View.OnClickListener {
	DeleteUncheckedClickListener(CrankSmsReport report) {
		this.report = report;
	}

	final CrankSmsReport report;

	public void onClick(View v) {
		// keep only the checked messages
		for (int i = 0; i < this.report.smsList.size(); i++) {
			if (!((CrankSmsInfo) this.report.smsList
					.get(i)).isChecked()) {
				// The i-- makes up for the shift after remove, so the entry that moved into i is
				// checked next. With flags [no, no, yes], the first two entries are removed and
				// the third is kept.
				this.report.smsList.remove(i);
				i--;
			}
		}
		this.report.adapter.notifyDataSetChanged();
	}
}
