/*
 * A system cleaning screen built on ListActivity. onCreate sets the layout, calls showLoading
 * (which shows a loading panel and starts a CacheScanTask) and then initViews, which fills the
 * list with three fixed rows: memory, cache junk and install packages. loadApps builds one
 * label-to-icon map per installed app and, for each package, asks for its size through the hidden
 * getPackageSizeInfo method. Results come back through a CacheStatsObserver. cacheTotal and
 * dataTotal are package-visible totals and are not written in this class.
 */
package com.torteren.guard.ui;

import android.app.ListActivity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torteren.guard.R;
import com.torteren.guard.ui2.CleanListAdapter;
import com.torteren.guard.domain.CleanItemInfo;
import com.torteren.guard.net.ActivityTracker;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统清理
 */
public class SysClearActivity extends ListActivity implements
		OnClickListener {

	/**
	 * Bound in initViews to the standard list id that ListActivity expects.
	 */
	private ListView listView;
	private CleanListAdapter adapter = null;

	TextView clearProgressText;

	/**
	 * 缓存的总大小
	 */
	long cacheTotal;

	/**
	 * 数据的总大小
	 */
	long dataTotal;

	/**
	 * 组件初始化
	 */
	private void initViews() {
		listView = (ListView) findViewById(android.R.id.list);
		findViewById(R.id.exit).setOnClickListener(this);

		List<CleanItemInfo> list = new ArrayList<CleanItemInfo>();
		// Three fixed rows with empty descriptions; post-increment gives them ids 0, 1 and 2.
		String[][] nameAndDescArray = { { "内存", "" }, { "缓存垃圾", "" },
				{ "安装包", "" } };
		int id = 0;
		for (String[] nameAndDesc : nameAndDescArray) {
			String itemName = nameAndDesc[0];
			String itemDesc = nameAndDesc[1];
			list.add(new CleanItemInfo(id++, itemName, itemDesc));
		}

		// The adapter is built with the application context, not the activity.
		showList(getApplication(), list);
	}

	private void showList(Context context, List<CleanItemInfo> list) {
		adapter = new CleanListAdapter(context, list);
		listView.setAdapter(adapter);
	}

	/**
	 * 查询包的大小
	 * 
	 * @param pm
	 *            包管理器
	 * @param pkgName
	 *            包名
	 */
	private void queryPackageSize(PackageManager pm, String pkgName) {
		try {
			// getPackageSizeInfo is a hidden PackageManager method, so it is reached by
			// reflection. getMethod also finds it where it stands on PackageManager, not the runtime class.
			Class pmClass = pm.getClass();
			// The parameter types must match exactly, or getMethod throws NoSuchMethodException.
			Method getPackageSizeInfo = pmClass.getMethod(
					"getPackageSizeInfo", String.class,
					IPackageStatsObserver.class );
			// The result is not returned here; it arrives later through the observer, which is
			// given this activity and the package name.
			getPackageSizeInfo.invoke(pm, pkgName,
					new CacheStatsObserver(this, pkgName));
		} catch (Exception ex) {
			// Any failure is only printed, and no size is reported for that package.
			ex.printStackTrace();
		}
	}

	private void showLoading() {
		// clearProgressText is bound here, so showLoading must run after setContentView.
		clearProgressText = (TextView) findViewById(R.id.tv_progress_clear);
		findViewById(R.id.jiazaikuang).setVisibility(View.VISIBLE);
		// The task starts at once and is given this activity.
		new CacheScanTask(this).execute();

	}

	/**
	 * 加载已安装应用的名称和图标，并查询每个包的大小
	 */
	final ArrayList loadApps() {

		PackageManager packageManager = this.getPackageManager();

		List<ApplicationInfo> applicationInfos = packageManager
				.getInstalledApplications(0);

		// Stays null when no apps are reported.
		ArrayList<Map<String, Drawable>> mList = null;

		if ((applicationInfos != null) && applicationInfos.size() > 0) {
			mList = new ArrayList<Map<String, Drawable>>();
			for (ApplicationInfo info : applicationInfos) {
				Map<String, Drawable> map = new HashMap<String, Drawable>();

				String label = info.loadLabel(packageManager).toString();

				Drawable icon = info.loadIcon(packageManager);

				// One entry per map, label to icon; apps with the same label give separate maps.
				map.put(label, icon);

				mList.add(map);

				// One asynchronous size query per package, sent inside the loop.
				queryPackageSize(packageManager, info.packageName);
			}

			return mList;
		} else {
			return mList;
		}
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.exit:
			finish();
			// A (0, 0) transition turns off the exit animation.
			overridePendingTransition(0, 0);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.clear_main_sys);
		
		// The cache scan starts before the three rows are built.
		showLoading();
		
		initViews();

	}

	/**
	 * 点击应用列表应用时触发
	 * 
	 * @param l
	 *            应用列表
	 * @param v
	 *            视图
	 * @param position
	 *            位置
	 * @param id
	 *            应用id
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Shows the row id the list passes in, as a long toast.
		Toast.makeText(this, String.valueOf(id), Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onStart() {
		// Registration with ActivityTracker is paired with the unregister call in onStop.
		super.onStart();
		/**
		 * 当activity开始执行显示时注册该Activity
		 */
		ActivityTracker.register(this);
	}
	@Override
	protected void onStop() {
		super.onStop();
		/**
		 * 当activity停止时，将该Activity取消注册
		 */
		ActivityTracker.unregister(this);
	}
}
