/*
 * Flashlight screen: the button's FlashToggleListener is built with this activity and toggles the
 * light. The camera and lightOn fields are package-visible; this class only reads them on back
 * press, releasing the camera and clearing the flag when the light is on. The activity is
 * registered with ActivityTracker only between onStart and onStop.
 */
package com.torteren.guard.ui;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.torteren.guard.R;
import com.torteren.guard.net.ActivityTracker;

/**
 * 手电筒
 */
public class LightLedActivity extends Activity {

	/**
	 * 摄像设备
	 */
	Camera camera;

	/**
	 * The button whose click toggles the light.
	 */
	Button lightButton;

	/**
	 * 手电筒开启状态标记
	 */
	boolean lightOn = false;

	/**
	 * 监听返回按键，防止返回关闭后手电筒仍然开启
	 */
	@Override
	public void onBackPressed() {
		/**
		 * 如果手电筒开启，关闭手电筒
		 */
		if (lightOn) {
			// The preview is stopped before release; after release this Camera object cannot be
			// used again, so lightOn is cleared to match.
			camera.stopPreview();
			camera.release();
			lightOn = false;
		}
		/**
		 * 关闭当前Activity
		 */
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The layout is inflated by hand with no parent and then set as the content view.
		setContentView(View.inflate(this, R.layout.light_main, null));

		/**
		 * Button按钮，用于切换手电筒开启关闭状态
		 */
		lightButton = (Button) findViewById(R.id.btn_light_btn);

		// 按钮监听事件，切换手电筒开关
		lightButton.setOnClickListener(new FlashToggleListener(this));
	}

	@Override
	protected void onStart() {
		// Registration with ActivityTracker is paired with the unregister call in onStop.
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
