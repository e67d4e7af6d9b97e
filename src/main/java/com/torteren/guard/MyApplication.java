package com.torteren.guard;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import com.torteren.guard.engine.LockScreenReceiver;

public class MyApplication extends Application {
	
	@Override
	public void onCreate() {
		super.onCreate();
		// SCREEN_OFF is delivered only to receivers registered in code. Registering it here keeps
		// the receiver for the life of the process.
		IntentFilter filter =new IntentFilter(Intent.ACTION_SCREEN_OFF);
		// 1000 is the highest priority that IntentFilter documents for applications.
		filter.setPriority(1000);
		registerReceiver(new LockScreenReceiver(), filter);
	}
}
