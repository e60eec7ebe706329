// Stand-in for the Baidu location SDK: once per start(), reports the platform's last known location (or null) to the listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private Context context;
	private LocationClientOption option = new LocationClientOption();
	private List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private Handler handler = new Handler(Looper.getMainLooper());
	private boolean started, pending;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		started = true;
		if (pending) {
			return;
		}
		pending = true;
		// Posted, so that the option and listeners set right after start() apply.
		handler.post(new Runnable() {
			@Override
			public void run() {
				pending = false;
				if (started) {
					BDLocation location = locate();
					for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
						listener.onReceiveLocation(location);
					}
				}
			}
		});
	}

	public void stop() {
		started = false;
	}

	/** The most accurate last known fix over all providers, with its address when asked for. */
	private BDLocation locate() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location best = null;
		try {
			for (String provider : manager.getProviders(false)) {
				Location l = manager.getLastKnownLocation(provider);
				if (l != null && (best == null || l.getAccuracy() < best.getAccuracy())) {
					best = l;
				}
			}
		} catch (SecurityException e) {
			// no location permission: nothing known
		}
		if (best == null) {
			return null;
		}
		Address address = null;
		if (option.isNeedAddress && Geocoder.isPresent()) {
			try {
				List<Address> list = new Geocoder(context).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
				if (list != null && !list.isEmpty()) {
					address = list.get(0);
				}
			} catch (Exception e) {
				// geocoder unavailable: no city or address
			}
		}
		return new BDLocation(best, address);
	}
}
