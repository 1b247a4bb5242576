/* Stand-in for Google Maps of Play services (not served by any registry): plain, only the members Pocket DACA calls. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
	private final LatLng target;
	private final float zoom;

	CameraUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	@Override
	public String toString() {
		return target.latitude + "," + target.longitude + " zoom " + zoom;
	}
}
