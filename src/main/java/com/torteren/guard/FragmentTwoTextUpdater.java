/*
 * Carries one progress text from the second page's worker loop to the UI thread; once the handler
 * posts it, run sets it on numberText.
 */
package com.torteren.guard;

class FragmentTwoTextUpdater implements Runnable {
	/**
	 * {@link FragmentTwoProgressRunnable}
	 */
	final FragmentTwoProgressRunnable parent;
	/**
	 *中间显示text
	 */
	private final String text;

	FragmentTwoTextUpdater(FragmentTwoProgressRunnable parent,
			String nextPercentageText) {
		this.parent = parent;
		this.text = nextPercentageText;
	}

	@Override
	public void run() {
		// 文字改变
		parent.activity.numberText.setText(text);
	}
}
