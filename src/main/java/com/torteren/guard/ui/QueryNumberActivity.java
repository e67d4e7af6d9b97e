/*
 * Looks up a phone number's location. onClick checks the trimmed input: if it is empty, the input
 * field is given a shake animation; otherwise it shows the loading panel, hides the result panel
 * and the keyboard, and starts a QueryThread with the number. The handler (a QueryResultHandler
 * built with this activity) and the package-visible views and resultItems are where results can be
 * shown; none of them is filled with results in this class.
 */
package com.torteren.guard.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.guard.R;

/**
 * 号码查询
 */
public class QueryNumberActivity extends Activity implements
		OnClickListener {

	/**
	 * 返回按钮 
	 */
	private ImageView headReturn;

	private TextView headText;
	EditText numberInput;
	TextView addressView, netView, queryNumView;
	private Button queryButton;
	LinearLayout loadingLayout, infoLayout;

	/**
	 * 查询结果
	 */
	String[] resultItems;

	/**
	 * 初始化布局组件
	 */
	private void initViews() {

		/**
		 * 返回按钮
		 */
		headReturn = (ImageView) findViewById(R.id.head_return);
		headReturn.setOnClickListener(this);

		/**
		 * 标题
		 */
		headText = (TextView) findViewById(R.id.head_text);
		headText.setText("归属地查询");
	}

	/**
	 * Created when the activity object is built, before onCreate runs.
	 */
	Handler handler = new QueryResultHandler(this);

	/**
	 * 分析哪些组件被点击了
	 */
	@Override
	public void onClick(View v) {
		// Both the query button and the back arrow are routed here by view id.
		switch (v.getId()) {
		// 查询按钮
		case R.id.btn_query_num:
			// 得到输入的号码
			String n = numberInput.getText().toString().trim();

			/**
			 * 点击查询时，首先分析用户是否输入号码
			 */
			if (TextUtils.isEmpty(n)) {
				// Input that is empty or only spaces (after trim) only plays the shake animation
				// and starts no query.
				Animation animation = AnimationUtils.loadAnimation(this,
						R.anim.shake);
				// 输入为空时让输入框抖动提示
				numberInput.setAnimation(animation);
			} else {
				// 显示正在加载正在查询
				loadingLayout.setVisibility(View.VISIBLE);
				// 设置隐藏
				infoLayout.setVisibility(View.INVISIBLE);

				// 隐藏输入法
				InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				// 切换到窗口关闭状态
				inputMethodManager.hideSoftInputFromWindow(numberInput.getWindowToken(), 0);

				// 开起线程去查询
				new QueryThread(QueryNumberActivity.this, n).start();
			}
			// Loading is shown before the thread starts, so the panel is visible while the query
			// runs.
			break;
			
		// 返回按钮
		case R.id.head_return:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout must be set before initViews and the lookups below.
		setContentView(R.layout.attribution_query);

		initViews();

		// 输入框输入号码
		numberInput = (EditText) findViewById(R.id.et_input_num);
		// 显示查询号码地址
		addressView = (TextView) findViewById(R.id.tv_query_address);
		// 显示查询号码
		queryNumView = (TextView) findViewById(R.id.tv_query_num);
		// 显示网络
		netView = (TextView) findViewById(R.id.tv_net);
		// 显示查询结果，为了设置隐藏和显示
		infoLayout = (LinearLayout) findViewById(R.id.ll_show_info);
		// 显示正在加载
		loadingLayout = (LinearLayout) findViewById(R.id.ll_num_query_loading);
		// 查询的按钮
		queryButton = (Button) findViewById(R.id.btn_query_num);
		// The button's listener is attached last, after every view it uses has been bound.
		queryButton.setOnClickListener(this);

	}
}
