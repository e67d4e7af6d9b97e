/*
 * Shows a checkable process list taken from the intent's userlist extra. Tapping a row toggles
 * that process's checked flag and its checkbox, except for three protected package names, whose
 * checkbox is hidden instead. Long clicks and the clean button go to separate listener classes,
 * and cleanTasks starts a TaskSystemLoader thread that is given this activity.
 */
package com.torteren.guard.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.torteren.guard.R;
import com.torteren.guard.domain.ProcessInfo;
import com.torteren.guard.engine.ProcessListLoader;
import com.torteren.guard.ui2.AppListAdapter;

import java.util.List;

public class TaskSystemActivity extends Activity implements AdapterView.OnItemClickListener {
	/**
	 * Static, so it holds the ACTIVITYFLAG of whichever instance ran initViews last, shared across
	 * all instances.
	 */
	private static int flag;
	private AppListAdapter adapter;
	Dialog loadingDialog;
	ListView listView;
	List taskList;
	ActivityManager activityManager;
	ProcessListLoader engine;
	List<ProcessInfo> appList;
	List<ProcessInfo> systemList;
	private Button cleanButton;
	Handler handler = new TaskSystemHandler(this);

	/**
	 * 设置监听器
	 */
	private void setListeners() {
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(new TaskSystemLongClickListener(this));
		cleanButton.setOnClickListener(new TaskSystemKillClickListener(this));
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		systemList = (List) getIntent().getSerializableExtra("userlist");
		Intent intent = getIntent();
		// Falls back to 0 when the extra is absent.
		flag = intent.getIntExtra("ACTIVITYFLAG", 0);
		listView = (ListView) findViewById(R.id.lv_user_apps_list);
		cleanButton = (Button) findViewById(R.id.btn_task_clean);
	}

	/**
	 * 初始化listView的Adapter
	 */
	final void initAdapter() {
		activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// The adapter is given systemList as read from the extra, which is null if the intent
		// carried no list.
		adapter = new AppListAdapter(this, systemList);
		listView.setAdapter(adapter);
	}

	final void cleanTasks() {
		TaskSystemLoader loader = new TaskSystemLoader(this);
		loader.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.task_mainui_apps);
		initViews();
		// initAdapter needs listView and systemList from initViews, and setListeners needs
		// cleanButton.
		initAdapter();
		setListeners();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item comes through the list's adapter, so position follows the order of systemList.
		ProcessInfo process = (ProcessInfo) listView
				.getItemAtPosition(position);
		CheckBox cb = (CheckBox) view.findViewById(R.id.cb_task_checked);
		String packageName = process.getPackageName();
		// Rows for this app, system and android.process.media are never toggled, whatever the
		// checked state.
		if ("com.torteren.guard".equals(packageName) || "system".equals(packageName)
				|| "android.process.media".equals(packageName)) {
			// Only the row's checkbox view is hidden; the ProcessInfo keeps whatever checked value
			// it had.
			cb.setVisibility(View.INVISIBLE);
		} else {
			// Model and checkbox are flipped together so they stay in step, e.g. unchecked becomes
			// true in both.
			if (process.isChecked()) {
				process.setChecked(false);
				cb.setChecked(false);
			} else {
				process.setChecked(true);
				cb.setChecked(true);
			}
		}
	}
}
