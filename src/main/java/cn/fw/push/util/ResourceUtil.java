/*
 * Decodes numbered asset images to bitmaps, and wraps them as drawables tied to the app's
 * resources.
 */
package cn.fw.push.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * The library's images, by number: assets push/&lt;n&gt;.png.
 */
public class ResourceUtil {
	public static Bitmap getBitmap(Context context, int n) {
		try {
			InputStream in = context.getAssets().open("push/" + n + ".png");
			Bitmap b = BitmapFactory.decodeStream(in);
			in.close();
			return b;
		} catch (IOException e) {
			// A missing asset gives null rather than an exception, so callers get a null bitmap.
			return null;
		}
	}

	public static Drawable getDrawable(Context context, int n) {
		// Passing the context's resources lets the drawable take the screen's density.
		return new BitmapDrawable(context.getResources(), getBitmap(context, n));
	}
}
