/*
 * Lists intercepted SMS entries as rows with a checkbox image, the sender address and the message
 * body. getView inflates a fresh cranksms_adapter row on every call. It sets the image's
 * background from the item's isChecked flag, so the picture changes only when the list rebinds
 * after that flag changes. getSms and getItem cast the entry at a position to CrankSmsInfo.
 */
package com.torteren.guard.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torteren.guard.R;
import com.torteren.guard.domain.CrankSmsInfo;

import java.util.List;

//拦截短信显示的
public class CrankSmsAdapter extends BaseAdapter {

	public Context context;
	public List items;

	public CrankSmsAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	public CrankSmsInfo getSms(int position) {
		return ((CrankSmsInfo) items.get(position));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getSms(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(context).inflate(
				R.layout.cranksms_adapter, null);

		// 设置勾选框背景
		ImageView checkBoxView = (ImageView) convertView
				.findViewById(R.id.cranksmscheckbox);
		// This ImageView has no click handling of its own here; it shows whichever drawable
		// matches isChecked at bind time.
		if (!((CrankSmsInfo) items.get(position)).isChecked())
			checkBoxView
					.setBackgroundResource(R.drawable.shield_checkbox_alert_unchecked);
		else
			checkBoxView
					.setBackgroundResource(R.drawable.shield_checkbox_alert_checked);

		TextView addressView = (TextView) convertView
				.findViewById(R.id.cranksmsphotonumm);
		TextView bodyView = (TextView) convertView
				.findViewById(R.id.cranksmsbody);
		CrankSmsInfo sms = (CrankSmsInfo) items.get(position);
		bodyView.setText(sms.getBody());
		addressView.setText(sms.getAddress());

		return convertView;
	}
}
