package com.torteren.guard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.torteren.guard.net.ActivityTracker;
import com.torteren.pgui.ui.ProgressWheel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentTwoActivity extends Activity {

	Context context;
	boolean started;
	ProgressWheel progressWheel;
	int progressValue = 0;
	int targetPercent = 0;
	TextView numberText = null;
	private String numberValue = null;
	Handler handler = null;
	private ListView listView;

	private void initList() {
		listView = (ListView) findViewById(R.id.lv_fragment_two);
		List<HashMap<String, Object>> data = buildItems();
		// Each key in "from" maps to the view id at the same index in "to". They must match the
		// keys used in buildItems().
		String[] from = { "img", "info" };
		int[] to = { R.id.iv_main_icon, R.id.tv_main_name };
		SimpleAdapter sad = new SimpleAdapter(context, data, R.layout.mainscreen_list_item,
				from, to);
		listView.setAdapter(sad);
		listView.setOnItemClickListener(new ToolsItemClickListener(this));
	}

	private void initProgress() {
		progressWheel = (ProgressWheel) findViewById(R.id.progressBarTwo);
		progressWheel.setPercent(80);
		numberText = (TextView) this.findViewById(R.id.number);
		numberValue = "80";
		numberText.setText(numberValue);
		handler = new Handler();
		FragmentTwoProgressRunnable progressRunner = new FragmentTwoProgressRunnable(
				this);
		progressWheel.setOnClickListener(new FragmentTwoStartListener(this,
				progressRunner));
	}

	private List<HashMap<String, Object>> buildItems() {
		List<HashMap<String, Object>> ls = new ArrayList<HashMap<String, Object>>();
		// titles and images are parallel arrays. The loop runs over titles.length, so images must
		// have at least that many entries.
		String[] titles = { "高级工具", "安全二维码", "手机防盗",
				"节电管理", "手电筒", "用户反馈" };
		int[] images = { R.drawable.widget_two_01, R.drawable.widget_two_02,
				R.drawable.widget_two_03, R.drawable.widget_two_04,
				R.drawable.widget_two_05, R.drawable.widget_two_06, };
		String infoKey = "info";
		String iconKey = "img";
		for (int i = 0; i < titles.length; i++) {
			HashMap<String, Object> data = new HashMap<String, Object>();
			data.put(infoKey, titles[i]);
			data.put(iconKey, images[i]);
			ls.add(data);
		}
		return ls;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_two);
		// context is assigned before initList(), which passes it to SimpleAdapter.
		context = this;
		initProgress();
		initList();
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityTracker.register(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityTracker.unregister(this);
	}

}
