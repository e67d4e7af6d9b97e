package com.torteren.guard.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torteren.guard.R;
import com.torteren.guard.domain.ScanResultInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Receives one message per scanned entry. In ScanTask's use, resultGroups and allResults are the
 * same list.
 */
class ScanProgressHandler2 extends Handler {

	final ScanTask scanTask;

	private final ArrayList resultGroups;

	private final TextView statusText;

	private final List threats;

	private final ArrayList allResults;

	private final TextView percentText;

	private final ProgressBar progressBar;

	ScanProgressHandler2(ScanTask paramScanTask,
			ArrayList paramArrayList, TextView paramTextView,
			List paramList, ArrayList paramArrayList2,
			TextView paramTextView2, ProgressBar paramProgressBar) {
		super();
		this.scanTask = paramScanTask;
		this.resultGroups = paramArrayList;
		this.statusText = paramTextView;
		this.threats = paramList;
		this.allResults = paramArrayList2;
		this.percentText = paramTextView2;
		this.progressBar = paramProgressBar;
	}

	private void showThreatFound() {
		this.scanTask.activity.findViewById(R.id.llyout)
				.setVisibility(0);
		((Button) this.scanTask.activity.abnormalLayout
				.findViewById(R.id.abnormal_btn))
				.setOnClickListener(new OneKeyKillListener(this));

		this.scanTask.activity.findViewById(R.id.fast_scan_progress_abnormal)
				.setVisibility(0);
		((TextView) this.scanTask.activity.findViewById(R.id.fx))
				.setText("发现一些病毒，赶紧查杀啊！");
	}

	/**
	 * Hides the abnormal panel and progress views, shows the safe text, and swaps the cancel
	 * control for the done control. Visibility 8 hides a view and frees its space; 0 shows it.
	 */
	private void showScanComplete(TextView paramTextView) {
		this.scanTask.activity
				.findViewById(R.id.fast_scan_progress_abnormal).setVisibility(8);
		this.scanTask.activity.findViewById(R.id.llyout)
				.setVisibility(0);
		((TextView) this.scanTask.activity.findViewById(R.id.fx))
				.setText("你的手机完全安全！");
		this.scanTask.activity.findViewById(R.id.quxiao).setVisibility(8);
		this.scanTask.activity.findViewById(R.id.wanchen).setVisibility(0);
		this.scanTask.activity.progressBar.findViewById(R.id.textView1).setVisibility(8);
		paramTextView.setText("\t\t扫描完成");

		this.scanTask.activity.findViewById(R.id.fast_scan_progress_bar).setVisibility(8);
		this.scanTask.activity.findViewById(R.id.fast_scan_progress_yuan).setVisibility(8);
		this.scanTask.activity.findViewById(R.id.tv).setVisibility(8);
	}

	/**
	 * msg.what indexes resultGroups. Every string value in that entry's map is shown and added as
	 * a threat. The whole threat list is shown again after each message.
	 */
	public void handleMessage(Message paramMessage) {
		int i = paramMessage.what;
		Iterator localIterator = ((HashMap) this.resultGroups
				.get(i)).values().iterator();
		while (localIterator.hasNext()) {
			String str = (String) localIterator.next();
			this.statusText.setText(str);
			this.threats.add(new ScanResultInfo(i, str,
					"携带木马", "建议卸载"));
		}
		this.scanTask.activity.showApps(this.scanTask.activity.getApplication(),
				this.threats);
		// Percentage of entries handled so far. Example: with 8 entries, what 3 gives round(4 / 8
		// * 100) = 50. The completion views appear with the last entry, and show the threats
		// when there are any.
		int j = Math
				.round((float) (i + 1) / this.allResults.size() * 100.0F);
		if (i + 1 == this.allResults.size()) {
			showScanComplete(this.statusText);
			this.scanTask.activity.findViewById(R.id.fast_scan_progress_normal).setVisibility(0);
			if (!this.threats.isEmpty())
				showThreatFound();
		}
		this.percentText.setText(String.valueOf(j));
		this.progressBar.setProgress(i + 1);
	}
}
