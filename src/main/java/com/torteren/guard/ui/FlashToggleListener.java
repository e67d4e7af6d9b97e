/*
 * Each click toggles the camera flash as a torch. The open camera and the on/off flag are kept on
 * the activity, so the next click knows whether to open a camera or to release the one it holds.
 */
package com.torteren.guard.ui;

import android.hardware.Camera;
import android.view.View;

import com.torteren.guard.R;

class FlashToggleListener implements View.OnClickListener {
	final LightLedActivity activity;

	FlashToggleListener(LightLedActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (!this.activity.lightOn) {
			this.activity.camera = Camera.open();
			Camera.Parameters params = this.activity.camera.getParameters();
			params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			this.activity.camera.setParameters(params);
			this.activity.camera.startPreview();
			this.activity.lightOn = true;
			this.activity.lightButton
					.setBackgroundResource(R.drawable.light_led_on);
		} else {
			// Uses the camera stored on the activity by the earlier click, stopping its preview
			// before releasing it.
			this.activity.camera.stopPreview();
			this.activity.camera.release();
			this.activity.lightOn = false;
			this.activity.lightButton
					.setBackgroundResource(R.drawable.light_led_off);
		}
	}
}
