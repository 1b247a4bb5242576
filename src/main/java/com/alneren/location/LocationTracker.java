/*
 * Keeps one shared tracker that connects to Google Play services and fetches a single location
 * fix. connectToGooglePlayService must run first: it stores the context and builds the request and
 * client. onConnected then registers for updates once Play services reports it is available. The
 * first onLocationChanged stores the fix and stops tracking, so each connect yields one fix, which
 * getCurrentLocation returns with the client's last known location as fallback.
 */
package com.alneren.location;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.utils.Logger;

public class LocationTracker implements LocationListener,GooglePlayServicesClient.ConnectionCallbacks,GooglePlayServicesClient.OnConnectionFailedListener{

	private static LocationTracker locationTracker;

	private LocationRequest mLocationRequest = null;
	private LocationClient mLocationClient = null;
	/**
	 * Set true in onConnected just before updates are requested and false when tracking stops, so
	 * a second onConnected does not register twice.
	 */
	boolean mUpdatesRequested = false;
	private Location currentLocation;
	private Context activity;
	/**
	 * Cleared on the first connection failure and never set back, so only that first failure
	 * starts the retry timer.
	 */
	private boolean isFailedFirstTime = true;

	public static LocationTracker getInstance() {
		if (locationTracker == null) {
			locationTracker = new LocationTracker();
		}
		return locationTracker;
	}

	public void connectToGooglePlayService(Context activuty1) {
		this.activity = activuty1;
		// The request and client are built once; later calls only reconnect a client that is not
		// connected.
		if (mLocationClient == null) {

			mLocationRequest = LocationRequest.create();
			// 1000 * 60 * 5 = 300000 ms, a five-minute interval, while updates may still arrive as
			// often as every 1000 ms.
			mLocationRequest.setInterval(1000 * 60 * 5);
			mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
			mLocationRequest
			.setFastestInterval(1000);
			mUpdatesRequested = false;

			mLocationClient = new LocationClient(activuty1, this, this);
			mLocationClient.connect();

		} else if (!mLocationClient.isConnected()) {
			mLocationClient.connect();
		}
	}

	public void startLocationTracking() {
		if (!mUpdatesRequested) {
			if (servicesConnected()) {

				startPeriodicUpdates();
			}
		} else {
			Logger.debug("Location traking already started");
		}

	}

	public void stopLocationTracking() {
		mUpdatesRequested = false;
		// Updates are removed only while connected; the disconnect below runs either way and any
		// exception from it is ignored.
		if (mLocationClient.isConnected()) {

			stopPeriodicUpdates();

		}

		try {
			mLocationClient.disconnect();
		} catch (Exception e) {

		}
	}

	private boolean servicesConnected() {
		boolean isServiceAvailable = false;
		// Any result code other than SUCCESS counts as unavailable, so no updates are requested.
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
		if (resultCode == ConnectionResult.SUCCESS) {
			Logger.debug("Google paly service available");
			isServiceAvailable = true;
		}
		return isServiceAvailable;
	}

	/**
	 * Location Interface method
	 */
	@Override
	public void onConnected(Bundle bundle) {
		Logger.debug("Connected to google play service.");
		if (!mUpdatesRequested) {
			mUpdatesRequested = true;
			if (servicesConnected()) {
				startPeriodicUpdates();
			}
		} else {
			Logger.debug("Location traking already started");
		}
	}

	@Override
	public void onDisconnected() {
		Logger.debug("Disconnected from google play service.");

	}

	/**
	 * Location failed interface method
	 */
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		Logger.debug("Failed to connect google play service.");

		// 1000 * 60 ms in total with a 10000 ms tick, so connect is retried on each tick for one
		// minute.
		CountDownTimer timer = new CountDownTimer(1000 * 60, 10000) {

			@Override
			public void onTick(long millisUntilFinished) {
				try {
					mLocationClient.connect();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFinish() {

			}

		};

		if (isFailedFirstTime) {
			isFailedFirstTime = false;
			timer.start();
		}


	}

	@Override
	public void onLocationChanged(Location location) {
		currentLocation = location;
		Logger.debug("Location tracker: Current Lat/Long"
				+ currentLocation.getLatitude() + "--"
				+ currentLocation.getLongitude());
		// One fix is enough: this removes updates and disconnects, so another
		// connectToGooglePlayService call is needed for a newer fix.
		stopLocationTracking();
	}

	private void startPeriodicUpdates() {
		try {
			mLocationClient.requestLocationUpdates(mLocationRequest, this);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void stopPeriodicUpdates() {
		try {
			mLocationClient.removeLocationUpdates(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Location getCurrentLocation() {
		// The client is asked only when no fix has arrived; the result can still be null if the
		// client has none or throws.
		if (currentLocation == null) {
			try {
				currentLocation = mLocationClient.getLastLocation();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return currentLocation;
	}

}
