package com.torteren.guard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;
import android.widget.TextView;

import com.torteren.guard.net.ActivityTracker;
import com.torteren.guard.ui2.MainGridAdapter;
import com.torteren.pgui.ui.ProgressWheel;

public class FragmentOneActivity extends Activity {
	Context context;
	ProgressWheel progressWheel;
	boolean started;
	int progressValue = 0;
	int targetPercent = 0;
	TextView numberText = null;
	private String numberValue = null;
	Handler handler = null;
	private GridView gridView;
	private MainGridAdapter adapter;

	private void initProgress() {
		progressWheel = (ProgressWheel) findViewById(R.id.progressBarTwo);
		// The text "80" repeats the percent set on the wheel, so the two must be changed together.
		progressWheel.setPercent(80);
		numberText = (TextView) this.findViewById(R.id.number);
		numberValue = "80";
		numberText.setText(numberValue);
		handler = new Handler();
		// The handler is created before the runnable and the click listener that use it.
		FragmentOneProgressRunnable progressRunner = new FragmentOneProgressRunnable(
				this);
		progressWheel.setOnClickListener(new FragmentOneStartListener(this,
				progressRunner));
	}

	/**
	 * This uses the context field, so onCreate() must assign it first.
	 */
	private void initGrid() {
		gridView = (GridView) findViewById(R.id.gv_main);
		adapter = new MainGridAdapter(context);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new FragmentOneItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initProgress() and initGrid() look up views in it.
		setContentView(R.layout.fragment_one);
		context = this;
		initProgress();
		initGrid();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Start and stop are reported in pairs so the tracker sees each visible period.
		ActivityTracker.register(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityTracker.unregister(this);
	}

}
