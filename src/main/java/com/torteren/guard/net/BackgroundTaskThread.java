package com.torteren.guard.net;

import android.content.Context;

public class BackgroundTaskThread extends Thread {

	private String name;

	private Context context;

	public BackgroundTaskThread(String name, Context c) {
		this.name = name;
		this.context = c;
	}

	/**
	 * Sends only when connected; offline, the request is dropped and not retried.
	 */
	@Override
	public void run() {
		if (!NetworkUtil.isConnected(context))
			return;
		RequestSender.send(name);
	}

}
