package com.torteren.guard;

import android.view.View;

/**
 * 点击tab文字 显示菜单
 * 
 */
class TabClickListener implements View.OnClickListener {
	/**
	 * {@link MainMenuActivity}
	 */
	final MainMenuActivity activity;

	/**
	 * tab index
	 */
	private int index = 0;

	/**
	 * 构造函数
	 * 
	 * @param index
	 *            下标
	 */
	public TabClickListener(MainMenuActivity activity, final int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		// index is fixed when the listener is built, so each tab view needs its own instance.
		activity.pager.setCurrentItem(index);

	}

}
