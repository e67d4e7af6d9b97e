/*
 * Feeds a ViewPager from a fixed list of page views. Each view is also its own page key: it is
 * added to the pager when instantiated and removed when destroyed.
 */
package com.torteren.guard;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

class MainPagerAdapter extends PagerAdapter {

	/**
	 * list
	 */
	List pages = new ArrayList();

	/**
	 * {@link MainMenuActivity}
	 */
	final MainMenuActivity activity;

	public MainPagerAdapter(MainMenuActivity activity, ArrayList pagelist) {
		this.activity = activity;
		// Replaces the empty default list with the caller's list itself, not a copy.
		pages = pagelist;
	}

	/* **********************重写PagerAdapter的方法*********************************** */

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Holds because instantiateItem returns the view itself as the key.
		return view == object;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) pages.get(position));
		return pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) pages.get(position));
	}
}
