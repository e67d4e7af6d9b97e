/*
 * A padded text view in dark gray that shows a message's content text unchanged.
 */
package cn.fw.push.view;

import android.content.Context;
import android.widget.TextView;

import cn.fw.push.util.DimenUtil;

/**
 * Shows the message's content.
 */
public class DetailPanel extends TextView {

	public DetailPanel(Context context) {
		super(context);
		// 10 dip on every side, converted to pixels for this screen.
		int p = DimenUtil.dip2px(context, 10);
		setPadding(p, p, p, p);
		setTextColor(0xff404145);
	}

	public void setContent(String content) {
		setText(content);
	}
}
