/*
 * Sends one empty message per list item to a handler, about every 50 ms, with the what field
 * holding the index from 0 upward.
 */
package com.torteren.guard.ui;

import android.os.Handler;

import java.util.ArrayList;

class SlowMessagePoster implements Runnable {
	private int index;
	private final Handler handler;
	private final ArrayList items;
	final ScanTask owner;

	SlowMessagePoster(ScanTask owner, ArrayList items, Handler handler) {
		this.owner = owner;
		this.items = items;
		this.handler = handler;
		this.index = 0;
	}

	@Override
	public void run() {
		while (this.index < this.items.size()) {
			try {
				Thread.sleep(50L);
			} catch (InterruptedException ignore) {
				ignore.printStackTrace();
			}
			// The send is outside the try, so an interrupted sleep still sends and advances the
			// index, and no index is ever repeated.
			this.handler.sendEmptyMessage(index++);
		}
	}
}
