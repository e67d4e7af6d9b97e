// Host stand-in (tests only): the phone's SMS store at content://sms, which Robolectric lacks.
// Rows are kept for real in an in-memory table; content://sms/inbox is the rows of type 1.
package com.torteren.guard.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Only a last path segment of inbox narrows rows, to type 1; other paths, such as sent or a row
 * id, act on the whole table, whereas Android's SMS provider filters them.
 */
public class SmsStore extends ContentProvider {
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("create table sms (_id integer primary key autoincrement, address text,"
				+ " date integer, type integer default 1, body text, read integer default 0)");
		return true;
	}

	private static String where(Uri uri, String selection) {
		if (!"inbox".equals(uri.getLastPathSegment()))
			return selection;
		return selection == null ? "type = 1" : "type = 1 and (" + selection + ")";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		return db.query("sms", projection, where(uri, selection), args, null, null, order);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		ContentValues row = new ContentValues(values);
		if ("inbox".equals(uri.getLastPathSegment()))
			row.put("type", 1);
		return ContentUris.withAppendedId(Uri.parse("content://sms"), db.insert("sms", null, row));
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return db.delete("sms", where(uri, selection), args);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return db.update("sms", values, where(uri, selection), args);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
