// Stand-in for the Baidu map SDK (the Baidu Map app is not on this device): only the members this app calls.
package com.baidu.mapapi.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Navigation through the Baidu Map app, which this device never has. */
public class BaiduMapNavigation {

	public static void openBaiduMapNavi(NaviPara para, Context context) throws BaiduMapAppNotSupportNaviException {
		// This stub always throws, even where the SDK would open navigation in an installed Baidu
		// Map app.
		throw new BaiduMapAppNotSupportNaviException();
	}

	/** Opens the app store page of the Baidu Map app. */
	public static void GetLatestBaiduMapApp(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.baidu.BaiduMap")));
	}
}
