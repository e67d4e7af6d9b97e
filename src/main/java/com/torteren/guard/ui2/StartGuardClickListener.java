/*
 * Handles the guide's start button. If the agreement has been read, it records that the guide was
 * seen and opens the main menu; otherwise it shows a reminder message.
 */
package com.torteren.guard.ui2;

import android.view.View;

import com.torteren.guard.util.DialogHelper;

class StartGuardClickListener implements View.OnClickListener {
	final GuidePagerAdapter owner;

	StartGuardClickListener(GuidePagerAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.isRead) {
			owner.markNotFirstIn();
			owner.startMainMenu();
		} else {
			DialogHelper.showMessage(owner.activity, "请先阅读软件使用协议");
		}
	}
}
