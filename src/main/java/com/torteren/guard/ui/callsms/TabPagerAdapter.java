package com.torteren.guard.ui.callsms;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are views built up front. Each view is its own key, so isViewFromObject is an identity
 * check and instantiateItem must return the view it adds.
 */
class TabPagerAdapter extends PagerAdapter {
	/**
	 * Replaced by the list passed to the constructor.
	 */
	List views = new ArrayList();

	final CrankSmsAndCall activity;

	public TabPagerAdapter(CrankSmsAndCall paramCrankSmsAndCall,
                           ArrayList paramArrayList) {
		this.activity = paramCrankSmsAndCall;
		this.views = paramArrayList;
	}

	public int getCount() {
		return this.views.size();
	}

	public Object instantiateItem(View paramView, int paramInt) {
		((ViewPager) paramView).addView((View) this.views.get(paramInt));
		return this.views.get(paramInt);
	}

	public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject) {
		((ViewPager) paramViewGroup).removeView((View) this.views
				.get(paramInt));
	}

	public boolean isViewFromObject(View paramView, Object paramObject) {
		return paramView == paramObject;
	}
}
