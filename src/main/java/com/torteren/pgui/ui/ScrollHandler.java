/*
 * Polls a MyScrollView after the finger lifts. While the offset still differs from lastScrollY, it
 * stores the new value and checks again 5 ms later. Every poll reports the offset to any listener
 * that is set.
 */
package com.torteren.pgui.ui;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {

	final MyScrollView scrollView;

	ScrollHandler(MyScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
    public void handleMessage(Message msg) {
        int scrollY = scrollView.getScrollY();
        if(scrollView.lastScrollY != scrollY){
        	scrollView.lastScrollY = scrollY;
        	scrollView.scrollHandler.sendMessageDelayed(scrollView.scrollHandler.obtainMessage(), 5);
        }
        if(scrollView.scrollListener != null){
        	scrollView.scrollListener.onScrollChanged( scrollY);
        }
    }
	
}
