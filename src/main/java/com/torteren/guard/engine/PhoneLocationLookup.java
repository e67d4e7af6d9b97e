package com.torteren.guard.engine;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Looks a number up in /sdcard/PhoneGuard/naddress.db: a mobile number (11 digits starting with 1)
 * by its first 7 digits in table mobile, a number starting with 0 by its area code (4 digits, else
 * 3) in table areacode.
 */
public class PhoneLocationLookup {

	/** Always {place, carrier}; an unknown number says so. */
	public static String[] lookupLocation(String number) {
		String[] result = { "未知号码", "未知" };
		SQLiteDatabase db = SQLiteDatabase.openDatabase("/sdcard/PhoneGuard/naddress.db", null,
				SQLiteDatabase.OPEN_READONLY);
		if (number.matches("1\\d{10}")) {
			Cursor c = db.rawQuery("select place, carrier from mobile where prefix = ?",
					new String[] { number.substring(0, 7) });
			if (c.moveToFirst())
				result = new String[] { c.getString(0), c.getString(1) };
			c.close();
		} else if (number.matches("0\\d{2,}")) {
			for (int len = 4; len >= 3 && result[1].equals("未知"); len--) {
				if (number.length() < len)
					continue;
				Cursor c = db.rawQuery("select place from areacode where code = ?",
						new String[] { number.substring(0, len) });
				if (c.moveToFirst())
					result = new String[] { c.getString(0), "固定电话" };
				c.close();
			}
		}
		db.close();
		return result;
	}
}
