/*
 * Reads every inbox SMS as an address and body pair into smsList, shown through CrankSmsAdapter.
 * Tapping a row flips its checked flag, and the delete button drops every unchecked message. Both
 * click handlers edit smsList in place and then call notifyDataSetChanged.
 */
package com.torteren.guard.ui.callsms;

import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.torteren.guard.BaseActivity;
import com.torteren.guard.R;
import com.torteren.guard.ui2.CrankSmsAdapter;
import com.torteren.guard.db.sms.SmsBlockDao;
import com.torteren.guard.domain.CrankSmsInfo;

import java.util.ArrayList;
import java.util.List;

public class CrankSmsReport extends BaseActivity implements AdapterView.OnItemClickListener{

	private ListView	listView;
	
	private TextView deleteButton;
	
	List	smsList;
	
	private SmsBlockDao						smsDao;
	
	public CrankSmsAdapter adapter;
	
	/**
	 * Only the inbox is queried.
	 */
	public Uri inboxUri = Uri.parse("content://sms/inbox");

	private List readInboxSms()
	{
		// managedQuery ties the cursor to this activity's lifecycle, so it is not closed here. No
		// selection or sort order is passed.
		Cursor cursor = managedQuery(inboxUri, new String[] { "address", "body" }, null, null, null);
		List list = new ArrayList();
		// An empty inbox skips the loop and returns an empty list.
		if (cursor.moveToFirst())
		{
			// Column indexes are looked up once, before the loop.
			int addressIndex = cursor.getColumnIndex("address");
			int bodyIndex = cursor.getColumnIndex("body");
			do
			{
				String address = cursor.getString(addressIndex);
				String message = cursor.getString(bodyIndex);
				CrankSmsInfo smsInfo = new CrankSmsInfo();
				smsInfo.setAddress(address);
				smsInfo.setBody(message);
				list.add(smsInfo);
			} while (cursor.moveToNext());
		}
		
		return list;
	}
	
	protected void initViews()
	{
		setContentView(R.layout.cranksmscall_show_sms);
		
	}
	@Override
	protected void initData()
	{
		listView = (ListView) findViewById(R.id.crank_sms_listview2);
		listView.setOnItemClickListener(this);
		deleteButton = (TextView) findViewById(R.id.tv_showsms);
		deleteButton.setOnClickListener(new DeleteUncheckedClickListener(this));
	}
	@Override
	protected void initListeners()
	{
		// smsList must be read before the adapter is built from it, and initData must already have
		// found listView.
		smsDao = new SmsBlockDao(this);

		smsList = readInboxSms();

		this.adapter = new CrankSmsAdapter(this, this.smsList);
		this.listView.setAdapter(this.adapter);

	}
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Reads the flag through the adapter's item and flips it on the smsList entry at the same
		// position.
		if (((CrankSmsInfo) parent.getAdapter().getItem(position)).isChecked())
			((CrankSmsInfo) smsList.get(position)).setChecked(false);
		else
			((CrankSmsInfo) smsList.get(position)).setChecked(true);
		
		this.adapter.notifyDataSetChanged();
	}
}
