/* Stand-in for Google Maps of Play services (not served by any registry): plain, only the members Pocket DACA calls. */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
	/**
	 * Google Maps throws here until the maps are initialized; this stub never does.
	 */
	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}
