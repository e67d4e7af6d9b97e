/*
 * Stores one text time per scan in table antiviruslog, opening and closing the database around
 * each call. findAll returns the rows in _id order, which the autoincrement key makes insertion
 * order. delete removes every row whose time text is equal to the given one.
 */
package com.torteren.guard.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torteren.guard.db.GuardDbHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The antivirus scan log: one row per scan, its time.
 */
public class AntivirusLogDao {
	private final GuardDbHelper helper;

	public AntivirusLogDao(Context context) {
		helper = new GuardDbHelper(context);
	}

	public void add(String time) {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.execSQL("insert into antiviruslog (time) values (?)", new Object[] { time });
		db.close();
	}

	/** oldest first */
	public List<String> findAll() {
		List<String> times = new ArrayList<String>();
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select time from antiviruslog order by _id", null);
		while (cursor.moveToNext())
			times.add(cursor.getString(0));
		cursor.close();
		db.close();
		return times;
	}

	public void delete(String time) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// Two scans logged with the same time text are removed together by one call.
		db.execSQL("delete from antiviruslog where time = ?", new Object[] { time });
		db.close();
	}
}
