package cn.fw.push.ui;

import android.view.View;

/**
 * The ids 18 and 19 are the ones given to firstTab and secondTab. A click from any other view is
 * ignored.
 */
class TabClickListener implements View.OnClickListener {

	TabClickListener(PushSettingsView pushSettingsView) {
		this.owner = pushSettingsView;
	}

	final PushSettingsView owner;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 18:
			// The flag, both selected states and the panel shown are set together so that they
			// always agree.
			owner.secondSelected = false;
			owner.secondTab.setSelected(false);
			owner.firstTab.setSelected(true);
			owner.showSwitchPanel();
			break;
		case 19:
			owner.secondSelected = true;
			owner.secondTab.setSelected(true);
			owner.firstTab.setSelected(false);
			owner.showDetailPanel();
			break;
		}
	}

}
