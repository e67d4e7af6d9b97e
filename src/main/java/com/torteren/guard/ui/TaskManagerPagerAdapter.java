/*
 * Serves a fixed list of prebuilt page views to a ViewPager: instantiating a page adds its view
 * and returns that view as the page key, and destroying removes it. The given list replaces the
 * empty default.
 */
package com.torteren.guard.ui;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

class TaskManagerPagerAdapter extends PagerAdapter {

    final TaskManagerActivity activity;

    List pages = new ArrayList();

    public TaskManagerPagerAdapter(final TaskManagerActivity activity, ArrayList pagerList) {
        super();
        this.activity = activity;
        pages = pagerList;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check is enough because instantiateItem returns the page View itself.
        return view == object;
    }

    /**
     * The view is found by position in pages, so the list must keep its order while the pager uses
     * it.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) pages.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) pages.get(position));
        return pages.get(position);
    }

}
