/*
 * Lists the keys of the private in_phone_num preferences in a plain one-line list. initData must
 * already have found the list view before initListeners fills it.
 */
package com.torteren.guard.ui.callsms;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.torteren.guard.BaseActivity;
import com.torteren.guard.R;

public class CrankPhoneReport extends BaseActivity {
	private ListView callListView;

	@Override
	protected void initViews() {
		setContentView(R.layout.cranksmsandcall_call_report);
	}

	@Override
	protected void initData() {
		callListView = (ListView) findViewById(R.id.crank_call_listview);
	}

	@Override
	protected void initListeners() {
		SharedPreferences prefs = getSharedPreferences("in_phone_num", Activity.MODE_PRIVATE);
		// Only the key set is used and the stored values are ignored. The order comes from the map
		// and is not sorted here.
		Object[] phoneNumbers = prefs.getAll().keySet().toArray();
		
		ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, phoneNumbers);
		callListView.setAdapter(adapter);
	}
}
