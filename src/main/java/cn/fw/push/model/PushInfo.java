package cn.fw.push.model;

/**
 * What the header shows: the message's title and its number of images.
 */
public class PushInfo {
	public final String title;
	public final int imageCount;

	public PushInfo(String title, int imageCount) {
		this.title = title;
		this.imageCount = imageCount;
	}
}
