package cn.fw.push.image;

/** The kind of image; the loader keeps its copies per kind and URL. */
public enum ImageType {
	Type_capture
}
