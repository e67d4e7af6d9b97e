/*
 * A ScrollView that reports its vertical scroll offset to a ScrollListener. Each touch event
 * records getScrollY into lastScrollY and notifies the listener. Lifting the finger starts
 * ScrollHandler polling, so the listener keeps getting offsets while a fling settles. lastScrollY
 * is shared with ScrollHandler, which compares against it to decide whether to poll again.
 */
package com.torteren.pgui.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

@SuppressLint("HandlerLeak")
public class MyScrollView extends ScrollView {

	ScrollListener scrollListener;

	int lastScrollY;

	public MyScrollView(Context context) {
		this(context, null);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@SuppressLint("HandlerLeak")
	Handler scrollHandler = new ScrollHandler(this);

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Without a listener, lastScrollY is not refreshed here, so polling compares against the
		// last stored value.
		if (scrollListener != null) {
			lastScrollY = getScrollY();
			scrollListener.onScrollChanged(lastScrollY);
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// 当手指离开后5毫秒再获取一下Y值
			scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
			break;
		}
		return super.onTouchEvent(event);
	}

	public void setOnScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}
}
