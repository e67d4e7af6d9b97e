/*
 * Receives item indexes from a poster thread and runs on the looper it was created on, the main
 * one when built in onPostExecute. Each message updates the percentage text, the progress bar and
 * the gallery selection. The last index opens the result screen with the formatted cache and data
 * totals and closes the scanning screen.
 */
package com.torteren.guard.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Gallery;
import android.widget.ProgressBar;

import com.torteren.guard.util.SizeFormatter;

import java.util.ArrayList;

class ScanProgressHandler extends Handler {
	private final Gallery gallery;
	private final ArrayList items;
	private final ProgressBar progressBar;
	final CacheScanTask task;

	ScanProgressHandler(CacheScanTask task,
			ArrayList items, ProgressBar progressBar,
			Gallery gallery) {
		this.task = task;
		this.items = items;
		this.progressBar = progressBar;
		this.gallery = gallery;
	}

	@Override
	public void handleMessage(Message message) {
		int i = message.what;
		this.task.activity.clearProgressText.setText(""
				+ Math.round((float) (i + 1) / this.items.size() * 100.0F) + "%");
		this.progressBar.setProgress(i + 1);
		this.gallery.setSelection(i);
		// Only the last index navigates. The activity's cache and data totals are read at the
		// moment that message arrives.
		if (i == this.items.size() - 1) {
			Intent intent = new Intent(this.task.activity,
					SysClearOneActivity.class);
			String cacheSize = SizeFormatter.format(this.task.activity.cacheTotal);
			intent.putExtra("cacheTotalSize", cacheSize);
			String dataSize = SizeFormatter.format(this.task.activity.dataTotal);
			intent.putExtra("dataTotalSize", dataSize);
			this.task.activity.startActivity(intent);
			this.task.activity.finish();
		}
    }
}
