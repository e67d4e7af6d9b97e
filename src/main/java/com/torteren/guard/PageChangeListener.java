/*
 * Keeps the two tab buttons in step with the pager: when a page is selected, its own button gets
 * bak_n and the other button gets bak_r.
 */
package com.torteren.guard;

import android.support.v4.view.ViewPager;

/**
 * 页面改变 改变tab按钮的背景
 * 
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

	/**
	 * {@link MainMenuActivity}
	 */
	final MainMenuActivity activity;

	/**
	 * 构造
	 * 
	 */
	PageChangeListener(MainMenuActivity activity) {
		this.activity = activity;
	}

	/**
	 * Scroll callbacks are required by the interface and do nothing here.
	 */
	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int index) {
		// 页面改变 改变按钮背景
		switch (index) {
		// Only pages 0 and 1 are handled, and any other index leaves both backgrounds unchanged.
		case 0:
			activity.findViewById(R.id.radio_button0).setBackgroundResource(R.drawable.bak_n);
			activity.findViewById(R.id.radio_button1).setBackgroundResource(R.drawable.bak_r);
			break;
		case 1:
			activity.findViewById(R.id.radio_button0).setBackgroundResource(R.drawable.bak_r);
			activity.findViewById(R.id.radio_button1).setBackgroundResource(R.drawable.bak_n);
			break;
		}
	}
}
