/*
 * Decodes the image file named by the intent's "path" extra at a reduced sample size and fits it
 * centred on the screen through an image matrix. One finger then pans the image and two fingers
 * pinch to zoom it. Each gesture copies matrix into savedMatrix at finger-down and rebuilds matrix
 * from that copy on every move, so offsets and scale factors are measured from the gesture's start
 * rather than added up per event. mode records which gesture is live. The bitmap is recycled in
 * onDestroy.
 */
package com.zendavel.sdk.widget.zoom;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.evnora.phone.R;

/**
 * 查看大图：显示 extra "path" 指定的本地图片，单指拖动、双指缩放
 */
public class DragImageActivity extends Activity implements View.OnTouchListener {

	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;

	private ImageView imageView;
	private Bitmap bitmap;
	private Matrix matrix = new Matrix();
	private Matrix savedMatrix = new Matrix();
	private int mode = NONE;
	private PointF start = new PointF();
	private PointF mid = new PointF();
	private float oldDist = 1f;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.drag_image);
		imageView = (ImageView) findViewById(R.id.drag_image);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		String path = getIntent().getStringExtra("path");
		bitmap = decode(path, dm.widthPixels, dm.heightPixels);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			// 初始按屏幕大小居中显示
			float scale = Math.min((float) dm.widthPixels / bitmap.getWidth(), (float) dm.heightPixels / bitmap.getHeight());
			matrix.setScale(scale, scale);
			matrix.postTranslate((dm.widthPixels - bitmap.getWidth() * scale) / 2, (dm.heightPixels - bitmap.getHeight() * scale) / 2);
			imageView.setImageMatrix(matrix);
		}
		imageView.setOnTouchListener(this);
	}

	/** 按屏幕大小缩小读取图片 */
	private Bitmap decode(String path, int width, int height) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// The sample size doubles while halving once more would still leave a side at least as
		// large as the screen. A 4000×3000 file on a 1080×1920 screen moves to sample 2 (2000 ≥
		// 1080). It stops there because 1000 and 750 are both too small, giving a 2000×1500
		// bitmap.
		while (width > 0 && height > 0 && (options.outWidth / (sample * 2) >= width || options.outHeight / (sample * 2) >= height)) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(matrix);
			start.set(event.getX(), event.getY());
			mode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// Fingers 10 px or less apart do not start a zoom, so the scale ratio never divides by
			// a near-zero distance; the drag mode stays in effect instead.
			oldDist = spacing(event);
			if (oldDist > 10f) {
				savedMatrix.set(matrix);
				mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
				mode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
			} else if (mode == ZOOM) {
				float newDist = spacing(event);
				if (newDist > 10f) {
					matrix.set(savedMatrix);
					// Scale is relative to the finger spacing at the second finger-down: fingers
					// moving from 200 px to 300 px apart give 1.5× around the stored midpoint.
					float scale = newDist / oldDist;
					matrix.postScale(scale, scale, mid.x, mid.y);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting any finger ends the gesture, and further moves do nothing until a finger
			// goes down again.
			mode = NONE;
			break;
		}
		imageView.setImageMatrix(matrix);
		return true;
	}

	/** 两指间距离 */
	private float spacing(MotionEvent event) {
		if (event.getPointerCount() < 2) {
			return 0f;
		}
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bitmap != null) {
			// The bitmap is detached from the view before it is recycled.
			imageView.setImageBitmap(null);
			bitmap.recycle();
			bitmap = null;
		}
	}
}
