/* Stand-in for Google Maps of Play services (not served by any registry): plain, only the members Pocket DACA calls. */
package com.google.android.gms.maps.model;

public final class LatLngBounds {

	public static final class Builder {
		public Builder include(LatLng point) {
			return this;
		}
	}
}
