/*
 * Callback that receives MyScrollView's vertical scroll offset in pixels.
 */
package com.torteren.pgui.ui;

public interface ScrollListener {
	public void onScrollChanged(int scrollY);
}
