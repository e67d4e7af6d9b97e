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
 * ScanProgressHandler2.
 */
class ScanTask extends AsyncTask {
	final ScanningActivity activity;
	private final List numbers;

	ScanTask(ScanningActivity paramActivity,
			List paramList) {
		this.activity = paramActivity;
		this.numbers = paramList;
	}

	protected ArrayList scanInBackground(String... paramVarArgs) {
		return this.activity.loadInstalledApps();
	}

	/**
	 * A null result leaves the screen untouched. The wheel jumps to 100 at once. The bar's maximum
	 * is the entry count, so each handled message advances it by one.
	 */
	protected void showScanResults(final ArrayList paramArrayList) {
		super.onPostExecute(paramArrayList);
		if (paramArrayList == null)
			return;
		this.activity.progressWheel = (ProgressWheel) this.activity.progressCircle.findViewById(R.id.progressBarTwo);
		this.activity.progressWheel.setPercent(100);
		TextView localTextView1 = (TextView) this.activity.progressCircle
				.findViewById(R.id.number);
		final ProgressBar localProgressBar = (ProgressBar) this.activity.progressBar
				.findViewById(R.id.pb_gallery);
		final TextView localTextView2 = (TextView) this.activity.progressBar
				.findViewById(R.id.textView2);
		localProgressBar.setMax(paramArrayList.size());
		ScanProgressHandler2 progressHandler =
                new ScanProgressHandler2(this, paramArrayList, localTextView2, this.numbers, paramArrayList, localTextView1, localProgressBar);
		// Messages are posted from a separate thread. The handler was built here on the UI thread,
		// so the view updates run there.
		new Thread(new SlowMessagePoster(this, paramArrayList, progressHandler))
				.start();
	}

	@Override
	protected Object doInBackground(Object... paramVarArgs) {
		return scanInBackground();
	}

	@Override
	protected void onPostExecute(Object result) {
		showScanResults((ArrayList) result);
	}
}
