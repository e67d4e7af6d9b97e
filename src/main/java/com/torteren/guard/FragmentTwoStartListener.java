/*
 * Starts the second page's progress animation on a click unless one is already running. It hides
 * two guide views, sets the countdown start to 361 and the target to the used-memory percent,
 * resets the wheel, and runs the given task on a new thread.
 */
package com.torteren.guard;

import android.view.View;

import com.torteren.guard.util.MemoryCleaner;

class FragmentTwoStartListener implements View.OnClickListener {
	/**
	 * fragment
	 */
	final FragmentTwoActivity activity;

	/**
	 * 任务
	 */
	private final Runnable runnable;

	FragmentTwoStartListener(FragmentTwoActivity activity, Runnable runnable) {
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
			activity.targetPercent = MemoryCleaner.getUsedMemoryPercent(activity.context);
			// 重置进度
			activity.progressWheel.resetProgress();
			// 开启线程执行任务
			Thread thread = new Thread(runnable);
			thread.start();

		}
	}

}
