/*
 * Hosts two embedded process-list screens, user apps and system apps, as pages of a ViewPager.
 * onCreate reads the running processes, shows a loading layout and starts a TaskManagerLoader
 * thread that is given this activity. initPager builds one page per child activity through a
 * LocalActivityManager, passing userApps and systemApps as intent extras. Lifecycle callbacks are
 * forwarded to that manager so the embedded screens follow this one.
 */
package com.torteren.guard.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torteren.guard.R;
import com.torteren.guard.domain.ProcessInfo;
import com.torteren.guard.engine.ProcessListLoader;
import com.torteren.guard.net.ActivityTracker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskManagerActivity extends Activity implements
		View.OnClickListener {
	private ActivityManager activityManager; // 进程管理器
	List<ProcessInfo> taskList;
	/**
	 * Both lists start empty in loadRunningProcesses. They are later cast to Serializable for the
	 * page intents, which works for the ArrayList instances created there.
	 */
	List userApps;
	List systemApps;
	ProcessListLoader appEngine;
	List runningProcesses;
	/**
	 * Created as the activity is constructed, which happens on the main thread, so the handler
	 * binds to the main looper.
	 */
	Handler handler = new TaskManagerHandler(this);
	LinearLayout loadingLayout;
	/**
	 * Stays null until initViews runs; addSubActivity and every lifecycle dispatch depend on it.
	 */
	private LocalActivityManager localactivitymanager = null;
	
	private ImageView headReturn;
	private Context context;
	private TextView headtextview;
	
	/**
	 * 启动子Activity并返回其视图
	 */
	private View addSubActivity(String id, Intent intent) {
		// Starts or brings up the child under the given id and returns its window's decor view,
		// which becomes a ViewPager page.
		return localactivitymanager.startActivity(id, intent).getDecorView();
	}

	/**
	 * 加载正在后台运行的程序列表
	 */
	private void loadRunningProcesses() {
		activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		runningProcesses = activityManager
				.getRunningAppProcesses();
		userApps = new ArrayList();// userApps存放用户正在运行的进程
		systemApps = new ArrayList(); // sysApps存放系统正在运行的进程
		loadingLayout = (LinearLayout) findViewById(R.id.ll_task_main_loading);
		// The loading layout is made visible before the loader thread starts.
		loadingLayout.setVisibility(View.VISIBLE);
		// The process list and both empty lists are set before start, so they already exist when
		// the loader thread runs.
		TaskManagerLoader loader = new TaskManagerLoader(this);
		loader.start();
	}
	
	private void initViews() {
		headReturn = (ImageView) findViewById(R.id.head_return);
		headReturn.setOnClickListener(this);
		headtextview = (TextView) findViewById(R.id.head_text);
		headtextview.setText("任务管理");
		context = TaskManagerActivity.this;
		// The second argument puts the manager in single-activity mode. It needs context, set just
		// above, as its parent.
		localactivitymanager = new LocalActivityManager((Activity) context,
				true);
	}
	
	private void initListeners() {
		// Tab indexes 0 and 1 match the page order built in initPager: user page first, system
		// page second.
		findViewById(R.id.radio_button0).setOnClickListener(
				new TaskManagerTabClickListener(this, 0));
		findViewById(R.id.radio_button1).setOnClickListener(
				new TaskManagerTabClickListener(this, 1));
	}
	
	ViewPager viewPager = null;

	/********************************** 初始化ViewPager ********************************/
	final void initPager() {
		viewPager = (ViewPager) findViewById(R.id.viewpage);
		ArrayList<View> list = new ArrayList<View>();
		Intent userIntent = new Intent(context, TaskUserActivity.class);
		// Both pages read the same userlist key. ACTIVITYFLAG 0 marks the user page and 1 the
		// system page.
		userIntent.putExtra("userlist", (Serializable) userApps);
		userIntent.putExtra("ACTIVITYFLAG", 0);
		View subViewA = addSubActivity("A", userIntent);
		list.add(subViewA);
		Intent systemIntent = new Intent(context, TaskSystemActivity.class);
		systemIntent.putExtra("userlist", (Serializable) systemApps);
		systemIntent.putExtra("ACTIVITYFLAG", 1);
		View subViewB = addSubActivity("B", systemIntent);
		list.add(subViewB);

		// These backgrounds are the starting tab state, matching page 0 being shown by
		// setCurrentItem below.
		findViewById(R.id.radio_button0).setBackgroundResource(R.drawable.bak_n);
		findViewById(R.id.radio_button1).setBackgroundResource(R.drawable.bak_r);

		// 设置底部的圆钮的文字
		((RadioButton) findViewById(R.id.radio_button0)).setText("用户应用");
		((RadioButton) findViewById(R.id.radio_button1)).setText("系统应用");
		viewPager.setAdapter(new TaskManagerPagerAdapter(this, list));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new TaskManagerPageListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the back arrow is handled. overridePendingTransition(0, 0) after finish removes the
		// exit animation.
		case R.id.head_return:
			finish();
			this.overridePendingTransition(0, 0);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.task_manager_mian);

		// loadRunningProcesses runs before initViews, so context and localactivitymanager are
		// still null when the loader thread starts. initPager uses both and so can only work once
		// initViews has finished.
		loadRunningProcesses();
		initViews();
		// dispatchCreate passes the saved state to the manager and needs initViews to have created
		// it first.
		localactivitymanager.dispatchCreate(savedInstanceState);
		initListeners();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registered while the screen is started, and removed again in onStop.
		ActivityTracker.register(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityTracker.unregister(this);
		localactivitymanager.dispatchStop();
	}

	// The embedded pages are resumed, paused and destroyed with this screen.
	@Override
	protected void onResume() {
		super.onResume();
		localactivitymanager.dispatchResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// isFinishing tells the manager whether the embedded activities are being paused for good.
		localactivitymanager.dispatchPause(isFinishing());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		localactivitymanager.dispatchDestroy(isFinishing());
	}
}
