/*
 * A settings screen for traffic options. Four checkboxes are loaded from the phone_guard
 * preferences, and each click commits its boolean at once and updates a status text. The month
 * total and reset rows open one shared dialog layout, and each row attaches its own OK listener
 * class. A scroll callback removes dialogView from the window manager once the scroll position
 * falls to the threshold. onCreate must create prefs before loadSettings, and must run initViews
 * before bindListeners, because bindListeners uses the views initViews finds.
 */
package com.torteren.guard.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.guard.R;
import com.torteren.pgui.ui.MyScrollView;
import com.torteren.pgui.ui.ScrollListener;

public class TrafficSetupActivity extends Activity implements
		android.view.View.OnClickListener, ScrollListener {
	private ImageView headReturn;
	private TextView headText;
	private MyScrollView scrollView;
	/**
	 * Static, so one reference is shared by all instances. dismissOverlay removes the view and
	 * clears this field.
	 */
	private static View dialogView;
	private WindowManager windowManager;
	/**
	 * Never assigned in this class, so this field and scrollHeight stay 0 and the scroll threshold
	 * is y <= 0.
	 */
	private int scrollOffset;
	private int scrollHeight;
	private CheckBox flowCheckBox, jiaozhunCheckBox, dayOutCheckBox,
			offRemindCheckBox;
	TextView monthOffView;
	TextView monthTotalView;
	TextView monthResetView;
	/**
	 * Set in onCreate before any view is bound; loadSettings and saveSetting both rely on it.
	 */
	SharedPreferences prefs;
	private boolean flowSettingEnabled, jiaozhunEnabled, dayOutEnabled,
			offRemindEnabled;

	/**
	 * Builds and shows a themed dialog, sets its header title and prompt text, and wires the exit
	 * button to a cancel listener. The caller then finds the edit field and OK button on the
	 * returned dialog and attaches its own listener.
	 */
	private Dialog showInputDialog(String titleString, String totalInputString) {
		Dialog monthTotalDialog = new Dialog(this, R.style.isDialog);
		monthTotalDialog.setContentView(R.layout.traffic_flow_dialog);
		RelativeLayout rl = (RelativeLayout) monthTotalDialog
				.findViewById(R.id.flow_dalog_head);
		TextView tv = (TextView) rl.findViewById(R.id.head_dialog);
		tv.setText(titleString);
		TextView inputTextView = (TextView) monthTotalDialog
				.findViewById(R.id.input_flow_text);
		inputTextView.setText(totalInputString);
		// Shown before the caller attaches the OK listener. That is harmless, because clicks are
		// handled on the same main thread only after the current onClick returns.
		monthTotalDialog.show();
		Button exitButton = (Button) monthTotalDialog
				.findViewById(R.id.exit);
		exitButton.setOnClickListener(new TrafficSetupCancelListener(this,
				monthTotalDialog));
		return monthTotalDialog;
	}

	private void loadSettings() {
		// Missing keys default to false, so on first run all four boxes show unchecked.
		flowSettingEnabled = prefs.getBoolean("isFlowSetting", false);
		jiaozhunEnabled = prefs.getBoolean("isJiaoZhun", false);
		dayOutEnabled = prefs.getBoolean("isDayOut", false);
		offRemindEnabled = prefs.getBoolean("isOffRemind", false);
		// Only the checkbox states are restored here. The status texts beside them are set only in
		// onClick, so after loading they show the layout's own text.
		if (!flowSettingEnabled) {
			flowCheckBox.setChecked(false);
		} else {
			flowCheckBox.setChecked(true);
		}
		if (!jiaozhunEnabled) {
			jiaozhunCheckBox.setChecked(false);
		} else {
			jiaozhunCheckBox.setChecked(true);
		}
		if (!dayOutEnabled) {
			dayOutCheckBox.setChecked(false);
		} else {
			dayOutCheckBox.setChecked(true);
		}
		if (!offRemindEnabled) {
			offRemindCheckBox.setChecked(false);
		} else {
			offRemindCheckBox.setChecked(true);
		}
	}
	
	private void saveSetting(String key, boolean value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		// commit writes synchronously on the calling thread; its boolean result is not checked.
		editor.commit();
	}
	
	private void bindListeners() {
		findViewById(R.id.ttv1).setOnClickListener(this);
		monthOffView.setOnClickListener(this);
		monthTotalView.setOnClickListener(this);
		monthResetView.setOnClickListener(this);
		flowCheckBox.setOnClickListener(this);
		jiaozhunCheckBox.setOnClickListener(this);
		dayOutCheckBox.setOnClickListener(this);
		offRemindCheckBox.setOnClickListener(this);
		// The header views are looked up here rather than in initViews, so this method also needs
		// setContentView to have run.
		headReturn = (ImageView) findViewById(R.id.head_return);
		headReturn.setOnClickListener(this);
		headText = (TextView) findViewById(R.id.head_text);
		headText.setText("流量设置");
	}
	
	private void initViews() {
		scrollView = (MyScrollView) findViewById(R.id.scrollView);
		scrollView.setOnScrollListener(this);
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getWidth();
		
		flowCheckBox = (CheckBox) findViewById(R.id.flow_setting_cb);
		jiaozhunCheckBox = (CheckBox) findViewById(R.id.flow_setting_cb_jiaozhun);
		dayOutCheckBox = (CheckBox) findViewById(R.id.flow_cb_day_out);
		offRemindCheckBox = (CheckBox) findViewById(R.id.flow_cb_off_remind);
		monthOffView = (TextView) findViewById(R.id.tv_month_off);
		monthTotalView = (TextView) findViewById(R.id.tv_month_total);
		monthResetView = (TextView) findViewById(R.id.tv_month_reset);
	}
	
	private void dismissOverlay() {
		// The null check and the reset make a second call do nothing after the view is removed.
		if (dialogView != null) {
			windowManager.removeView(dialogView);
			dialogView = null;
		}
	}

	@Override
	public void onScrollChanged(int y) {
		// Both conditions are needed: removal happens only when an overlay is set and the position
		// is within the threshold.
		if (y <= scrollHeight + scrollOffset && dialogView != null) {
			dismissOverlay();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.head_return:
			finish();
			break;
		case R.id.flow_cb_day_out:
			// A checkbox toggles itself before its click listener runs, so isChecked already gives
			// the new state to save.
			if (!dayOutCheckBox.isChecked()) {
				((TextView) findViewById(R.id.flow_tv_day_out))
						.setText("暂时还没有开启");
				saveSetting("isDayOut", false);
			} else {
				((TextView) findViewById(R.id.flow_tv_day_out)).setText("已开启");
				saveSetting("isDayOut", true);
			}
			break;
		case R.id.flow_setting_cb:
			if (!flowCheckBox.isChecked()) {
				((TextView) findViewById(R.id.flow_zd_switch))
						.setText("暂时还没有开启");
				saveSetting("isFlowSetting", false);
			} else {
				((TextView) findViewById(R.id.flow_zd_switch)).setText("已开启");
				saveSetting("isFlowSetting", true);
			}
			break;
		case R.id.flow_setting_cb_jiaozhun:
			if (!jiaozhunCheckBox.isChecked()) {
				((TextView) findViewById(R.id.flow_setting_tv_jiaozhun))
						.setText("暂时还没有开启");
				saveSetting("isJiaoZhun", false);
			} else {
				((TextView) findViewById(R.id.flow_setting_tv_jiaozhun))
						.setText("已开启");
				saveSetting("isJiaoZhun", true);
			}
			break;
		case R.id.flow_cb_off_remind:
			if (!offRemindCheckBox.isChecked()) {
				((TextView) findViewById(R.id.flow_tv_off_remind))
						.setText("暂时还没有开启");
				saveSetting("isOffRemind", false);
			} else {
				((TextView) findViewById(R.id.flow_tv_off_remind)).setText("已开启");
				saveSetting("isOffRemind", true);
			}
			break;
		case R.id.tv_month_total:
			// The dialog shows a title and a prompt, and the OK listener receives the edit field
			// and the dialog to read the value and close.
			Dialog mDialog = showInputDialog("流量总额设置", "请输入流量总额(单位： MB)");
			EditText mEditText = (EditText) mDialog.findViewById(R.id.et_num);
			Button btnMonthTotalOk = (Button) mDialog.findViewById(R.id.yes);
			btnMonthTotalOk.setOnClickListener(new TrafficSetupMonthTotalListener(this, mEditText, mDialog));
			break;
		case R.id.tv_month_reset:
			// The reset confirmation reuses the input layout, so it also has an et_num field,
			// which is passed to its listener.
			mDialog = showInputDialog("神盾卫士提醒", "是否清空所有流量统计数据？");
			mEditText = (EditText) mDialog.findViewById(R.id.et_num);
			Button btnMonthResetOk = (Button) mDialog.findViewById(R.id.yes);
			btnMonthResetOk.setOnClickListener(new TrafficSetupMonthResetListener(this, mEditText, mDialog));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.traffic_flow_setup);
		prefs = getSharedPreferences("phone_guard",
				Context.MODE_PRIVATE);
		initViews();
		bindListeners();
		loadSettings();
		
		// Both values default to 100, so with nothing saved the remaining amount shows 0MB.
		int monthReset = prefs.getInt("tvMonthReset", 100);
		int monthTotal = prefs.getInt("tvMonthTotal", 100);
		// Subtraction runs before the string concatenation because evaluation goes left to right.
		// Example: total 500 and reset 120 shows 380MB.
		monthOffView.setText(monthTotal - monthReset + "MB");
		monthResetView.setText(monthReset + "MB");
		monthTotalView.setText(monthTotal + "MB");
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		int top;
		if (hasFocus) {
			top = scrollView.getTop();
		}
	}

}
