package com.prilevex.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image view whose picture is set through getSource() from a resource, a file or a URL. */
public class ImageBox extends ImageView {
	private final ImageSource source = new ImageSource(this);

	public ImageBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImageSource getSource() {
		return source;
	}
}
