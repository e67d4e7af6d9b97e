/*
 * Shows mobile and Wi-Fi byte counts read once from TrafficStats, and animates a wheel to a fixed
 * progress. Clicks on the header, the setup button and two icon/area pairs open other screens. The
 * screen registers with ActivityTracker while it is started.
 */
package com.torteren.guard.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.guard.R;
import com.torteren.guard.net.ActivityTracker;
import com.torteren.guard.util.SizeFormatter;
import com.torteren.pgui.ui.FlowWheel;

public class TrafficManagerActivity extends Activity implements
		android.view.View.OnClickListener {
	private TextView phoneUsageView, wifiUsageView = null;
	private ImageView headReturn;
	private RelativeLayout app_gl, flow_bg;
	private TextView headText;
	private Button setupButton;
	private FlowWheel flowWheel;
	private ImageView flowiv_manager, flowiv_report;
	/**
	 * Fixed values: the wheel always animates to 184 of 500, independent of the measured traffic.
	 */
	private int wheelProgress = 184; // 显示在转轮上的流量进度数量
	private int wheelTotal = 500; // 转轮的总量

	private void initViews() {
		flowWheel = (FlowWheel) findViewById(R.id.phoneliuliang);
		flowWheel.animateTo(wheelProgress, wheelTotal);
		phoneUsageView = (TextView) findViewById(R.id.phinenumber);
		wifiUsageView = (TextView) findViewById(R.id.wifinumber);
		setupButton = (Button) findViewById(R.id.setup_btu);
		setupButton.setOnClickListener(this);
		headReturn = (ImageView) findViewById(R.id.head_return);
		headReturn.setOnClickListener(this);
		headText = (TextView) findViewById(R.id.head_text);
		headText.setText("流量管理");
		flowiv_manager = (ImageView) findViewById(R.id.flow_iv_manager);
		flowiv_report = (ImageView) findViewById(R.id.flow_iv_report);
		flowiv_manager.setOnClickListener(this);
		flowiv_report.setOnClickListener(this);
		app_gl = (RelativeLayout) findViewById(R.id.app_flow_gl);
		flow_bg = (RelativeLayout) findViewById(R.id.flow_bg);
		app_gl.setOnClickListener(this);
		flow_bg.setOnClickListener(this);
	}

	private void showTrafficStats() {
		// Mobile usage is received plus sent bytes on mobile interfaces, counted since boot. When
		// a counter is unsupported it reports -1, which lowers the sum.
		long mobile = TrafficStats.getMobileRxBytes()
				+ TrafficStats.getMobileTxBytes();
		String mob = SizeFormatter.format(mobile);
		phoneUsageView.setText(mob);
		long wifi = TrafficStats.getTotalRxBytes()
				+ TrafficStats.getTotalTxBytes() - mobile;
		String wi = SizeFormatter.format(wifi);
		wifiUsageView.setText(wi);

	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.head_return:
			finish();
			break;
		case R.id.setup_btu:
			intent = new Intent(this, TrafficSetupActivity.class);
			startActivity(intent);
			break;
		// The icon and its surrounding layout open the same screen, so either one can be tapped.
		case R.id.flow_iv_manager:
		case R.id.app_flow_gl:
			intent = new Intent(this, AppFlowAdmin.class);
			startActivity(intent);
			break;
		case R.id.flow_iv_report:
		// As above, the report icon and the background area share one target.
		case R.id.flow_bg:
			intent = new Intent(this, FlowMonitoring.class);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.traffic_flow);
		initViews();
		// The counts are read only here, so they do not refresh while the screen stays open.
		showTrafficStats();
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityTracker.register(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Pairs with the register call in onStart.
		ActivityTracker.unregister(this);
	}
}
