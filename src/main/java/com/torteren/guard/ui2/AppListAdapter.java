/*
 * Binds ProcessInfo entries to rows with an icon, a label, a memory size and a checkbox. It uses
 * the AppListHolder cached in each row's tag, so recycled rows skip the layout lookups. Processes
 * named after this app, "system" or "android.process.media" get a red caution label and an
 * invisible checkbox. Every other row gets the checkbox back and the label removed. The checkbox
 * shows each item's own isChecked value, while the static checkedStates map is rebuilt on every
 * construction.
 */
package com.torteren.guard.ui2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.torteren.guard.R;
import com.torteren.guard.domain.ProcessInfo;
import com.torteren.guard.util.SizeFormatter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppListAdapter extends BaseAdapter
{
	private boolean hidden;
	private List items;
	private LayoutInflater inflater;
	//生成Map集合,用于记录CheckBox的选中情况
	public static Map checkedStates;
	private Context context;
	
	public AppListAdapter(Context context,List items)
	{
		this.context=context;
		hidden = false;
		this.items = items;
		inflater = LayoutInflater.from(context);
		checkedStates = new HashMap();
		for(int i=0;i<items.size();i++)
			checkedStates.put(i, false); //键为选择项的Item Position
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		
		AppListHolder holder;
		if(convertView==null)
		{
			convertView=inflater.inflate(R.layout.app_list, null);
			
			holder=new AppListHolder();
			holder.iconView=(ImageView)convertView.findViewById(R.id.imageView1);
			holder.nameView=(TextView)convertView.findViewById(R.id.appname);
			holder.suggestionView=(TextView)convertView.findViewById(R.id.tv_suggestion);
			holder.memoryView = (TextView)convertView.findViewById(R.id.memory);
			holder.checkBox = (CheckBox)convertView.findViewById(R.id.cb_task_checked);
			convertView.setTag(holder);			
		}else
		{
			holder=(AppListHolder)convertView.getTag();
		}
		
		ProcessInfo item=(ProcessInfo)items.get(position);
		String processName = item.getPackageName();
		if(!hidden)
		{
			
			holder.nameView.setText(item.getLabel());
			holder.nameView.setTextColor(Color.BLACK);
			holder.iconView.setImageDrawable(item.getIcon());
			// The label prefix is fixed; SizeFormatter turns the raw memory size into the text
			// shown after it.
			holder.memoryView.setText("内存："+SizeFormatter.format(item.getMemorySize()));
			holder.checkBox.setChecked(item.isChecked());
			
			//本应用和系统关键进程给出谨慎清理提示
			if("com.torteren.guard".equals(processName)||"system".equals(processName)||"android.process.media".equals(processName))
			{
				holder.suggestionView.setText("  [请谨慎清理]");
				holder.suggestionView.setTextColor(Color.RED);
				// INVISIBLE rather than GONE keeps the checkbox's space in the row layout.
				holder.checkBox.setVisibility(View.INVISIBLE);
				holder.suggestionView.setVisibility(View.VISIBLE);
			}
			else
			{
				// A recycled row may come from a guarded process: show this one as ordinary.
				holder.checkBox.setVisibility(View.VISIBLE);
				holder.suggestionView.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

}
