/*
 * Shows each string in the activity's logList as a numbered text row, reading the list through the
 * shared AntivirusLog on every call, so swapping that list and notifying the adapter redraws the
 * rows.
 */
package com.torteren.guard.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torteren.guard.R;

class AntivirusLogAdapter extends BaseAdapter {

    final AntivirusLog log;

    AntivirusLogAdapter(AntivirusLog log) {
        this.log = log;
    }

    @Override
    public int getCount() {
        return log.logList.size();
    }

    @Override
    public Object getItem(int position) {
        return log.logList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(log, R.layout.crank_black_num_item, null);
        TextView log_view = (TextView) view.findViewById(R.id.tv_blacknumber_item);
        // Rows are numbered from one, e.g. position 0 shows a tab, "1、", another tab, then the
        // entry text.
        log_view.setText("\t" + (position + 1) + "、\t" + log.logList.get(position));
        return view;
    }
}
