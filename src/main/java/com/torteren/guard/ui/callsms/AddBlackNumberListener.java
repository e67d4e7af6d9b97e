package com.torteren.guard.ui.callsms;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

class AddBlackNumberListener implements View.OnClickListener {

	final BlackNumberActivity activity;

	AddBlackNumberListener(BlackNumberActivity paramNumSecurityActivity) {
		this.activity = paramNumSecurityActivity;
	}

	/**
	 * Opens a phone-number input dialog. Saving happens only in AddNumberConfirmListener;
	 * cancelling just closes the dialog.
	 */
	public void onClick(View paramView) {
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(
				this.activity);
		localBuilder.setTitle("添加黑名单号码");
		EditText editText = new EditText(this.activity);
		editText.setInputType(3);
		localBuilder.setView(editText);
		localBuilder.setPositiveButton("添加",
				new AddNumberConfirmListener(this, editText));
		localBuilder.setNegativeButton("取消", new CancelAddListener(
				this));
		localBuilder.create().show();
	}
}
