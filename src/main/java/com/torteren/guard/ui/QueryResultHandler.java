/*
 * When the lookup thread reports back, hides the loading layout and shows the info layout. It
 * fills that layout with the typed number and the first two result items that the thread stored on
 * the activity.
 */
package com.torteren.guard.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class QueryResultHandler extends Handler {
	final QueryNumberActivity activity;

	QueryResultHandler(QueryNumberActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		this.activity.loadingLayout.setVisibility(View.INVISIBLE);
		this.activity.infoLayout.setVisibility(View.VISIBLE);
		this.activity.queryNumView.setText(this.activity.numberInput
				.getText().toString());
		// Needs resultItems to hold at least two entries: index 0 is shown as the address and
		// index 1 as the net.
		this.activity.addressView
				.setText(this.activity.resultItems[0]);
		this.activity.netView.setText(this.activity.resultItems[1]);
	}
}
