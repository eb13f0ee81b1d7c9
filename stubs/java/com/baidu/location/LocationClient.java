// Stand-in for the Baidu location SDK (a location device, not rebuilt): only the members this app calls.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Once started, requestLocation() hands the registered listeners, on the main looper, the last
 * position Android's LocationManager knows (GPS, then network, then any provider). Nothing is
 * handed over when it knows none.
 */
public class LocationClient {

	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	/**
	 * The option is ignored in this stub, unlike the Baidu SDK, where it sets how fixes are made,
	 * such as GPS use and the scan interval.
	 */
	public void setLocOption(LocationClientOption option) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	public void requestLocation() {
		if (!started) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(() -> {
			Location fix = lastKnownLocation();
			if (fix != null) {
				// The platform's fix is passed on unconverted, whatever coordinate type was asked
				// for, while the Baidu SDK reports in the requested type.
				BDLocation location = new BDLocation(fix.getLatitude(), fix.getLongitude(), fix.getAccuracy());
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}

	private Location lastKnownLocation() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		List<String> providers = new ArrayList<String>(
				Arrays.asList(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER));
		providers.addAll(manager.getAllProviders());
		for (String provider : providers) {
			Location fix = manager.getLastKnownLocation(provider);
			if (fix != null) {
				return fix;
			}
		}
		return null;
	}
}
