/*
 * Keeps the guide adapter's isRead flag in step with the agreement checkbox. Ticking the box also
 * commits isRead=true to the adapter's prefs. Unticking changes only the in-memory flag and leaves
 * the stored value as it was.
 */
package com.torteren.guard.ui2;

import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.CompoundButton;

class ReadCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final CheckBox checkBox;
	final GuidePagerAdapter owner;

	ReadCheckListener(GuidePagerAdapter owner, CheckBox checkBox) {
		this.owner = owner;
		this.checkBox = checkBox;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// 选中
			checkBox.setChecked(true);
			SharedPreferences.Editor edit = owner.prefs.edit();
			edit.putBoolean("isRead", true);
			edit.commit();
			owner.isRead = true;
		} else {
			// 未选中
			checkBox.setChecked(false);
			owner.isRead = false;
		}
	}
}
