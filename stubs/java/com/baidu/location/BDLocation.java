// Stand-in for the Baidu location SDK (a location device, not rebuilt): only the members this app calls.
package com.baidu.location;

/** A position fix: degrees and accuracy radius in metres. */
public class BDLocation {

	private final double latitude;
	private final double longitude;
	private final float radius;

	BDLocation(double latitude, double longitude, float radius) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}
}
