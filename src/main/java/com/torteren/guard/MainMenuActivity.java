package com.torteren.guard;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.Toast;

import com.torteren.guard.net.ActivityTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 程序主摸拟界面
 * 
 * 
 */
@SuppressWarnings("deprecation")
public class MainMenuActivity extends Activity {

	private ActivityManager activityManager;

	private Context context;

	private LocalActivityManager localActivityManager = null;

	ViewPager pager = null;

	/**
	 * Starts at 0, so the first Back press always shows the prompt.
	 */
	private long lastBackPressTime = 0;

	@SuppressWarnings("unchecked")
	private void initPager() {
		pager = (ViewPager) findViewById(R.id.viewpage);
		ArrayList<View> list = new ArrayList<View>();
		// The ACTIVITYFLAG values 0 and 1 match each activity's position in the pager list.
		Intent firstIntent = new Intent(context, FragmentOneActivity.class);
		firstIntent.putExtra("ACTIVITYFLAG", 0);
		list.add(startTab("A", firstIntent));

		Intent secondIntent = new Intent(context, FragmentTwoActivity.class);
		secondIntent.putExtra("ACTIVITYFLAG", 1);
		list.add(startTab("B", secondIntent));

		findViewById(R.id.radio_button0).setBackgroundResource(R.drawable.bak_n);
		findViewById(R.id.radio_button1).setBackgroundResource(R.drawable.bak_r);
		((RadioButton) findViewById(R.id.radio_button0)).setText("常用功能");
		((RadioButton) findViewById(R.id.radio_button1)).setText("其它功能");

		MainPagerAdapter adapter = new MainPagerAdapter(this, list);
		pager.setAdapter(adapter);
		pager.setCurrentItem(0);

		pager.setOnPageChangeListener(new PageChangeListener(this));

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the first key-down is acted on. Repeats from a held key are passed through to
		// super.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getRepeatCount() == 0) {
			// 双击退出功能
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				// A press more than 2000 ms after the last one only shows the prompt and restarts
				// the window.
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				// A second press within 2000 ms finishes the activity and ends the whole process.
				finish();
				System.exit(0);
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Each embedded activity is started under the given id, and its window's decor view becomes a
	 * pager page.
	 */
	private View startTab(String id, Intent intent) {
		Window wind = localActivityManager.startActivity(id, intent);
		return wind.getDecorView();
	}

	private void bindTabClicks() {
		findViewById(R.id.radio_button0).setOnClickListener(
				new TabClickListener(this, 0));
		findViewById(R.id.radio_button1).setOnClickListener(
				new TabClickListener(this, 1));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_manager_mian);
		activityManager = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		// context is used by initPager() to build the intents, so it is set first.
		context = this;
		// dispatchCreate must run before initPager() starts activities through this manager.
		localActivityManager = new LocalActivityManager(this, true);
		localActivityManager.dispatchCreate(savedInstanceState);
		initPager();
		bindTabClicks();
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityTracker.register(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityTracker.unregister(this);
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
		localActivityManager.dispatchPause(isFinishing());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		localActivityManager.dispatchDestroy(isFinishing());
	}

}
