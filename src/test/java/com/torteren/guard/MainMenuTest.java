package com.torteren.guard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torteren.guard.ui.*;
import com.torteren.guard.ui.callsms.CrankSmsAndCall;
import com.torteren.guard.ui.setup.SetupOneActivity;
import com.zbar.lib.CaptureActivity;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Before
	public void usedMemory90() {
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		mi.totalMem = 1000;
		mi.availMem = 100;
		shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(mi);
	}

	static Object bg(View v) {
		return v.getBackground().getConstantState();
	}

	/** Taps each item and checks the screen it opens. */
	static void opens(Activity a, AdapterView<?> list, Class<?>... screens) {
		for (int i = 0; i < screens.length; i++) {
			list.performItemClick(list.getChildAt(i), i, i);
			assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
	}

	/** Taps the wheel; a tap while it runs is ignored; it stops on the used-memory percent. */
	static void countsDown(Activity a, View wheel, BooleanSupplier running, IntSupplier value) {
		wheel.performClick();
		assertEquals(View.GONE, a.findViewById(R.id.onclick).getVisibility());
		assertTrue(TestHost.waitFor(() -> value.getAsInt() < 361, 3000));
		assertTrue(running.getAsBoolean());
		wheel.performClick();
		assertTrue(value.getAsInt() < 361);
		assertTrue(TestHost.waitFor(() -> !running.getAsBoolean(), 10000));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, value.getAsInt()); // stopped at 90 % of 360 degrees, not run down
		assertEquals("90", ((TextView) a.findViewById(R.id.number)).getText().toString());
	}

	@Test
	public void mainMenuPagesTabsAndTheTwoSecondBackWindow() throws Exception {
		MainMenuActivity m = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		assertEquals(2, m.pager.getAdapter().getCount());
		// each page is the window of an embedded activity
		assertNotNull(m.pager.getChildAt(0).findViewById(R.id.gv_main));
		assertNotNull(m.pager.getChildAt(1).findViewById(R.id.lv_fragment_two));
		View b0 = m.findViewById(R.id.radio_button0), b1 = m.findViewById(R.id.radio_button1);
		Object on = m.getDrawable(R.drawable.bak_n).getConstantState(), off = m.getDrawable(R.drawable.bak_r).getConstantState();
		b1.performClick();
		assertEquals(1, m.pager.getCurrentItem());
		assertSame(on, bg(b1));
		assertSame(off, bg(b0));
		b0.performClick();
		assertEquals(0, m.pager.getCurrentItem());
		assertSame(on, bg(b0));

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(m.dispatchKeyEvent(back));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		Field last = MainMenuActivity.class.getDeclaredField("lastBackPressTime");
		last.setAccessible(true);
		last.setLong(m, last.getLong(m) - 2001); // the first press was over 2 s ago
		m.dispatchKeyEvent(back);
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(m.isFinishing());
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission p) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			m.dispatchKeyEvent(back);
			fail("no exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		assertTrue(m.isFinishing());
	}

	@Test
	public void pageOneWheelAndTiles() {
		FragmentOneActivity f = Robolectric.buildActivity(FragmentOneActivity.class).setup().get();
		assertEquals("80", ((TextView) f.findViewById(R.id.number)).getText().toString());
		countsDown(f, f.progressWheel, () -> f.started, () -> f.progressValue);
		opens(f, f.findViewById(R.id.gv_main), SysClearActivity.class, AntivirusActivity.class,
				TrafficManagerActivity.class, TaskManagerActivity.class, CrankSmsAndCall.class, AppManagerActivity.class);
	}

	@Test
	public void pageTwoWheelAndTools() {
		FragmentTwoActivity f = Robolectric.buildActivity(FragmentTwoActivity.class).setup().get();
		countsDown(f, f.progressWheel, () -> f.started, () -> f.progressValue);
		AdapterView<?> list = f.findViewById(R.id.lv_fragment_two);
		opens(f, list, AdvancedToolsActivity.class, CaptureActivity.class, SetupOneActivity.class,
				BatteryActivity.class, LightLedActivity.class);
		list.performItemClick(list.getChildAt(5), 5, 5);
		assertEquals("用户反馈", ShadowToast.getTextOfLatestToast());
	}
}
