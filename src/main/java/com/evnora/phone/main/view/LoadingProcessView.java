/*
 * Draws a flat progress bar: a grey rectangle across processWidth, then a blue rectangle of the
 * same height whose width is the percentage held in precent.
 */
package com.evnora.phone.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LoadingProcessView extends View {
	private final float STATRTX = 0;
	private final float STATRTY = 0;
	private final int PERCENT = 100;

	// 贷款进度框框百分比
	private int precent;

	private final int PROGRESS_COLOR = 0xFF52B3CC;
	private final int PROCESS_BACKGROUD = 0xFFBDBDBD;
	private int processWidth = 2000;
	private int processHeight = 18;
	private Paint paint;
	private boolean isShow;

	public LoadingProcessView(Context context) {
		super(context);

	}

	public LoadingProcessView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public LoadingProcessView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (paint == null)
			paint = new Paint();
		paint.setColor(PROCESS_BACKGROUD);
		canvas.drawRect(0, 0, processWidth, 300 * processHeight, paint);
		paint.setColor(PROGRESS_COLOR);
		// The multiplication runs before the integer division, so with precent 40 and the default
		// width 2000 the filled width is 40 * 2000 / 100 = 800 pixels.
		canvas.drawRect(0, 0, precent * processWidth / PERCENT, 300
				* processHeight, paint);
	}

	public void setProgressSize(int processWidth) {
		this.processWidth = processWidth;
	}

	/**
	 * Only stores the values; the bar shows the new percentage the next time onDraw runs, and
	 * isShow is only read back through getIsShow.
	 */
	public void setProgress(int precent, boolean isShow) {
		this.precent = precent;
		this.isShow = isShow;
	}

	public boolean getIsShow() {
		return isShow;
	}

}
