/*
 * A padded text view whose text gives the message's imageDir, read again each time setMessage
 * runs.
 */
package cn.fw.push.view;

import android.content.Context;
import android.widget.TextView;

import cn.fw.push.entity.PushMessage;
import cn.fw.push.util.DimenUtil;

/**
 * A line telling where the message's images are saved.
 */
public class PushInfoPanel extends TextView {

	public PushInfoPanel(Context context) {
		super(context);
		int p = DimenUtil.dip2px(context, 10);
		// Vertical padding is half the horizontal: 10 dip on the sides and 5 dip top and bottom,
		// by integer division of the pixel value.
		setPadding(p, p / 2, p, p / 2);
		setTextColor(0xff404145);
	}

	public void setMessage(PushMessage message) {
		setText("图片保存在：" + message.imageDir);
	}
}
