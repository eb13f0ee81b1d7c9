/*
 * A FrameLayout offering only the two standard constructors. The nested ViewSwitchListener
 * interface defines the callback shape, a view and its position, for code that reacts to a switch.
 */
package com.evnora.phone.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 可左右切换的视图容器，切换时通知 ViewSwitchListener（如 FlowIndicator）
 */
public class ViewFlow extends FrameLayout {

	/** 视图切换监听 */
	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}

	public ViewFlow(Context context) {
		super(context);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
