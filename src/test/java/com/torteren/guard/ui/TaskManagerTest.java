/*
 * Robolectric tests for the task manager screen, which lists running processes on two pager pages:
 * user packages on page 0 and system packages on page 1. run() fakes the running process list and
 * each pid's memory, and open() installs one user package and one system package and waits for the
 * pager. The other helpers reach a page's list, tap its rows and press its clear button. Tapping a
 * row toggles its tick, and the clear button kills the ticked processes, toasts the memory freed
 * and reloads the list. The tests therefore set up ticks first, then run the process list again so
 * that the reload sees a known set.
 */
package com.torteren.guard.ui;

import static com.torteren.guard.ui.SysClearTest.app;
import static com.torteren.guard.ui.SysClearTest.install;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.torteren.guard.R;
import com.torteren.guard.TestHost;
import com.torteren.guard.domain.ProcessInfo;
import com.torteren.guard.host.ShadowProcessMemory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {
	static ActivityManager am() {
		return (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
	}

	/** runs the named processes, pid 100 + i using (i + 1) MB */
	static void run(String... names) {
		List<RunningAppProcessInfo> list = new ArrayList<>();
		for (int i = 0; i < names.length; i++) {
			list.add(new RunningAppProcessInfo(names[i], 100 + i, new String[] { names[i] }));
			ShadowProcessMemory.privateDirtyKb.put(100 + i, (i + 1) * 1024);
		}
		shadowOf(am()).setProcesses(list);
	}

	static TaskManagerActivity open() {
		install("com.example.user", "用户应用", 0);
		install("com.example.sys", "系统应用", ApplicationInfo.FLAG_SYSTEM);
		TaskManagerActivity m = Robolectric.buildActivity(TaskManagerActivity.class).setup().get();
		// open() returns only once viewPager is set, since the pages appear after loading; callers
		// must use it before touching a page.
		assertTrue(TestHost.waitFor(() -> m.viewPager != null, 5000));
		return m;
	}

	static View page(TaskManagerActivity m, int n) {
		return (View) ((TaskManagerPagerAdapter) m.viewPager.getAdapter()).pages.get(n);
	}

	static ListView list(TaskManagerActivity m, int n) {
		return page(m, n).findViewById(R.id.lv_user_apps_list);
	}

	static List<String> names(ListView lv) {
		List<String> l = new ArrayList<>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++)
			l.add(((ProcessInfo) lv.getAdapter().getItem(i)).getPackageName());
		return l;
	}

	/**
	 * Builds a fresh row for the position and clicks it, returning that row so its views can be
	 * checked after the click.
	 */
	static View tap(ListView lv, int pos) {
		View row = lv.getAdapter().getView(pos, null, lv);
		lv.performItemClick(row, pos, 0);
		return row;
	}

	static void clean(TaskManagerActivity m, int n) {
		// Clearing reloads the list with a new adapter, so the old adapter is kept to tell when
		// the reload has happened.
		Object before = list(m, n).getAdapter();
		page(m, n).findViewById(R.id.btn_task_clean).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		// The step is done only once the progress dialog has closed and the list has a new
		// adapter.
		assertTrue(TestHost.waitFor(() -> !d.isShowing() && list(m, n).getAdapter() != before, 5000));
	}

	@Test
	public void splitTickCleanAndDetails() {
		run("com.example.user", "com.torteren.guard", "com.example.sys", "system", "com.example.user:player");
		TaskManagerActivity m = open();
		assertEquals(View.INVISIBLE, m.findViewById(R.id.ll_task_main_loading).getVisibility());
		ListView user = list(m, 0);
		// the app's second process is its package's, with its label
		assertEquals(Arrays.asList("com.example.user", "com.torteren.guard", "com.example.user"), names(user));
		// This tap also ticks row 2, the player process, which the clear below counts.
		assertEquals("用户应用", ((TextView) tap(user, 2).findViewById(R.id.appname)).getText());
		assertEquals(Arrays.asList("com.example.sys", "system"), names(list(m, 1)));
		m.findViewById(R.id.radio_button1).performClick();
		assertEquals(1, m.viewPager.getCurrentItem());
		m.findViewById(R.id.radio_button0).performClick();
		assertEquals(0, m.viewPager.getCurrentItem());

		ProcessInfo p = (ProcessInfo) user.getAdapter().getItem(0);
		assertEquals("用户应用", ((TextView) tap(user, 0).findViewById(R.id.appname)).getText());
		assertTrue(p.isChecked());
		// Tapping the same row a second time unticks it; the tap after that ticks it again for the
		// clear.
		assertFalse(((CheckBox) tap(user, 0).findViewById(R.id.cb_task_checked)).isChecked());
		assertFalse(p.isChecked());
		tap(user, 0);
		// Robolectric adds this app's process for each new ActivityManager: run them again
		run("com.example.user", "com.torteren.guard", "com.example.sys", "system");
		clean(m, 0);
		// Rows 0 and 2 are ticked, using 1 MB (pid 100) and 5 MB (pid 104) from the first run, so
		// 6.00MB is reported.
		assertEquals("一共释放了6.00MB内存！", ShadowToast.getTextOfLatestToast());
		assertEquals("com.example.user", shadowOf(am()).getBackgroundPackage());
		// The reload reads the list given to run() again, so the player process is gone.
		assertEquals(Arrays.asList("com.example.user", "com.torteren.guard"), names(list(m, 0)));

		user = list(m, 0);
		// A long press on a row opens the system's application details page for that row's
		// package.
		user.getOnItemLongClickListener().onItemLongClick(user, null, 0, 0);
		Intent i = shadowOf(app()).getNextStartedActivity();
		assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", i.getAction());
		assertEquals("package:com.example.user", i.getDataString());
	}

	@Test
	public void protectedPackagesCannotBeTicked() {
		// Three of these names are guarded, and they must stay unticked on whichever page they
		// land.
		run("com.torteren.guard", "com.example.user", "android.process.media", "system", "com.example.sys");
		TaskManagerActivity m = open();
		List<String> guarded = Arrays.asList("com.torteren.guard", "system", "android.process.media");
		for (int n = 0; n < 2; n++) {
			ListView lv = list(m, n);
			for (int i = 0; i < lv.getAdapter().getCount(); i++) {
				ProcessInfo p = (ProcessInfo) lv.getAdapter().getItem(i);
				View row = tap(lv, i);
				boolean g = guarded.contains(p.getPackageName());
				// A guarded row stays unticked after a tap, hides its checkbox and shows its
				// suggestion; any other row becomes ticked and shows its checkbox.
				assertEquals(p.getPackageName(), !g, p.isChecked());
				assertEquals(g ? View.INVISIBLE : View.VISIBLE, row.findViewById(R.id.cb_task_checked).getVisibility());
				assertEquals(g ? View.VISIBLE : View.GONE, row.findViewById(R.id.tv_suggestion).getVisibility());
				// Ordinary rows are tapped again to untick them, so nothing is ticked when page 1
				// is cleared below.
				if (!g)
					tap(lv, i);
			}
		}
		// a guarded process's row, recycled for an ordinary one, shows it as ordinary
		ListView lv = list(m, 0);
		// The view made for row 0 is passed back as the recycled view for row 1.
		View row = lv.getAdapter().getView(1, lv.getAdapter().getView(0, null, lv), lv);
		assertEquals("com.example.user", ((ProcessInfo) lv.getAdapter().getItem(1)).getPackageName());
		assertEquals(View.VISIBLE, row.findViewById(R.id.cb_task_checked).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.tv_suggestion).getVisibility());
		clean(m, 1);
		// With nothing ticked, 0B is reported and no package is killed.
		assertEquals("一共释放了0B内存！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(am()).getBackgroundPackage());
	}

	@Test
	public void reloadsKeepTheUserSystemSplit() {
		run("com.example.user", "system");
		TaskManagerActivity m = open();
		// The process list grows before the clears, so each reload must place com.example.sys on
		// page 1 and com.torteren.guard on page 0, in the order given to run().
		run("com.example.user", "system", "com.example.sys", "com.torteren.guard");
		clean(m, 1);
		assertEquals(Arrays.asList("system", "com.example.sys"), names(list(m, 1)));
		clean(m, 0);
		assertEquals(Arrays.asList("com.example.user", "com.torteren.guard"), names(list(m, 0)));
	}
}
