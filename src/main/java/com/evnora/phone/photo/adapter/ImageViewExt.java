/*
 * An ImageView subclass with no added behaviour. It supplies the code constructor and the
 * layout-inflation constructor.
 */
package com.evnora.phone.photo.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 画廊中显示图片的控件
 */
public class ImageViewExt extends ImageView {

	public ImageViewExt(Context context) {
		super(context);
	}

	public ImageViewExt(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
