/*
 * Serves a fixed list of ready-built page views to the ViewPager. A view is added to the container
 * when its page is needed and removed when the page is dropped, and each view is its own key
 * object.
 */
package com.torteren.guard.ui.callsms;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

class TabPagerAdapter extends PagerAdapter {
	/**
	 * The constructor replaces this initial list with its argument.
	 */
	List views = new ArrayList();

	final CrankSmsAndCall activity;

	public TabPagerAdapter(CrankSmsAndCall activity,
                           ArrayList views) {
		this.activity = activity;
		this.views = views;
	}

	public int getCount() {
		return this.views.size();
	}

	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) this.views.get(position));
		return this.views.get(position);
	}

	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) this.views
				.get(position));
	}

	public boolean isViewFromObject(View view, Object object) {
		// This works because instantiateItem returns the view itself as the key.
		return view == object;
	}
}
