/*
 * Lets the user close an activity by dragging its content in from the left edge. attachToActivity
 * moves the window's existing content view into this layout. The layout then intercepts a
 * finger-down within 20 dp of the left edge and slides the content with the finger. On release it
 * either finishes the activity, if the drag passed a third of the width, or snaps the content
 * back. attachToActivity must run before any drag, since it sets the content view and activity
 * used here.
 */
package com.zendavel.sdk.widget.swipebackview;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 从屏幕左边缘向右滑动关闭界面
 */
public class SwipeBackLayout extends FrameLayout {

	/** 左边缘 */
	public static final int EDGE_LEFT = 1;

	private Activity mActivity;
	private View mContentView;
	private boolean mEnable = true;
	private int mEdgeFlag = EDGE_LEFT;
	private int mEdgeSize;
	private float mDownX;
	private boolean mDragging;

	public SwipeBackLayout(Context context) {
		super(context);
		mEdgeSize = (int) (20 * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * 把界面的内容放进本布局
	 */
	public void attachToActivity(Activity activity) {
		mActivity = activity;
		// The decor's first child must already exist when this runs. It is moved whole into this
		// layout, which is then added to the decor in its stead.
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		mContentView = decor.getChildAt(0);
		decor.removeView(mContentView);
		addView(mContentView);
		decor.addView(this);
	}

	public void setEnableGesture(boolean enable) {
		mEnable = enable;
	}

	public void setEdgeTrackingEnabled(int edgeFlags) {
		mEdgeFlag = edgeFlags;
	}

	/**
	 * 内容滑出屏幕后关闭界面
	 */
	public void scrollToFinishActivity() {
		if (mContentView != null) {
			mContentView.setTranslationX(getWidth());
		}
		mActivity.finish();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Only a finger-down inside the edge strip starts a drag. Once mDragging is set, every
		// later event of that gesture is intercepted and handled by onTouchEvent.
		if (mEnable && mEdgeFlag == EDGE_LEFT && ev.getAction() == MotionEvent.ACTION_DOWN
				&& ev.getX() < mEdgeSize) {
			mDownX = ev.getX();
			mDragging = true;
		}
		return mDragging || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!mDragging) {
			return super.onTouchEvent(ev);
		}
		// Leftward motion counts as zero, so the content never moves past its resting place.
		float dx = Math.max(0, ev.getX() - mDownX);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			mContentView.setTranslationX(dx);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mDragging = false;
			// Example: on a 1080 px wide layout, a release beyond 360 px finishes the activity.
			if (dx > getWidth() / 3) {
				scrollToFinishActivity();
			} else {
				mContentView.setTranslationX(0);
			}
			break;
		}
		return true;
	}
}
