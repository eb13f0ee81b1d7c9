/*
 * A ViewPager subclass that adds no behaviour of its own: both constructors pass straight to
 * ViewPager, so it pages exactly as ViewPager does.
 */
package com.zendavel.sdk.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 页签用的ViewPager，翻页由页面自己的触摸监听与页签按钮控制
 */
public class CustomViewPager extends ViewPager {

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
