// Stand-in for the self-update SDK (not rebuilt here): the update check finds nothing to do.
package com.umeng.update;

import android.content.Context;

public class c {
	public static void a(Context context) {
	}
}
