/*
 * Reads a serialized GpsModel list and a start position from the intent extras and shows them in a
 * TrackView that fills the screen. The view fixes one bounding box in its constructor. onDraw then
 * maps each point into the view, longitude to x and latitude to y with north at the top, joins
 * consecutive points with lines, and labels each point with its index and getSj(). A start of
 * exactly 0.0, 0.0 counts as absent.
 */
package com.evnora.phone.main.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import com.evnora.phone.main.model.GpsModel;
import com.zendavel.sdk.activity.SuperActivity;

import java.util.ArrayList;

/**
 * 显示轨迹：把定位查询得到的轨迹点按顺序连线画出（经度为横轴，纬度为纵轴）
 */
public class DrawActivity extends SuperActivity {

	TrackView trackView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and removed again in clearData.
		ExitAppUtils.getInstance().addActivity(this);
		Bundle bundle = getIntent().getExtras();
		@SuppressWarnings("unchecked")
		ArrayList<GpsModel> gpsList = (ArrayList<GpsModel>) bundle.getSerializable("gpsList");
		// 起始位置坐标为0时不画起点
		double latitude = bundle.getDouble("latitude");
		double longitude = bundle.getDouble("longitude");
		trackView = new TrackView(this, gpsList, latitude, longitude);
		setContentView(trackView);
	}

	@Override
	public void initData() {

	}

	@Override
	public void clearData() {
		ExitAppUtils.getInstance().delActivity(this);
	}

	/**
	 * 轨迹图：点按列表顺序相连，旁边标出序号和时间
	 */
	static class TrackView extends View {
		/**
		 * Pixels kept free on each side, so the track spans the width and height minus 2 * MARGIN.
		 */
		private static final float MARGIN = 60f;
		final ArrayList<GpsModel> gpsList;
		private final double startLat, startLon;
		private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final Paint point = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
		private double minLon, maxLon, minLat, maxLat;

		TrackView(Context context, ArrayList<GpsModel> gpsList, double startLat, double startLon) {
			super(context);
			this.gpsList = gpsList;
			this.startLat = startLat;
			this.startLon = startLon;
			setBackgroundColor(Color.WHITE);
			line.setColor(Color.BLUE);
			line.setStrokeWidth(4f);
			point.setColor(Color.RED);
			text.setColor(Color.BLACK);
			text.setTextSize(24f);
			// The limits start inverted so the first bound() call sets all four of them.
			minLon = minLat = Double.MAX_VALUE;
			maxLon = maxLat = -Double.MAX_VALUE;
			for (GpsModel m : gpsList) {
				bound(m.getLatitude(), m.getLongitude());
			}
			if (hasStart()) {
				bound(startLat, startLon);
			}
		}

		private boolean hasStart() {
			// Any nonzero coordinate marks a start; 0.0 in both, which getDouble also returns for
			// a missing extra, means none.
			return startLat != 0.0 || startLon != 0.0;
		}

		private void bound(double lat, double lon) {
			minLon = Math.min(minLon, lon);
			maxLon = Math.max(maxLon, lon);
			minLat = Math.min(minLat, lat);
			maxLat = Math.max(maxLat, lat);
		}

		/** 经度换算为横坐标 */
		float x(double lon) {
			// Example: width 1000, longitudes 120.0 to 121.0, lon 120.5 gives 60 + 0.5 * 880 =
			// 500. A single longitude is centred at 0.5, which avoids dividing by zero.
			return MARGIN + (float) (maxLon == minLon ? 0.5 : (lon - minLon) / (maxLon - minLon))
					* (getWidth() - 2 * MARGIN);
		}

		/** 纬度换算为纵坐标（北在上） */
		float y(double lat) {
			// Uses maxLat - lat so the largest latitude lands at MARGIN, the top edge.
			return MARGIN + (float) (maxLat == minLat ? 0.5 : (maxLat - lat) / (maxLat - minLat))
					* (getHeight() - 2 * MARGIN);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			float px = 0, py = 0;
			if (hasStart()) {
				px = x(startLon);
				py = y(startLat);
				canvas.drawCircle(px, py, 10f, line);
				canvas.drawText("起点", px + 12, py, text);
			}
			for (int i = 0; i < gpsList.size(); i++) {
				GpsModel m = gpsList.get(i);
				float cx = x(m.getLongitude());
				float cy = y(m.getLatitude());
				// The first point has no predecessor unless the start was drawn, in which case px
				// and py hold the start.
				if (i > 0 || hasStart()) {
					canvas.drawLine(px, py, cx, cy, line);
				}
				canvas.drawCircle(cx, cy, 8f, point);
				// Labels are 1-based, so the first point shows 1 followed by its getSj() value.
				String label = (i + 1) + " " + m.getSj();
				float w = text.measureText(label);
				// 标注超出右边时画在点的左边
				canvas.drawText(label, cx + 12 + w > getWidth() ? cx - 12 - w : cx + 12, cy, text);
				px = cx;
				py = cy;
			}
		}
	}
}
