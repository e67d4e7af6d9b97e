/*
 * Per-app traffic screen: initViews stores the PackageManager and starts AppFlowQueryThread with a
 * launcher intent. loadFlowData later turns appInfos into AppFlowInfo rows shown through
 * AppFlowAdapter. For each entry it reads the label, draws the icon into a bitmap, and formats the
 * received and sent byte totals for the app's UID from TrafficStats. AppFlowHandler is built with
 * this activity.
 */
package com.torteren.guard.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torteren.guard.R;
import com.torteren.guard.ui2.AppFlowAdapter;
import com.torteren.guard.domain.AppFlowInfo;
import com.torteren.guard.util.BitmapUtil;
import com.torteren.guard.util.SizeFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 软件流量管理主界面
 * 
 */
public class AppFlowAdmin extends Activity implements OnClickListener {

	private ImageView headReturn;
	private TextView headText;

	/**
	 * Raw list whose elements loadFlowData casts to ResolveInfo; if it is still null there, size
	 * throws NullPointerException.
	 */
	List appInfos;
	LinearLayout loadingView;
	PackageManager packageManager;

	Handler handler = new AppFlowHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.app_flow_admin_list);

		loadingView = (LinearLayout) findViewById(R.id.ll_flow_admin_loading);

		initViews();
	}

	/**
	 * 初始化布局
	 */
	private void initViews() {
		headReturn = (ImageView) findViewById(R.id.head_return);
		headReturn.setOnClickListener(this);
		headText = (TextView) findViewById(R.id.head_text);
		headText.setText("软件流量管理");
		// 主程序查询
		packageManager = this.getPackageManager();
		Intent mainintent = new Intent();
		mainintent.setAction(Intent.ACTION_MAIN);
		mainintent.addCategory(Intent.CATEGORY_LAUNCHER);
		new AppFlowQueryThread(this, mainintent).start();
	}

	/**
	 * 加载应用列表
	 */
	final void loadFlowData() {
		List flows = new ArrayList();

		for (int i = 0, len = appInfos.size(); i < len; ++i) {
			ResolveInfo resolveInfo = (ResolveInfo) appInfos.get(i);
			String appName = resolveInfo.loadLabel(packageManager).toString();
			// Any kind of icon (bitmap, adaptive, vector) is drawn into a bitmap.
			Bitmap appIcon = BitmapUtil
					.toBitmap(resolveInfo.loadIcon(packageManager), this);
			ActivityInfo activityInfo = resolveInfo.activityInfo;
			// If the package lookup throws NameNotFoundException, recv and send stay null and the
			// row is still added with those nulls.
			int uid = -1;
			String recv = null;
			String send = null;
			try {
				uid = packageManager.getPackageInfo(
						activityInfo.packageName, 0).applicationInfo.uid;
				// Totals are counted per UID, so apps sharing a UID show the same figures; where
				// per-UID stats are unsupported the raw value is TrafficStats.UNSUPPORTED (-1)
				// before formatting.
				recv = SizeFormatter.format(TrafficStats.getUidRxBytes(uid));
				send = SizeFormatter.format(TrafficStats.getUidTxBytes(uid));
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
			AppFlowInfo afi = new AppFlowInfo(appIcon, appName, recv, send);
			flows.add(afi);
		}

		ListView list = (ListView) findViewById(android.R.id.list);
		list.setAdapter(new AppFlowAdapter(this, flows));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.head_return:
			finish();
			break;
		}
	}

}
