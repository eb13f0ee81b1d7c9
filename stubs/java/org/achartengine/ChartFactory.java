// Stand-in for AChartEngine (a chart renderer, not served): only the members this app calls.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.List;

public class ChartFactory {

	public static View getLineChartView(Context context, XYMultipleSeriesDataset dataset,
			XYMultipleSeriesRenderer renderer) {
		return new LineChartView(context, dataset, renderer);
	}

	/** Joins each series' points with lines, the axis ranges scaled to the view. */
	private static class LineChartView extends View {

		private final XYMultipleSeriesDataset dataset;
		private final XYMultipleSeriesRenderer renderer;
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		LineChartView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
			super(context);
			this.dataset = dataset;
			this.renderer = renderer;
		}

		/**
		 * Only the series lines are drawn, with no axes, labels, grid, legend or point markers,
		 * all of which AChartEngine's line chart draws.
		 */
		@Override
		protected void onDraw(Canvas canvas) {
			if (renderer.isApplyBackgroundColor()) {
				canvas.drawColor(renderer.getBackgroundColor());
			}
			List<XYSeries> series = dataset.getSeries();
			List<XYSeriesRenderer> styles = renderer.getSeriesRenderers();
			for (int s = 0; s < series.size() && s < styles.size(); s++) {
				XYSeries points = series.get(s);
				paint.setColor(styles.get(s).getColor());
				paint.setStrokeWidth(styles.get(s).getLineWidth());
				for (int i = 1; i < points.getItemCount(); i++) {
					canvas.drawLine(x(points.getX(i - 1)), y(points.getY(i - 1)), x(points.getX(i)), y(points.getY(i)), paint);
				}
			}
		}

		private float x(double value) {
			double min = renderer.getXAxisMin();
			return (float) ((value - min) / (renderer.getXAxisMax() - min) * getWidth());
		}

		private float y(double value) {
			double min = renderer.getYAxisMin();
			return (float) (getHeight() - (value - min) / (renderer.getYAxisMax() - min) * getHeight());
		}
	}
}
