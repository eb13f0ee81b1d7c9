// Stand-in for AChartEngine (a chart renderer, not served): only the members this app calls.
package org.achartengine.chart;

public enum PointStyle {
	/**
	 * Only SQUARE exists here; AChartEngine's PointStyle has other shapes too.
	 */
	SQUARE
}
