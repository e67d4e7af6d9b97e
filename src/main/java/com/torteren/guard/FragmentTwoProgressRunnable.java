package com.torteren.guard;

/**
 * 手机页面
 * 
 */
class FragmentTwoProgressRunnable implements Runnable {
	/**
	 * fragment
	 */
	final FragmentTwoActivity activity;

	FragmentTwoProgressRunnable(FragmentTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.started = true;
		// Same countdown as on the first page. progressValue falls by 1 every 15 ms until it
		// reaches targetPercent*360/100 degrees or drops to 1.
		while (activity.progressValue > 1) {
			// 进度值传给ProgressWheel
			String correspondingProgressValue = activity.progressWheel
					.updateProgress(activity.progressValue);

			// 控制文字的显示
			// 显示：进度文字
			FragmentTwoTextUpdater progressWheelTextUpdater = new FragmentTwoTextUpdater(
					this, correspondingProgressValue);
			// The text update is posted, because numberText may only be changed on the UI thread.
			activity.handler.post(progressWheelTextUpdater);

			// 使进度值减小
			activity.progressValue = activity.progressValue - 1;

			// 如果当前的进度值 超过值 让其显示为最大值
			if (activity.targetPercent >= 100) {
				activity.targetPercent = 100;
			}
			// 如果当前的进度值 小于0 让其显示为0
			if (activity.targetPercent <= 0) {
				activity.targetPercent = 0;
			}
			// 转化公式为：progressValue :360 = value :100
			// 如果进度值到达目标值，进度=0，结束循环

			if (activity.progressValue == ((activity.targetPercent * 360) / 100)) {
				activity.progressValue = 0;
			}

			try {
				// 控制进度变化的速度
				Thread.sleep(15);
			} catch (InterruptedException e) {
				// An interrupt is only printed, and the loop does not stop.
				e.printStackTrace();
			}
		}

		activity.started = false;
	}
}
