/* Stand-in for Google Play services (not served by any registry): plain, only the members Pocket DACA calls. */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.GooglePlayServicesClient;

/**
 * The fix it gives is the device's, from android.location.LocationManager.
 */
public class LocationClient implements GooglePlayServicesClient {

	private Context context;
	private GooglePlayServicesClient.ConnectionCallbacks callbacks;
	private boolean connected = false;

	public LocationClient(Context context,
			GooglePlayServicesClient.ConnectionCallbacks callbacks,
			GooglePlayServicesClient.OnConnectionFailedListener failedListener) {
		this.context = context;
		this.callbacks = callbacks;
	}

	public void connect() {
		connected = true;
		callbacks.onConnected(null);
	}

	public boolean isConnected() {
		return connected;
	}

	public void disconnect() {
		connected = false;
		callbacks.onDisconnected();
	}

	/** Gives the listener the device's last fix, when it has one. */
	public void requestLocationUpdates(LocationRequest request, LocationListener listener) {
		if (!connected) {
			throw new IllegalStateException("Not connected.");
		}
		Location location = getLastLocation();
		if (location != null) {
			listener.onLocationChanged(location);
		}
	}

	public void removeLocationUpdates(LocationListener listener) {
	}

	public Location getLastLocation() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		return location != null ? location : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	}
}
