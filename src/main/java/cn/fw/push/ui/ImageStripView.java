package cn.fw.push.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.fw.push.entity.PushMessage;
import cn.fw.push.file.PathUtil;
import cn.fw.push.image.ImageLoader;
import cn.fw.push.image.ImageType;
import cn.fw.push.util.DimenUtil;
import cn.fw.push.util.ResourceUtil;

import java.io.File;

/**
 * Row of equal-width thumbnails, one for each URL in the message's semicolon-separated image list.
 */
public class ImageStripView extends LinearLayout {
	private PushMessage message;
	private Context ctx;
	private ImageLoader imageLoader;
	private String imgs[];
	private Bitmap placeholder;
	private Drawable placeholderDrawable;
	OnImageSelectedListener listener = null;

	public ImageStripView(Context context, PushMessage data) {
		super(context);
		ctx = context;
		message = data;
		setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		imageLoader = ImageLoader.getInstance(getContext());
		placeholder = ResourceUtil.getBitmap(ctx, 10);
		placeholderDrawable = new BitmapDrawable(placeholder);
		// imgs decides the child count. loadImages() and recycleImages() index imgs by child
		// position, so the two must match.
		imgs = DimenUtil.split(message.imageUrls, ";");
		buildThumbs();
	}

	private void buildThumbs() {
		int size = imgs.length;
		int screenWidth = DimenUtil.getScreenWidth(ctx);
		int padding = DimenUtil.dip2px(ctx, 3);
		setPadding(padding, padding, padding, padding);
		// With no URLs the loop never runs, so the width division is never reached.
		for (int i = 0; i < size; i++) {
			ImageView imgView = new ImageView(ctx);
			imgView.setBackgroundDrawable(placeholderDrawable);
			imgView.setTag(i);
			imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
			lp.weight = 1;
			lp.leftMargin = lp.rightMargin = DimenUtil.dip2px(ctx, 2);
			// Each thumbnail gets an equal share of the screen width after padding and margins.
			// For example, screen 720 px, padding 6 px, margins 4+4 px, size 3: (720 - 12 - 8*3) /
			// 3 = 228 px.
			lp.width = (screenWidth - padding * 2 - (lp.leftMargin + lp.rightMargin)
					* size)
					/ size;
			// The height follows the placeholder's aspect ratio. A 100x75 placeholder gives 228 *
			// 0.75 = 171 px.
			lp.height = (int) (lp.width * (1.0f * placeholder.getHeight() / placeholder
					.getWidth()));
			addView(imgView, lp);
			imgView.setOnClickListener(new ImageClickListener(this));
		}
	}

	/**
	 * Each image is given its file under message.imageDir along with the URL.
	 */
	public void loadImages() {
		if (imgs != null) {
			for (int i = 0; i < getChildCount(); i++) {
				File f = PathUtil.getImageFile(message.imageDir, imgs[i]);
				imageLoader.display((ImageView) getChildAt(i), imgs[i], f, null,
						ImageType.Type_capture);
			}
		}
	}

	public void setListener(OnImageSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * This drops each loaded bitmap, puts the placeholder back and releases the loader's copy for
	 * the same URL.
	 */
	public void recycleImages() {
		for (int i = 0; i < getChildCount(); i++) {
			ImageView v = (ImageView) getChildAt(i);
			v.setImageBitmap(null);
			v.setBackgroundDrawable(placeholderDrawable);
			imageLoader.release(imgs[i], ImageType.Type_capture);
		}
	}
}
