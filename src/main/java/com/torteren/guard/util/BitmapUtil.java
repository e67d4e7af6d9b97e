package com.torteren.guard.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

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
	 * The drawable, of any kind, drawn at the size of a launcher icon on this screen.
	 */
	public static Bitmap toBitmap(Drawable drawable, Context context) {
		int size = Math.round(48 * context.getResources().getDisplayMetrics().density);
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		drawable.setBounds(0, 0, size, size);
		drawable.draw(new Canvas(bitmap));
		return bitmap;
	}
}
