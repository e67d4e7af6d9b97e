/*
 * Virus-scan home screen: it shows the last scan time from the "phone_guard" preferences. When a
 * scan button is pressed it stamps the current time, saves it to preferences and to the scan log,
 * then opens ScanningActivity with a "headname" extra naming the scan type. The log button opens
 * AntivirusLog, and header back closes the screen with no transition animation.
 */
package com.torteren.guard.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.guard.R;
import com.torteren.guard.net.ActivityTracker;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 杀毒界面
 */
public class AntivirusActivity extends Activity implements OnClickListener{
	//head
	private RelativeLayout headLayout;
	//上次扫描时间
	private TextView scanningTimeView;
	
	/**
	 * Opened in onCreate before initViews, which reads scanning_time from it; reversing that order
	 * would throw NullPointerException.
	 */
	private SharedPreferences prefs;
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		//隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.antivirus);
		
		//获取存储器 
		prefs = getSharedPreferences("phone_guard", MODE_PRIVATE);
		initViews();
	}
	//初始化布局
	private void initViews() {
		//初始化view
		headLayout = (RelativeLayout) findViewById(R.id.antivirus_head);
		//设置标题
		((TextView)headLayout.findViewById(R.id.head_text)).setText("病毒查杀");
		//返回按钮监听
		headLayout.findViewById(R.id.head_return).setOnClickListener(this);
		//获取头部右侧图片view并设置监听
		(headLayout.findViewById(R.id.head_setup)).setOnClickListener(this);
		//开始扫描按钮监听
		findViewById(R.id.scanning_btn).setOnClickListener(this);
		//快速扫描
		findViewById(R.id.fast_scan).setOnClickListener(this);
		//全盘扫描
		findViewById(R.id.full_scan).setOnClickListener(this);
		//查看扫描日志
		findViewById(R.id.check_the_log).setOnClickListener(this);
		//获取上次扫描时间 如果没有记录默认为2014-05-14 22:00:00
		scanningTimeView = (TextView) findViewById(R.id.scanning_time);
		scanningTimeView.setText(prefs.getString("scanning_time", "2014-05-14 22:00:00"));
	}
	@SuppressLint("SimpleDateFormat")
	private void startScan(String eventType) {
		//获取当前时间
		String scanningTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		//存储扫描时间
		Editor editor = prefs.edit();
		editor.putString("scanning_time", scanningTime);
		// commit writes synchronously, so the time is stored before the log entry is added and the
		// next screen opens.
		editor.commit();
		scanningTimeView.setText(scanningTime);
		//存入扫描日志
		new com.torteren.guard.db.dao.AntivirusLogDao(this).add(scanningTime);
		//传值到扫描界面，获取扫描类型 headname(全盘扫描、快速扫描)
		Intent intent = new Intent();
		// The label string itself is passed as headname, and ScanningActivity receives it
		// unchanged.
		intent.putExtra("headname", eventType);
		intent.setClass(getApplication(), ScanningActivity.class);
		startActivity(intent);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.head_return:
			finish();//结束该界面
			overridePendingTransition(0, 0);//取消切换动画
			break;
		case R.id.scanning_btn:
			// scanning_btn and fast_scan both start the same quick scan.
			startScan("快速扫描");
			break;
		case R.id.fast_scan:
			startScan("快速扫描");
			break;
		case R.id.full_scan:
			startScan("全盘扫描");
			break;
		case R.id.check_the_log:
			startActivity(new Intent(getApplication(), AntivirusLog.class));
			break;

		// head_setup clicks land here and do nothing.
		default:
			break;
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Paired with unregister in onStop.
		ActivityTracker.register(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityTracker.unregister(this);
	}
}
