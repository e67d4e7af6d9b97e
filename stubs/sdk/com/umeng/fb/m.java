// Stand-in for the user-feedback SDK (not rebuilt here): opening the feedback conversation only
// shows a toast that says so.
package com.umeng.fb;

import android.content.Context;
import android.widget.Toast;

public class m {
	private final Context context;

	public m(Context context) {
		this.context = context;
	}

	/** Opens the feedback conversation. */
	public void e() {
		Toast.makeText(context, "用户反馈", Toast.LENGTH_SHORT).show();
	}
}
