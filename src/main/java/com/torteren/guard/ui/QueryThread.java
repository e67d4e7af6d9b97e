/*
 * Looks up the location for the query off the main thread, stores the result array on the
 * activity, then signals the activity's handler.
 */
package com.torteren.guard.ui;

import com.torteren.guard.engine.PhoneLocationLookup;

class QueryThread extends Thread {
	final QueryNumberActivity activity;

	private final String query;

	QueryThread(QueryNumberActivity activity,
			String query) {
		this.activity = activity;
		this.query = query;
	}

	public void run() {
		this.activity.resultItems = PhoneLocationLookup.lookupLocation(this.query);
		// The store must happen before the send, because the handler reads resultItems when it
		// runs.
		this.activity.handler.sendEmptyMessage(0);
	}
}
