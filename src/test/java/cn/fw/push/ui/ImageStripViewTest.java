/*
 * Tests ImageStripView against a fresh ImageServer and temporary folder for each test. The tests
 * cover one thumbnail per URL and taps reported by index. They also cover images saved to
 * PathUtil.getImageFile paths, a single download per URL while copies are kept or files exist, and
 * recycling that puts placeholders back. Image waits go through TestHost.waitFor with a 5000 ms
 * limit.
 */
package cn.fw.push.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fw.push.entity.PushMessage;
import cn.fw.push.file.PathUtil;
import cn.fw.push.image.ImageLoader;
import cn.fw.push.image.ImageType;
import cn.fw.push.util.DimenUtil;

import com.torteren.guard.TestHost;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageStripViewTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private ImageServer server;
	private Context ctx;

	@Before
	public void setUp() throws Exception {
		server = new ImageServer();
		ctx = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void showsOneThumbnailPerUrlAndReportsTaps() {
		// Three names give three children, built in the constructor before any loading.
		ImageStripView strip = new ImageStripView(ctx, server.message(dir.getRoot(), "a", "b", "c"));
		assertEquals(3, strip.getChildCount());
		int[] tapped = { -1 };
		// The listener stores the tapped index; -1 means nothing reported yet, so tapping the
		// third child must give 2.
		strip.setListener(i -> tapped[0] = i);
		strip.getChildAt(2).performClick();
		assertEquals(2, tapped[0]);

		// After loading, each URL must also have its file saved under the folder.
		strip.loadImages();
		assertTrue(TestHost.waitFor(() -> shown(strip), 5000));
		for (String name : new String[] { "a", "b", "c" })
			assertTrue(PathUtil.getImageFile(dir.getRoot().getPath(), server.url(name)).exists());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void splitsTheListAndSizesThumbnailsToTheScreen() {
		// split trims the pieces and drops empty ones: " a;;b ;" gives "a" and "b", and null gives
		// an empty array.
		assertArrayEquals(new String[] { "a", "b" }, DimenUtil.split(" a;;b ;", ";"));
		assertEquals(0, DimenUtil.split(null, ";").length);
		PushMessage none = new PushMessage();
		none.imageUrls = "";
		assertEquals(0, new ImageStripView(ctx, none).getChildCount());

		// 720 px screen, padding 6, margins 4+4: (720 - 12 - 24) / 3 = 228; 96x72 placeholder.
		ImageStripView strip = new ImageStripView(ctx, server.message(dir.getRoot(), "a", "b", "c"));
		for (int i = 0; i < 3; i++) {
			ViewGroup.LayoutParams lp = strip.getChildAt(i).getLayoutParams();
			assertEquals(228, lp.width);
			// The height keeps the placeholder's 96:72 ratio: 228 × 72 / 96 = 171.
			assertEquals(171, lp.height);
		}
	}

	@Test
	public void downloadsOnceThenShowsFromTheFile() {
		PushMessage message = server.message(dir.getRoot(), "a");
		ImageStripView strip = new ImageStripView(ctx, message);
		strip.loadImages();
		assertTrue(TestHost.waitFor(() -> shown(strip), 5000));
		// While the loader keeps its copy, another strip shows it at once.
		ImageStripView other = new ImageStripView(ctx, message);
		other.loadImages();
		assertTrue(shown(other));
		// Recycling drops this strip's copies, so the reload reads the saved file; hits staying at
		// 1 after three displays shows one request in all.
		strip.recycleImages();
		strip.loadImages();
		assertTrue(TestHost.waitFor(() -> shown(strip), 5000));
		assertEquals(1, server.hits.get());

		// A failed download leaves no file and no image.
		String url = server.url("missing");
		File file = PathUtil.getImageFile(message.imageDir, url);
		ImageView view = new ImageView(ctx);
		boolean[] done = { false };
		// The callback runs even when the download fails, which is what lets the test wait on it.
		ImageLoader.getInstance(ctx).display(view, url, file, () -> done[0] = true,
				ImageType.Type_capture);
		assertTrue(TestHost.waitFor(() -> done[0], 5000));
		assertNull(view.getDrawable());
		assertFalse(file.exists());
	}

	@Test
	public void recyclingPutsThePlaceholdersBackAndReleasesTheCopies() {
		ImageStripView strip = new ImageStripView(ctx, server.message(dir.getRoot(), "a", "b"));
		strip.loadImages();
		assertTrue(TestHost.waitFor(() -> shown(strip), 5000));
		// Bitmaps are captured before recycling so their recycled state can be checked afterwards.
		Bitmap first = bitmap(strip.getChildAt(0)), second = bitmap(strip.getChildAt(1));
		strip.recycleImages();
		assertTrue(first.isRecycled() && second.isRecycled());
		for (int i = 0; i < 2; i++) {
			assertNull(bitmap(strip.getChildAt(i)));
			BitmapDrawable back = (BitmapDrawable) strip.getChildAt(i).getBackground();
			// The background keeps the 96-pixel-wide placeholder after the image is dropped.
			assertEquals(96, back.getBitmap().getWidth());
		}
	}

	/**
	 * True only when every child shows a bitmap; a strip with no children counts as shown.
	 */
	private static boolean shown(ImageStripView strip) {
		for (int i = 0; i < strip.getChildCount(); i++)
			if (bitmap(strip.getChildAt(i)) == null)
				return false;
		return true;
	}

	/** The bitmap an ImageView shows, or null. */
	static Bitmap bitmap(View v) {
		Drawable d = ((ImageView) v).getDrawable();
		return d == null ? null : ((BitmapDrawable) d).getBitmap();
	}
}
