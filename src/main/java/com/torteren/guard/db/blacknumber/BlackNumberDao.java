/*
 * Keeps the blacklisted numbers in table blacknumber. add, update and delete go through exec,
 * which opens a writable database, runs one bound statement and closes the database. findAll reads
 * every number in one query. Numbers match as exact text, so duplicates can exist, and update or
 * delete change every matching row.
 */
package com.torteren.guard.db.blacknumber;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torteren.guard.db.GuardDbHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The blacklisted numbers, table blacknumber.
 */
public class BlackNumberDao {
	private final GuardDbHelper helper;

	public BlackNumberDao(Context context) {
		helper = new GuardDbHelper(context);
	}

	/**
	 * args fill the statement's ? marks in order, so the numbers never become part of the SQL
	 * text.
	 */
	private void exec(String sql, Object[] args) {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.execSQL(sql, args);
		db.close();
	}

	public void add(String number) {
		exec("insert into blacknumber (number) values (?)", new Object[] { number });
	}

	public void update(String oldNumber, String newNumber) {
		// The argument order follows the SQL: newNumber fills set and oldNumber fills where.
		exec("update blacknumber set number = ? where number = ?", new Object[] { newNumber, oldNumber });
	}

	public void delete(String number) {
		exec("delete from blacknumber where number = ?", new Object[] { number });
	}

	public List<String> findAll() {
		List<String> list = new ArrayList<String>();
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor c = db.rawQuery("select number from blacknumber", null);
		// With no order by, the rows come back in whatever order SQLite returns them.
		while (c.moveToNext())
			list.add(c.getString(0));
		c.close();
		db.close();
		return list;
	}
}
