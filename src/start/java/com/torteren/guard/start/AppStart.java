package com.torteren.guard.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.torteren.guard.SplashActivity;
import com.torteren.guard.host.SmsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (mvn -q test -Pstart): the host starts SplashActivity, or the activity that
 * -Dscreen names, as a launcher shortcut or "am start -n" would; it lets each screen's delays pass,
 * follows the screen it opens, prints which screen is shown and writes a PNG of each under
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStart {

	@Test
	public void start() throws Exception {
		Robolectric.setupContentProvider(SmsStore.class, "sms");
		Application app = RuntimeEnvironment.getApplication();
		String screen = System.getProperty("screen", "");
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setClassName(app, screen.isEmpty() ? SplashActivity.class.getName() : screen);
		for (int shown = 0; intent != null && shown < 10; shown++) {
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
			// background work finishes while the main looper runs
			for (int i = 0; i < 20; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(50);
			}
			System.out.println("screen: " + cls.getName() + " -> " + save(activity, cls.getSimpleName()));
			// then the screen's delays pass
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
			intent = shadowOf(app).getNextStartedActivity();
		}
	}

	/** Draws the activity's window as it is laid out into target/screens/<name>.png. */
	public static File save(Activity activity, String name) throws Exception {
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
				Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File file = new File("target/screens", name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
