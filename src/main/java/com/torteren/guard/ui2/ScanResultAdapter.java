/*
 * Binds ScanResultInfo entries to scan-result rows that show an app name, a bracketed code and an
 * advice text. Rows are inflated from fast_scan_list only when no view is recycled. Their child
 * views are kept in a ScanResultHolder set as the row's tag, so later binds of a reused row skip
 * the lookups.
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
import com.torteren.guard.domain.ScanResultInfo;

import java.util.List;

public class ScanResultAdapter extends BaseAdapter
{
	/**
	 * Only the constructor assigns this, and it assigns false, so every row is bound.
	 */
	private boolean hidden;
	private List items;
	private LayoutInflater inflater;
	
	public ScanResultAdapter(Context context,List items)
	{
		hidden = false;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}
	
	public ScanResultInfo getScanResult(int position)
	{
		return ((ScanResultInfo)items.get(position));
	}
	
	@Override
	public int getCount() 
	{
		return items.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return getScanResult(position);
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ScanResultHolder holder;
		if(convertView==null)
		{
			convertView=inflater.inflate(R.layout.fast_scan_list, null);
			
			holder=new ScanResultHolder();
			holder.iconView=(ImageView)convertView.findViewById(R.id.img);
			holder.nameView=(TextView)convertView.findViewById(R.id.appname);
			holder.codeView=(TextView)convertView.findViewById(R.id.muma);
			holder.adviceView=(TextView)convertView.findViewById(R.id.jianyi);
			convertView.setTag(holder);
			
		}else{
			holder=(ScanResultHolder)convertView.getTag();
		}
		
		ScanResultInfo item=(ScanResultInfo)items.get(position);
		
		if(!hidden)
		{
			holder.nameView.setText(item.getName());
			// The code is wrapped in square brackets, so a code of 5 shows as [5].
			holder.codeView.setText("["+item.getCode()+"]");
			holder.adviceView.setText(item.getAdvice());
		}
		

		return convertView;
	}

}
