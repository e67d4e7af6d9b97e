/*
 * A horizontal blue bar that holds a fixed asset icon and a white label. bindMessage builds a
 * PushInfo from a message and writes that PushInfo's title and image count into the label. getInfo
 * returns the last PushInfo built, and null before the first bind.
 */
package cn.fw.push.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fw.push.entity.PushMessage;
import cn.fw.push.model.PushInfo;
import cn.fw.push.util.DimenUtil;
import cn.fw.push.util.ResourceUtil;

/**
 * A bar with an icon, the message's title and its number of images.
 */
public class PushHeaderView extends LinearLayout {
	private TextView text;
	private PushInfo info;

	public PushHeaderView(Context context) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(Color.parseColor("#008DCF"));
		int p = DimenUtil.dip2px(context, 8);
		setPadding(p, p, p, p);
		ImageView icon = new ImageView(context);
		icon.setImageDrawable(ResourceUtil.getDrawable(context, 1));
		// The icon is a 24 dip square; its drawable is asset number 1.
		addView(icon, DimenUtil.dip2px(context, 24), DimenUtil.dip2px(context, 24));
		text = new TextView(context);
		text.setTextColor(Color.WHITE);
		text.setPadding(p, 0, 0, 0);
		addView(text);
	}

	public void bindMessage(PushMessage message) {
		// The count is the number of non-empty parts of imageUrls split at ';'. A null or blank
		// imageUrls counts 0, and "a.png;;b.png" counts 2.
		info = new PushInfo(message.title, DimenUtil.split(message.imageUrls, ";").length);
		text.setText(info.title + "（" + info.imageCount + " 张图片）");
	}

	public PushInfo getInfo() {
		return info;
	}
}
