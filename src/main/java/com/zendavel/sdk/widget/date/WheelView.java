/*
 * Shows a vertical strip of VISIBLE_ITEMS rows centred on currentItem, recreating every child view
 * from the WheelViewAdapter on each change. The wheel takes all touches for itself: a drag moves
 * the current item one step per row height travelled, and a tap selects the item in the tapped
 * row. setCurrentItem is the single path that clamps the index, rebuilds and notifies change
 * listeners. Scroll listeners hear only the start and end of a drag, and click listeners hear
 * taps. A DataSetObserver on the adapter clamps the index and rebuilds when the data changes.
 */
package com.zendavel.sdk.widget.date;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.evnora.phone.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：显示当前项及上下各一项，手指上下拖动换项，点击某项选中它
 */
public class WheelView extends LinearLayout {

	// 可见项数（奇数，中间一项为当前项）
	private static final int VISIBLE_ITEMS = 3;

	private WheelViewAdapter viewAdapter;
	private int currentItem = 0;

	private float lastY;
	private float moved;
	private boolean isScrolling = false;

	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();

	private DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			// If the data shrinks, the current item moves back to the last one: 10 items at index
			// 9 shrinking to 5 gives 4, and an empty adapter gives 0. Change listeners are not
			// told of this move.
			if (viewAdapter != null && currentItem >= viewAdapter.getItemsCount()) {
				currentItem = Math.max(0, viewAdapter.getItemsCount() - 1);
			}
			buildItems();
		}
	};

	public WheelView(Context context) {
		super(context);
		init();
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		setBackgroundResource(R.drawable.wheel_bg);
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		if (this.viewAdapter != null) {
			this.viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		this.viewAdapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		buildItems();
	}

	public WheelViewAdapter getViewAdapter() {
		return viewAdapter;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		// Out-of-range indexes are clamped rather than rejected: -3 becomes 0, and 12 on a 10-item
		// adapter becomes 9. A clamped index equal to the current one changes nothing and notifies
		// no one.
		index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			buildItems();
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void addClickingListener(OnWheelClickedListener listener) {
		clickingListeners.add(listener);
	}

	/** 重新放入可见的各项视图 */
	private void buildItems() {
		removeAllViews();
		if (viewAdapter == null) {
			return;
		}
		int half = VISIBLE_ITEMS / 2;
		// With three visible items this runs from currentItem-1 to currentItem+1. Positions past
		// either end get the adapter's empty item, so the current item stays in the middle row. A
		// null view just leaves its row out, and a null convertView means every rebuild makes all
		// views anew.
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			View item;
			if (i >= 0 && i < viewAdapter.getItemsCount()) {
				item = viewAdapter.getItem(i, null, this);
			} else {
				item = viewAdapter.getEmptyItem(null, this);
			}
			if (item == null) {
				continue;
			}
			if (i == currentItem) {
				item.setBackgroundResource(R.drawable.wheel_val);
			}
			addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Always intercepting keeps touches away from the item views, so all handling happens in
		// onTouchEvent.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (viewAdapter == null) {
			return true;
		}
		// Row height comes from the first child once it has been laid out, and is 40 px before
		// that.
		int itemHeight = getChildCount() > 0 && getChildAt(0).getHeight() > 0 ? getChildAt(0).getHeight() : 40;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			moved = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			moved += event.getY() - lastY;
			lastY = event.getY();
			// Drag distance carries over between MOVE events. With 40 px rows, 95 px accumulated
			// gives 2 steps and leaves 15 px for the next event; a downward drag gives positive
			// steps and so an earlier item.
			int steps = (int) (moved / itemHeight);
			if (steps != 0) {
				if (!isScrolling) {
					isScrolling = true;
					for (OnWheelScrollListener listener : scrollingListeners) {
						listener.onScrollingStarted(this);
					}
				}
				moved -= steps * itemHeight;
				// 手指向下拖动显示前面的项
				setCurrentItem(currentItem - steps);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (isScrolling) {
				isScrolling = false;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingFinished(this);
				}
			} else {
				// A tap maps to a row by its height: at y 100 with 40 px rows, row is 2 and index
				// is currentItem+1, the item below the middle. Click listeners run before the
				// selection changes.
				int row = (int) (event.getY() / itemHeight);
				int index = currentItem + row - VISIBLE_ITEMS / 2;
				if (index >= 0 && index < viewAdapter.getItemsCount()) {
					for (OnWheelClickedListener listener : clickingListeners) {
						listener.onItemClicked(this, index);
					}
					setCurrentItem(index);
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (isScrolling) {
				isScrolling = false;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingFinished(this);
				}
			}
			break;
		}
		return true;
	}
}
