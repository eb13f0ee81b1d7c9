// Stand-in for AChartEngine (a chart renderer, not served): only the members this app calls.
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Chart settings: the chart view uses the background, the axis ranges and the series renderers
 * (paired with the dataset's series by order); titles, text sizes, labels and grid are not drawn.
 */
public class XYMultipleSeriesRenderer {

	public enum Orientation {
		HORIZONTAL
	}

	private final List<XYSeriesRenderer> seriesRenderers = new ArrayList<XYSeriesRenderer>();
	private int backgroundColor;
	private boolean applyBackgroundColor;
	/**
	 * Unset bounds stay 0 here, whereas AChartEngine leaves them unset and takes the range from
	 * the data.
	 */
	private double xAxisMin;
	private double xAxisMax;
	private double yAxisMin;
	private double yAxisMax;

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		seriesRenderers.add(renderer);
	}

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	public void setApplyBackgroundColor(boolean apply) {
		applyBackgroundColor = apply;
	}

	public void setXAxisMin(double min) {
		xAxisMin = min;
	}

	public void setXAxisMax(double max) {
		xAxisMax = max;
	}

	public void setYAxisMin(double min) {
		yAxisMin = min;
	}

	public void setYAxisMax(double max) {
		yAxisMax = max;
	}

	/**
	 * This and the setters down to setYLabels keep nothing, unlike AChartEngine, whose renderer
	 * stores each value.
	 */
	public void setOrientation(Orientation orientation) {
	}

	public void setChartTitle(String title) {
	}

	public void setXTitle(String title) {
	}

	public void setYTitle(String title) {
	}

	public void setAxisTitleTextSize(float textSize) {
	}

	public void setChartTitleTextSize(float textSize) {
	}

	public void setLabelsTextSize(float textSize) {
	}

	public void setLegendTextSize(float textSize) {
	}

	public void setShowGrid(boolean showGrid) {
	}

	public void addXTextLabel(double x, String text) {
	}

	public void setXLabels(int xLabels) {
	}

	public void setYLabels(int yLabels) {
	}

	/** Read by the chart view. */
	public List<XYSeriesRenderer> getSeriesRenderers() {
		return seriesRenderers;
	}

	/** Read by the chart view. */
	public int getBackgroundColor() {
		return backgroundColor;
	}

	/** Read by the chart view. */
	public boolean isApplyBackgroundColor() {
		return applyBackgroundColor;
	}

	/** Read by the chart view. */
	public double getXAxisMin() {
		return xAxisMin;
	}

	/** Read by the chart view. */
	public double getXAxisMax() {
		return xAxisMax;
	}

	/** Read by the chart view. */
	public double getYAxisMin() {
		return yAxisMin;
	}

	/** Read by the chart view. */
	public double getYAxisMax() {
		return yAxisMax;
	}
}
