/*
 * Robolectric tests of the app's start path. They cover splash to guide on the first run and to
 * the main menu later, a single daily alarm and the reports logged under RequestSender. They also
 * cover a watcher process forked from this JVM, the guide's pager dots and agreement checkbox, and
 * screen-off cleaning of other apps. The helpers read the "phone_guard" preferences and pop the
 * next started activity.
 */
package com.torteren.guard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.torteren.guard.net.NetTest;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/** Live watchers forked from this JVM (same command line, not this process). */
	static Set<Long> watchers() {
		// Matches processes other than this one with the same full command line and a non-null
		// NetTest.stat; when this process's command line is unknown, cmd is "" and nothing
		// matches.
		ProcessHandle me = ProcessHandle.current();
		String cmd = me.info().commandLine().orElse("");
		return ProcessHandle.allProcesses().filter(h -> h.pid() != me.pid()
				&& cmd.equals(h.info().commandLine().orElse(null)) && NetTest.stat(h.pid()) != null)
				.map(ProcessHandle::pid).collect(Collectors.toSet());
	}

	static boolean reported(String p) {
		// Looks for "&p=" followed by the given value in any message logged under RequestSender.
		return ShadowLog.getLogsForTag("RequestSender").stream().anyMatch(l -> l.msg.contains("&p=" + p));
	}

	static String next(android.app.Activity a) {
		// Each call removes the activity it returns from the queue, so a second call gives the
		// next one or null.
		Intent i = shadowOf(a).getNextStartedActivity();
		return i == null ? null : i.getComponent().getClassName();
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("phone_guard", Context.MODE_PRIVATE);
	}

	@Test
	public void splashFirstRunThenLaterRun() throws Exception {
		Set<Long> before = watchers();
		SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) a.getSystemService(Context.ALARM_SERVICE));
		// The only scheduled alarm repeats once a day.
		assertEquals(AlarmManager.INTERVAL_DAY, alarms.getScheduledAlarms().get(0).interval);
		// the activation report fails here (the stats host does not resolve): logged, app goes on
		assertTrue(TestHost.waitFor(() -> reported("激活"), 20000));
		// At 1400 ms nothing has started yet, and at 1500 ms the guide has, so the splash delay
		// ends between the two.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
		assertNull(next(a));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(GuideActivity.class.getName(), next(a));
		assertTrue(a.isFinishing());

		// With isFirstIn false, the second splash goes to the main menu instead of the guide.
		prefs().edit().putBoolean("isFirstIn", false).commit();
		SplashActivity b = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertTrue(TestHost.waitFor(() -> reported("启动"), 20000));
		// The second run leaves one alarm in place rather than adding another.
		assertEquals(1, alarms.getScheduledAlarms().size());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals(MainMenuActivity.class.getName(), next(b));

		// the first run started a watcher on the files folder, the second none; deleting it ends it
		Set<Long> started = watchers();
		started.removeAll(before);
		assertEquals(1, started.size());
		Path files = a.getFilesDir().toPath();
		// Sorted in reverse so each directory's contents are deleted before the directory itself.
		Files.walk(files).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
		// Each watcher started by the first run must be gone within 10000 ms.
		assertTrue(TestHost.waitFor(() -> started.stream().allMatch(p -> NetTest.stat(p) == null), 10000));
	}

	@Test
	public void guideDotsAgreementAndStart() {
		// isRead false makes the agreement checkbox start unchecked.
		prefs().edit().putBoolean("isRead", false).commit();
		GuideActivity g = Robolectric.buildActivity(GuideActivity.class).setup().get();
		ViewPager pager = g.findViewById(R.id.viewpager);
		ViewGroup dots = g.findViewById(R.id.ll);
		assertEquals(4, pager.getAdapter().getCount());
		// The current page's dot is disabled and the others are enabled.
		assertFalse(dots.getChildAt(0).isEnabled());
		pager.setCurrentItem(3);
		// Idling runs the pager's page-change handling before the dots are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dots.getChildAt(3).isEnabled());
		assertTrue(dots.getChildAt(0).isEnabled());

		g.findViewById(R.id.tv_declare).performClick();
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(d).getMessage().toString().contains("即表示您已阅读并同意本协议"));
		d.dismiss();

		CheckBox box = g.findViewById(R.id.cb_bind);
		assertFalse(box.isChecked()); // stored isRead=false
		g.findViewById(R.id.iv_start_guard).performClick();
		// Without agreement, starting only shows a toast and opens nothing.
		assertEquals("请先阅读软件使用协议", ShadowToast.getTextOfLatestToast());
		assertNull(next(g));
		// Checking the box stores isRead; isFirstIn stays true until the start button is pressed.
		box.performClick();
		assertTrue(prefs().getBoolean("isRead", false));
		assertTrue(prefs().getBoolean("isFirstIn", true));
		g.findViewById(R.id.iv_start_guard).performClick();
		assertFalse(prefs().getBoolean("isFirstIn", true));
		assertEquals(MainMenuActivity.class.getName(), next(g));
		assertTrue(g.isFinishing());
	}

	@Test
	public void dailyAlarmShowsItsMsgAndScreenOffCleansOtherApps() {
		SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) a.getSystemService(Context.ALARM_SERVICE));
		// Firing the daily alarm must show its message as a toast.
		alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("你该打酱油了", ShadowToast.getTextOfLatestToast());

		Context app = RuntimeEnvironment.getApplication();
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		// Two fake processes, one for this app's package and one for another package.
		ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo("other", 2, new String[] { "com.other.app" });
		ActivityManager.RunningAppProcessInfo self = new ActivityManager.RunningAppProcessInfo("self", 1, new String[] { app.getPackageName() });
		shadowOf(am).setProcesses(Arrays.asList(self, other));
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		// Robolectric records the package last passed to killBackgroundProcesses; it must be the
		// other app, as the cleaner skips its own package.
		assertEquals("com.other.app", shadowOf(am).getBackgroundPackage());
	}
}
