/*
 * A static ranking screen whose only behaviour is its title and a back arrow that closes it.
 */
package com.torteren.guard.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.torteren.guard.R;

/**
 * 流量报告排行榜
 */
public class FlowTheReport extends Activity implements OnClickListener {

	private ImageView headReturn;

	private TextView headText;

	private void initViews() {
		
		headReturn = (ImageView) findViewById(R.id.head_return);
		// onClick closes the screen only for the back arrow's id.
		headReturn.setOnClickListener(this);
		headText = (TextView) findViewById(R.id.head_text);
		headText.setText("流量管理");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_return:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout must be set before initViews looks up the header views.
		setContentView(R.layout.traffic_flow_ranking);
		
		initViews();
	}
}
