package com.torteren.guard.ui;

import static com.torteren.guard.TestHost.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.torteren.guard.R;
import com.torteren.guard.engine.BackupSmsService;
import com.torteren.guard.engine.PhoneLocationLookup;
import com.torteren.guard.host.SmsStore;
import com.torteren.guard.util.DatabaseCopier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AdvancedToolsTest {
	static final Uri SMS = Uri.parse("content://sms");

	private static AdvancedToolsActivity tools() {
		return Robolectric.buildActivity(AdvancedToolsActivity.class).setup().get();
	}

	@Test
	public void numberLocationCopiesDbAndQueries() {
		File db = new File("/sdcard/PhoneGuard/naddress.db");
		db.delete();
		AdvancedToolsActivity t = tools();
		t.findViewById(R.id.query_number).performClick();
		assertTrue(db.exists());
		Intent next = shadowOf(t).getNextStartedActivity();
		assertEquals(QueryNumberActivity.class.getName(), next.getComponent().getClassName());
		QueryNumberActivity q = Robolectric.buildActivity(QueryNumberActivity.class, next).setup().get();
		q.numberInput.setText("  ");
		q.findViewById(R.id.btn_query_num).performClick();
		assertNotNull(q.numberInput.getAnimation());
		assertEquals(View.INVISIBLE, q.infoLayout.getVisibility());
		q.numberInput.setText("13800138000");
		q.findViewById(R.id.btn_query_num).performClick();
		assertTrue(waitFor(() -> q.infoLayout.getVisibility() == View.VISIBLE, 5000));
		assertEquals("北京", q.addressView.getText().toString());
		assertEquals("中国移动", q.netView.getText().toString());
	}

	@Test
	public void lookupByPrefixOrAreaCodeElseUnknown() {
		DatabaseCopier.copy("naddress.db", RuntimeEnvironment.getApplication());
		assertArrayEquals(new String[] { "广东深圳", "中国电信" }, PhoneLocationLookup.lookupLocation("13312345678"));
		assertArrayEquals(new String[] { "浙江杭州", "固定电话" }, PhoneLocationLookup.lookupLocation("057187654321"));
		assertArrayEquals(new String[] { "北京", "固定电话" }, PhoneLocationLookup.lookupLocation("01066668888"));
		String[] unknown = { "未知号码", "未知" };
		for (String n : new String[] { "13500000000", "1380013800", "09991234567", "110", "" })
			assertArrayEquals(n, unknown, PhoneLocationLookup.lookupLocation(n));
	}

	private static String dump(ContentResolver r) {
		Cursor c = r.query(SMS, new String[] { "address", "date", "type", "body", "read" }, null, null, "_id");
		StringBuilder b = new StringBuilder();
		while (c.moveToNext())
			for (int i = 0; i < 5; i++)
				b.append(c.getString(i)).append('|');
		c.close();
		return b.toString();
	}

	@Test
	public void smsBackupThenRestoreRoundTrip() {
		Robolectric.setupContentProvider(SmsStore.class, "sms");
		ContentResolver r = RuntimeEnvironment.getApplication().getContentResolver();
		String[][] rows = { { "10086", "1", "余额 <10元> & 提醒", "1" }, { "13912345678", "2", "晚上见", "0" } };
		for (String[] row : rows) {
			ContentValues v = new ContentValues();
			v.put("address", row[0]);
			v.put("date", 1700000000000L);
			v.put("type", row[1]);
			v.put("body", row[2]);
			v.put("read", row[3]);
			r.insert(SMS, v);
		}
		String before = dump(r);
		AdvancedToolsActivity t = tools();
		t.findViewById(R.id.short_message).performClick();
		Intent si = shadowOf(t).getNextStartedService();
		assertEquals(BackupSmsService.class.getName(), si.getComponent().getClassName());
		BackupSmsService s = Robolectric.buildService(BackupSmsService.class, si).create().startCommand(0, 1).get();
		assertTrue(waitFor(() -> shadowOf(s).isStoppedBySelf(), 5000));

		r.delete(SMS, null, null);
		t.findViewById(R.id.short_message_back).performClick();
		ProgressDialog pd = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(waitFor(() -> "还原成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertEquals(before, dump(r));
		assertEquals(2, pd.getProgress());
		assertFalse(pd.isShowing());

		new File("/sdcard/smsbackup.xml").delete();
		t.findViewById(R.id.short_message_back).performClick();
		assertTrue(waitFor(() -> "还原失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
	}

	@Test
	public void commonNumbersCopyDbAndExpand() {
		File db = new File("/sdcard/PhoneGuard/commonnum.db");
		db.delete();
		CommonNumActivity c = Robolectric.buildActivity(CommonNumActivity.class).setup().get();
		assertTrue(db.exists());
		ExpandableListView elv = c.findViewById(R.id.elv);
		ExpandableListAdapter a = elv.getExpandableListAdapter();
		assertEquals(3, a.getGroupCount());
		shadowOf(elv).performItemClick(1);
		assertTrue(elv.isGroupExpanded(1));
		assertEquals(6, elv.getCount());
		TextView group = a.getGroupView(1, true, null, elv).findViewById(R.id.gtv);
		assertEquals("运营商客服", group.getText().toString());
		TextView child = a.getChildView(1, 0, false, null, elv).findViewById(R.id.ctv);
		assertEquals("\t中国移动\t10086", child.getText().toString());
	}
}
