/*
 * Robolectric tests for the three-step anti-theft setup wizard, which keeps its answers in the
 * config SharedPreferences. Steps one and two each take an entry typed twice; when the two match,
 * the step stores it, starts the next step and finishes. When they don't, it shows a toast and
 * starts nothing. Step three stores the protecting flag from its checkbox. On finish it marks
 * setup done and asks to make MyDeviceAdmin a device admin unless it already is one, and it
 * confirms first when protection is off.
 */
package com.torteren.guard.ui.setup;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.torteren.guard.R;
import com.torteren.guard.engine.MyDeviceAdmin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetupTest {

	/** Types the two entries, presses next and returns the screen it opened (null if none). */
	static String next(Activity a, int first, int again, String s1, String s2) {
		((EditText) a.findViewById(first)).setText(s1);
		((EditText) a.findViewById(again)).setText(s2);
		// Checked right after the click, so a step that starts nothing gives null.
		a.findViewById(R.id.protected_text_next).performClick();
		Intent i = shadowOf(a).getNextStartedActivity();
		return i == null ? null : i.getComponent().getClassName();
	}

	static void assertAsksForAdmin(Activity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		// The admin request names MyDeviceAdmin as the component to activate, and the screen
		// finishes once it has sent the request.
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, i.getAction());
		assertEquals(new ComponentName(a, MyDeviceAdmin.class),
				i.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
		assertTrue(a.isFinishing());
	}

	@Test
	public void wizardGoesThroughThreeSteps() {
		SetupOneActivity one = Robolectric.buildActivity(SetupOneActivity.class).setup().get();
		// 1234 and " 1234 " are accepted as matching, and the stored password is 1234.
		assertEquals(SetupTwoActivity.class.getName(),
				next(one, R.id.et_password, R.id.et_password_again, "1234", " 1234 "));
		assertTrue(one.isFinishing());
		SharedPreferences p = one.getSharedPreferences("config", 0);
		assertEquals("1234", p.getString("password", null));
		SetupTwoActivity two = Robolectric.buildActivity(SetupTwoActivity.class).setup().get();
		assertEquals(SetupThreeActivity.class.getName(),
				next(two, R.id.et_number, R.id.et_num_again, "13800138000", "13800138000"));
		assertTrue(two.isFinishing());
		assertEquals("13800138000", p.getString("safenumber", null));

		SetupThreeActivity three = Robolectric.buildActivity(SetupThreeActivity.class).setup().get();
		CheckBox box = three.findViewById(R.id.cb_isprotecting);
		// Ticking the box stores protection at once and changes the box's label.
		box.performClick();
		assertTrue(p.getBoolean("isprotecting", false));
		assertEquals("手机防盗保护中！", box.getText().toString());
		three.findViewById(R.id.protected_text_finish).performClick();
		assertTrue(p.getBoolean("issteupalready", false));
		assertAsksForAdmin(three);
	}

	@Test
	public void setupChecksEachStep() {
		SetupOneActivity one = Robolectric.buildActivity(SetupOneActivity.class).setup().get();
		// bad and said are parallel: an empty or blank first entry, or an empty second one,
		// reports an empty password; only 12 against 13 reports a mismatch.
		String[][] bad = { { "", "" }, { "  ", "12" }, { "12", "" }, { "12", "13" } };
		String[] said = { "密码不能为空！！！", "密码不能为空！！！", "密码不能为空！！！", "两次密码不一致！！！" };
		for (int i = 0; i < bad.length; i++) {
			assertNull(next(one, R.id.et_password, R.id.et_password_again, bad[i][0], bad[i][1]));
			assertEquals(said[i], ShadowToast.getTextOfLatestToast());
		}
		assertFalse(one.isFinishing());
		SetupTwoActivity two = Robolectric.buildActivity(SetupTwoActivity.class).setup().get();
		// A blank second number also counts as empty.
		assertNull(next(two, R.id.et_number, R.id.et_num_again, "138", " "));
		assertEquals("安全手机号码不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(next(two, R.id.et_number, R.id.et_num_again, "138", "139"));
		assertEquals("两次输入的手机号码不一致！！！", ShadowToast.getTextOfLatestToast());
		assertFalse(two.isFinishing());
		SharedPreferences p = two.getSharedPreferences("config", 0);
		// No rejected entry reaches the preferences.
		assertFalse(p.contains("password") || p.contains("safenumber"));
	}

	@Test
	public void finishingUnprotectedAsksFirstAndAdminIsAskedOnce() {
		SetupThreeActivity three = Robolectric.buildActivity(SetupThreeActivity.class).setup().get();
		SharedPreferences p = three.getSharedPreferences("config", 0);
		three.findViewById(R.id.protected_text_finish).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button returns to the screen without storing anything or finishing.
		d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(d.isShowing());
		assertFalse(p.contains("issteupalready"));
		assertFalse(three.isFinishing());
		three.findViewById(R.id.protected_text_finish).performClick();
		// Confirming completes setup with protection still off.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(p.getBoolean("issteupalready", false));
		assertFalse(p.contains("isprotecting"));
		assertAsksForAdmin(three);

		DevicePolicyManager dpm = three.getSystemService(DevicePolicyManager.class);
		// With MyDeviceAdmin already active, a later finish sends no admin request and simply
		// closes the screen.
		shadowOf(dpm).setActiveAdmin(new ComponentName(three, MyDeviceAdmin.class));
		SetupThreeActivity again = Robolectric.buildActivity(SetupThreeActivity.class).setup().get();
		again.findViewById(R.id.cb_isprotecting).performClick();
		again.findViewById(R.id.protected_text_finish).performClick();
		assertNull(shadowOf(again).getNextStartedActivity());
		assertTrue(again.isFinishing());
	}
}
