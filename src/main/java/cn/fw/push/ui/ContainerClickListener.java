package cn.fw.push.ui;

import android.view.View;

/**
 * The owner is kept, but a click has no effect other than being consumed.
 */
class ContainerClickListener implements View.OnClickListener {

	ContainerClickListener(PushSettingsView pushSettingsView) {
		this.owner = pushSettingsView;
	}
	final PushSettingsView owner;
	@Override
	public void onClick(View v) {
		// Only consumes the click so it does not reach the views underneath.
	}

}
