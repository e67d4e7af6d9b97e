/*
 * Advanced-tools menu: five entries and the header back button share one click handler. That
 * handler opens number lookup, common numbers or the app lock screen, starts the SMS backup
 * service, or runs an SMS restore behind a progress dialog. Start and stop of the screen are
 * reported through ActivityTracker.
 */
package com.torteren.guard.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.torteren.guard.R;
import com.torteren.guard.engine.BackupSmsService;
import com.torteren.guard.engine.SmsRestoreEngine;
import com.torteren.guard.net.ActivityTracker;
import com.torteren.guard.util.DatabaseCopier;

import java.io.File;

/**
 * 高级工具详细功能
 * 
 */
public class AdvancedToolsActivity extends Activity implements OnClickListener{
	private ImageView headReturn;
	private TextView headText;
	/**
	 * Replaced on each restore click, just before SmsRestoreThread starts.
	 */
	SmsRestoreEngine smsRestoreEngine;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.advanced_tools);
		//头部回退监听
		headReturn=(ImageView) findViewById(R.id.head_return);
		headReturn.setOnClickListener(this);
		//头部文字
		headText=(TextView) findViewById(R.id.head_text);
		headText.setText("高级工具");
		findViewById(R.id.query_number).setOnClickListener(this);
		findViewById(R.id.short_message).setOnClickListener(this);
		findViewById(R.id.short_message_back).setOnClickListener(this);
		findViewById(R.id.cheng_xusuo).setOnClickListener(this);
		findViewById(R.id.commonly_used_number).setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.query_number:
			//判断数据库是否存在
			File file=new File("/sdcard/PhoneGuard/naddress.db");
			// DatabaseCopier.copy runs only when the file at that fixed path is missing, and it
			// finishes before QueryNumberActivity is started.
			if(!file.exists()){
				DatabaseCopier.copy("naddress.db",this);
			}
			intent=new Intent(this,QueryNumberActivity.class);
			startActivity(intent);
			break;
		case R.id.short_message:
			intent=new Intent(this,BackupSmsService.class);
			startService(intent);
			break;
		case R.id.short_message_back:
			ProgressDialog pd = new ProgressDialog(this);
			// Not cancelable, so back cannot dismiss it while the restore thread runs; the thread
			// is handed this dialog.
			pd.setCancelable(false);
			pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pd.setMessage("正在还原短信");
			pd.show();
			// A new engine is created on every click before the thread starts; the thread receives
			// this activity and the dialog, not the engine.
			smsRestoreEngine = new SmsRestoreEngine(this);
			new SmsRestoreThread(this, pd).start();
			break;
		case R.id.cheng_xusuo:
			startActivity(new Intent(this, AppLockActivity.class));
			break;
		case R.id.commonly_used_number:
			startActivity(new Intent(this, CommonNumActivity.class));
			break;
		case R.id.head_return:
			finish();
		}
		
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Paired with unregister in onStop, so each start is matched by a stop call.
		ActivityTracker.register(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityTracker.unregister(this);
	}
}
