package com.torteren.guard;

import android.view.View;

import com.torteren.guard.util.MemoryCleaner;

class FragmentOneStartListener implements View.OnClickListener {
	/**
	 * fragment
	 */
	final FragmentOneActivity activity;
	/**
	 * 任务
	 */
	private final Runnable runnable;

	FragmentOneStartListener(FragmentOneActivity activity, Runnable runnable) {
		this.activity = activity;
		this.runnable = runnable;
	}

	@Override
	public void onClick(View v) {
		// 加速没有开始
		if (!activity.started) {
			// 隐藏指引
			activity.findViewById(R.id.xian).setVisibility(View.GONE);
			activity.findViewById(R.id.onclick).setVisibility(View.GONE);
			// 设置进度起始值
			activity.progressValue = 361;
			// progressValue starts at 361, one above a full 360-degree wheel. The runnable counts it
			// down to this used-memory percent converted to degrees.
			activity.targetPercent = MemoryCleaner.getUsedMemoryPercent(activity.context);
			// 重置进度
			activity.progressWheel.resetProgress();
			// 开启线程执行任务
			Thread thread = new Thread(runnable);
			// Each accepted tap starts a new thread running the same shared runnable.
			thread.start();

		}
	}
}
