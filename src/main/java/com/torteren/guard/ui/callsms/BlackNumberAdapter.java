package com.torteren.guard.ui.callsms;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torteren.guard.R;

/**
 * Reads activity.numbers live, so a reassigned list shows after notifyDataSetChanged.
 */
class BlackNumberAdapter extends BaseAdapter {
	final BlackNumberActivity activity;

	BlackNumberAdapter(BlackNumberActivity paramNumSecurityActivity) {
		this.activity = paramNumSecurityActivity;
	}

	public int getCount() {
		return this.activity.numbers.size();
	}

	public Object getItem(int paramInt) {
		return this.activity.numbers.get(paramInt);
	}

	/**
	 * Position doubles as id. onContextItemSelected relies on this to find the number.
	 */
	public long getItemId(int paramInt) {
		return paramInt;
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		View localView = View.inflate(this.activity,
				R.layout.crank_black_num_item, null);
		((TextView) localView.findViewById(R.id.tv_blacknumber_item))
				.setText((CharSequence) this.activity.numbers
						.get(paramInt));
		return localView;
	}
}
