// Stand-in for AChartEngine (a chart renderer, not served): only the members this app calls.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/** A named list of (x, y) points, in the order added. */
public class XYSeries {

	/**
	 * Kept but never read back, while AChartEngine's XYSeries exposes it through getTitle.
	 */
	private final String title;
	private final List<double[]> points = new ArrayList<double[]>();

	public XYSeries(String title) {
		this.title = title;
	}

	public void add(double x, double y) {
		points.add(new double[] { x, y });
	}

	/** Read by the chart view. */
	public int getItemCount() {
		return points.size();
	}

	/** Read by the chart view. */
	public double getX(int index) {
		return points.get(index)[0];
	}

	/** Read by the chart view. */
	public double getY(int index) {
		return points.get(index)[1];
	}
}
