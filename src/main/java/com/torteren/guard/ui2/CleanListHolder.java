/*
 * Caches the two icon views, the name view and the tip view of one clean-list row.
 */
package com.torteren.guard.ui2;

import android.widget.ImageView;
import android.widget.TextView;

public class CleanListHolder {
	public ImageView iconView;
	public ImageView secondIconView;
	public TextView nameView;
	public TextView tipView;
}
