// Stand-in for the usage-statistics SDK (not rebuilt here): session start, resume and pause
// calls do nothing.
package com.umeng.a;

import android.content.Context;

public class f {
	public static void a(Context context) {
	}

	public static void b(Context context) {
	}

	public static void c(Context context) {
	}
}
