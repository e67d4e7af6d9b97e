package cn.fw.push.entity;

/**
 * One push message: its texts and its images.
 */
public class PushMessage {
	public String title;
	public String content;
	/** Image URLs separated by ';'. */
	public String imageUrls;
	/** Folder the images are saved in. */
	public String imageDir;
}
