package com.torteren.guard.ui.callsms;

import android.view.View;

/**
 * tabIndex is the page index, 0 to 2, in the order setupViewPager adds pages.
 */
class TabClickListener implements View.OnClickListener {
	private int tabIndex;

	final CrankSmsAndCall activity;

	public TabClickListener(CrankSmsAndCall paramCrankSmsAndCall, int paramInt) {
		this.activity = paramCrankSmsAndCall;
		this.tabIndex = 0;
		this.tabIndex = paramInt;
	}

	public void onClick(View paramView) {
		activity.viewPager.setCurrentItem(this.tabIndex);
	}
}
