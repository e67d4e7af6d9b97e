/*
 * App-lock screen: it shows a loading view, reads the locked-app list from AppLockDao on the
 * calling thread, then calls start on a new AppLockLoader built with this activity. Item clicks go
 * to AppLockItemClickListener and the back button to AppLockCloseListener, each of which is also
 * given this activity.
 */
package com.torteren.guard.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torteren.guard.R;
import com.torteren.guard.engine.AppListLoader;

import com.torteren.guard.domain.AppInfo;

import java.util.List;

/**
 * 程序锁激活到详细功能
 * 
 */
public class AppLockActivity extends Activity{
	ListView appListView;
	LinearLayout loadingView;
	List<AppInfo> allApps;
	List<String> lockedApps;
	AppListLoader appListLoader;
	AppLockAdapter lockAdapter;
	com.torteren.guard.db.dao.AppLockDao lockDao;
	
	private ImageView headReturn;
	private TextView headText;
	
	Handler handler = new AppLockHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.app_lock_main);
		initViews();
		loadApps();
		// Attached after loadApps, which returns as soon as the loader is started.
		appListView.setOnItemClickListener(new AppLockItemClickListener(this));
	}
	private void initViews() {
		appListView = (ListView) findViewById(R.id.lv_app_lock);
		loadingView = (LinearLayout) findViewById(R.id.ll_app_manager_loading);
		// Made visible before loading begins.
		loadingView.setVisibility(View.VISIBLE);
		//标题文字
		headText=(TextView) findViewById(R.id.head_text);
		headText.setText("程序锁");
		//返回按钮
		headReturn=(ImageView) findViewById(R.id.head_return);
		headReturn.setOnClickListener(new AppLockCloseListener(this));
	}
	/**
	 * 加载已安装应用详细信息
	 */
	private void loadApps() {
		lockDao = new com.torteren.guard.db.dao.AppLockDao(this);
		// Queried on the calling thread, so lockedApps is set before AppLockLoader is started.
		lockedApps = lockDao.findAll();
		new AppLockLoader(this).start();
	}
}
