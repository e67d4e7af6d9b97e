/*
 * Caches the icon, name, code and advice views of one scan row.
 */
package com.torteren.guard.ui2;

import android.widget.ImageView;
import android.widget.TextView;

public class ScanResultHolder {
	public ImageView iconView;
	public TextView nameView;
	public TextView codeView;
	public TextView adviceView;
}
