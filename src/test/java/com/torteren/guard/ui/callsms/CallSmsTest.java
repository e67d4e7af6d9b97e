/*
 * Robolectric tests for the call and SMS blocking screens: the three-tab host, the junk SMS list,
 * the crank call list and the blacklist editor. SMS come from a fake content provider registered
 * under the sms authority before each test, crank call numbers come from the in_phone_num
 * preferences, and the blacklist comes from BlackNumberDao, which the tests read next to the list
 * adapter. Dialogs are answered through the latest AlertDialog. Context menu actions are invoked
 * directly with a menu item that reports a list position.
 */
package com.torteren.guard.ui.callsms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torteren.guard.R;
import com.torteren.guard.db.blacknumber.BlackNumberDao;
import com.torteren.guard.host.SmsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CallSmsTest {

	@Before
	public void setUp() {
		Robolectric.setupContentProvider(SmsStore.class, "sms");
	}

	private static void sms(String address, String body, int type) {
		ContentValues v = new ContentValues();
		v.put("address", address);
		v.put("body", body);
		v.put("type", type);
		RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse("content://sms"), v);
	}

	private static int bg(CrankSmsAndCall a, int id) {
		// The resource a view's background was created from shows which of the two tab drawables
		// it displays.
		return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void tabsSwitchPagesAndBackgrounds() {
		ActivityController<CrankSmsAndCall> c = Robolectric.buildActivity(CrankSmsAndCall.class).setup();
		CrankSmsAndCall a = c.get();
		assertEquals(3, a.viewPager.getAdapter().getCount());
		// The selected tab shows bak_n and the others show bak_r, so moving to tab 2 swaps them.
		assertEquals(R.drawable.bak_n, bg(a, R.id.radio_btn0));
		a.findViewById(R.id.radio_btn2).performClick();
		assertEquals(2, a.viewPager.getCurrentItem());
		assertEquals(R.drawable.bak_r, bg(a, R.id.radio_btn0));
		assertEquals(R.drawable.bak_n, bg(a, R.id.radio_btn2));
		assertEquals("标记管理", ((TextView) a.findViewById(R.id.radio_btn2)).getText().toString());

		// leaving the screen ends the three embedded pages with it
		int[] lists = { R.id.crank_sms_listview2, R.id.crank_call_listview, R.id.lv_call_sms_safe };
		Activity[] pages = new Activity[3];
		// Each page's list lives in an embedded activity, which is reached through the context of
		// its list view.
		for (int i = 0; i < 3; i++)
			pages[i] = (Activity) ((View) ((TabPagerAdapter) a.viewPager.getAdapter()).views.get(i))
					.findViewById(lists[i]).getContext();
		c.pause().stop().destroy();
		for (Activity page : pages)
			assertTrue(page.getLocalClassName(), page.isDestroyed());
	}

	@Test
	public void junkSmsTickAndKeepTicked() {
		sms("10086", "话费余额", 1);
		sms("95588", "验证码", 1);
		sms("13800138000", "已发送", 2);
		CrankSmsReport r = Robolectric.buildActivity(CrankSmsReport.class).setup().get();
		ListView list = r.findViewById(R.id.crank_sms_listview2);
		// Only two of the three inserted messages are listed.
		assertEquals(2, list.getAdapter().getCount());
		TextView body = list.getAdapter().getView(1, null, list).findViewById(R.id.cranksmsbody);
		assertEquals("验证码", body.getText().toString());
		// Ticking row 1 and then pressing the show button reduces the list to that message, the
		// one from 95588.
		shadowOf(list).performItemClick(1);
		r.findViewById(R.id.tv_showsms).performClick();
		assertEquals(1, list.getAdapter().getCount());
		TextView from = list.getAdapter().getView(0, null, list).findViewById(R.id.cranksmsphotonumm);
		assertEquals("95588", from.getText().toString());
	}

	@Test
	public void crankCallsListStoredNumbers() {
		// The number itself is the key; the stored value is empty and is not what the list shows.
		RuntimeEnvironment.getApplication().getSharedPreferences("in_phone_num", 0).edit()
				.putString("13912345678", "").commit();
		CrankPhoneReport r = Robolectric.buildActivity(CrankPhoneReport.class).setup().get();
		ListView list = r.findViewById(R.id.crank_call_listview);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("13912345678", list.getAdapter().getItem(0));
	}

	private static void answer(String text) {
		// The alert's view is the entry field itself, so the text is typed straight into it.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(d).getView()).setText(text);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs any work the click posted before the caller checks the
		// results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static RoboMenuItem menu(int id, final int position) {
		return new RoboMenuItem(id) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				// The target view is null and the id equals the position; the tests vary only the
				// position.
				return new AdapterView.AdapterContextMenuInfo(null, position, position);
			}
		};
	}

	@Test
	public void blacklistAddUpdateDelete() {
		BlackNumberActivity a = Robolectric.buildActivity(BlackNumberActivity.class).setup().get();
		BlackNumberDao dao = new BlackNumberDao(a);
		ListView list = a.findViewById(R.id.lv_call_sms_safe);
		a.findViewById(R.id.tv_call_sms_safe).performClick();
		// Whitespace alone counts as empty: a toast appears and nothing is stored.
		answer("  ");
		assertEquals("黑名单号码不能为空", ShadowToast.getTextOfLatestToast());
		assertTrue(dao.findAll().isEmpty());
		a.findViewById(R.id.tv_call_sms_safe).performClick();
		answer("110");
		a.findViewById(R.id.tv_call_sms_safe).performClick();
		answer("120");
		assertEquals(2, list.getAdapter().getCount());

		a.onContextItemSelected(menu(R.id.update_number, 0));
		// An empty update leaves the stored number as it was.
		answer("");
		assertEquals(Arrays.asList("110", "120"), dao.findAll());
		a.onContextItemSelected(menu(R.id.update_number, 0));
		answer("119");
		assertEquals(Arrays.asList("119", "120"), dao.findAll());
		assertEquals("119", list.getAdapter().getItem(0));

		// Deleting row 1 removes 120, the second number, from both the store and the list.
		a.onContextItemSelected(menu(R.id.delete_number, 1));
		assertEquals(Arrays.asList("119"), dao.findAll());
		assertEquals(1, list.getAdapter().getCount());
	}
}
