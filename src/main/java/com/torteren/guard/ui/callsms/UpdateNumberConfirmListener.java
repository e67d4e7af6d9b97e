package com.torteren.guard.ui.callsms;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

class UpdateNumberConfirmListener implements
		DialogInterface.OnClickListener {

	final BlackNumberActivity activity;

	private final String number;

	private final EditText input;

	UpdateNumberConfirmListener(BlackNumberActivity paramNumSecurityActivity, EditText paramEditText,
			String paramString) {
		this.activity = paramNumSecurityActivity;
		this.input = paramEditText;
		this.number = paramString;
	}

	/**
	 * Replaces the number the menu was opened on with the trimmed input. A blank entry shows a
	 * toast and leaves the stored number unchanged. The list is reloaded afterwards.
	 */
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		String str = this.input.getText().toString().trim();
		if (TextUtils.isEmpty(str)) {
			Toast.makeText(
					this.activity.getApplicationContext(),
					"黑名单号码不能为空", 1).show();
			return;

		}

		this.activity.blackNumberDao.update(this.number, str);
		this.activity.numbers = this.activity.blackNumberDao.findAll();
		this.activity.adapter.notifyDataSetChanged();
	}
}
