// Stand-in for the ad SDK (not rebuilt here): its start-up calls show no ads and do nothing.
package cn.a;

import android.content.Context;

public class a_2 {
	public static void a(Context context) {
	}

	public static void b(Context context) {
	}
}
