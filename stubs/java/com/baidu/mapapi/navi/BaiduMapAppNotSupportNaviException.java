// Stand-in for the Baidu map SDK (the Baidu Map app is not on this device): only the members this app calls.
package com.baidu.mapapi.navi;

/** No Baidu Map app that can navigate is installed. */
public class BaiduMapAppNotSupportNaviException extends Exception {

	BaiduMapAppNotSupportNaviException() {
		super("Baidu Map app not installed");
	}
}
