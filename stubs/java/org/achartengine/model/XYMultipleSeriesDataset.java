// Stand-in for AChartEngine (a chart renderer, not served): only the members this app calls.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesDataset {

	private final List<XYSeries> series = new ArrayList<XYSeries>();

	public void addSeries(XYSeries xySeries) {
		series.add(xySeries);
	}

	/** Read by the chart view. */
	public List<XYSeries> getSeries() {
		// Returns a List, where AChartEngine's getSeries returns an XYSeries array.
		return series;
	}
}
