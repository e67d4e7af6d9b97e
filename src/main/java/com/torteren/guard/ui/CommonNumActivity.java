/*
 * Shows a list of common phone numbers in an expandable list. Before the adapter is created,
 * onCreate makes sure a database file exists at a fixed external-storage path, copying
 * "commonnum.db" through DatabaseCopier if it is missing.
 */
package com.torteren.guard.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torteren.guard.R;
import com.torteren.guard.ui2.CommonNumAdapter;
import com.torteren.guard.util.DatabaseCopier;

import java.io.File;

/**
 * 常用电话
 */
public class CommonNumActivity extends Activity {
	
	private ExpandableListView expandableList;

	private ImageView headReturn;

	private TextView headText;

	private BaseExpandableListAdapter adapter;

	private void initViews() {
		
		expandableList = (ExpandableListView) findViewById(R.id.elv);
		//去掉组的指示符（箭头） setGroupIndicator(null)
		expandableList.setGroupIndicator(null);
		
		headReturn = (ImageView) findViewById(R.id.head_return);
		// The close listener gets this activity so it can finish it.
		headReturn.setOnClickListener(new CommonNumCloseListener(
				CommonNumActivity.this));
		
		headText = (TextView) findViewById(R.id.head_text);
		headText.setText("常用电话");

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Android 提升窗口内容风格，去处标题，必须在 setContentView之前设置，否则报错
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.common_num_query);

		initViews();

		// 常用号码查询（电话的数据库）
		File file = new File("/sdcard/PhoneGuard/commonnum.db");
		// The file is copied only when absent; an existing file is never overwritten.
		if (!file.exists()) {
			DatabaseCopier.copy("commonnum.db", this);
		}

		/**
		 * 设置Adapter
		 */
		adapter = new CommonNumAdapter(CommonNumActivity.this);
		// The adapter is set only after the copy step, so the database file is in place first.
		expandableList.setAdapter(adapter);
		
	}
}
