/*
 * Feeds the activity's numbers list to its ListView. It reads the field afresh on every call, so a
 * list replaced by findAll shows after notifyDataSetChanged.
 */
package com.torteren.guard.ui.callsms;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torteren.guard.R;

class BlackNumberAdapter extends BaseAdapter {
	final BlackNumberActivity activity;

	BlackNumberAdapter(BlackNumberActivity activity) {
		this.activity = activity;
	}

	public int getCount() {
		return this.activity.numbers.size();
	}

	public Object getItem(int position) {
		return this.activity.numbers.get(position);
	}

	public long getItemId(int position) {
		// The row position doubles as the id, and the context menu uses it as an index into
		// numbers.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated each time, and convertView is not reused.
		View view = View.inflate(this.activity,
				R.layout.crank_black_num_item, null);
		((TextView) view.findViewById(R.id.tv_blacknumber_item))
				.setText((CharSequence) this.activity.numbers
						.get(position));
		return view;
	}
}
