/*
 * Keeps the three tab buttons in step with the ViewPager. On selection, the button at that index
 * gets bak_n and the other two get bak_r. This is the same pair CrankSmsAndCall sets for page 0 at
 * start.
 */
package com.torteren.guard.ui.callsms;

import android.support.v4.view.ViewPager;

import com.torteren.guard.R;

class TabPageChangeListener implements
		ViewPager.OnPageChangeListener {
	final CrankSmsAndCall activity;

	TabPageChangeListener(CrankSmsAndCall activity) {
		this.activity = activity;
	}

	/**
	 * Scroll progress is ignored, and only a selected page repaints.
	 */
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageSelected(int position) {

		  // Three pages are added, so 0 to 2 covers them all; any other position leaves the
		  // backgrounds unchanged.
		  switch (position){
		case 0:
		    this.activity.findViewById(R.id.radio_btn0).setBackgroundResource(R.drawable.bak_n);
		    this.activity.findViewById(R.id.radio_btn1).setBackgroundResource(R.drawable.bak_r);
		    this.activity.findViewById(R.id.radio_btn2).setBackgroundResource(R.drawable.bak_r);
		    break;
		  case 1:
		       this.activity.findViewById(R.id.radio_btn0).setBackgroundResource(R.drawable.bak_r);
		       this.activity.findViewById(R.id.radio_btn1).setBackgroundResource(R.drawable.bak_n);
		       this.activity.findViewById(R.id.radio_btn2).setBackgroundResource(R.drawable.bak_r);
		       break;
		  case 2:
		       this.activity.findViewById(R.id.radio_btn0).setBackgroundResource(R.drawable.bak_r);
		       this.activity.findViewById(R.id.radio_btn1).setBackgroundResource(R.drawable.bak_r);
		       this.activity.findViewById(R.id.radio_btn2).setBackgroundResource(R.drawable.bak_n);
		}
		  
	}

	/**
	 * Scroll state changes are not used.
	 */
	public void onPageScrollStateChanged(int state) {
	}
}
