package com.torteren.guard.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseCopier {

	/**
	 * Copies the asset name to /sdcard/PhoneGuard/name, where its readers open it; a failure is
	 * logged.
	 */
	public static void copy(String name, Context context) {
		File dir = new File("/sdcard/PhoneGuard");
		dir.mkdirs();
		try {
			InputStream in = context.getAssets().open(name);
			OutputStream out = new FileOutputStream(new File(dir, name));
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1)
				out.write(buffer, 0, len);
			out.close();
			in.close();
		} catch (Exception e) {
			Log.e("DatabaseCopier", "copy " + name, e);
		}
	}
}
