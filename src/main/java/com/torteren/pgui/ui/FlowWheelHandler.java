/*
 * Redraw handler for FlowWheel's updateHandler: it invalidates the wheel and, while spinning,
 * posts to spinHandler after progress milliseconds.
 */
package com.torteren.pgui.ui;

import android.os.Handler;
import android.os.Message;

class FlowWheelHandler extends Handler {

	final FlowWheel wheel;

	FlowWheelHandler(FlowWheel wheel) {
		this.wheel = wheel;
	}

	@Override
	public void handleMessage(Message msg) {
		wheel.invalidate();
		if (wheel.spinning) {
			wheel.spinHandler.sendEmptyMessageDelayed(0, wheel.progress);
		}
	}

}
