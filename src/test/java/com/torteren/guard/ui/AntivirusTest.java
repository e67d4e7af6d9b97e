package com.torteren.guard.ui;

import static com.torteren.guard.ui.SysClearTest.app;
import static com.torteren.guard.ui.SysClearTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torteren.guard.R;
import com.torteren.guard.TestHost;
import com.torteren.guard.db.dao.AntivirusLogDao;
import com.torteren.guard.domain.ScanResultInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AntivirusTest {

	@Test
	public void scansStoreTimeLogAndOpenScanning() {
		AntivirusActivity a = Robolectric.buildActivity(AntivirusActivity.class).setup().get();
		assertEquals("2014-05-14 22:00:00", text(a, R.id.scanning_time));
		int[] buttons = { R.id.fast_scan, R.id.full_scan, R.id.scanning_btn };
		String[] kinds = { "快速扫描", "全盘扫描", "快速扫描" };
		String time = null;
		for (int i = 0; i < 3; i++) {
			a.findViewById(buttons[i]).performClick();
			Intent next = shadowOf(a).getNextStartedActivity();
			assertEquals(ScanningActivity.class.getName(), next.getComponent().getClassName());
			assertEquals(kinds[i], next.getStringExtra("headname"));
			time = a.getSharedPreferences("phone_guard", 0).getString("scanning_time", "");
			assertTrue(time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
			assertEquals(i + 1, new AntivirusLogDao(a).findAll().size());
			assertEquals(time, new AntivirusLogDao(a).findAll().get(i));
		}
		a = Robolectric.buildActivity(AntivirusActivity.class).setup().get();
		assertEquals(time, text(a, R.id.scanning_time));
		a.findViewById(R.id.check_the_log).performClick();
		assertEquals(AntivirusLog.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void scanListsEveryAppUntilDone() {
		SysClearTest.install("com.example.v", "病毒样本", 0);
		Intent in = new Intent(app(), ScanningActivity.class).putExtra("headname", "全盘扫描");
		ScanningActivity s = Robolectric.buildActivity(ScanningActivity.class, in).setup().get();
		assertEquals("全盘扫描", ((TextView) s.findViewById(R.id.the_head).findViewById(R.id.head_text)).getText());
		assertTrue(TestHost.waitFor(() -> s.findViewById(R.id.wanchen).getVisibility() == View.VISIBLE, 5000));
		assertEquals(View.GONE, s.findViewById(R.id.quxiao).getVisibility());
		assertEquals("100", text(s, R.id.number));
		ProgressBar bar = s.findViewById(R.id.pb_gallery);
		assertEquals(bar.getMax(), bar.getProgress());
		ListView list = s.findViewById(android.R.id.list);
		int apps = app().getPackageManager().getInstalledApplications(0).size();
		assertEquals(apps, list.getAdapter().getCount());
		ArrayList<String> names = new ArrayList<>();
		for (int i = 0; i < apps; i++)
			names.add(((ScanResultInfo) list.getAdapter().getItem(i)).getName());
		assertTrue(names.contains("病毒样本"));
		s.findViewById(R.id.wanchen).performClick();
		assertTrue(s.isFinishing());
	}

	@Test
	public void percentAndEndOfAntivirusScan() {
		ShadowPausedAsyncTask.overrideExecutor(r -> {}); // the screen's own scan stays unrun
		ScanningActivity s = Robolectric.buildActivity(ScanningActivity.class).setup().get();
		ArrayList<HashMap<String, String>> items = new ArrayList<>();
		for (String n : new String[] { "甲", "乙", "丙" })
			items.add(new HashMap<>(Collections.singletonMap(n, n)));
		ProgressBar bar = s.findViewById(R.id.pb_gallery);
		bar.setMax(3);
		TextView status = s.findViewById(R.id.textView2), percent = s.findViewById(R.id.number);
		AntivirusScanHandler h = new AntivirusScanHandler(new ScanTask(s, null), items, status,
				new ArrayList<>(), items, percent, bar);
		String[] shown = { "33", "67", "100" };
		for (int i = 0; i < 3; i++) {
			assertEquals(View.GONE, s.findViewById(R.id.wanchen).getVisibility());
			h.handleMessage(Message.obtain(h, i));
			assertEquals(shown[i], percent.getText());
			assertEquals(i + 1, bar.getProgress());
			assertEquals(i + 1, ((ListView) s.findViewById(android.R.id.list)).getAdapter().getCount());
		}
		assertEquals(View.VISIBLE, s.findViewById(R.id.wanchen).getVisibility());
		// the three entries were taken as threats, so the end shows them and the kill button
		assertEquals("发现一些病毒，赶紧查杀啊！", text(s, R.id.fx));
		assertEquals(View.VISIBLE, s.findViewById(R.id.fast_scan_progress_abnormal).getVisibility());
		assertEquals("\t\t扫描完成", status.getText().toString());
	}

	@Test
	public void logListsNumberedDialogDeletesOrKeeps() {
		AntivirusLogDao dao = new AntivirusLogDao(app());
		dao.add("2024-01-01 10:00:00");
		dao.add("2024-01-02 11:00:00");
		AntivirusLog log = Robolectric.buildActivity(AntivirusLog.class).setup().get();
		ListView lv = log.findViewById(R.id.lv_date_time);
		View row = lv.getAdapter().getView(1, null, lv);
		assertEquals("\t2、\t2024-01-02 11:00:00",
				((TextView) row.findViewById(R.id.tv_blacknumber_item)).getText().toString());
		lv.performItemClick(row, 1, 1);
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("2024-01-02 11:00:00", ((TextView) d.findViewById(R.id.tv_show_msg)).getText().toString());
		d.findViewById(R.id.btn_common_exit).performClick();
		assertFalse(d.isShowing());
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals(2, dao.findAll().size());
		lv.performItemClick(row, 0, 0);
		d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.btn_common_sure).performClick();
		assertFalse(d.isShowing());
		assertEquals(Arrays.asList("2024-01-02 11:00:00"), dao.findAll());
		assertEquals(1, lv.getAdapter().getCount());
	}

	@Test
	public void logAddAndDelete() {
		AntivirusLogDao dao = new AntivirusLogDao(app());
		for (String t : new String[] { "a", "it's", "c" })
			dao.add(t);
		dao.delete("it's");
		dao.delete("missing");
		assertEquals(Arrays.asList("a", "c"), new AntivirusLogDao(app()).findAll());
	}
}
