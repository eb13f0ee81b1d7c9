/*
 * Shows a dialog with a white drawing pad taken from the write_pad layout. onCreate puts a
 * PaintView into the tablet_view frame and wires three buttons. Touches add to one Path that holds
 * every stroke until clear resets it. On OK the path is drawn again into a new white bitmap at the
 * pad's size and handed to the DialogListener before the dialog is dismissed; cancel hands back
 * nothing.
 */
package com.evnora.phone.creditloan.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;

import com.evnora.phone.R;

/**
 * 手写签名对话框：手指在白板上签名，点“确定”把签名图片（Bitmap）交给 DialogListener.refreshActivity
 */
public class WritePadDialog extends Dialog implements View.OnClickListener {

	private Context mContext;
	private DialogListener mDialogListener;
	private PaintView mView;

	public WritePadDialog(Context context, DialogListener dialogListener) {
		super(context);
		this.mContext = context;
		this.mDialogListener = dialogListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.write_pad);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		// The pad is built here, not in the constructor, so mView is null until the dialog is
		// shown; onClick depends on that order.
		mView = new PaintView(mContext);
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.tablet_view);
		frameLayout.addView(mView);
		mView.requestFocus();

		Button btnOk = (Button) findViewById(R.id.tablet_ok);
		Button btnClear = (Button) findViewById(R.id.tablet_clear);
		Button btnCancel = (Button) findViewById(R.id.tablet_cancel);
		btnOk.setOnClickListener(this);
		btnClear.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tablet_ok:
			mDialogListener.refreshActivity(mView.getSignBitmap());
			dismiss();
			break;
		case R.id.tablet_clear:
			mView.clear();
			break;
		case R.id.tablet_cancel:
			cancel();
			break;
		}
	}

	/**
	 * 签名画板
	 */
	class PaintView extends View {
		private Paint paint = new Paint();
		private Path path = new Path();
		private float lastX;
		private float lastY;

		public PaintView(Context context) {
			super(context);
			setBackgroundColor(Color.WHITE);
			paint.setAntiAlias(true);
			paint.setStrokeWidth(5);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setColor(Color.BLACK);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			canvas.drawPath(path, paint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				path.moveTo(x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				// Draws a quadratic curve with the previous point as control, ending halfway
				// between previous and current. For example, last (10,10) and now (20,30) curve
				// toward (15,20), which smooths the jagged steps of raw move events.
				path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
				break;
			case MotionEvent.ACTION_UP:
				path.lineTo(x, y);
				break;
			}
			// Saved after every action, so the next MOVE uses this event's position as its control
			// point; a DOWN resets it to the stroke's start.
			lastX = x;
			lastY = y;
			invalidate();
			// Returning true claims the gesture, so MOVE and UP events keep arriving.
			return true;
		}

		/** 白底黑字的签名图片，大小与画板相同 */
		public Bitmap getSignBitmap() {
			// Before layout the view reports a size of 0, so 600 by 300 is used instead; the path
			// is not scaled, so strokes beyond that area are cut off.
			int width = getWidth() > 0 ? getWidth() : 600;
			int height = getHeight() > 0 ? getHeight() : 300;
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			canvas.drawColor(Color.WHITE);
			canvas.drawPath(path, paint);
			return bitmap;
		}

		public void clear() {
			path.reset();
			invalidate();
		}
	}
}
