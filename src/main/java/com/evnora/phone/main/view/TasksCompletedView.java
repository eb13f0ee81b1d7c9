/*
 * Draws a filled circle with a progress arc around its edge and the percentage in the middle.
 * Radius, stroke width and both colours come from XML attributes, with density-scaled defaults.
 * setProgress stores the value and requests a redraw, and onDraw computes everything from the
 * view's current centre.
 */
package com.evnora.phone.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evnora.phone.R;

/**
 * 圆环进度条，中间显示百分比
 */
public class TasksCompletedView extends View {

	private float mRadius;
	private float mStrokeWidth;
	private int mCircleColor;
	private int mRingColor;
	private int mProgress;
	private Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Only the attribute-set constructor exists, so the view is meant to be inflated from layout
	 * XML or built with an AttributeSet.
	 */
	public TasksCompletedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TasksCompletedView);
		// Defaults are 40 dp for the radius and 8 dp for the stroke, e.g. 80 px and 16 px at
		// density 2.0.
		mRadius = a.getDimension(R.styleable.TasksCompletedView_radius1, 40 * density);
		mStrokeWidth = a.getDimension(R.styleable.TasksCompletedView_strokeWidth, 8 * density);
		mCircleColor = a.getColor(R.styleable.TasksCompletedView_circleColor, Color.WHITE);
		mRingColor = a.getColor(R.styleable.TasksCompletedView_ringColor, Color.rgb(0x33, 0x99, 0xff));
		a.recycle();
		mCirclePaint.setColor(mCircleColor);
		mRingPaint.setColor(mRingColor);
		mRingPaint.setStyle(Paint.Style.STROKE);
		mRingPaint.setStrokeWidth(mStrokeWidth);
		mTextPaint.setColor(mRingColor);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		// The text is half the radius tall, so the default 40 dp radius gives 20 dp text.
		mTextPaint.setTextSize(mRadius / 2);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float x = getWidth() / 2f;
		float y = getHeight() / 2f;
		canvas.drawCircle(x, y, mRadius, mCirclePaint);
		RectF oval = new RectF(x - mRadius, y - mRadius, x + mRadius, y + mRadius);
		// The arc starts at -90 degrees, the top, and sweeps clockwise. Progress 45 gives a
		// 162-degree sweep, and 100 closes the ring. The value is not clamped.
		canvas.drawArc(oval, -90, 360f * mProgress / 100, false, mRingPaint);
		// Moving the baseline down by a third of the text size roughly centres the digits
		// vertically on the circle's centre.
		canvas.drawText(mProgress + "%", x, y + mTextPaint.getTextSize() / 3, mTextPaint);
	}

	/**
	 * @param progress 0-100
	 */
	public void setProgress(int progress) {
		mProgress = progress;
		// postInvalidate schedules the redraw on the UI thread, so progress can be set from any
		// thread.
		postInvalidate();
	}
}
