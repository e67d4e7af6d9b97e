/*
 * Shows the battery charge as a shrinking bar and as an estimated time left, drawn as four digit
 * images (HH MM). The layout is set in initViews; initData then looks up the views and
 * initListeners registers a receiver for ACTION_BATTERY_CHANGED. The level and scale fields are
 * read by animateLevel and showTimeDigits but are never assigned in this class, so they must be
 * set before either method runs. The receiver registered here is removed in onDestroy, and the
 * activity is registered with ActivityTracker only between onStart and onStop.
 */
package com.torteren.guard.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torteren.guard.BaseActivity;
import com.torteren.guard.R;
import com.torteren.guard.net.ActivityTracker;

/**
 * 电池管理
 */
public class BatteryActivity extends BaseActivity implements
		OnClickListener {
	/**
	 * Frame scaled vertically by animateLevel to show the share of charge left.
	 */
	private FrameLayout batteryAnim;
	/**
	 * The four digit images hold hours (first, second) and minutes (third, fourth); headReturn
	 * closes the screen.
	 */
	private ImageView firstNum, secondNum, thirdNum, fourthNum,
			headReturn;

	private TextView headText;
	private BroadcastReceiver batteryReceiver;
	/**
	 * Charge in units of scale, shared by animateLevel and showTimeDigits; both are 0 until
	 * something outside this class sets them.
	 */
	int level;
	int scale;

	@Override
	protected void initViews() {
		// 去掉标题栏，注意，这句话一定要在setContentView之前执行，否则报错。
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout must exist before initData calls findViewById, or every lookup returns null.
		setContentView(R.layout.battery);
	}

	@Override
	protected void initData() {
		batteryAnim = (FrameLayout) findViewById(R.id.battery_anim);
		firstNum = (ImageView) findViewById(R.id.battery_fristnum);
		secondNum = (ImageView) findViewById(R.id.battery_secondnum);
		thirdNum = (ImageView) findViewById(R.id.battery_thirdnum);
		fourthNum = (ImageView) findViewById(R.id.battery_fourthnum);

		headReturn = (ImageView) findViewById(R.id.head_return);
		headReturn.setOnClickListener(this);
		
		headText = (TextView) findViewById(R.id.head_text);
		headText.setText("节电管理");
	}

	@Override
	protected void initListeners() {
		/**
		 * 注册电量广播接收器，在 onDestroy 中注销。
		 */
		registerBatteryReceiver();
	}

	/**
	 * 注册接收器
	 */
	public void registerBatteryReceiver() {
		// The receiver is given this activity so it can reach its fields and methods.
		batteryReceiver = new BatteryReceiver(BatteryActivity.this);
		IntentFilter batteryFilter = new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED);
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current state
		// right after registering. It stays registered until onDestroy.
		registerReceiver(batteryReceiver, batteryFilter);
	}

	/**
	 * 动画
	 */
	public void animateLevel() {

		// Integer division truncates to whole percent before dividing by 100.0f. For example,
		// level 57 with scale 100 gives 5700/100 = 57, so 0.57; level 1 with scale 3 gives 100/3 =
		// 33, so 0.33. A scale of 0 throws ArithmeticException.
		float level_rate = level * 100 / scale / 100.0f;

		// Only the Y axis changes, from full height down to level_rate. The pivot is the absolute
		// pixel point (0, 200), so that line stays fixed while the bar shrinks toward it.
		ScaleAnimation animation = new ScaleAnimation(1.0f, 1.0f, 1.0f,
				level_rate, 0, 200);
		animation.setDuration(1000);
		// Without fillAfter the frame would snap back to full height when the second-long
		// animation ends.
		animation.setFillAfter(true);
		animation.setAnimationListener(new BatteryAnimationListener(this));
		batteryAnim.startAnimation(animation);
	}

	/**
	 * 显示时间
	 */
	public void showTimeDigits() {
		// level / 0.1 is level × 10 minutes, and dividing by 60 gives hours. For example, level 57
		// gives 570 minutes, so 9.5 hours.
		float hour = (float) (level / 0.1) / 60;
		String hourText = String.valueOf(hour);

		// String.valueOf(float) prints a dot for these values, so num[0] holds the whole hours and
		// num[1] the decimal digits; 9.5 gives "9" and "5".
		String[] num = hourText.split("\\.");

		// Hours are padded to two characters ("9" becomes "09"). From 100 hours up, only the first
		// two characters are shown.
		if (num[0].length() == 1) {
			num[0] = "0" + num[0];
		}
		String first = String.valueOf(num[0].charAt(0));
		String second = String.valueOf(num[0].charAt(1));

		// The decimal digits are rebuilt as a fraction of an hour. "0.5" × 60 = 30 minutes, and
		// the int cast drops any leftover seconds.
		String fractionText = "0." + num[1];

		float fraction = Float.valueOf(fractionText);

		String minutes = String.valueOf((int) (fraction * 60));

		// Minutes are padded to two characters, so 5 becomes "05".
		if (minutes.length() == 1) {
			minutes = "0" + minutes;
		}

		String third = String.valueOf(minutes.charAt(0));
		String fourth = String.valueOf(minutes.charAt(1));

		String[] numbers = { first, second, third, fourth };

		// Position i chooses the image (0 to 2 explicitly, any other index falls to fourthNum). A
		// character other than 0 to 9 leaves that image unchanged.
		for (int i = 0; i < numbers.length; i++) {

			if (numbers[i].equals("0")) {

				if (i == 0) {
					firstNum.setBackgroundResource(R.drawable.number_0);
				} else if (i == 1) {
					secondNum.setBackgroundResource(R.drawable.number_0);
				} else if (i == 2) {
					thirdNum.setBackgroundResource(R.drawable.number_0);
				} else {
					fourthNum.setBackgroundResource(R.drawable.number_0);
				}
			} else if (numbers[i].equals("1")) {
				if (i == 0) {
					firstNum.setBackgroundResource(R.drawable.number_1);
				} else if (i == 1) {
					secondNum.setBackgroundResource(R.drawable.number_1);
				} else if (i == 2) {
					thirdNum.setBackgroundResource(R.drawable.number_1);
				} else {
					fourthNum.setBackgroundResource(R.drawable.number_1);
				}
			} else if (numbers[i].equals("2")) {
				if (i == 0) {
					firstNum.setBackgroundResource(R.drawable.number_2);
				} else if (i == 1) {
					secondNum.setBackgroundResource(R.drawable.number_2);
				} else if (i == 2) {
					thirdNum.setBackgroundResource(R.drawable.number_2);
				} else {
					fourthNum.setBackgroundResource(R.drawable.number_2);
				}
			} else if (numbers[i].equals("3")) {
				if (i == 0) {
					firstNum.setBackgroundResource(R.drawable.number_3);
				} else if (i == 1) {
					secondNum.setBackgroundResource(R.drawable.number_3);
				} else if (i == 2) {
					thirdNum.setBackgroundResource(R.drawable.number_3);
				} else {
					fourthNum.setBackgroundResource(R.drawable.number_3);
				}
			} else if (numbers[i].equals("4")) {

				if (i == 0) {
					firstNum.setBackgroundResource(R.drawable.number_4);
				} else if (i == 1) {
					secondNum.setBackgroundResource(R.drawable.number_4);
				} else if (i == 2) {

					thirdNum.setBackgroundResource(R.drawable.number_4);
				} else {
					fourthNum.setBackgroundResource(R.drawable.number_4);
				}

			}

			else if (numbers[i].equals("5")) {

				if (i == 0) {
					firstNum.setBackgroundResource(R.drawable.number_5);
				} else if (i == 1) {
					secondNum.setBackgroundResource(R.drawable.number_5);
				} else if (i == 2) {
					thirdNum.setBackgroundResource(R.drawable.number_5);
				} else {
					fourthNum.setBackgroundResource(R.drawable.number_5);
				}

			} else if (numbers[i].equals("6")) {

				if (i == 0) {
					firstNum.setBackgroundResource(R.drawable.number_6);
				} else if (i == 1) {
					secondNum.setBackgroundResource(R.drawable.number_6);
				} else if (i == 2) {
					thirdNum.setBackgroundResource(R.drawable.number_6);
				} else {
					fourthNum.setBackgroundResource(R.drawable.number_6);
				}

			} else if (numbers[i].equals("7")) {

				if (i == 0) {
					firstNum.setBackgroundResource(R.drawable.number_7);
				} else if (i == 1) {
					secondNum.setBackgroundResource(R.drawable.number_7);
				} else if (i == 2) {
					thirdNum.setBackgroundResource(R.drawable.number_7);
				} else {
					fourthNum.setBackgroundResource(R.drawable.number_7);
				}

			} else if (numbers[i].equals("8")) {

				if (i == 0) {
					firstNum.setBackgroundResource(R.drawable.number_8);
				} else if (i == 1) {
					secondNum.setBackgroundResource(R.drawable.number_8);
				} else if (i == 2) {
					thirdNum.setBackgroundResource(R.drawable.number_8);
				} else {
					fourthNum.setBackgroundResource(R.drawable.number_8);
				}

			} else if (numbers[i].equals("9")) {

				if (i == 0) {
					firstNum.setBackgroundResource(R.drawable.number_9);
				} else if (i == 1) {
					secondNum.setBackgroundResource(R.drawable.number_9);
				} else if (i == 2) {
					thirdNum.setBackgroundResource(R.drawable.number_9);
				} else {
					fourthNum.setBackgroundResource(R.drawable.number_9);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only headReturn is registered with this listener, so any click closes the screen.
		finish();
	}

	/**
	 * 必须 unregisterReceiver否则会出异常
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This pairs with registerBatteryReceiver in initListeners; the same receiver object must
		// be passed back.
		unregisterReceiver(batteryReceiver);
	}

	@Override
	protected void onStart() {
		// Registration with ActivityTracker is paired with the unregister call in onStop, so it
		// lasts only while the screen is visible.
		super.onStart();
		/**
		 * 当activity开始执行显示时注册该Activity
		 */
		ActivityTracker.register(this);
	}
	@Override
	protected void onStop() {
		super.onStop();
		/**
		 * 当activity停止时，将该Activity取消注册
		 */
		ActivityTracker.unregister(this);
	}
}
