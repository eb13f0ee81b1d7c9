/*
 * Wraps HorizontalScrollView so that several listeners can follow its scroll position. Every
 * scroll change is forwarded to all registered listeners in the order they were added. A newly
 * added listener also gets the current position once after the next layout pass.
 */
package com.evnora.phone.main.view.scrollviewItem;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向滚动控件：滚动时通知所有监听者，列表表头滚动时各行随之横向滚动
 */
public class MyHScrollView extends HorizontalScrollView {

	/** 滚动变化监听 */
	public interface OnScrollChangedListener {
		void onScrollChanged(int l, int t, int oldl, int oldt);
	}

	/**
	 * Listeners are never removed, so every registered listener keeps receiving callbacks for the
	 * life of the view.
	 */
	private List<OnScrollChangedListener> mListeners = new ArrayList<OnScrollChangedListener>();

	public MyHScrollView(Context context) {
		super(context);
	}

	public MyHScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyHScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The superclass runs first so its own scroll handling finishes before listeners see the
		// new offsets.
		super.onScrollChanged(l, t, oldl, oldt);
		for (OnScrollChangedListener listener : mListeners) {
			listener.onScrollChanged(l, t, oldl, oldt);
		}
	}

	/** 新加的监听者（如刚生成的行）在布局后先收到当前位置，从表头所在的列开始 */
	public void AddOnScrollChangedListener(final OnScrollChangedListener listener) {
		mListeners.add(listener);
		// The first callback is posted instead of made at once, so it runs after pending layout
		// and reports the real scroll offset. Old and new values are identical in that first call.
		post(new Runnable() {
			public void run() {
				listener.onScrollChanged(getScrollX(), getScrollY(), getScrollX(), getScrollY());
			}
		});
	}
}
