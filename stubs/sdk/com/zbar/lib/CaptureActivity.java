// Stand-in for the QR scanner library's camera screen (not rebuilt here: there is no camera):
// a plain screen that names itself.
package com.zbar.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class CaptureActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("安全二维码");
		setContentView(text);
	}
}
