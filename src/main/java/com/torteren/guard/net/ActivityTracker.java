/*
 * Hands the activity to p.a(...).a on register and to p.a(...).b on unregister, and skips both
 * while NetworkUtil reports no connection.
 */
package com.torteren.guard.net;

import android.app.Activity;
import android.content.Context;

import com.google.a.a.a.p;

public class ActivityTracker {

	public static void register(Context activity) {
		if (!NetworkUtil.isConnected(activity))
			return;
		// Once connected, a context that is not an Activity throws ClassCastException at this
		// cast.
		p.a(activity).a((Activity) activity);
	}

	public static void unregister(Context activity) {
		if (!NetworkUtil.isConnected(activity))
			return;
		p.a(activity).b((Activity) activity);
	}

}
