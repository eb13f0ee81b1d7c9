/*
 * Builds a row of equal-width text tabs inside this scroll view and keeps it in step with a
 * ViewPager. Tapping a tab jumps the pager to that page without animation, and every page change
 * recolours the tabs and scrolls the chosen one to the centre. setSomeParam must run first, since
 * it creates the tab row and arrow references that select and onScrollChanged use. The two arrow
 * images show while more tabs lie past the left or right edge.
 */
package com.zendavel.sdk.widget.socrll;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与ViewPager联动的标题栏：点标题切换页面，翻页时选中并滚动到对应标题，左右箭头提示还有标题
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {

	private LinearLayout mTabs;
	private ViewPager mViewPager;
	private ImageView mLeftImage;
	private ImageView mRightImage;

	public SyncHorizontalScrollView(Context context) {
		super(context);
	}

	public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param count 一屏显示的标题数
	 */
	public void setSomeParam(ViewPager viewPager, ImageView leftImage, ImageView rightImage,
			String[] titles, int count, Activity activity) {
		mViewPager = viewPager;
		mLeftImage = leftImage;
		mRightImage = rightImage;
		setHorizontalScrollBarEnabled(false);
		// Each tab takes 1/count of the screen width, for example 1080 px / 4 = 270 px; count must
		// be positive.
		int tabWidth = activity.getResources().getDisplayMetrics().widthPixels / count;
		mTabs = new LinearLayout(activity);
		removeAllViews();
		addView(mTabs);
		for (int i = 0; i < titles.length; i++) {
			final int position = i;
			TextView tab = new TextView(activity);
			tab.setText(titles[i]);
			tab.setGravity(Gravity.CENTER);
			int pad = (int) (8 * activity.getResources().getDisplayMetrics().density);
			tab.setPadding(0, pad, 0, pad);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mViewPager.setCurrentItem(position, false);
				}
			});
			mTabs.addView(tab, new LinearLayout.LayoutParams(tabWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				select(position);
			}
		});
		select(mViewPager.getCurrentItem());
		// Before any scrolling the row sits at its left edge, so only the right arrow can be
		// needed, and only when there are more titles than fit on one screen.
		mRightImage.setVisibility(titles.length > count ? View.VISIBLE : View.INVISIBLE);
		mLeftImage.setVisibility(View.INVISIBLE);
	}

	private void select(int position) {
		for (int i = 0; i < mTabs.getChildCount(); i++) {
			((TextView) mTabs.getChildAt(i)).setTextColor(i == position ? Color.rgb(0xff, 0x66, 0x00) : Color.WHITE);
		}
		View tab = mTabs.getChildAt(position);
		if (tab != null) {
			// Centres the tab in the view. With a 1080 px view and 270 px tabs, a tab at left 1350
			// scrolls to 1350 − 405 = 945. HorizontalScrollView clamps targets that lie past
			// either end.
			smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Scrolling can happen before setSomeParam has built the tabs and set the arrow views.
		if (mTabs == null) {
			return;
		}
		mLeftImage.setVisibility(l > 0 ? View.VISIBLE : View.INVISIBLE);
		// The right arrow shows while the visible window ends short of the row's full width.
		mRightImage.setVisibility(l + getWidth() < mTabs.getWidth() ? View.VISIBLE : View.INVISIBLE);
	}
}
