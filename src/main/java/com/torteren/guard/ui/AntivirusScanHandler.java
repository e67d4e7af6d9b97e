package com.torteren.guard.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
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
class AntivirusScanHandler extends Handler {

	final ScanTask scanTask;

	private final ArrayList resultGroups;

	private final TextView statusText;

	private final List threats;

	private final ArrayList allResults;

	private final TextView percentText;

	private final ProgressBar progressBar;

	AntivirusScanHandler(ScanTask scanTask,
			ArrayList resultGroups, TextView statusText,
			List threats, ArrayList allResults,
			TextView percentText, ProgressBar progressBar) {
		super();
		this.scanTask = scanTask;
		this.resultGroups = resultGroups;
		this.statusText = statusText;
		this.threats = threats;
		this.allResults = allResults;
		this.percentText = percentText;
		this.progressBar = progressBar;
	}

	private void showThreatFound() {
		this.scanTask.activity.findViewById(R.id.llyout)
				.setVisibility(View.VISIBLE);
		this.scanTask.activity.abnormalLayout
				.findViewById(R.id.abnormal_btn)
				.setOnClickListener(new OneKeyKillListener(this));

		this.scanTask.activity.findViewById(R.id.fast_scan_progress_abnormal)
				.setVisibility(View.VISIBLE);
		((TextView) this.scanTask.activity.findViewById(R.id.fx))
				.setText("发现一些病毒，赶紧查杀啊！");
	}

	/**
	 * Hides the abnormal panel and progress views, shows the safe text, and swaps the cancel
	 * control for the done control.
	 */
	private void showScanComplete(TextView statusView) {
		this.scanTask.activity
				.findViewById(R.id.fast_scan_progress_abnormal).setVisibility(View.GONE);
		this.scanTask.activity.findViewById(R.id.llyout)
				.setVisibility(View.VISIBLE);
		((TextView) this.scanTask.activity.findViewById(R.id.fx))
				.setText("你的手机完全安全！");
		this.scanTask.activity.findViewById(R.id.quxiao).setVisibility(View.GONE);
		this.scanTask.activity.findViewById(R.id.wanchen).setVisibility(View.VISIBLE);
		this.scanTask.activity.progressBar.findViewById(R.id.textView1).setVisibility(View.GONE);
		statusView.setText("\t\t扫描完成");

		this.scanTask.activity.findViewById(R.id.fast_scan_progress_bar).setVisibility(View.GONE);
		this.scanTask.activity.findViewById(R.id.fast_scan_progress_yuan).setVisibility(View.GONE);
		this.scanTask.activity.findViewById(R.id.tv).setVisibility(View.GONE);
	}

	/**
	 * msg.what indexes resultGroups. Every string value in that entry's map is shown and added as
	 * a threat. The whole threat list is shown again after each message.
	 */
	public void handleMessage(Message message) {
		int i = message.what;
		Iterator names = ((HashMap) this.resultGroups
				.get(i)).values().iterator();
		while (names.hasNext()) {
			String name = (String) names.next();
			this.statusText.setText(name);
			this.threats.add(new ScanResultInfo(i, name,
					"携带木马", "建议卸载"));
		}
		this.scanTask.activity.showApps(this.scanTask.activity.getApplication(),
				this.threats);
		// Percentage of entries handled so far. Example: with 8 entries, what 3 gives round(4 / 8
		// * 100) = 50. The completion views appear with the last entry, and show the threats
		// when there are any.
		int percent = Math
				.round((float) (i + 1) / this.allResults.size() * 100.0F);
		if (i + 1 == this.allResults.size()) {
			showScanComplete(this.statusText);
			this.scanTask.activity.findViewById(R.id.fast_scan_progress_normal).setVisibility(0);
			if (!this.threats.isEmpty())
				showThreatFound();
		}
		this.percentText.setText(String.valueOf(percent));
		this.progressBar.setProgress(i + 1);
	}
}
