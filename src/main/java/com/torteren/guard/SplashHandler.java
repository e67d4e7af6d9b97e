/*
 * Turns the splash screen's delayed messages into navigation: GO_HOME opens the main menu,
 * GO_GUIDE opens the guide, and any other code only reaches the base handler.
 */
package com.torteren.guard;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {

	static final int GO_HOME = 1000;
	static final int GO_GUIDE = 1001;
	
	final SplashActivity activity;

	SplashHandler(SplashActivity splashActivity) {
		activity = splashActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case GO_HOME:
			activity.openMainMenu();
			break;
		case GO_GUIDE:
			activity.openGuide();
			break;
		}
		super.handleMessage(msg);
	}
}
