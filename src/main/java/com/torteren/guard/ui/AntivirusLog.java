/*
 * Scan-log screen: it loads every stored scan time from AntivirusLogDao into logList, then
 * attaches an AntivirusLogAdapter and an item-click listener, each built from this activity only.
 * The header back button closes it without an animation.
 */
package com.torteren.guard.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.guard.R;

import java.util.List;

/**
 * 日志界面
 *
 */
public class AntivirusLog extends Activity implements OnClickListener{
	//head
	private RelativeLayout headLayout;
	private ListView logListView;
	AntivirusLogAdapter logAdapter;
	com.torteren.guard.db.dao.AntivirusLogDao logStore;
	List<String> logList;
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		//隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.antivirus_log);
		// Must come first so that logListView is set before setAdapter is called on it.
		initViews();
		//初始化数据
		logStore = new com.torteren.guard.db.dao.AntivirusLogDao(this);
		// logList is filled before the adapter and listener are built, since each of them is given
		// only this activity.
		logList = logStore.findAll();
		logAdapter = new AntivirusLogAdapter(this);
		logListView.setAdapter(logAdapter);
		//日志点击监听
		logListView.setOnItemClickListener(new AntivirusLogItemClickListener(this));
	}
	//初始化布局
	private void initViews() {
		//初始化view
		headLayout = (RelativeLayout) findViewById(R.id.antivirus_log_head);
		//设置标题
		((TextView)headLayout.findViewById(R.id.head_text)).setText("查杀日志");
		//返回按钮监听
		headLayout.findViewById(R.id.head_return).setOnClickListener(this);
		//获取头部右侧图片view并设置监听
		(headLayout.findViewById(R.id.head_setup)).setOnClickListener(this);
		logListView = (ListView) findViewById(R.id.lv_date_time);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		//返回事件，关闭当前界面
		case R.id.head_return:
			finish();
			overridePendingTransition(0, 0);
			break;
		// head_setup has a listener as well but falls through to here with no action.
		default:
			break;
		}
	}
}
