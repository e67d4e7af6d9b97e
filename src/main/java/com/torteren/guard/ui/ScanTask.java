/*
 * Loads the installed apps as a background task. When the list arrives, it fills the progress
 * wheel and finds the percent text, progress bar and status text. It then starts a new thread
 * running SlowMessagePoster with the list and the progress handler. The caller's threat list is
 * passed on to that handler, which adds to it.
 */
package com.torteren.guard.ui;

import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torteren.guard.R;
import com.torteren.pgui.ui.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists installed apps off the UI thread, then reports the result list one entry at a time through
 * AntivirusScanHandler.
 */
class ScanTask extends AsyncTask {
	final ScanningActivity activity;
	private final List threats;

	ScanTask(ScanningActivity activity,
			List threats) {
		this.activity = activity;
		this.threats = threats;
	}

	/**
	 * Runs on the worker thread through doInBackground; params are not used.
	 */
	protected ArrayList scanInBackground(String... params) {
		return this.activity.loadInstalledApps();
	}

	protected void showScanResults(final ArrayList results) {
		super.onPostExecute(results);
		// A null list stops here, and no progress views are touched.
		if (results == null)
			return;
		this.activity.progressWheel = (ProgressWheel) this.activity.progressCircle.findViewById(R.id.progressBarTwo);
		this.activity.progressWheel.setPercent(100);
		TextView percentText = (TextView) this.activity.progressCircle
				.findViewById(R.id.number);
		final ProgressBar progressBar = (ProgressBar) this.activity.progressBar
				.findViewById(R.id.pb_gallery);
		final TextView statusText = (TextView) this.activity.progressBar
				.findViewById(R.id.textView2);
		// The maximum is the entry count, which matches the handler's setProgress(i + 1) for the
		// last entry.
		progressBar.setMax(results.size());
		// The same list goes in twice: once as the groups indexed by message, and once as the
		// total used for percentages.
		AntivirusScanHandler progressHandler =
                new AntivirusScanHandler(this, results, statusText, this.threats, results, percentText, progressBar);
		new Thread(new SlowMessagePoster(this, results, progressHandler))
				.start();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return scanInBackground();
	}

	@Override
	protected void onPostExecute(Object result) {
		// Casts the untyped AsyncTask result back to the list returned by scanInBackground.
		showScanResults((ArrayList) result);
	}
}
