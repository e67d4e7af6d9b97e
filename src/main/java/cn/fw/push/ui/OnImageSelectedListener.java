package cn.fw.push.ui;

public interface OnImageSelectedListener {
	/**
	 * index is the 0-based position of the tapped thumbnail in the image list.
	 */
	public void onSelected(int index);
}
