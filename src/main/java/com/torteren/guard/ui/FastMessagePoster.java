/*
 * Sends one empty message per list item to a handler, about every 10 ms, with the message's what
 * field set to the item index from 0 to size - 1.
 */
package com.torteren.guard.ui;

import android.os.Handler;

import java.util.ArrayList;

class FastMessagePoster implements Runnable {
	private final Handler handler;
	
	private final ArrayList items;
	private int index;
	final CacheScanTask task;

	FastMessagePoster(CacheScanTask task,
			ArrayList items, Handler handler) {
		this.task = task;
		this.items = items;
		this.handler = handler;
		this.index = 0;
	}

	@Override
	public void run() {
		while (this.index < this.items.size()){
			try {
				Thread.sleep(10L);
				// The increment sits after the sleep, so an interrupted sleep skips the send and
				// the same index is retried on the next pass.
				handler.sendEmptyMessage(index++);
			} catch (InterruptedException ignore) {
				ignore.printStackTrace();
			}
		}
	}
}
