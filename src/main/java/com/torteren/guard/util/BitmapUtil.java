package com.torteren.guard.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

public class BitmapUtil {

	/**
	 * Decodes a drawable resource into a bitmap with the RGB_565 config to keep it small.
	 */
	public static Bitmap decodeResource(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeStream(context.getResources().openRawResource(resId), null, opt);
	}

	/**
	 * The drawable's bitmap scaled to the size of a launcher icon on this screen.
	 */
	public static Bitmap toBitmap(BitmapDrawable drawable, Context context) {
		int size = Math.round(48 * context.getResources().getDisplayMetrics().density);
		return Bitmap.createScaledBitmap(drawable.getBitmap(), size, size, true);
	}
}
