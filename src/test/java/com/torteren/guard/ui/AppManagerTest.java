package com.torteren.guard.ui;

import static com.torteren.guard.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ListAdapter;

import com.torteren.guard.R;
import com.torteren.guard.SplashActivity;
import com.torteren.guard.db.dao.AppLockDao;
import com.torteren.guard.domain.AppInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
	static final String SELF = "com.torteren.guard", NOTES = "com.example.notes", PHONE = "com.android.phone";

	@Before
	public void setUp() {
		SysClearTest.install(NOTES, "记事本", 0);
		SysClearTest.install(PHONE, "电话", ApplicationInfo.FLAG_SYSTEM);
	}

	private static int indexOf(ListAdapter a, String pkg) {
		for (int i = 0; i < a.getCount(); i++)
			if (((AppInfo) a.getItem(i)).getPackageName().equals(pkg))
				return i;
		return -1;
	}

	private static Intent popupItem(AppManagerActivity a, int position, int item) {
		shadowOf(a.appListView).performItemClick(position);
		assertTrue(a.popupWindow.isShowing());
		a.popupWindow.getContentView().findViewById(item).performClick();
		assertNull(a.popupWindow);
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void appManagerTabsAndPopup() {
		AppManagerActivity a = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
		assertTrue(waitFor(() -> a.appAdapter != null && a.appListView.getChildCount() > 0, 5000));
		assertEquals(View.INVISIBLE, a.loadingView.getVisibility());
		assertEquals(-1, indexOf(a.appAdapter, PHONE));
		int notes = indexOf(a.appAdapter, NOTES);

		Intent i = popupItem(a, notes, R.id.ll_uninstall);
		assertEquals(Intent.ACTION_DELETE, i.getAction());
		assertEquals("package:" + NOTES, i.getDataString());
		i = popupItem(a, notes, R.id.ll_share);
		assertEquals(Intent.ACTION_SEND, i.getAction());
		assertTrue(i.getStringExtra(Intent.EXTRA_TEXT).contains("记事本"));
		i = popupItem(a, indexOf(a.appAdapter, SELF), R.id.ll_start);
		assertEquals(SplashActivity.class.getName(), i.getComponent().getClassName());

		shadowOf(a.appListView).performItemClick(notes);
		shadowOf(a.appListView).getOnScrollListener().onScrollStateChanged(a.appListView,
				AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		assertNull(a.popupWindow);

		ListAdapter user = a.appAdapter;
		a.findViewById(R.id.tv_all_apps).performClick();
		assertTrue(waitFor(() -> a.appAdapter != user && !a.loading, 5000));
		assertTrue(indexOf(a.appAdapter, PHONE) >= 0);
		a.loading = true;
		a.findViewById(R.id.tv_user_apps).performClick();
		assertEquals(R.drawable.bak_n,
				shadowOf(a.findViewById(R.id.tv_all_apps).getBackground()).getCreatedFromResId());
	}

	private static CheckBox tick(AppLockActivity a, int position) {
		return a.lockAdapter.getView(position, null, a.appListView).findViewById(R.id.cb_app_lock_checked);
	}

	private static AppLockActivity openLock() {
		AppLockActivity a = Robolectric.buildActivity(AppLockActivity.class).setup().get();
		assertTrue(waitFor(() -> a.lockAdapter != null, 5000));
		return a;
	}

	@Test
	public void appLockTogglesThroughProviderAndPersists() {
		AppLockActivity a = openLock();
		AppLockDao dao = new AppLockDao(a);
		int p = indexOf(a.lockAdapter, NOTES);
		assertFalse(tick(a, p).isChecked());
		View row = a.lockAdapter.getView(p, null, a.appListView);
		a.appListView.performItemClick(row, p, p);
		assertTrue(((CheckBox) row.findViewById(R.id.cb_app_lock_checked)).isChecked());
		assertTrue(dao.isLocked(NOTES));

		AppLockActivity b = openLock();
		assertTrue(tick(b, p).isChecked());
		row = b.lockAdapter.getView(p, null, b.appListView);
		b.appListView.performItemClick(row, p, p);
		assertFalse(((CheckBox) row.findViewById(R.id.cb_app_lock_checked)).isChecked());
		assertFalse(dao.isLocked(NOTES));
		assertTrue(dao.findAll().isEmpty());
		assertFalse(tick(openLock(), p).isChecked());
	}
}
