/*
 * Asks the activity to dismiss its popup on every scroll event and every scroll state change, so
 * moving the list closes the popup.
 */
package com.torteren.guard.ui;

import android.widget.AbsListView;

class AppManagerScrollListener implements AbsListView.OnScrollListener {

	final AppManagerActivity activity;


	AppManagerScrollListener(AppManagerActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		activity.dismissPopup();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		activity.dismissPopup();
	}
}
