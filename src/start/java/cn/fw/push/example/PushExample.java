/*
 * Draws PushSettingsView for a message whose three images come over HTTP and saves the result as a
 * PNG. Three solid-colour PNGs are encoded in memory and served by a loopback server on a port the
 * system picks. The message lists them as semicolon-separated URLs. After resume() the test waits
 * until the ImageViews tagged 0, 1 and 2 all have drawables, stops the server and writes the
 * window through AppStart.save.
 */
package cn.fw.push.example;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.fw.push.entity.PushMessage;
import cn.fw.push.ui.PushSettingsView;

import com.sun.net.httpserver.HttpServer;
import com.torteren.guard.TestHost;
import com.torteren.guard.start.AppStart;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * PushSettingsView for a message whose three images come from a server on 127.0.0.1, drawn at
 * 480x800 into target/screens/PushSettingsView.png.
 * Run: mvn -q test -Pstart -Dstart.test=PushExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h533dp-hdpi")
public class PushExample {

	@Test
	public void show() throws Exception {
		// Each image gets its own opaque fill, so the three served PNGs differ.
		int[] colors = { 0xffe53935, 0xfffdd835, 0xff43a047 };
		byte[][] images = new byte[3][];
		for (int i = 0; i < 3; i++) {
			Bitmap b = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
			b.eraseColor(colors[i]);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
			images[i] = out.toByteArray();
		}
		// Port 0 asks the system for a free port; the chosen one is read back when building base.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			// The path's second character picks the image: "/1.png" gives '1' - '0' = 1, so
			// images[1]; a path starting with any other character would fall outside the array.
			byte[] png = images[ex.getRequestURI().getPath().charAt(1) - '0'];
			ex.sendResponseHeaders(200, png.length);
			ex.getResponseBody().write(png);
			ex.close();
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PushMessage message = new PushMessage();
		message.title = "系统通知";
		message.content = "新版本已发布，修复了已知问题。";
		message.imageUrls = base + "0.png;" + base + "1.png;" + base + "2.png";
		message.imageDir = new File(activity.getCacheDir(), "push").getPath();
		PushSettingsView view = new PushSettingsView(activity, message);
		activity.setContentView(view);
		view.resume();
		// Waits up to 10000 ms; the result is not checked, so the picture is written with whatever
		// has loaded by then.
		TestHost.waitFor(() -> ((ImageView) view.findViewWithTag(2)).getDrawable() != null
				&& ((ImageView) view.findViewWithTag(0)).getDrawable() != null
				&& ((ImageView) view.findViewWithTag(1)).getDrawable() != null, 10000);
		// Stopped only after all three drawables are present, so no fetch is cut off.
		server.stop(0);

		System.out.println("wrote " + AppStart.save(activity, "PushSettingsView"));
	}
}
