// Stand-in for the Baidu map SDK (the Baidu Map app is not on this device): only the members this app calls.
package com.baidu.mapapi.navi;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/** Where a navigation starts and ends. */
public class NaviPara {

	public GeoPoint startPoint;
	public String startName;
	public GeoPoint endPoint;
	public String endName;
}
