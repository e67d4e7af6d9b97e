/*
 * Second wizard step: the user enters a safe phone number twice. Empty input or a mismatch shows a
 * message through DialogHelper. Matching trimmed entries are stored under "safenumber" in the
 * "config" preferences, and then the wizard opens SetupThreeActivity and finishes this step. The
 * back arrow only finishes the activity.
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

public class SetupTwoActivity extends Activity implements View.OnClickListener {
	 
	private TextView titleView;
	private ImageView returnButton;
	private EditText inputNumber;
	private EditText inputNumberAgain;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setup_guide_two);

		returnButton = (ImageView) findViewById(R.id.head_return);
		returnButton.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.head_text);
		titleView.setText("手机防盗");

		inputNumber = (EditText) findViewById(R.id.et_number);
		inputNumberAgain = (EditText) findViewById(R.id.et_num_again);

		findViewById(R.id.protected_text_next).setOnClickListener(this);
		 
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_return:
			this.finish();
			break;
		case R.id.protected_text_next:
			String number = inputNumber.getText().toString().trim();
			String numberAgain = inputNumberAgain.getText().toString()
					.trim();
			// The empty check comes before the equality check, because two empty fields are equal
			// and would otherwise be saved.
			if (number.equals("") || numberAgain.equals("")) {
				DialogHelper.showMessage(SetupTwoActivity.this, "安全手机号码不能为空");
			} else if (number.equals(numberAgain)) {
				// commit finishes before startActivity, so the number is already stored when the
				// next step opens.
				getSharedPreferences("config", MODE_PRIVATE).edit().putString("safenumber", number).commit();
				Intent intent = new Intent(this, SetupThreeActivity.class);
				startActivity(intent);
				this.finish();
			} else {
				DialogHelper.showMessage(SetupTwoActivity.this, "两次输入的手机号码不一致！！！");
			}
			break;
		default:
			break;
		}
	}

}
