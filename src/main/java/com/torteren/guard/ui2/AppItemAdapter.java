/*
 * Shows AppInfo entries as rows of an icon and a name, inflating app_item only when no view is
 * handed back for reuse.
 */
package com.torteren.guard.ui2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torteren.guard.R;
import com.torteren.guard.domain.AppInfo;

import java.util.List;

public class AppItemAdapter extends BaseAdapter 
{
	private Context context;
	private List items;
	/**
	 * These hold the views of the most recently bound row. Each getView call looks them up again
	 * and overwrites them, so they carry nothing from one call to the next.
	 */
	private ImageView iconView;
	private TextView nameView;
	
	public AppItemAdapter(List items,Context context)
	{
		this.items = items;
		this.context = context;
	}
	
	/**
	 * Replaces only the backing list reference. The list view reads the new list once the caller
	 * notifies the adapter that its data changed.
	 */
	public void setItems(List items)
	{
		this.items = items;
	}
	
	@Override 
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		AppInfo item = (AppInfo)items.get(position);
		
		if(convertView==null)
		{
			convertView = View.inflate(context, R.layout.app_item, null);
		}
		
		iconView = (ImageView)convertView.findViewById(R.id.iv_app_icon);
		nameView = (TextView)convertView.findViewById(R.id.tv_app_name);
		iconView.setImageDrawable(item.getIcon());
		nameView.setText(item.getName());
	
		return convertView;
	}

}
