/*
 * A scan screen titled from the intent extra "headname". onCreate sets the layout, wires the
 * buttons and calls initViews, which binds the progress views and starts a ScanTask with a new
 * empty list. showApps puts a list into the ListView, and loadInstalledApps builds one map per
 * installed app. Every button handled in onClick finishes the screen with no transition animation.
 */
package com.torteren.guard.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.guard.R;
import com.torteren.guard.ui2.ScanResultAdapter;
import com.torteren.pgui.ui.ProgressWheel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快速扫描
 */
public class ScanningActivity extends Activity implements OnClickListener {

	/**
	 * 扫描进度
	 */
	ProgressWheel progressWheel;

	/**
	 * 进度条
	 */
	LinearLayout progressBar;

	/**
	 * 扫描进度圆圈
	 */
	RelativeLayout progressCircle;

	/**
	 * 扫描结果
	 */
	LinearLayout abnormalLayout;

	/**
	 * 适配数据
	 */
	private ScanResultAdapter appAdapter;

	/**
	 * 显示扫描结果队列
	 */
	private ListView listView;

	/**
	 * 显示标题图片
	 */
	private RelativeLayout titleLayout;

	/**
	 * 初始化应用组件
	 */
	private void initViews() {

		/**
		 * 初始化控件
		 */
		progressBar = (LinearLayout) findViewById(R.id.fast_scan_progress_bar);
		progressCircle = (RelativeLayout) findViewById(R.id.fast_scan_progress_yuan);
		abnormalLayout = (LinearLayout) findViewById(R.id.fast_scan_progress_abnormal);

		listView = (ListView) findViewById(android.R.id.list);

		// The list starts empty; ScanTask receives it together with this activity.
		ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();

		findViewById(R.id.quxiao).setOnClickListener(this);

		findViewById(R.id.wanchen).setOnClickListener(this);

		// Started from onCreate, so the scan begins as soon as the screen opens.
		new ScanTask(this, list).execute();
	}

	/**
	 * 显示已安装的应用程序
	 * 
	 * @param context
	 *            调用者上下文
	 * @param list
	 *            已安装的应用程序队列
	 */
	final void showApps(Context context, List<Map<String, String>> list) {
		// Each call builds a new adapter, replacing any earlier one.
		appAdapter = new ScanResultAdapter(context, list);
		listView.setAdapter(appAdapter);
	}

	/**
	 * 加载已安装应用
	 * 
	 * @return 返回加载后的数据 类型（ArrayList）
	 */
	final ArrayList loadInstalledApps() {
		PackageManager packageManager = this.getPackageManager();
		List<ApplicationInfo> applicationInfos = packageManager
				.getInstalledApplications(0);
		// Stays null when the package manager reports no apps, so callers get null rather than an
		// empty list.
		ArrayList<Map<String, String>> mList = null;
		if ((applicationInfos != null) && applicationInfos.size() > 0) {
			mList = new ArrayList<Map<String, String>>();
			for (ApplicationInfo info : applicationInfos) {
				Map<String, String> map = new HashMap<String, String>();
				String label = info.loadLabel(packageManager).toString();
				// Each map has one entry with the label as both key and value. Apps with the same
				// label still give separate maps.
				map.put(label, label);
				mList.add(map);
			}
			return mList;
		} else {
			return mList;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// 返回按钮
		case R.id.head_return:
		case R.id.quxiao:
		case R.id.wanchen:
			finish();
			// A (0, 0) transition right after finish turns off the exit animation.
			overridePendingTransition(0, 0);
			break;

		// The abnormal-results button closes the screen the same way.
		case R.id.abnormal_btn:
			finish();
			overridePendingTransition(0, 0);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// If "headname" is missing, getStringExtra returns null and the title shows empty.
		Intent intent = getIntent();

		setContentView(R.layout.fast_scan);

		titleLayout = (RelativeLayout) findViewById(R.id.the_head);
		TextView title = (TextView) titleLayout.findViewById(R.id.head_text);
		title.setText(intent.getStringExtra("headname"));

		// 返回按钮
		titleLayout.findViewById(R.id.head_return).setOnClickListener(this);

		// The buttons can be looked up now because setContentView has already run.
		findViewById(R.id.abnormal_btn).setOnClickListener(this);
		initViews();
	}
}
