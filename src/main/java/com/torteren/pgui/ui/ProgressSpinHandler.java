/*
 * Spin loop for ProgressWheel: each message redraws the wheel and, while spinning, resets progress
 * above 1 to 0 and reposts itself after spinDelay milliseconds.
 */
package com.torteren.pgui.ui;

import android.os.Handler;
import android.os.Message;

class ProgressSpinHandler extends Handler {

	final ProgressWheel wheel;

	ProgressSpinHandler(ProgressWheel wheel) {
		this.wheel = wheel;
	}

	@Override
	public void handleMessage(Message msg) {
		wheel.invalidate();
		if (wheel.spinning) {
			if (wheel.progress > 1) {
				wheel.progress = 0;
			}
			wheel.spinHandler.sendEmptyMessageDelayed(0, wheel.spinDelay);
		}
	}

}
