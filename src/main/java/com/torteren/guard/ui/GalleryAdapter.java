/*
 * Feeds a Gallery one 96x96-pixel ImageView per list entry, showing the first icon in each entry's
 * map. The list is kept by reference, and positions double as item ids.
 */
package com.torteren.guard.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.List;
import java.util.Map;

/**
 * The scanned apps' icons; each item is a map of the app's label to its icon.
 */
class GalleryAdapter extends BaseAdapter {
	final SysClearActivity activity;
	private final Context context;
	private final List<Map<String, Drawable>> apps;

	GalleryAdapter(SysClearActivity activity, Context context, List<Map<String, Drawable>> apps) {
		this.activity = activity;
		this.context = context;
		this.apps = apps;
	}

	@Override
	public int getCount() {
		return apps.size();
	}

	@Override
	public Object getItem(int position) {
		return apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view on every call; convertView is not reused.
		ImageView icon = new ImageView(context);
		// Takes the first value the map's iterator gives; an empty map throws
		// NoSuchElementException.
		icon.setImageDrawable(apps.get(position).values().iterator().next());
		icon.setLayoutParams(new Gallery.LayoutParams(96, 96));
		return icon;
	}
}
