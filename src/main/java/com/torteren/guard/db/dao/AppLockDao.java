/*
 * Reads table applock: findAll lists every stored package name, and isLocked checks one name. Each
 * call opens a readable database and closes it before returning.
 */
package com.torteren.guard.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torteren.guard.db.GuardDbHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the locked apps' package names from table applock; AppLockProvider writes them.
 */
public class AppLockDao {
	private final GuardDbHelper helper;

	public AppLockDao(Context context) {
		helper = new GuardDbHelper(context);
	}

	public List<String> findAll() {
		List<String> list = new ArrayList<String>();
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor c = db.rawQuery("select packname from applock", null);
		while (c.moveToNext())
			list.add(c.getString(0));
		c.close();
		db.close();
		return list;
	}

	public boolean isLocked(String packname) {
		SQLiteDatabase db = helper.getReadableDatabase();
		// select 1 only tests whether a row exists, so a package stored twice still gives true.
		Cursor c = db.rawQuery("select 1 from applock where packname = ?", new String[] { packname });
		// moveToFirst is false on an empty cursor, and that is the not-locked answer.
		boolean locked = c.moveToFirst();
		c.close();
		db.close();
		return locked;
	}
}
