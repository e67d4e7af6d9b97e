package cn.fw.push.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows images from URLs: each is downloaded once into its file, then decoded from that file. The
 * decoded bitmaps are kept until released.
 */
public class ImageLoader {
	private static ImageLoader instance;
	/** Touched on the main thread only. */
	private final Map<String, Bitmap> cache = new HashMap<String, Bitmap>();

	private ImageLoader() {
	}

	public static synchronized ImageLoader getInstance(Context context) {
		if (instance == null)
			instance = new ImageLoader();
		return instance;
	}

	/** Shows url's image in view; done (may be null) runs on the main thread afterwards. */
	public void display(final ImageView view, final String url, final File file,
			final Runnable done, ImageType type) {
		final String key = type + url;
		Bitmap b = cache.get(key);
		if (b != null) {
			view.setImageBitmap(b);
			if (done != null)
				done.run();
			return;
		}
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread() {
			public void run() {
				final Bitmap bmp = load(url, file);
				main.post(new Runnable() {
					public void run() {
						if (bmp != null) {
							cache.put(key, bmp);
							view.setImageBitmap(bmp);
						}
						if (done != null)
							done.run();
					}
				});
			}
		}.start();
	}

	/** Drops and recycles the kept copy of url's image. */
	public void release(String url, ImageType type) {
		Bitmap b = cache.remove(type + url);
		if (b != null)
			b.recycle();
	}

	private synchronized Bitmap load(String url, File file) {
		try {
			if (!file.exists()) {
				file.getParentFile().mkdirs();
				File tmp = new File(file.getPath() + ".tmp");
				InputStream in = new URL(url).openStream();
				OutputStream out = new FileOutputStream(tmp);
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) > 0)
					out.write(buf, 0, n);
				out.close();
				in.close();
				tmp.renameTo(file);
			}
			InputStream in = new FileInputStream(file);
			Bitmap b = BitmapFactory.decodeStream(in);
			in.close();
			return b;
		} catch (IOException e) {
			Log.w("ImageLoader", url, e);
			return null;
		}
	}
}
