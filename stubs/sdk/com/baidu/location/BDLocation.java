// Stand-in for the Baidu location SDK: a located position with the city and address that android.location.Geocoder gives for it.
package com.baidu.location;

import android.location.Address;
import android.location.Location;

public class BDLocation {
	private double latitude;
	private double longitude;
	private String city;
	private String addrStr;

	/** address is null when no geocoder answered. */
	BDLocation(Location location, Address address) {
		latitude = location.getLatitude();
		longitude = location.getLongitude();
		if (address != null) {
			city = address.getLocality() != null ? address.getLocality() : address.getAdminArea();
			addrStr = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
		}
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getCity() {
		return city;
	}

	public String getAddrStr() {
		return addrStr;
	}
}
