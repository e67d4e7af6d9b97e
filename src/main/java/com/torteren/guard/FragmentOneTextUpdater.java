/*
 * Carries one progress text from the worker loop to the UI thread: the handler posts it, and run
 * sets the text on the activity's number view.
 */
package com.torteren.guard;

class FragmentOneTextUpdater implements Runnable {
	/**
	 * {@link FragmentOneProgressRunnable}
	 */
	final FragmentOneProgressRunnable parent;
	/**
	 * text
	 */
	private final String text;

	FragmentOneTextUpdater(FragmentOneProgressRunnable parent,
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
