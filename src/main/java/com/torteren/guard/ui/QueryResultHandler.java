package com.torteren.guard.ui;

import android.os.Handler;
import android.os.Message;

class QueryResultHandler extends Handler {
	final QueryNumberActivity activity;

	QueryResultHandler(QueryNumberActivity paramQueryActivity) {
		super();
		this.activity = paramQueryActivity;
	}

	/**
	 * Runs on the looper of the thread that built this handler. Expects resultItems to hold the
	 * address at 0 and the network at 1.
	 */
	public void handleMessage(Message paramMessage) {
		this.activity.loadingLayout.setVisibility(4);
		this.activity.infoLayout.setVisibility(0);
		this.activity.queryNumView.setText(this.activity.numberInput
				.getText().toString());
		this.activity.addressView
				.setText(this.activity.resultItems[0]);
		this.activity.netView.setText(this.activity.resultItems[1]);
	}
}
