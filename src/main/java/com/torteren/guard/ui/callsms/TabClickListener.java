/*
 * Switches the ViewPager to the page index fixed when this listener was made. When the page
 * changes, TabPageChangeListener repaints the buttons.
 */
package com.torteren.guard.ui.callsms;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	private int tabIndex;

	final CrankSmsAndCall activity;

	public TabClickListener(CrankSmsAndCall activity, int tabIndex) {
		this.activity = activity;
		this.tabIndex = tabIndex;
	}

	public void onClick(View v) {
		activity.viewPager.setCurrentItem(this.tabIndex);
	}
}
