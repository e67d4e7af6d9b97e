/*
 * Shows a popup of start, uninstall and share actions beside a tapped app row. Any open popup is
 * dismissed first, the new one is placed at the row's window coordinates and its content scales
 * in. The activity itself handles all three actions and tells rows apart by the position stored in
 * each view's tag.
 */
package com.torteren.guard.ui;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.torteren.guard.R;
import com.torteren.guard.domain.AppInfo;

class AppManagerItemClickListener implements AdapterView.OnItemClickListener {

	final AppManagerActivity activity;

	AppManagerItemClickListener(AppManagerActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each action view carries the row position as its tag, so the activity's single click handler
	 * can find the app it refers to.
	 */
	private View buildPopupView(int position) {
		View view = View.inflate(activity,
				R.layout.popup_item, null);
		LinearLayout ll_start = (LinearLayout) view
				.findViewById(R.id.ll_start);
		LinearLayout ll_uninstall = (LinearLayout) view
				.findViewById(R.id.ll_uninstall);
		LinearLayout ll_share = (LinearLayout) view
				.findViewById(R.id.ll_share);

		ll_share.setTag(position);
		ll_uninstall.setTag(position);
		ll_start.setTag(position);

		ll_start.setOnClickListener(activity);
		ll_uninstall.setOnClickListener(activity);
		ll_share.setOnClickListener(activity);

		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// 关闭已存在的popup
		activity.dismissPopup();

		/// 获取点击处坐标
		int[] location = new int[2];
		view.getLocationInWindow(location);
		// The popup sits 60 pixels right of the row's left edge and level with its top, e.g. a row
		// at (0, 300) puts it at (60, 300).
		int x = location[0] + 60;
		int y = location[1];

		AppInfo info = (AppInfo) activity.appListView
				.getItemAtPosition(position);

		View contentView = buildPopupView(position);
		// 设置动画方案
		LinearLayout popupLayout = (LinearLayout) contentView.findViewById(R.id.ll_popup);
		// Scales from zero to full size in both directions over 200 milliseconds, started on the
		// inner layout after the popup is shown.
		ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1);
		scaleAnimation.setDuration(200);
		activity.popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置背景
		Drawable drawable = activity.getResources().getDrawable(
				R.drawable.local_popup_bg);
		activity.popupWindow.setBackgroundDrawable(drawable);

		/// 将Popup视图显示出来
		activity.popupWindow.showAtLocation(view, Gravity.LEFT + Gravity.TOP, x, y);
		popupLayout.startAnimation(scaleAnimation);
	}
}
