/*
 * Keeps the protection checkbox's label and the "isprotecting" flag in the activity's config
 * preferences in step with the box's checked state, rewriting the flag on every change.
 */
package com.torteren.guard.ui.setup;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class ProtectCheckListener implements CompoundButton.OnCheckedChangeListener {

	final SetupThreeActivity activity;

	ProtectCheckListener(SetupThreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.protectCheckBox.setText("手机防盗保护中！");
			// commit writes synchronously, so the flag is stored before this callback returns and
			// later readers of the same preferences see it.
			SharedPreferences.Editor editor = activity.preferences.edit();
			editor.putBoolean("isprotecting", true);
			editor.commit();
		} else {
			activity.protectCheckBox.setText("手机没有开启防盗！");
			SharedPreferences.Editor editor = activity.preferences.edit();
			editor.putBoolean("isprotecting", false);
			editor.commit();
		}
	}

}
