package com.torteren.guard.engine;

import android.app.IntentService;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlSerializer;

import java.io.FileOutputStream;

/**
 * Writes the phone's SMS (content://sms) as XML to /sdcard/smsbackup.xml on a worker thread, then
 * stops itself: <smss count="n"><sms><address/><date/><type/><body/><read/></sms>...</smss>.
 */
public class BackupSmsService extends IntentService {
	/**
	 * Order matters: cursor column i is COLUMNS[i] and also names its XML element, and
	 * SmsRestoreEngine uses each element name as a content value key.
	 */
	static final String[] COLUMNS = { "address", "date", "type", "body", "read" };

	public BackupSmsService() {
		super("BackupSmsService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Cursor c = getContentResolver().query(Uri.parse("content://sms"), COLUMNS, null, null, null);
		try {
			FileOutputStream out = new FileOutputStream("/sdcard/smsbackup.xml");
			XmlSerializer s = Xml.newSerializer();
			s.setOutput(out, "utf-8");
			s.startDocument("utf-8", true);
			s.startTag(null, "smss");
			// The count comes from the same cursor that is iterated, so it equals the number of
			// sms elements written.
			s.attribute(null, "count", String.valueOf(c.getCount()));
			while (c.moveToNext()) {
				s.startTag(null, "sms");
				for (int i = 0; i < COLUMNS.length; i++) {
					s.startTag(null, COLUMNS[i]);
					// A null column becomes an empty element, so every sms element has all five
					// children.
					s.text(c.isNull(i) ? "" : c.getString(i));
					s.endTag(null, COLUMNS[i]);
				}
				s.endTag(null, "sms");
			}
			s.endTag(null, "smss");
			s.endDocument();
			out.close();
		} catch (Exception e) {
			Log.e("BackupSmsService", "backup", e);
		} finally {
			c.close();
		}
	}
}
