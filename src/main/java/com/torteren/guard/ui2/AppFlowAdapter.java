/*
 * Binds a list of AppFlowInfo entries to rows that show each app's icon, name, and upload and
 * download byte counts. getView inflates a row only when the list has no view to recycle. It keeps
 * the row's child views in an AppFlowViewHolder stored as the row's tag, and rebinds those cached
 * views whenever a row is reused. getAppInfo and getItem both cast the entry at a position to
 * AppFlowInfo.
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
import com.torteren.guard.domain.AppFlowInfo;

import java.util.List;

public class AppFlowAdapter extends BaseAdapter{

		/**
		 * Only the constructor assigns this, and it assigns false, so getView always binds the
		 * row's fields.
		 */
		private boolean hidden;
		private List items;
		private LayoutInflater inflater;
		
		public AppFlowAdapter(Context context,List items){
			hidden = false;
			inflater = LayoutInflater.from(context);
			this.items = items;
		}
		
		public AppFlowInfo getAppInfo(int position)
		{
			return ((AppFlowInfo)items.get(position));
		}
		
		@Override
		public int getCount() {
			
			return items.size();
		}

		@Override
		public Object getItem(int position) 
		{
			return getAppInfo(position);
		}

		@Override
		public long getItemId(int position) 
		{
			return 0;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			AppFlowViewHolder holder;
			if(convertView==null)
			{
				convertView=inflater.inflate(R.layout.app_flow_admin, null);
				
				holder=new AppFlowViewHolder();
				holder.iconView=(ImageView)convertView.findViewById(R.id.appimg);
				holder.nameView=(TextView)convertView.findViewById(R.id.appname);
				holder.uploadView=(TextView)convertView.findViewById(R.id.upload);
				holder.downloadView=(TextView)convertView.findViewById(R.id.download);
				convertView.setTag(holder);
				
			}else{
				holder=(AppFlowViewHolder)convertView.getTag();
			}
			
			AppFlowInfo item=(AppFlowInfo)items.get(position);
			
			if(!hidden)
			{
				holder.iconView.setImageBitmap(item.getIcon());
				holder.nameView.setText(item.getName());
				// Counts are shown raw with a "b" suffix. For example, 2048 download bytes shows
				// as 下载(2048b).
				holder.downloadView.setText("下载("+item.getDownloadBytes()+"b)");
				holder.uploadView.setText("上传("+item.getUploadBytes()+"b)");
			}
			

			return convertView;
		}

}
