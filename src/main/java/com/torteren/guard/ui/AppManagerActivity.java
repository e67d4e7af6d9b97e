/*
 * Lists installed apps in two tabs, user apps only or all apps, and acts on a tapped app from a
 * popup. onCreate wires the header, both tab labels and the list's item-click and scroll
 * listeners, then opens the user tab. showTab marks the chosen tab, closes any popup, shows the
 * loading view and starts an AppManagerLoader thread. The loader, handler and listeners each
 * receive this activity. onClick serves the header and tab views as well as the popup's start,
 * uninstall and share views, which carry the list position as their tag.
 */
package com.torteren.guard.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.torteren.guard.R;
import com.torteren.guard.domain.AppInfo;
import com.torteren.guard.engine.AppListLoader;
import com.torteren.guard.ui2.AppItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 软件管理: the user apps or all apps; a tap opens a popup to start, uninstall or share the app.
 */
public class AppManagerActivity extends Activity implements View.OnClickListener {
	ListView appListView;
	LinearLayout loadingView;
	AppItemAdapter appAdapter;
	List<AppInfo> allApps;
	List<AppInfo> userApps;
	AppListLoader appListLoader;
	PopupWindow popupWindow;
	/**
	 * While true, showTab returns at once, so a tab tap during a load starts no second loader.
	 */
	boolean loading;
	Handler handler = new AppManagerHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.app_manager);
		((TextView) findViewById(R.id.head_text)).setText("软件管理");
		findViewById(R.id.head_return).setOnClickListener(this);
		findViewById(R.id.tv_user_apps).setOnClickListener(this);
		findViewById(R.id.tv_all_apps).setOnClickListener(this);
		loadingView = (LinearLayout) findViewById(R.id.ll_app_manager_loading);
		appListView = (ListView) findViewById(R.id.lv_app_manager);
		appListView.setOnItemClickListener(new AppManagerItemClickListener(this));
		appListView.setOnScrollListener(new AppManagerScrollListener(this));
		// Starts on the user-apps tab.
		showTab(false);
	}

	/**
	 * all is true for the all-apps tab; the selected tab gets bak_n and the other gets bak_r.
	 */
	private void showTab(boolean all) {
		if (loading)
			return;
		// The open popup belongs to a row of the list being replaced, so it is closed before
		// reloading.
		dismissPopup();
		findViewById(R.id.tv_user_apps).setBackgroundResource(all ? R.drawable.bak_r : R.drawable.bak_n);
		findViewById(R.id.tv_all_apps).setBackgroundResource(all ? R.drawable.bak_n : R.drawable.bak_r);
		loadingView.setVisibility(View.VISIBLE);
		new AppManagerLoader(this, all).start();
	}

	/**
	 * Keeps, in their order, the apps whose isSystemApp() is false, in a new list; the input is
	 * left as is, and an empty input gives an empty list.
	 */
	List<AppInfo> loadUserApps(List<AppInfo> apps) {
		List<AppInfo> user = new ArrayList<AppInfo>();
		for (AppInfo app : apps)
			if (!app.isSystemApp())
				user.add(app);
		return user;
	}

	/**
	 * Callable with no popup or a hidden one; clearing the field afterwards means the next call
	 * does nothing.
	 */
	void dismissPopup() {
		if (popupWindow != null && popupWindow.isShowing())
			popupWindow.dismiss();
		popupWindow = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_return:
			finish();
			return;
		case R.id.tv_user_apps:
			showTab(false);
			return;
		case R.id.tv_all_apps:
			showTab(true);
			return;
		}
		// Any other id is a popup action, so the view's tag must be an Integer position in
		// appAdapter; a null tag fails on unboxing.
		AppInfo app = (AppInfo) appAdapter.getItem((Integer) v.getTag());
		String pkg = app.getPackageName();
		Intent intent = null;
		switch (v.getId()) {
		case R.id.ll_start:
			// getLaunchIntentForPackage returns null for an app with no launchable activity, so
			// only the toast is shown.
			intent = getPackageManager().getLaunchIntentForPackage(pkg);
			if (intent == null)
				Toast.makeText(this, "该应用无法启动", Toast.LENGTH_SHORT).show();
			break;
		case R.id.ll_uninstall:
			intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + pkg));
			break;
		case R.id.ll_share:
			intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, "推荐你使用一款软件：" + app.getName());
			break;
		}
		// The popup closes after every action, even when no intent could be built.
		dismissPopup();
		if (intent != null)
			startActivity(intent);
	}
}
