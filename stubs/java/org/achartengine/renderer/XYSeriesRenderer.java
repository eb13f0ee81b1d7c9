// Stand-in for AChartEngine (a chart renderer, not served): only the members this app calls.
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

/** How one series is drawn: the chart view uses its colour and line width only. */
public class XYSeriesRenderer {

	private int color;
	private float lineWidth = 1;

	public void setColor(int color) {
		this.color = color;
	}

	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}

	// Point marks and value labels are not drawn by the stand-in.
	public void setPointStyle(PointStyle style) {
	}

	/**
	 * These setters keep nothing, unlike AChartEngine, which stores each setting.
	 */
	public void setFillPoints(boolean fill) {
	}

	public void setDisplayChartValues(boolean display) {
	}

	public void setChartValuesTextSize(float textSize) {
	}

	/** Read by the chart view. */
	public int getColor() {
		return color;
	}

	/** Read by the chart view. */
	public float getLineWidth() {
		return lineWidth;
	}
}
