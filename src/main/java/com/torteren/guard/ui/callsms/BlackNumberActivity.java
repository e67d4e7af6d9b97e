/*
 * Shows the stored blacklist numbers in a list, with a context menu to change or delete each and a
 * button that opens the add dialog. After every change, this class or one of its dialog listeners
 * rereads numbers from the DAO and then notifies the adapter. This order matters because the
 * adapter reads that field directly.
 */
package com.torteren.guard.ui.callsms;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torteren.guard.R;
import com.torteren.guard.db.blacknumber.BlackNumberDao;

import java.util.List;

public class BlackNumberActivity extends Activity {

	private ListView listView;
	
	/**
	 * Holds the result of findAll; it is replaced as a whole after each change, never edited in
	 * place.
	 */
	List numbers;
	
	private TextView addButton;
	
	BlackNumberDao blackNumberDao;
	
	BlackNumberAdapter adapter;
	
	/**
	 * Asks for a replacement number. The change button passes the old number on to
	 * UpdateNumberConfirmListener, and the cancel button does nothing.
	 */
	private void showUpdateDialog(final String number) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this);
		builder.setTitle("更改黑名单号码");
		EditText editText = new EditText(this);
		editText.setInputType(InputType.TYPE_CLASS_PHONE);
		builder.setView(editText);
		builder.setPositiveButton("更改",
				new UpdateNumberConfirmListener(this, editText, number));
		builder.setNegativeButton("取消",
				new CancelUpdateListener(this));
		builder.create().show();
	}

	public boolean onContextItemSelected(MenuItem item) {
		// The menu info id is the adapter's item id, which BlackNumberAdapter sets to the row
		// position, so it indexes numbers directly.
		final int i = (int) ((AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo()).id;
		String number = (String) numbers.get(i);
		switch (item.getItemId()) {
		default:
			break;
		case R.id.update_number:
			showUpdateDialog(number);
			break;
		case R.id.delete_number:
			this.blackNumberDao.delete(number);
			this.numbers = this.blackNumberDao.findAll();
			this.adapter.notifyDataSetChanged();
		}
		// Returning false lets normal context-menu processing go on.
		return false;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cranksmsandcall_black_num);
		this.blackNumberDao = new BlackNumberDao(this);
		this.listView = ((ListView) findViewById(R.id.lv_call_sms_safe));
		// Registering the list makes a long press on a row open the menu inflated in
		// onCreateContextMenu.
		registerForContextMenu(this.listView);
		this.addButton = ((TextView) findViewById(R.id.tv_call_sms_safe));
		this.addButton.setOnClickListener(new AddBlackNumberListener(this));
		// Must be loaded before the adapter is attached, because getCount reads this list.
		this.numbers = this.blackNumberDao.findAll();
		this.adapter = new BlackNumberAdapter(this);
		this.listView.setAdapter(this.adapter);
	}

	public void onCreateContextMenu(ContextMenu menu,
			View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v,
				menuInfo);
		getMenuInflater().inflate(R.menu.context_menu, menu);
	}
}
