/*
 * Fills the main screen grid with six module tiles, each an icon and a title taken from the same
 * index of two static arrays. getView inflates a new tile on every call. For the first tile, it
 * replaces the title with the "lost_name" string from the config preferences when one is stored.
 */
package com.torteren.guard.ui2;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torteren.guard.R;

/**
 * 功能：手机卫士主界面图标适配器
 */
public class MainGridAdapter extends BaseAdapter
{
	private Context context;	// 上下文对象
	private LayoutInflater inflater;
	/**
	 * Static, so these are shared by all instances and hold only the views of the most recently
	 * bound tile.
	 */
	private static ImageView iconView;
	private static TextView nameView;
	private SharedPreferences prefs;
	
	// 手机卫士主界面模块名称
	private static String[] titles = 
		{"系统优化","病毒查杀","流量管理","任务管理","骚扰拦截","软件管理"};
	// 手机卫士主界面模块图标
	private static int[] icons = 
		{R.drawable.widget_one_01,R.drawable.widget_one_02,R.drawable.widget_one_03,
		R.drawable.widget_one_04,R.drawable.widget_one_05,R.drawable.widget_one_06};
	
	/**
	 * 功能：构造该适配器，并待方法getView使用。
	 */
	public MainGridAdapter(Context context)
	{
		this.context = context;
		inflater = LayoutInflater.from(context);	// 实例化布局生成器
		prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
	}
	
	/**
	 * 功能：获取图标的个数。
	 * 返回值：实际个数
	 */
	public int getCount() { return titles.length; }
	
	/**
	 * 功能：获得某个图标项。
	 */
	public Object getItem(int position) {	return position; }
	
	/**
	 * Both getItem and this method return the position itself, since the tiles have no separate
	 * data objects.
	 */
	public long getItemId(int position) { return position; }
	
	/**
	 * 功能：获得某一项布局对象，为GridView每一个位置组装图片和文本行。
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = inflater.inflate(R.layout.mainscreen_gride_item, null);
		// 获得控件对象
		iconView = (ImageView)convertView.findViewById(R.id.iv_main_icon);
		nameView = (TextView)convertView.findViewById(R.id.tv_main_name);
		// 将数据绑到控件上
		iconView.setImageResource(icons[position]);
		nameView.setText(titles[position]);
		
		//获取本地存储
		if(position == 0){
				// Null means no name was stored, so the array title for position 0 stays.
				String lostName = prefs.getString("lost_name", null);
				if(lostName != null){
					nameView.setText(lostName);
				}
		}
		
		return convertView;
	}
}
