/*
 * Caches the icon, label, caution label, memory text and checkbox views of one process row.
 */
package com.torteren.guard.ui2;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class AppListHolder 
{
	public ImageView iconView;
	public TextView nameView;
	public TextView suggestionView;
	public TextView memoryView;
	public CheckBox checkBox;
}
