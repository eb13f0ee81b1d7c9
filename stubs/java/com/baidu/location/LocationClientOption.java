// Stand-in for the Baidu location SDK (a location device, not rebuilt): only the members this app calls.
package com.baidu.location;

/** The app's location settings. LocationClient reads none of them: it always hands over the platform's last fix. */
public class LocationClientOption {

	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	public void setPriority(int priority) {
	}

	public void setProdName(String prodName) {
	}

	public void setScanSpan(int scanSpan) {
	}

	public void setAddrType(String addrType) {
	}
}
