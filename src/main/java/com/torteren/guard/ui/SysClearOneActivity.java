/*
 * One-tap cleaning screen. It shows cache and data totals taken as strings from the intent extras
 * "cacheTotalSize" and "dataTotalSize", and lists the same three fixed rows as the full cleaning
 * screen. The clean button starts a SysClearWorker thread, and the handler, a
 * SysClearFinishHandler built with this activity, is created with the activity object. Three
 * different buttons close the screen.
 */
package com.torteren.guard.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torteren.guard.R;
import com.torteren.guard.ui2.CleanListAdapter;
import com.torteren.guard.domain.CleanItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统一键清理
 */
public class SysClearOneActivity extends Activity implements OnClickListener {

	private ListView listView;
	private ImageView headReturn;
	private CleanListAdapter adapter = null;
	private TextView headText;
	private TextView cacheTotalView, junkView;
	private Intent intent;

	/**
	 * Created when the activity object is built, before onCreate.
	 */
	Handler handler = new SysClearFinishHandler(this);

	private void loadItems() {
		List<CleanItemInfo> list = new ArrayList<CleanItemInfo>();
		// Three fixed rows with empty descriptions; ids 0, 1 and 2 come from post-increment.
		String[][] nameAndDescArray = { { "内存", "" }, { "缓存垃圾", "" },
				{ "安装包", "" } };
		int id = 0;
		for (String[] nameAndDesc : nameAndDescArray) {
			String itemName = nameAndDesc[0];
			String itemDesc = nameAndDesc[1];
			list.add(new CleanItemInfo(id++, itemName, itemDesc));
		}
		adapter = new CleanListAdapter(this, list);
		listView.setAdapter(adapter);
	}

	/**
	 * 组件初始化
	 */
	private void initViews() {
		headReturn = (ImageView) findViewById(R.id.head_return);
		headReturn.setOnClickListener(this);
		headText = (TextView) findViewById(R.id.head_text);
		headText.setText("一键清理");
		cacheTotalView = (TextView) findViewById(R.id.neicunliang);
		junkView = (TextView) findViewById(R.id.lajiliang);
		findViewById(R.id.yijianqingli_btn).setOnClickListener(this);
		findViewById(R.id.exit).setOnClickListener(this);
		findViewById(R.id.btn_main_sys_exit).setOnClickListener(this);
		// listView must be bound here before loadItems sets its adapter.
		listView = (ListView) findViewById(android.R.id.list);
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yijianqingli_btn:
			/**
			 * 一键清理
			 */
			new SysClearWorker(SysClearOneActivity.this).start();
			break;
		case R.id.exit:
		// The exit, main exit and back buttons all simply finish.
		case R.id.btn_main_sys_exit:
		case R.id.head_return:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.clear_main_sys_one);

		intent = getIntent();

		initViews();

		// A missing extra gives null, and the view then shows empty text.
		cacheTotalView.setText(intent.getStringExtra("cacheTotalSize"));
		junkView.setText(intent.getStringExtra("dataTotalSize"));

		// Runs after initViews, because it needs listView.
		loadItems();
	}
}
