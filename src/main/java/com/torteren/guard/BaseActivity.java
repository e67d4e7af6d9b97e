/*
 * Gives subclasses a fixed setup order: after Activity.onCreate runs, it calls initViews, then
 * initData, then initListeners, so data and listener code can rely on the views already being
 * built.
 */
package com.torteren.guard;

import android.app.Activity;
import android.os.Bundle;

/**
 * 描述：总体框架，定义一些抽象方法
 * 
 */
public abstract class BaseActivity extends Activity {

	/**
	 * 初始化控件
	 */
	protected abstract void initViews();

	/**
	 * 初始化数据方法，用来初始化系统变量
	 */
	protected abstract void initData();

	/**
	 * 设置监听器
	 */
	protected abstract void initListeners();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化视图
		initViews();
		// 初始化data数据
		initData();
		// 监听
		initListeners();
	}

}
