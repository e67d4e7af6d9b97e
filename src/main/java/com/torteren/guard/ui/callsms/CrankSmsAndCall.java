/*
 * Hosts CrankSmsReport, CrankPhoneReport and BlackNumberActivity as three ViewPager pages. Each is
 * started as an embedded activity through a LocalActivityManager, and its decor view becomes the
 * page. The radio buttons and the pages stay in step: a button click selects its page, and a page
 * change repaints the button backgrounds. The lifecycle calls are passed on to the manager.
 */
package com.torteren.guard.ui.callsms;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torteren.guard.R;
import com.torteren.guard.net.ActivityTracker;

import java.util.ArrayList;

public class CrankSmsAndCall extends Activity implements View.OnClickListener {

	private TextView titleText;

	private Context context;

	/**
	 * Created in onCreate with the saved state dispatched to it; it must exist before
	 * setupViewPager starts the pages.
	 */
	private LocalActivityManager localActivityManager;

	ViewPager viewPager;

	/**
	 * Starts the embedded activity registered under id and returns its window's decor view, which
	 * is used as a page.
	 */
	private View startTab(String id, Intent intent) {
		Window window = localActivityManager.startActivity(id,
				intent);
		return window.getDecorView();
	}

	/**
	 * Each button carries its page index (0, 1 or 2), in the same order the pages are added.
	 */
	private void setupTabClicks() {
		findViewById(R.id.radio_btn0).setOnClickListener(
                new TabClickListener(this, 0));

		findViewById(R.id.radio_btn1).setOnClickListener(
                new TabClickListener(this, 1));

		findViewById(R.id.radio_btn2).setOnClickListener(
                new TabClickListener(this, 2));

	}

	private void setupViewPager() {
		this.viewPager = ((ViewPager) findViewById(R.id.viewpage));
		ArrayList pages = new ArrayList();
		// Pages are added in the order A, B, C, so index 0 is CrankSmsReport, 1 is
		// CrankPhoneReport and 2 is BlackNumberActivity.
		pages.add(startTab("A", new Intent(this.context,
				CrankSmsReport.class)));
		pages.add(startTab("B", new Intent(this.context,
				CrankPhoneReport.class)));
		pages.add(startTab("C", new Intent(this.context,
				BlackNumberActivity.class)));
		// Button 0 starts with bak_n and the other two with bak_r, matching page 0 shown below.
		// TabPageChangeListener uses the same pair for later changes.
		findViewById(R.id.radio_btn0)
				.setBackgroundResource(R.drawable.bak_n);
		findViewById(R.id.radio_btn1).setBackgroundResource(R.drawable.bak_r);
		findViewById(R.id.radio_btn2).setBackgroundResource(R.drawable.bak_r);
		
		((RadioButton) findViewById(R.id.radio_btn0)).setText("垃圾短信");
		((RadioButton) findViewById(R.id.radio_btn1)).setText("骚扰电话");
		((RadioButton) findViewById(R.id.radio_btn2)).setText("标记管理");
		this.viewPager.setAdapter(new TabPagerAdapter(this,
				pages));
		this.viewPager.setCurrentItem(0);
		this.viewPager.setOnPageChangeListener(new TabPageChangeListener(
				this));
	}

	public boolean dispatchKeyEvent(KeyEvent event) {
		// This finishes only on the first, unrepeated press of Back, and the event still goes on to
		// the superclass.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)
				&& (event.getRepeatCount() == 0))
			finish();
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Only head_return is handled; any other id returns without doing anything.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			return;
		case R.id.head_return: {
			finish();

		}

	}

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cranksmsandcall_main);
        this.context = this;
        // The second argument true creates the manager in single mode.
        this.localActivityManager = new LocalActivityManager(this, true);
        // Must be dispatched before setupViewPager calls startActivity on the manager.
        this.localActivityManager.dispatchCreate(savedInstanceState);
        this.titleText = (TextView) findViewById(R.id.head_text);
        this.titleText.setText("骚扰拦截");
        // Sets viewPager, which the tab listeners added next read when a button is clicked.
        setupViewPager();
        setupTabClicks();
        findViewById(R.id.head_return).setOnClickListener(this);
        
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with unregister in onStop.
		ActivityTracker.register(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		ActivityTracker.unregister(this);
		// Stopping the manager here makes the embedded pages stop along with this screen.
		localActivityManager.dispatchStop();
	}

	// The embedded pages are resumed, paused and destroyed with this screen.
	@Override
	protected void onResume() {
		super.onResume();
		localActivityManager.dispatchResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// isFinishing tells the manager whether the pages are being paused for good.
		localActivityManager.dispatchPause(isFinishing());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		localActivityManager.dispatchDestroy(isFinishing());
	}
}
