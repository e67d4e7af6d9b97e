package cn.fw.push.ui;

import android.view.View;

class ImageClickListener implements View.OnClickListener {

	ImageClickListener(ImageStripView imageStripView) {
		owner = imageStripView;
	}

	final ImageStripView owner;

	@Override
	public void onClick(View v) {
		// The tag is the Integer index set in buildThumbs. setListener() must be called before any
		// thumbnail is clicked.
		owner.listener.onSelected((Integer)v.getTag());
	}

}
