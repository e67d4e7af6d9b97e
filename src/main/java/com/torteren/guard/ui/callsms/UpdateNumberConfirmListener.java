/*
 * Replaces the blacklist number the change dialog was opened for with the trimmed text typed in,
 * or shows a toast if that text is empty. It then rereads the list from the DAO and refreshes the
 * adapter.
 */
package com.torteren.guard.ui.callsms;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

class UpdateNumberConfirmListener implements
		DialogInterface.OnClickListener {

	final BlackNumberActivity activity;

	/**
	 * The old number, captured when the dialog opened, tells update which entry to change.
	 */
	private final String number;

	private final EditText input;

	UpdateNumberConfirmListener(BlackNumberActivity activity, EditText input,
			String number) {
		this.activity = activity;
		this.input = input;
		this.number = number;
	}

	public void onClick(DialogInterface dialog, int which) {
		String newNumber = this.input.getText().toString().trim();
		if (TextUtils.isEmpty(newNumber)) {
			Toast.makeText(
					this.activity.getApplicationContext(),
					"黑名单号码不能为空", Toast.LENGTH_LONG).show();
			return;

		}

		// The old number comes first and the new one second.
		this.activity.blackNumberDao.update(this.number, newNumber);
		this.activity.numbers = this.activity.blackNumberDao.findAll();
		this.activity.adapter.notifyDataSetChanged();
	}
}
