package com.torteren.guard.db.sms;

import android.content.Context;

import com.torteren.guard.db.GuardDbHelper;

/**
 * Access to the app's database for the junk SMS page; only its constructor is used.
 */
public class SmsBlockDao {
	private final GuardDbHelper helper;

	public SmsBlockDao(Context context) {
		helper = new GuardDbHelper(context);
	}
}
