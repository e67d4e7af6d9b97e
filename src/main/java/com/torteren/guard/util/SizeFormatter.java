package com.torteren.guard.util;

import java.text.DecimalFormat;

/**
 * Turns a byte count into text such as "512B", "1.50KB", "3.20MB" or "1.00GB".
 */
public class SizeFormatter {

	public static String format(long size) {
		DecimalFormat df = new DecimalFormat("0.00");
		if (size < 1024L)
			return size + "B";
		if (size < 1024L * 1024L)
			return df.format(size / 1024.0) + "KB";
		if (size < 1024L * 1024L * 1024L)
			return df.format(size / 1024.0 / 1024.0) + "MB";
		return df.format(size / 1024.0 / 1024.0 / 1024.0) + "GB";
	}
}
