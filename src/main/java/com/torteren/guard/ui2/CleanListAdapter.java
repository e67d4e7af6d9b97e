/*
 * Binds CleanItemInfo entries to rows that show a name, a tip text and a status icon. It inflates
 * clear_main_list only for rows that have no view to recycle, and keeps their views in a
 * CleanListHolder tag. getView picks the icon from the item's type and from whether its tip is
 * empty.
 */
package com.torteren.guard.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torteren.guard.R;
import com.torteren.guard.domain.CleanItemInfo;

import java.util.List;

public class CleanListAdapter extends BaseAdapter
{
	/**
	 * Only the constructor assigns this, and it assigns false, so every row is bound.
	 */
	private boolean hidden;
	private List items;
	private LayoutInflater inflater;
	
	public CleanListAdapter(Context context,List items)
	{
		hidden = false;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}
	
	public CleanItemInfo getCleanItem(int position)
	{
		return ((CleanItemInfo)items.get(position));
	}
	
	@Override
	public int getCount() 
	{
		return items.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return getCleanItem(position);
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		CleanListHolder holder;
		if(convertView==null)
		{
			convertView=inflater.inflate(R.layout.clear_main_list, null);
			
			holder=new CleanListHolder();
			
			holder.iconView=(ImageView)convertView.findViewById(R.id.img);
			holder.secondIconView = (ImageView)convertView.findViewById(R.id.img2);
			holder.nameView=(TextView)convertView.findViewById(R.id.name);
			holder.tipView=(TextView)convertView.findViewById(R.id.tishi);
			
			
			convertView.setTag(holder);
			
		}else{
			holder=(CleanListHolder)convertView.getTag();
		}
		
		CleanItemInfo item=(CleanItemInfo)items.get(position);
		
		if(!hidden)
		{			
			holder.nameView.setText(item.getName());			
			holder.tipView.setText(item.getTip());
		
			
			// 有提示时显示提示图标，否则按类型显示图标
			
			if(item.getType()==0)
			{
				if(!"".equals(item.getTip()))
				{
					holder.iconView.setBackgroundResource(R.drawable.jiz);
				}
				else
				{
					holder.iconView.setBackgroundResource(R.drawable.youhua_a);
				}
			}
			else if(item.getType()==1)
			{
				if(!"".equals(item.getTip()))
				{
					holder.iconView.setBackgroundResource(R.drawable.jiz);
				}
				else
				{
					holder.iconView.setBackgroundResource(R.drawable.wc);
				}
			}
			else
			{
				if(!"".equals(item.getTip()))
				{
					holder.iconView.setBackgroundResource(R.drawable.jiz);
				}
				else
				{
					holder.iconView.setBackgroundResource(R.drawable.youhua_a);
				}
			}
			
		}
		

		return convertView;
	}

}
