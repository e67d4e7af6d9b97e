/*
 * A content provider that only writes table applock in the shared guard.db. A UriMatcher routes
 * each call by the URI's path, insert or delete, and query, update and getType do nothing. Each
 * write opens the database through GuardDbHelper and closes it before returning. AppLockDao reads
 * the same table.
 */
package com.torteren.guard.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Writes table applock: content://com.torteren.guard.AppLockProvider/insert adds the values'
 * packname, .../delete removes the package named in the selection arguments.
 */
public class AppLockProvider extends ContentProvider {
	/**
	 * With NO_MATCH, any unregistered URI matches -1, so both write methods reject it.
	 */
	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		MATCHER.addURI("com.torteren.guard.AppLockProvider", "insert", 1);
		MATCHER.addURI("com.torteren.guard.AppLockProvider", "delete", 2);
	}
	private GuardDbHelper helper;

	@Override
	public boolean onCreate() {
		helper = new GuardDbHelper(getContext());
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Only code 1 is accepted, so a delete URI passed to insert throws as well.
		if (MATCHER.match(uri) != 1)
			throw new IllegalArgumentException("unknown uri " + uri);
		SQLiteDatabase db = helper.getWritableDatabase();
		// Inserts whatever columns values holds; insert returns -1 on failure, and that -1 then
		// becomes the last segment of the returned URI.
		long id = db.insert("applock", null, values);
		db.close();
		return Uri.withAppendedPath(uri, String.valueOf(id));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		if (MATCHER.match(uri) != 2)
			throw new IllegalArgumentException("unknown uri " + uri);
		SQLiteDatabase db = helper.getWritableDatabase();
		// The caller's selection string is ignored; the filter is fixed to packname, and
		// selectionArgs supplies its one value, for example {"com.example.app"}.
		int n = db.delete("applock", "packname = ?", selectionArgs);
		db.close();
		return n;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Reads are not served here; null stands for no cursor.
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
