/* Stand-in for Google Maps of Play services (not served by any registry): plain, only the members Pocket DACA calls. */
package com.google.android.gms.maps.model;

public final class LatLng {
	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
