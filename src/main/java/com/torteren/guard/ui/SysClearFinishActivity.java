/*
 * Shows the clear_finish layout without a title bar; requestWindowFeature has to run before
 * setContentView, or the window rejects it.
 */
package com.torteren.guard.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.torteren.guard.R;

/**
 * 清理完成
 */
public class SysClearFinishActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.clear_finish);
	}
}
