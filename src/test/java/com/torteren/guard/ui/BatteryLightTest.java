/*
 * Robolectric tests for the battery screen and the flashlight screen, driving each activity
 * through its lifecycle and reading state back from views, drawables and fields. The battery tests
 * read the four digit slots by the drawable resource that each slot's background was created from,
 * so an expected reading is a string of those drawables' name suffixes. The flashlight test
 * follows one button through on, off, on again and a back press, checking the camera's flash mode,
 * preview and release at each step.
 */
package com.torteren.guard.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;

import com.torteren.guard.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryLightTest {
	/**
	 * The slots are read left to right, so the first id gives the first character of digits().
	 */
	static final int[] SLOTS = { R.id.battery_fristnum, R.id.battery_secondnum, R.id.battery_thirdnum,
			R.id.battery_fourthnum };

	static String digits(BatteryActivity a) {
		StringBuilder s = new StringBuilder();
		for (int id : SLOTS) {
			// The resource the background was created from identifies which digit drawable the
			// slot shows.
			int res = shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
			// Drops the first seven characters of the entry name, so each slot adds the rest of
			// its drawable's name.
			s.append(a.getResources().getResourceEntryName(res).substring(7));
		}
		return s.toString();
	}

	@Test
	public void batteryAnimatesLevelThenShowsTime() {
		// Sent as a sticky broadcast before the activity is built, so the screen finds level 57 of
		// scale 100 already there when it starts.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100));
		BatteryActivity a = Robolectric.buildActivity(BatteryActivity.class).setup().visible().get();
		assertEquals(57, a.level);
		Animation anim = a.findViewById(R.id.battery_anim).getAnimation();
		assertNotNull(anim);
		// Advancing the main looper 1500 ms lets the level animation finish before it is
		// inspected.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertTrue(anim.hasEnded());
		Transformation t = new Transformation();
		// Sampled 1000 ms after its start, the transformation must have a vertical scale of 0.57,
		// matching 57 out of 100.
		anim.getTransformation(anim.getStartTime() + 1000, t);
		float[] m = new float[9];
		t.getMatrix().getValues(m);
		assertEquals(0.57f, m[Matrix.MSCALE_Y], 1e-6);
		assertEquals("0930", digits(a));
	}

	@Test
	public void batteryTimeDigitSplit() {
		BatteryActivity a = Robolectric.buildActivity(BatteryActivity.class).setup().get();
		// levels and shown are parallel: level 100 must read 1639, 6 reads 0100, 0 reads 0000 and
		// 5 reads 0050.
		int[] levels = { 100, 6, 0, 5 };
		String[] shown = { "1639", "0100", "0000", "0050" };
		for (int i = 0; i < levels.length; i++) {
			a.level = levels[i];
			a.showTimeDigits();
			assertEquals("level " + levels[i], shown[i], digits(a));
		}
	}

	@Test
	public void flashlightTogglesTorchAndBackTurnsItOff() {
		LightLedActivity a = Robolectric.buildActivity(LightLedActivity.class).setup().get();
		Button b = a.findViewById(R.id.btn_light_btn);
		b.performClick();
		Camera cam = a.camera;
		assertEquals("torch", cam.getParameters().getFlashMode());
		assertTrue(shadowOf(cam).isPreviewing());
		assertEquals(R.drawable.light_led_on, shadowOf(b.getBackground()).getCreatedFromResId());
		b.performClick();
		assertTrue(shadowOf(cam).isReleased());
		assertEquals(R.drawable.light_led_off, shadowOf(b.getBackground()).getCreatedFromResId());

		b.performClick();
		// The third click opens a fresh camera, so the field is read again before the back press
		// is checked against it.
		cam = a.camera;
		a.onBackPressed();
		assertTrue(shadowOf(cam).isReleased());
		assertFalse(a.lightOn);
		assertTrue(a.isFinishing());
	}
}
