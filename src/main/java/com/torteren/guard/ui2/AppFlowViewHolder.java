/*
 * Caches the icon, name, upload and download views of one traffic row.
 */
package com.torteren.guard.ui2;

import android.widget.ImageView;
import android.widget.TextView;

public class AppFlowViewHolder {
	public ImageView iconView;
	public TextView nameView;
	public TextView uploadView,downloadView;

}
