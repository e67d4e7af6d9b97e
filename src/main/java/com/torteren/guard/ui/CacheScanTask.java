/*
 * Loads an app list off the main thread, then, if one came back, fills the gallery with it and
 * sizes the progress bar to its length. It then starts a plain thread whose timed messages drive a
 * handler that steps through the apps one by one.
 */
package com.torteren.guard.ui;

import android.os.AsyncTask;
import android.widget.Gallery;
import android.widget.ProgressBar;

import com.torteren.guard.R;

import java.util.ArrayList;

class CacheScanTask extends AsyncTask<String, Integer, ArrayList> {
	final SysClearActivity activity;

	CacheScanTask(SysClearActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ArrayList doInBackground(String... params) {
		// Runs on the AsyncTask worker thread. The params are not read, and the list comes
		// straight from the activity.
		return this.activity.loadApps();
	}

	@Override
	protected void onPostExecute(ArrayList apps) {
		super.onPostExecute(apps);
		// On a null list nothing below runs: no adapter is set and no poster thread starts.
		if (apps != null) {
			Gallery gallery = (Gallery) this.activity
					.findViewById(R.id.gallery1);
			gallery.setPadding(10, 10, 10, 10);
			GalleryAdapter adapter = new GalleryAdapter(this.activity,
					this.activity.getApplication(), apps);
			gallery.setAdapter(adapter);
			ProgressBar progressBar = (ProgressBar) this.activity
					.findViewById(R.id.pb_gallery);
			// The max equals the item count, so the handler's progress of i + 1 reaches full
			// exactly on the last index.
			progressBar.setMax(apps.size());
			ScanProgressHandler progressHandler = new ScanProgressHandler(
					this, apps, progressBar, gallery);
			FastMessagePoster poster = new FastMessagePoster(
					this, apps, progressHandler);
			new Thread(poster).start();
		}
	}
}
