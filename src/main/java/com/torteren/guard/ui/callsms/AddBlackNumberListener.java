/*
 * Opens a dialog with a phone-number field for adding a blacklist number. Add passes the field to
 * AddNumberConfirmListener, and Cancel goes to CancelAddListener. Both listeners keep this one as
 * owner so they can reach the activity.
 */
package com.torteren.guard.ui.callsms;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

class AddBlackNumberListener implements View.OnClickListener {

	final BlackNumberActivity activity;

	AddBlackNumberListener(BlackNumberActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this.activity);
		builder.setTitle("添加黑名单号码");
		EditText editText = new EditText(this.activity);
		// The phone input type only picks the keyboard; it does not check the text.
		editText.setInputType(InputType.TYPE_CLASS_PHONE);
		builder.setView(editText);
		builder.setPositiveButton("添加",
				new AddNumberConfirmListener(this, editText));
		builder.setNegativeButton("取消", new CancelAddListener(
				this));
		builder.create().show();
	}
}
