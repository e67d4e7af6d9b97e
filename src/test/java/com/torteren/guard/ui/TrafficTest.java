/*
 * Robolectric tests for the traffic screens: the manager summary, the setup screen with its four
 * switches and two month figures, the per-app list, and the monitoring report with its
 * calibration. Traffic counters come from ShadowTrafficStats. Figures typed into dialogs are kept
 * in the phone_guard SharedPreferences, which the tests read back or see by rebuilding the screen.
 * dialog() and refused() both go through the shared number dialog: a valid entry closes it and
 * updates a label, while an entry that is no number leaves the dialog open and the label
 * unchanged.
 */
package com.torteren.guard.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torteren.guard.R;
import com.torteren.guard.TestHost;
import com.torteren.guard.domain.AppFlowInfo;
import com.torteren.pgui.ui.FlowWheel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTrafficStats;

@RunWith(RobolectricTestRunner.class)
public class TrafficTest {
	static final int MB = 1024 * 1024;
	/**
	 * BOXES and KEYS are parallel: the switch at index i stores its state under the key at the
	 * same index.
	 */
	static final int[] BOXES = { R.id.flow_setting_cb, R.id.flow_setting_cb_jiaozhun,
			R.id.flow_cb_day_out, R.id.flow_cb_off_remind };
	static final String[] KEYS = { "isFlowSetting", "isJiaoZhun", "isDayOut", "isOffRemind" };

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static String text(Activity a, int id) {
		// Searches the whole window, so the same lookup works for any activity.
		return text(a.getWindow().getDecorView(), id);
	}

	/** Opens the dialog with the view `id`, types `s` and presses the button `button`. */
	static void dialog(Activity a, int id, String s, int button) {
		a.findViewById(id).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.et_num)).setText(s);
		d.findViewById(button).performClick();
		// A confirmed or cancelled dialog must already be closed when the button's click returns.
		assertFalse(d.isShowing());
	}

	/** Confirms the dialog of the view `id` with `s`, which is no number: nothing changes. */
	static void refused(Activity a, int id, String s, int label) {
		String before = text(a, label);
		a.findViewById(id).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.et_num)).setText(s);
		d.findViewById(R.id.yes).performClick();
		// The dialog staying open shows that the entry was rejected and not stored.
		assertTrue(d.isShowing());
		assertEquals(before, text(a, label));
	}

	@Test
	public void managerShowsCountsAndOpensItsScreens() {
		ShadowTrafficStats.setMobileRxBytes(2 * MB);
		ShadowTrafficStats.setMobileTxBytes(MB);
		ShadowTrafficStats.setTotalRxBytes(8 * MB);
		ShadowTrafficStats.setTotalTxBytes(MB);
		TrafficManagerActivity a = Robolectric.buildActivity(TrafficManagerActivity.class).setup().get();
		// Mobile is 2 MB received plus 1 MB sent, which is 3.00MB; Wi-Fi is the 9 MB total less
		// that, which is 6.00MB.
		assertEquals("3.00MB", text(a, R.id.phinenumber));
		assertEquals("6.00MB", text(a, R.id.wifinumber));
		assertEquals(228, ((FlowWheel) a.findViewById(R.id.phoneliuliang)).progress);
		// ids and opened are parallel; two pairs of these views open the same screen.
		int[] ids = { R.id.setup_btu, R.id.flow_iv_manager, R.id.app_flow_gl, R.id.flow_iv_report, R.id.flow_bg };
		Class<?>[] opened = { TrafficSetupActivity.class, AppFlowAdmin.class, AppFlowAdmin.class,
				FlowMonitoring.class, FlowMonitoring.class };
		for (int i = 0; i < ids.length; i++) {
			a.findViewById(ids[i]).performClick();
			assertEquals(opened[i].getName(),
					shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void setupStoresSwitchesAndMonthFigures() {
		ActivityController<TrafficSetupActivity> c = Robolectric.buildActivity(TrafficSetupActivity.class).setup();
		TrafficSetupActivity a = c.get();
		for (int id : BOXES)
			a.findViewById(id).performClick();
		dialog(a, R.id.tv_month_total, "500", R.id.yes);
		dialog(a, R.id.tv_month_reset, "120", R.id.yes);
		assertEquals("500MB", text(a, R.id.tv_month_total));
		assertEquals("120MB", text(a, R.id.tv_month_reset));
		SharedPreferences p = a.getSharedPreferences("phone_guard", 0);
		for (String k : KEYS)
			assertTrue(k, p.getBoolean(k, false));
		assertEquals(500, p.getInt("tvMonthTotal", 0));
		assertEquals(120, p.getInt("tvMonthReset", 0));
		// The first activity is torn down so that the second one reads only what was stored.
		c.pause().stop().destroy();

		TrafficSetupActivity b = Robolectric.buildActivity(TrafficSetupActivity.class).setup().get();
		for (int id : BOXES)
			assertTrue(((CheckBox) b.findViewById(id)).isChecked());
		// The off figure is the 500 total less the 120, which gives 380MB.
		assertEquals("380MB", text(b, R.id.tv_month_off));
		assertEquals("500MB", text(b, R.id.tv_month_total));
	}

	@Test
	public void switchesStoreEachStateAndCancelStoresNothing() {
		TrafficSetupActivity a = Robolectric.buildActivity(TrafficSetupActivity.class).setup().get();
		// Nothing is stored yet, so the defaults show 0MB off and a 100MB total.
		assertEquals("0MB", text(a, R.id.tv_month_off));
		assertEquals("100MB", text(a, R.id.tv_month_total));
		SharedPreferences p = a.getSharedPreferences("phone_guard", 0);
		// Parallel to BOXES: the status label of each switch.
		int[] status = { R.id.flow_zd_switch, R.id.flow_setting_tv_jiaozhun, R.id.flow_tv_day_out,
				R.id.flow_tv_off_remind };
		for (int i = 0; i < BOXES.length; i++) {
			CheckBox cb = a.findViewById(BOXES[i]);
			assertFalse(cb.isChecked());
			cb.performClick();
			assertEquals("已开启", text(a, status[i]));
			cb.performClick();
			assertEquals("暂时还没有开启", text(a, status[i]));
			// Ticking and then unticking leaves false stored under the switch's key, not a missing
			// key.
			assertFalse(p.getBoolean(KEYS[i], true));
		}
		// The exit button cancels, so neither the label nor the stored figure changes.
		dialog(a, R.id.tv_month_total, "700", R.id.exit);
		assertEquals("100MB", text(a, R.id.tv_month_total));
		assertFalse(p.contains("tvMonthTotal"));
	}

	@Test
	public void entriesThatAreNoNumberChangeNothing() {
		// The report's calibration rejects an empty entry the same way the setup dialogs do.
		refused(Robolectric.buildActivity(FlowMonitoring.class).setup().get(), R.id.flow_correct, "",
				R.id.flow_thismonth_usedflow);
		TrafficSetupActivity a = Robolectric.buildActivity(TrafficSetupActivity.class).setup().get();
		refused(a, R.id.tv_month_total, "", R.id.tv_month_total);
		refused(a, R.id.tv_month_reset, "abc", R.id.tv_month_reset);
		SharedPreferences p = a.getSharedPreferences("phone_guard", 0);
		assertFalse(p.contains("tvMonthTotal") || p.contains("tvMonthReset"));
	}

	@Test
	public void appFlowListsLauncherApps() {
		// an app with no icon of its own shows the system's default, an adaptive icon
		SysClearTest.install("com.example.notes", "记事本", 0);
		ComponentName notes = new ComponentName("com.example.notes", "com.example.notes.Main");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		// Registering a launcher activity for the package is what puts it into the list next to
		// this app.
		shadowOf(SysClearTest.app().getPackageManager()).addActivityIfNotPresent(notes);
		shadowOf(SysClearTest.app().getPackageManager()).addIntentFilterForActivity(notes, launcher);
		AppFlowAdmin a = Robolectric.buildActivity(AppFlowAdmin.class).setup().get();
		ListView list = a.findViewById(android.R.id.list);
		assertTrue(TestHost.waitFor(() -> list.getAdapter() != null, 5000));
		assertEquals(View.GONE, a.findViewById(R.id.ll_flow_admin_loading).getVisibility());
		// Two rows, the notes app and this app.
		assertEquals(2, list.getAdapter().getCount());
		// Row 0 needs an icon whichever of the two apps it holds.
		assertNotNull(((AppFlowInfo) list.getAdapter().getItem(0)).getIcon());
		// The order of the two rows is not relied on: own picks the row whose name is not the
		// notes label.
		int own = "记事本".equals(((AppFlowInfo) list.getAdapter().getItem(0)).getName()) ? 1 : 0;
		AppFlowInfo info = (AppFlowInfo) list.getAdapter().getItem(own);
		assertNotNull(info.getIcon());
		View row = list.getAdapter().getView(own, null, list);
		assertEquals("手机卫士", text(row, R.id.appname));
		// Each row shows the byte counters of the AppFlowInfo behind it.
		assertEquals("下载(" + info.getDownloadBytes() + "b)", text(row, R.id.download));
		assertEquals("上传(" + info.getUploadBytes() + "b)", text(row, R.id.upload));
	}

	@Test
	public void reportShowsQuotaAndCalibrates() {
		ShadowTrafficStats.setMobileRxBytes(20 * MB);
		ShadowTrafficStats.setMobileTxBytes(5 * MB);
		FlowMonitoring a = Robolectric.buildActivity(FlowMonitoring.class).setup().get();
		// 20 MB received plus 5 MB sent is 25.00MB used; against the 100MB default quota that
		// leaves 75.00MB and 75%, and the bar shows 25.
		assertEquals("25.00MB", text(a, R.id.flow_thismonth_usedflow));
		assertEquals("75.00MB", text(a, R.id.flow_thismmonth_residue));
		assertEquals("75%", text(a, R.id.flow_monitoring_residue));
		assertEquals(25, ((ProgressBar) a.findViewById(R.id.flow_progress)).getProgress());
		dialog(a, R.id.flow_correct, "40", R.id.yes);
		// Calibration replaces the used figure with the entry in MB, so 40 leaves 60.00MB and 60%.
		assertEquals("40M", text(a, R.id.flow_thismonth_usedflow));
		assertEquals("60.00MB", text(a, R.id.flow_thismmonth_residue));
		assertEquals("60%", text(a, R.id.flow_monitoring_residue));

		FlowTheReport r = Robolectric.buildActivity(FlowTheReport.class).setup().get();
		assertEquals("流量管理", text(r, R.id.head_text));
	}

	@Test
	public void calibrationSums() {
		FlowMonitoring a = Robolectric.buildActivity(FlowMonitoring.class).setup().get();
		// Each case is an entry, the remaining amount and the percent; an entry of 100 uses the
		// whole quota, shown as 0B.
		String[][] cases = { { "0", "100.00MB", "100%" }, { "50", "50.00MB", "50%" }, { "100", "0B", "0%" },
				{ "1", "99.00MB", "99%" } };
		for (String[] c : cases) {
			dialog(a, R.id.flow_correct, c[0], R.id.yes);
			assertEquals(c[0] + "M", text(a, R.id.flow_thismonth_usedflow));
			assertEquals(c[1], text(a, R.id.flow_thismmonth_residue));
			assertEquals(c[2], text(a, R.id.flow_monitoring_residue));
		}
		// Cancelling a calibration keeps the last confirmed figure, 1.
		dialog(a, R.id.flow_correct, "7", R.id.exit);
		assertEquals("1M", text(a, R.id.flow_thismonth_usedflow));
	}
}
