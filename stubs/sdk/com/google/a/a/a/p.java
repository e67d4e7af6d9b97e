// Stand-in for the analytics SDK's activity tracker (not rebuilt here): it records nothing and
// sends nothing, so the screens that report their start and stop can run.
package com.google.a.a.a;

import android.app.Activity;
import android.content.Context;

public class p {
	private static final p INSTANCE = new p();

	public static p a(Context context) {
		return INSTANCE;
	}

	/** Activity started. */
	public void a(Activity activity) {
	}

	/** Activity stopped. */
	public void b(Activity activity) {
	}
}
