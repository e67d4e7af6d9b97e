/*
 * Opens database guard.db at schema version 1 and creates three tables, each with an autoincrement
 * _id and one text column. The DAOs and AppLockProvider each build their own helper over this same
 * file.
 */
package com.torteren.guard.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's own tables: the antivirus scan log, the locked apps and the blacklisted numbers.
 */
public class GuardDbHelper extends SQLiteOpenHelper {

	public GuardDbHelper(Context context) {
		super(context, "guard.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// onCreate runs only when the database file does not exist yet, so all three tables are
		// created together.
		db.execSQL("create table antiviruslog (_id integer primary key autoincrement, time text)");
		db.execSQL("create table applock (_id integer primary key autoincrement, packname text)");
		db.execSQL("create table blacknumber (_id integer primary key autoincrement, number text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
