/*
 * Splits a separated string into its trimmed, non-empty parts, and reads screen width and
 * dip-to-pixel sizes from the context's display metrics.
 */
package cn.fw.push.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class DimenUtil {
	/** The non-empty parts of s between the separators; none for a null or empty s. */
	public static String[] split(String s, String separator) {
		List<String> parts = new ArrayList<String>();
		int start = 0;
		// The loop runs while start is at most s.length(), so a trailing part is reached and then
		// dropped: "a;;b;" split at ";" gives {"a", "b"}.
		while (s != null && start <= s.length()) {
			int end = s.indexOf(separator, start);
			if (end < 0)
				end = s.length();
			String part = s.substring(start, end).trim();
			if (part.length() > 0)
				parts.add(part);
			start = end + separator.length();
		}
		return parts.toArray(new String[parts.size()]);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int dip2px(Context context, float dip) {
		// Adding 0.5 before the cast rounds to the nearest pixel: 7 dip at density 1.5 is 10.5,
		// plus 0.5 gives 11.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
