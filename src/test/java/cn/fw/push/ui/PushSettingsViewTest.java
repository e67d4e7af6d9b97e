/*
 * Tests PushSettingsView inside a bare activity, with a two-image message served by ImageServer.
 * setUp waits for layout so heights are real. One test checks the shown texts and header info, and
 * that loading and releasing thumbnails follows resume and pause. It also checks that refreshData
 * picks up a new title and the stored switch state. The other checks that the two tabs swap the
 * switches panel and detailPanel and ignore clicks from other views.
 */
package cn.fw.push.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.fw.push.entity.PushMessage;

import com.torteren.guard.TestHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushSettingsViewTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private ImageServer server;
	private Activity activity;
	private PushMessage message;
	private PushSettingsView view;

	@Before
	public void setUp() throws Exception {
		server = new ImageServer();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		message = server.message(dir.getRoot(), "a.png", "b.png");
		message.title = "通知";
		message.content = "正文内容";
		view = new PushSettingsView(activity, message);
		activity.setContentView(view);
		// Waits up to 2000 ms for layout, so getHeight() is non-zero when the header is compared
		// with it.
		TestHost.waitFor(() -> view.getHeight() > 0, 2000);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void showsTheMessageAndReachesThePanels() {
		List<String> texts = texts(view, new ArrayList<String>());
		assertTrue(texts.toString(), texts.contains("通知"));
		assertTrue(texts.contains("图片保存在：" + dir.getRoot()));
		assertTrue(texts.contains("推送服务运行中"));
		assertTrue(texts.contains("正文内容"));
		View header = view.findViewById(20);
		assertEquals(view.getHeight(), header.getBottom());
		// "2 张图片" comes from the two URLs in the message.
		assertTrue(texts.contains("通知（2 张图片）"));
		assertEquals(2, view.getHeaderInfo().imageCount);

		// The thumbnail tagged 1 is the second image; its toast counts from 1.
		View thumb = view.findViewWithTag(1);
		view.resume();
		assertTrue(TestHost.waitFor(() -> ImageStripViewTest.bitmap(thumb) != null, 5000));
		thumb.performClick();
		assertEquals("第 2 张图片", ShadowToast.getTextOfLatestToast());
		// pause releases the shown bitmap.
		view.pause();
		assertNull(ImageStripViewTest.bitmap(thumb));

		message.title = "新通知";
		view.refreshData();
		assertEquals("新通知", view.getHeaderInfo().title);

		// The switch: its state is kept, and refreshData() shows the kept one.
		ViewGroup switches = (ViewGroup) ((ViewGroup) view.detailPanel.getParent()).getChildAt(0);
		CheckBox box = (CheckBox) switches.getChildAt(0);
		assertFalse(box.isChecked());
		box.performClick();
		// A new view reads the switch state saved by the click.
		PushSettingsView again = new PushSettingsView(activity, message);
		ViewGroup kept = (ViewGroup) ((ViewGroup) again.detailPanel.getParent()).getChildAt(0);
		assertTrue(((CheckBox) kept.getChildAt(0)).isChecked());
		// commit writes synchronously, so the following refreshData sees "on" as false.
		activity.getSharedPreferences("push", Context.MODE_PRIVATE).edit().putBoolean("on", false)
				.commit();
		view.refreshData();
		assertFalse(box.isChecked());
	}

	@Test
	public void tabsSwitchBetweenThePanels() {
		View detail = view.detailPanel;
		View switches = ((ViewGroup) detail.getParent()).getChildAt(0);
		// Views 18 and 19 are the two tabs; the first starts selected.
		View first = view.findViewById(18), second = view.findViewById(19);
		assertTrue(first.isSelected() && switches.isShown() && !detail.isShown());

		second.performClick();
		assertTrue(view.secondSelected && second.isSelected() && !first.isSelected());
		assertTrue(detail.isShown() && !switches.isShown());
		assertTrue(view.isSecondSelected());
		// Clicks from other views are ignored.
		view.tabClickListener.onClick(view.findViewById(20));
		assertTrue(view.secondSelected && detail.isShown());

		first.performClick();
		assertTrue(!view.secondSelected && first.isSelected() && !second.isSelected());
		assertTrue(switches.isShown() && !detail.isShown());
	}

	/**
	 * Walks the tree depth-first and collects every TextView's text, CheckBox labels included,
	 * since CheckBox extends TextView.
	 */
	private static List<String> texts(View v, List<String> out) {
		if (v instanceof TextView)
			out.add(((TextView) v).getText().toString());
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			texts(((ViewGroup) v).getChildAt(i), out);
		return out;
	}
}
