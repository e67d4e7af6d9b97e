/*
 * Reports mobile data used against a fixed allowance of 100 MB (104857600 bytes): used amount,
 * amount left, a progress bar and the percent left. initViews sets the layout, initData binds the
 * views and initListeners reads TrafficStats once and fills them, so the numbers do not refresh
 * while the screen stays open. The calibrate button opens a dialog whose buttons are handled by
 * FlowMonitoringDismissListener and FlowLimitClickListener.
 */
package com.torteren.guard.ui;

import android.app.Dialog;
import android.net.TrafficStats;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.guard.BaseActivity;
import com.torteren.guard.R;
import com.torteren.guard.util.SizeFormatter;

/**
 * 流量监控
 */
public class FlowMonitoring extends BaseActivity implements OnClickListener {

	private ImageView headReturn;

	//标题
	private TextView headText;

	//矫正按钮
	private Button correctButton;
	// 用于显示流量的TextView
	TextView usedFlow, residue, monitoringResidue;
	
	//进度条
	private ProgressBar progressBar;
	
	/**
	 * Whole-percent share, truncated by long division. It exceeds 100 when amount > max, goes
	 * negative when amount is negative, and a max of 0 throws ArithmeticException.
	 */
	private long percent(long amount, long max) {
		return amount * 100 / max;
	}

	@Override
	protected void initViews() {
		/**
		 * 去掉标题栏，必须在 setContentView之前设置，否则报错
		 */
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.traffic_flow_monitoring);
	}

	@Override
	protected void initData() {
		
		// 矫正按钮
		correctButton = (Button) findViewById(R.id.flow_correct);
		// 已用流量
		usedFlow = (TextView) findViewById(R.id.flow_thismonth_usedflow);
		// 剩余流量
		residue = (TextView) findViewById(R.id.flow_thismmonth_residue);
		// 进度条
		progressBar = (ProgressBar) findViewById(R.id.flow_progress);
		// 剩余流量百分比
		monitoringResidue = (TextView) findViewById(R.id.flow_monitoring_residue);
		// 返回
		headReturn = (ImageView) findViewById(R.id.head_return);
		// headReturn and correctButton share one onClick, which tells them apart by view id.
		headReturn.setOnClickListener(this);
		// 标题
		headText = (TextView) findViewById(R.id.head_text);
		headText.setText("流量报告");
	}

	@Override
	protected void initListeners() {
		// TrafficStats mobile counters are totals since device boot, not per month.
		correctButton.setOnClickListener(this);
		
		//允许总流量 100M
		long threshold =  100 * 1024 * 1024;
		
		// 已用流量（接收 + 发送）
		long amountUsedFlow = TrafficStats.getMobileRxBytes() + 
				TrafficStats.getMobileTxBytes();

		// 已用流量
		usedFlow.setText(SizeFormatter.format(amountUsedFlow));

		// 剩余流量
		residue.setText(SizeFormatter.format(threshold - amountUsedFlow));

		// 进度条
		long usedPercent = percent(amountUsedFlow, threshold);
		// For example, 25 MB used is 26214400 × 100 / 104857600 = 25. Past the allowance the value
		// goes over 100.
		progressBar.setProgress((int) usedPercent);

		// Remaining share in whole percent, truncated. For example, 25 MB used gives "75" and
		// 71 MB used gives "29".
		long remainingPercent = percent(threshold - amountUsedFlow, threshold);
		// The string form of a long has no dot, so the split leaves the whole number in
		// percentParts[0].
		String remainingText = String.valueOf(remainingPercent);
		String[] percentParts = remainingText.split("\\.");

		// 剩余流量百分比 
		monitoringResidue.setText(percentParts[0] + "%");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back arrow closes the screen.
		case R.id.head_return:
			finish();
			break;
		case R.id.flow_correct:
			/**
			 * 点击流量校准时弹出对话框，让用户输入实际流量。
			 */
			final Dialog dialog = new Dialog(FlowMonitoring.this,
					R.style.isDialog);
			// The dialog layout must be set before its views can be found.
			dialog.setContentView(R.layout.traffic_flow_dialog);
			RelativeLayout dialogHead = (RelativeLayout) dialog
					.findViewById(R.id.flow_dalog_head);
			final TextView textView = (TextView) dialogHead
					.findViewById(R.id.head_dialog);
			textView.setText("流量校准");
			final EditText editText = (EditText) dialog.findViewById(R.id.et_num);
			// Listeners are attached after show(); the buttons exist once setContentView has run.
			dialog.show();

			// The exit button's listener gets the dialog so it can dismiss it.
			dialog.findViewById(R.id.exit).setOnClickListener(
					new FlowMonitoringDismissListener(FlowMonitoring.this, dialog));

			// The confirm button's listener gets the input field and the dialog, so it can read
			// the entered value and close.
			dialog.findViewById(R.id.yes).setOnClickListener(
					new FlowLimitClickListener(FlowMonitoring.this, editText, dialog));
			break;
		}
	}


}
