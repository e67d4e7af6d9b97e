/*
 * A green text view with fixed text, padded on the sides and at the bottom only.
 */
package cn.fw.push.view;

import android.content.Context;
import android.widget.TextView;

import cn.fw.push.util.DimenUtil;

/**
 * The status line.
 */
public class PushStatusView extends TextView {

	public PushStatusView(Context context) {
		super(context);
		int p = DimenUtil.dip2px(context, 10);
		setPadding(p, 0, p, p / 2);
		setTextColor(0xff2e7d32);
		setText("推送服务运行中");
	}
}
