/* Stand-in for Google Maps of Play services (not served by any registry): plain, only the members Pocket DACA calls. */
package com.google.android.gms.maps.model;

public final class Marker {
	private final String title;

	/**
	 * Google Maps gives markers only through GoogleMap.addMarker; this public constructor exists
	 * only here.
	 */
	public Marker(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
