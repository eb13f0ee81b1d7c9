/*
 * Adds nothing to Gallery. The context-only constructor serves creation in code, and the attribute
 * constructor serves layout inflation.
 */
package com.evnora.phone.photo.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 大图浏览用的画廊
 */
public class GalleryExt extends Gallery {

	public GalleryExt(Context context) {
		super(context);
	}

	public GalleryExt(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
