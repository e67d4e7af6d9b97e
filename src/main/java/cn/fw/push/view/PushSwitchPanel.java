/*
 * Stacks a checkbox above an ImageStripView built for one message. The checkbox mirrors the
 * boolean "on" in the private preferences file "push". refresh reads it, with false as the
 * default, and each toggle writes it back. Picking an image in the strip shows a toast with its
 * position. resume and pause only pass on to the strip.
 */
package cn.fw.push.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.fw.push.entity.PushMessage;
import cn.fw.push.ui.ImageStripView;
import cn.fw.push.ui.OnImageSelectedListener;
import cn.fw.push.ui.PushSettingsView;

/**
 * The push switch, whose state is kept in the preferences, above the strip of the message's
 * images: they are loaded on resume and recycled on pause.
 */
public class PushSwitchPanel extends LinearLayout {
	private CheckBox box;
	private ImageStripView strip;
	private SharedPreferences sp;
	private PushSettingsView owner;

	public PushSwitchPanel(final Context context, PushMessage message) {
		super(context);
		setOrientation(VERTICAL);
		sp = context.getSharedPreferences("push", Context.MODE_PRIVATE);
		box = new CheckBox(context);
		box.setText("接收推送");
		box.setTextColor(0xff404145);
		// refresh runs before the listener is set, so showing the stored state does not write it
		// back.
		refresh();
		box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton b, boolean on) {
				// commit saves at once on the calling thread and returns a success flag, which
				// goes unread here.
				sp.edit().putBoolean("on", on).commit();
			}
		});
		addView(box);
		strip = new ImageStripView(context, message);
		strip.setListener(new OnImageSelectedListener() {
			public void onSelected(int index) {
				// index is zero-based; the toast shows index + 1, so the first image reads 1.
				Toast.makeText(context, "第 " + (index + 1) + " 张图片", Toast.LENGTH_SHORT).show();
			}
		});
		addView(strip);
	}

	public void setOwner(PushSettingsView owner) {
		this.owner = owner;
	}

	/** Shows the kept switch state. */
	public void refresh() {
		box.setChecked(sp.getBoolean("on", false));
	}

	public void resume() {
		strip.loadImages();
	}

	public void pause() {
		strip.recycleImages();
	}
}
