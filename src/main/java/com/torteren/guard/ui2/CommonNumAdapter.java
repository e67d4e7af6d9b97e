/*
 * Feeds an expandable list of grouped common phone numbers straight from the SQLite file
 * commonnum.db on external storage. Each count and view method opens the file read-only, runs one
 * query and closes it again, so nothing is cached between calls and convertView is never reused.
 * The group count is the row count of classlist. Group g is titled by the classlist row with idx
 * g+1, and its children live in the table named "table" followed by g+1, where child c is the row
 * with _id c+1. The ids must therefore run from 1 without gaps.
 */
package com.torteren.guard.ui2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.guard.R;

public class CommonNumAdapter extends BaseExpandableListAdapter {
	
	private Context context;
	
	public CommonNumAdapter(Context context){
		this.context = context;
	}
	
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		//获取子项文本框对象
		LinearLayout ll = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.child_layout, null);
		TextView textv = (TextView)ll.findViewById(R.id.ctv);
		String text = "";
		//获取子项对应的数据
		StringBuilder builder = new StringBuilder();
		int index = childPosition+1;
		// Example: groupPosition 2 and childPosition 0 query table3 for the row with _id 1, and
		// the name and number each get a leading tab.
		String sql = "select name,number from table"+(groupPosition+1);
		SQLiteDatabase db = SQLiteDatabase.openDatabase("/sdcard/PhoneGuard/commonnum.db", null, SQLiteDatabase.OPEN_READONLY);
		// If the database is not open or no row matches, the child shows an empty string.
		if(db.isOpen()){
			Cursor cursor = db.rawQuery(sql + " where _id=?", new String[]{index+""});
			if(cursor.moveToFirst()){
				builder.append("\t"+cursor.getString(0));
				builder.append("\t"+cursor.getString(1));
			}
			cursor.close();
			db.close();
		}
		text = builder.toString();
		//设置文本框相关属性
		textv.setTextSize(16);
		//设置文本框的内容
		textv.setText(text);
		return ll;
	}

	public int getChildrenCount(int groupPosition) {
		// The table name is built by concatenation because a placeholder can bind only values, not
		// names. Group 0 counts table1.
		String sql = "select count(*) from table"+(groupPosition+1);
		int count = 0;
		SQLiteDatabase db = SQLiteDatabase.openDatabase("/sdcard/PhoneGuard/commonnum.db", null, SQLiteDatabase.OPEN_READONLY);
		if(db.isOpen()){
			Cursor cursor = db.rawQuery(sql, null);
			if(cursor.moveToFirst()){
				count=cursor.getInt(0);
			}
			cursor.close();
			db.close();
		}
		return count;
	}

	public Object getGroup(int groupPosition) {
		return null;
	}

	public int getGroupCount() {
		int count = 0;
		SQLiteDatabase db = SQLiteDatabase.openDatabase("/sdcard/PhoneGuard/commonnum.db", null, SQLiteDatabase.OPEN_READONLY);
		if(db.isOpen()){
			// The classlist row count becomes the group count, and getGroupView expects idx values
			// from 1 up to that count.
			Cursor cursor = db.rawQuery("select count(*) from classlist", null);
			if(cursor.moveToFirst()){
				count=cursor.getInt(0);
			}
			cursor.close();
			db.close();
		}
		return count;
	}

	public long getGroupId(int groupPosition) {
		return 0;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		//获取父项图片和文本框对象
		RelativeLayout layout = (RelativeLayout)LayoutInflater.from(context).inflate(R.layout.group_layout, null);
		ImageView image = (ImageView)layout.findViewById(R.id.giv);
		if(isExpanded){
			//设置展开图片
			image.setImageResource(R.drawable.common_num_up);
		}else{
			//设置折叠图片
			image.setImageResource(R.drawable.common_num_down);
		}
		TextView textv = (TextView)layout.findViewById(R.id.gtv);
		
		String text = "";
		//获取数据,设置显示
		int index = groupPosition+1;
		SQLiteDatabase db = SQLiteDatabase.openDatabase("/sdcard/PhoneGuard/commonnum.db", null, SQLiteDatabase.OPEN_READONLY);
		if(db.isOpen()){
			Cursor cursor = db.rawQuery("select name from classlist where idx=?", new String[]{index+""});
			if(cursor.moveToFirst()){
				text=cursor.getString(0);
			}
			cursor.close();
			db.close();
		}
		textv.setText(text);
		//设置文本框相关属性
		textv.setTextColor(Color.BLUE);
		textv.setTextSize(18);
		return layout;
	}

	//控制器根据ID是否唯一判断是否是同一个数据
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * Children are not selectable, so the list does not report clicks on them.
	 */
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

}
