package com.torteren.guard.engine;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileInputStream;

/**
 * Reads the XML that BackupSmsService writes back into content://sms, one message at a time.
 */
public class SmsRestoreEngine {
	private final ContentResolver resolver;

	public SmsRestoreEngine(Context context) {
		resolver = context.getContentResolver();
	}

	/** Advances the dialog once per message; a missing or broken file throws. */
	public void restore(String path, ProgressDialog pd) throws Exception {
		FileInputStream in = new FileInputStream(path);
		try {
			XmlPullParser p = Xml.newPullParser();
			p.setInput(in, "utf-8");
			ContentValues values = null;
			int done = 0;
			for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
				if (e == XmlPullParser.START_TAG) {
					String tag = p.getName();
					// A missing count attribute makes parseInt throw NumberFormatException, which
					// leaves restore through the finally.
					if (tag.equals("smss"))
						pd.setMax(Integer.parseInt(p.getAttributeValue(null, "count")));
					else if (tag.equals("sms"))
						values = new ContentValues();
					else if (values != null)
						values.put(tag, p.nextText());
				} else if (e == XmlPullParser.END_TAG && p.getName().equals("sms")) {
					// Each row is inserted as its sms closes, so a failure midway leaves the
					// earlier messages restored.
					resolver.insert(Uri.parse("content://sms"), values);
					pd.setProgress(++done);
					// Reset so that stray tags between messages are not collected.
					values = null;
				}
			}
		} finally {
			in.close();
		}
	}
}
