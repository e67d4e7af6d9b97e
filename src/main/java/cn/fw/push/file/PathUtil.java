package cn.fw.push.file;

import java.io.File;

public class PathUtil {
	/** The file under dir that keeps the image of url, named after the URL's hash. */
	public static File getImageFile(String dir, String url) {
		return new File(dir, Integer.toHexString(url.hashCode()));
	}
}
