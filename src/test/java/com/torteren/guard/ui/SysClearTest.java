/*
 * Robolectric tests for the cache and data scan, the summary screen it opens and the finish
 * screen. Packages are registered with the shadow package manager together with their
 * PackageStats, the scan runs, and its totals reach the summary screen as formatted strings in
 * Intent extras. The first test runs the whole flow with the real asynchronous scan and waits for
 * it to start the next screen. The second blocks that scan and calls the stats observer and the
 * progress handler by hand, so that each step can be checked.
 */
package com.torteren.guard.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.os.Message;
import android.view.View;
import android.widget.Gallery;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torteren.guard.R;
import com.torteren.guard.TestHost;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SysClearTest {
	static android.app.Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Registers a package without stats; app() and install() are also used by the other test
	 * classes.
	 */
	static void install(String pkg, String label, int flags) {
		shadowOf(app().getPackageManager()).installPackage(info(pkg, label, flags));
	}

	static PackageInfo info(String pkg, String label, int flags) {
		PackageInfo p = new PackageInfo();
		p.packageName = pkg;
		p.applicationInfo = new ApplicationInfo();
		p.applicationInfo.packageName = pkg;
		p.applicationInfo.nonLocalizedLabel = label;
		p.applicationInfo.flags = flags;
		return p;
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void scanTotalsOneKeyCleanAndClose() {
		// cache 300KB/2MB/0/1.5MB, data 1MB/5MB/700KB/2MB: data counts only where there is cache
		long[][] sizes = { { 300 << 10, 1 << 20 }, { 2 << 20, 5 << 20 }, { 0, 700 << 10 }, { 1536 << 10, 2 << 20 } };
		// Summed, cache is 300 + 2048 + 0 + 1536 = 3884 KB, shown as 3.79MB, while data is 1 + 5 +
		// 2 = 8 MB, shown as 8.00MB, because the 700 KB entry has no cache.
		for (int i = 0; i < sizes.length; i++) {
			// The first package is named com.example.a so that it matches the running process set
			// up later; the others get a numeric suffix.
			PackageStats st = new PackageStats(i == 0 ? "com.example.a" : "com.example.a" + i);
			st.cacheSize = sizes[i][0];
			st.dataSize = sizes[i][1];
			shadowOf(app().getPackageManager()).addPackage(info(st.packageName, "甲" + i, ApplicationInfo.FLAG_INSTALLED), st);
		}
		SysClearActivity a = Robolectric.buildActivity(SysClearActivity.class).setup().get();
		assertEquals(View.VISIBLE, a.findViewById(R.id.jiazaikuang).getVisibility());
		// The scan runs off the main thread, so the test waits until it has started the next
		// screen before reading any results.
		assertTrue(TestHost.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null, 5000));
		// The expected count comes from the package manager instead of being fixed at four, so any
		// other installed package counts as well.
		int apps = app().getPackageManager().getInstalledApplications(0).size();
		assertEquals(apps, ((Gallery) a.findViewById(R.id.gallery1)).getAdapter().getCount());
		ProgressBar bar = a.findViewById(R.id.pb_gallery);
		assertEquals(apps, bar.getMax());
		assertEquals(apps, bar.getProgress());
		assertEquals("100%", text(a, R.id.tv_progress_clear));
		assertTrue(a.isFinishing());
		Intent totals = shadowOf(a).getNextStartedActivity();
		assertEquals(SysClearOneActivity.class.getName(), totals.getComponent().getClassName());
		assertEquals("3.79MB", totals.getStringExtra("cacheTotalSize"));
		assertEquals("8.00MB", totals.getStringExtra("dataTotalSize"));

		ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
		// Gives com.example.a a running process with pid 7, so the one-key button on the summary
		// has something to kill.
		shadowOf(am).setProcesses(Arrays.asList(new ActivityManager.RunningAppProcessInfo("com.example.a", 7,
				new String[] { "com.example.a" })));
		SysClearOneActivity one = Robolectric.buildActivity(SysClearOneActivity.class, totals).setup().get();
		assertEquals(totals.getStringExtra("cacheTotalSize"), text(one, R.id.neicunliang));
		assertEquals(totals.getStringExtra("dataTotalSize"), text(one, R.id.lajiliang));
		one.findViewById(R.id.yijianqingli_btn).performClick();
		assertTrue(TestHost.waitFor(one::isFinishing, 5000));
		assertEquals("com.example.a", shadowOf(am).getBackgroundPackage());
		assertEquals(SysClearFinishActivity.class.getName(),
				shadowOf(one).getNextStartedActivity().getComponent().getClassName());
		Robolectric.buildActivity(SysClearFinishActivity.class).setup();

		// Each of these three buttons must close the summary screen by itself, so a fresh activity
		// is built for each one.
		for (int id : new int[] { R.id.exit, R.id.btn_main_sys_exit, R.id.head_return }) {
			SysClearOneActivity c = Robolectric.buildActivity(SysClearOneActivity.class).setup().get();
			c.findViewById(id).performClick();
			assertTrue(c.isFinishing());
		}
		SysClearActivity s = Robolectric.buildActivity(SysClearActivity.class).setup().get();
		s.findViewById(R.id.exit).performClick();
		assertTrue(s.isFinishing());
	}

	@Test
	public void percentTotalsAndEndOfScan() {
		// The no-op executor keeps the activity's scan from running, so the totals below come only
		// from the two observers called here.
		ShadowPausedAsyncTask.overrideExecutor(r -> {}); // the screen's own scan stays unrun
		SysClearActivity a = Robolectric.buildActivity(SysClearActivity.class).setup().get();
		PackageStats none = new PackageStats("x"), some = new PackageStats("y");
		none.dataSize = 999;
		some.cacheSize = 2048;
		some.dataSize = 1536 * 1024;
		// Package x has data but no cache, so it adds nothing to either total; y adds 2048 to
		// cache and 1536 KB to data.
		new CacheStatsObserver(a, "x").onGetStatsCompleted(none, true);
		new CacheStatsObserver(a, "y").onGetStatsCompleted(some, true);
		assertEquals(2048, a.cacheTotal);
		assertEquals(1536 * 1024, a.dataTotal);

		ProgressBar bar = a.findViewById(R.id.pb_gallery);
		bar.setMax(3);
		ScanProgressHandler h = new ScanProgressHandler(new CacheScanTask(a), new ArrayList<>(Arrays.asList(1, 2, 3)),
				bar, (Gallery) a.findViewById(R.id.gallery1));
		// The percentage rounds: one of three shows 33%, two of three show 67% and three of three
		// show 100%.
		String[] shown = { "33%", "67%", "100%" };
		for (int i = 0; i < 3; i++) {
			// No next screen may start before the last message; only the final step starts it,
			// carrying 2.00KB and 1.50MB.
			assertNull(shadowOf(a).peekNextStartedActivity());
			h.handleMessage(Message.obtain(h, i));
			assertEquals(shown[i], text(a, R.id.tv_progress_clear));
			assertEquals(i + 1, bar.getProgress());
		}
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals("2.00KB", i.getStringExtra("cacheTotalSize"));
		assertEquals("1.50MB", i.getStringExtra("dataTotalSize"));
		assertTrue(a.isFinishing());
	}
}
