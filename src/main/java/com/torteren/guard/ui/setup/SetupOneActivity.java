/*
 * First step of the anti-theft setup wizard: the user types a password twice, and the password is
 * stored under "password" in the private "config" preferences only when both trimmed entries are
 * non-empty and equal. After that the wizard moves on to SetupTwoActivity. Empty input or a
 * mismatch shows a message through DialogHelper and keeps the user here. The back arrow only
 * finishes the activity, and ActivityTracker holds the activity from onStart until onStop.
 */
package com.torteren.guard.ui.setup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torteren.guard.R;
import com.torteren.guard.util.DialogHelper;
import com.torteren.guard.net.ActivityTracker;

/**
 * 手机防盗-向导界面1
 * 
 */
public class SetupOneActivity extends Activity implements View.OnClickListener {
	private TextView titleView;
	private ImageView returnButton;
	private EditText inputPassword;
	private EditText inputPasswordAgain;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because the platform rejects
		// window features once content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setup_guide_one);
		returnButton = (ImageView) findViewById(R.id.head_return);
		returnButton.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.head_text);
		titleView.setText("手机防盗");

		inputPassword = (EditText) findViewById(R.id.et_password);
		inputPasswordAgain = (EditText) findViewById(R.id.et_password_again);

		findViewById(R.id.protected_text_next).setOnClickListener(this);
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_return:
			this.finish();
			break;
		case R.id.protected_text_next:
			// Trimming means entries made only of spaces count as empty and are refused below.
			String password = inputPassword.getText().toString().trim();
			String passwordAgain = inputPasswordAgain.getText().toString()
					.trim();
			if ("".equals(password) || "".equals(passwordAgain)) {
				DialogHelper.showMessage(SetupOneActivity.this, "密码不能为空！！！");
				return;
			}

			if (password.equals(passwordAgain)) {
				getSharedPreferences("config", MODE_PRIVATE).edit().putString("password", password).commit();
				Intent intent = new Intent(this, SetupTwoActivity.class);
				startActivity(intent);
				// Finishing removes this step from the back stack, so pressing Back in step two
				// does not return to it.
				this.finish();
			}else{
				DialogHelper.showMessage(SetupOneActivity.this, "两次密码不一致！！！");
			}
			break;
		default:
			break;
		}
	}
}
