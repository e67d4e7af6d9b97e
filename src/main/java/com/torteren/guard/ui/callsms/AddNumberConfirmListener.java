/*
 * Saves the trimmed number typed in the add dialog, or shows a toast if it is empty. It then
 * rereads the full list from the DAO and notifies the adapter.
 */
package com.torteren.guard.ui.callsms;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

class AddNumberConfirmListener implements DialogInterface.OnClickListener {
	final AddBlackNumberListener owner;
	private final EditText input;

	AddNumberConfirmListener(AddBlackNumberListener owner,
			EditText input) {
		this.owner = owner;
		this.input = input;
	}

	public void onClick(DialogInterface dialog,
			int which) {
		String number = this.input.getText().toString().trim();
		if (TextUtils.isEmpty(number)) {
			Toast.makeText(
					this.owner.activity.getApplicationContext(),
					"黑名单号码不能为空", Toast.LENGTH_LONG).show();
			return;
		}

		// No duplicate check is made here.
		owner.activity.blackNumberDao
				.add(number);
		// The adapter reads activity.numbers on every call, so the field must be replaced before
		// notifying.
		owner.activity.numbers = this.owner.activity.blackNumberDao.findAll();
		owner.activity.adapter.notifyDataSetChanged();
	}
}
