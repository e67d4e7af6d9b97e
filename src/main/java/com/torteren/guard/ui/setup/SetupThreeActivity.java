/*
 * Last step of the wizard. A checkbox toggles the "isprotecting" flag through
 * ProtectCheckListener, and the finish button either completes setup at once when the box is
 * checked or first shows a confirmation dialog whose confirm button completes it too. Completing
 * setup writes "issteupalready" to the config preferences and, if MyDeviceAdmin is not yet an
 * active device admin, opens the system screen that asks the user to activate it. protectCheckBox,
 * preferences and enableDeviceAdmin are package-visible so the listener classes can reach them.
 */
package com.torteren.guard.ui.setup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.torteren.guard.R;
import com.torteren.guard.engine.MyDeviceAdmin;

public class SetupThreeActivity extends Activity implements View.OnClickListener {

	private TextView titleView;
	private ImageView returnButton;
	CheckBox protectCheckBox;
	SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setup_guide_three);

		initViews();
		// initViews must come first: it assigns protectCheckBox and preferences, which the
		// listener binding and later ProtectCheckListener dereference.
		bindCheckListener();
	}

	private void bindCheckListener() {
		protectCheckBox
				.setOnCheckedChangeListener(new ProtectCheckListener(this));
	}

	private void initViews() {
		preferences = getSharedPreferences("config",
				Context.MODE_PRIVATE);

		returnButton = (ImageView) findViewById(R.id.head_return);
		returnButton.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.head_text);
		titleView.setText("手机防盗");

		findViewById(R.id.protected_text_finish).setOnClickListener(this);

		protectCheckBox = (CheckBox) findViewById(R.id.cb_isprotecting);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_return:
			this.finish();
			break;
		case R.id.protected_text_finish:
			boolean checked = protectCheckBox.isChecked();
			if (checked) {
				this.finish();
				enableDeviceAdmin();
			} else {
				showExitDialog();
			};
			break;
		default:
			break;
		}
	}

	private void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提醒");
		builder.setMessage("强烈建议开启手机防盗，是否完成设置？");
		builder.setPositiveButton("确定", new PositiveClickListener(this));
		builder.setNegativeButton("取消", new NegativeClickListener(this));
		builder.create().show();
	}

	 /**
	  * Shared by the finish button and PositiveClickListener, so both paths record completion the
	  * same way.
	  */
	 final void enableDeviceAdmin() {
		SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("issteupalready", true);
		editor.commit();

		DevicePolicyManager dpm = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
		ComponentName who = new ComponentName(this, MyDeviceAdmin.class);
		boolean active = dpm.isAdminActive(who);
		// The request screen opens only when the admin is inactive, so completing setup again with
		// the admin already active only rewrites the flag.
		if (!active) {
			Intent intent = new Intent(
					DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
			intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, who);
			startActivity(intent);
		}
	}

}
