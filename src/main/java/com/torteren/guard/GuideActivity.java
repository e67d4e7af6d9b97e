package com.torteren.guard;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torteren.guard.ui2.GuidePagerAdapter;
import com.torteren.guard.util.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Guide pager with four image pages and a row of dot indicators. The disabled dot marks the
 * current page.
 */
public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.what_new_guide);
		// initDots() reads pages.size(), so the pages must be built first.
		initPages();
		initDots();
	}

	private ViewPager pager;

	@SuppressWarnings("rawtypes")
	private GuidePagerAdapter pagerAdapter;

	@SuppressWarnings("rawtypes")
	private List pages;

	private void initPages() {
		LayoutInflater inflater = LayoutInflater.from(this);
		pages = new ArrayList();
		// The pages are inflated without a parent because the adapter attaches them.
		View view = inflater.inflate(R.layout.what_new_one, null);
		view.findViewById(R.id.well_item).setBackgroundDrawable(
				new BitmapDrawable(BitmapUtil.decodeResource(getApplicationContext(),
						R.drawable.phone_guide_01)));
		pages.add(view);
		view = inflater.inflate(R.layout.what_new_two, null);
		view.findViewById(R.id.well_item).setBackgroundDrawable(
				new BitmapDrawable(BitmapUtil.decodeResource(getApplicationContext(),
						R.drawable.phone_guide_02)));
		pages.add(view);
		view = inflater.inflate(R.layout.what_new_three, null);
		view.findViewById(R.id.well_item).setBackgroundDrawable(
				new BitmapDrawable(BitmapUtil.decodeResource(getApplicationContext(),
						R.drawable.phone_guide_03)));
		pages.add(view);
		view = inflater.inflate(R.layout.what_new_four, null);
		view.findViewById(R.id.well_item).setBackgroundDrawable(
				new BitmapDrawable(BitmapUtil.decodeResource(getApplicationContext(),
						R.drawable.phone_guide_04)));
		pages.add(view);
		pagerAdapter = new GuidePagerAdapter(pages, this);
		pager = (ViewPager) findViewById(R.id.viewpager);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);
	}

	private ImageView dots[];

	/**
	 * The layout R.id.ll needs at least one ImageView child for each page.
	 */
	private void initDots() {
		LinearLayout ll = (LinearLayout) findViewById(R.id.ll);
		dots = new ImageView[pages.size()];
		for (int i = 0; i < pages.size(); i++) {
			dots[i] = (ImageView) ll.getChildAt(i);
			dots[i].setEnabled(true);
		}
		currentPage = 0;
		// Page 0 starts as the current page, so its dot starts disabled.
		dots[currentPage].setEnabled(false);
	}

	private int currentPage;

	/**
	 * An index outside 0..pages.size()-1 is ignored. Reselecting the current page leaves the dots
	 * unchanged.
	 */
	private void selectPage(int page) {
		if (page < 0 || page > pages.size() - 1)
			return;
		if (currentPage != page) {
			dots[page].setEnabled(false);
			dots[currentPage].setEnabled(true);
			currentPage = page;
		}
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();
		
	}

	@Override
	public void onPageSelected(int position) {
		// Forwards the page index to selectPage().
		selectPage(position);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
