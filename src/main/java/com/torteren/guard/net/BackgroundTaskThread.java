/*
 * A thread that sends one request to the given URL through RequestSender, and skips it when
 * NetworkUtil reports no connection; call start, not run, so the request leaves the caller's
 * thread.
 */
package com.torteren.guard.net;

import android.content.Context;

public class BackgroundTaskThread extends Thread {

	private String url;

	private Context context;

	public BackgroundTaskThread(String url, Context context) {
		this.url = url;
		this.context = context;
	}

	@Override
	public void run() {
		if (!NetworkUtil.isConnected(context))
			return;
		RequestSender.send(url);
	}

}
