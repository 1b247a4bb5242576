/*
 * Places organizations on a Google map as markers and opens the detail screen from a marker's info
 * window. onCreate reads an optional serialized Location and starts the shared LocationTracker,
 * then registers on activityStack and builds the UI and tabs. Only when the Play services check
 * returns SUCCESS does it read the "new_object" list, call setMap and attach the info-window
 * listener; each other listed status shows an error alert. setMap adds one marker per organization
 * and sets the camera from the list size, the first item's distance and the optional city
 * position. It adds a current-location marker for location searches. A tapped info window is
 * matched to organizations by author name.
 */
package com.alneren;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alneren.location.LocationTracker;
import com.alneren.model.Location;
import com.alneren.model.OrganizationModel;
import com.facebook.AppEventsLogger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.utils.Logger;
import com.utils.ui.AbstractTabsMapAcivity;

import java.util.ArrayList;

public class MapActivity extends AbstractTabsMapAcivity implements
		OnInfoWindowClickListener {

	private Activity activity = this;
	private ImageButton btnBack, btnList;
	private Bundle bundle;
	/**
	 * Scratch coordinates, overwritten for each organization and again for the current location.
	 */
	private double lat, log;
	private Location locationData;
	private TextView txtHeaderOriganization;
	private GoogleMap googleMap;
	private ArrayList<OrganizationModel> organizationLists;
	private String name = "";
	/**
	 * Status code from the Play services check; its value picks the branch taken in onCreate.
	 */
	private int isGooglePlayServiceAvailable;
	private OrganizationModel organizationModel = null;

	private class BackBtnListener implements android.view.View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		bundle = getIntent().getExtras();
		if (bundle != null) {
			locationData = (Location) bundle.getSerializable("location_data");
		}
		// Connects before tracking starts; setMap later reads the current location and skips the
		// "You are here." marker if it is still null.
		LocationTracker.getInstance().connectToGooglePlayService(activity);
		LocationTracker.getInstance().startLocationTracking();

		activityStack.push(activity);
		setContentView(R.layout.activity_organization_mapview);
		initUI();
		setupTabs();
		setActiveTab(2);

		isGooglePlayServiceAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		if (isGooglePlayServiceAvailable == ConnectionResult.SUCCESS) {
			organizationLists = getIntent().getParcelableArrayListExtra("new_object");
			setMap(organizationLists, organizationModel);
			// Registered only on the SUCCESS path, because googleMap is assigned only inside
			// setMap.
			googleMap.setOnInfoWindowClickListener(this);
		}else if (isGooglePlayServiceAvailable == ConnectionResult.SERVICE_MISSING) {
			showAlert(activity,getResources().getString(R.string.error), ""+ getResources().getString(R.string.google_play_service_missing_error), true);
		}else if (isGooglePlayServiceAvailable == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
			showAlert(activity,getResources().getString(R.string.error), ""+ getResources().getString(R.string.google_play_service_update_error), true);
		}else if (isGooglePlayServiceAvailable == ConnectionResult.SERVICE_DISABLED) {
			showAlert(activity,getResources().getString(R.string.error), ""+ getResources().getString(R.string.google_play_service_disable_error), true);
		}else if (isGooglePlayServiceAvailable ==  ConnectionResult.SERVICE_INVALID) {
			showAlert(activity,getResources().getString(R.string.error), ""+ getResources().getString(R.string.google_play_service_invalid), true);
		}else if (isGooglePlayServiceAvailable == ConnectionResult.SIGN_IN_REQUIRED) {
			showAlert(activity,getResources().getString(R.string.error), ""+ getResources().getString(R.string.google_play_signing_error), true);
		}
	}

	@Override
	protected void onResume() {
		AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
		super.onResume();

	}

	@Override
	public void initUI() {
		super.initUI();

		btnBack = (ImageButton) findViewById(R.id.ibtn_back);
		btnBack.setOnClickListener(new BackBtnListener());
		btnList = (ImageButton) findViewById(R.id.ibtn_list);
		// The list button uses the back listener, so it returns to the previous screen instead of
		// opening a list.
		btnList.setOnClickListener(new BackBtnListener());

		txtHeaderOriganization = (TextView) findViewById(R.id.txt_header_origanization);
		txtHeaderOriganization.setTypeface(tfSanchezregular);

	}

	/**
	 * Any exception from the pop is printed and ignored so that finish still runs; finish is
	 * called before the base back handling.
	 */
	@Override
	public void onBackPressed() {
		try {
			activityStack.pop();
		} catch (Exception e) {
			e.printStackTrace();
		}

		finish();
		super.onBackPressed();
	}

	private void setMap(ArrayList<OrganizationModel> organizationLists,
			OrganizationModel mLawyerModel) {
		/** set google map **/
		googleMap = ((SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map)).getMap();

		LatLngBounds.Builder builder = new LatLngBounds.Builder();

		android.location.Location location = LocationTracker.getInstance().getCurrentLocation();
		
		if (organizationLists != null) {
			for (int i = 0; i < organizationLists.size(); i++) {
				// Coordinates are stored as strings; a value that is not numeric makes parseDouble
				// throw NumberFormatException.
				lat = Double.parseDouble(organizationLists.get(i).getLocationModel().getLat());
				log = Double.parseDouble(organizationLists.get(i).getLocationModel().getLog());
				name = organizationLists.get(i).getAuthorModel().getName();
				LatLng pos = new LatLng(lat, log);
				builder.include(pos);

				// Only the first organization, and only when "location_data" was passed. The
				// rounded distance picks the zoom: 7.6 rounds to 8 and gives zoom 6, while 8.5
				// rounds to 9 and gives zoom 8.
				if (i == 0 && locationData != null) {
					LatLng cityLocation = new LatLng(Double.valueOf(locationData.getLat().trim()), Double.valueOf(locationData.getLng().trim()));
					Logger.debug("Organization distance-->"+ organizationLists.get(0).getOrgDistance());
					if (Math.round(organizationLists.get(0).getOrgDistance()) <= 8) {
						googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(cityLocation, 6f));
						Logger.debug("Organization distance-->Greater");
					} else {
						googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(cityLocation, 8f));
						Logger.debug("Organization distance-->Smaller");
					}
				}
				// With exactly one organization, this zoom of 12 on its position is requested
				// after the city zoom.
				if (organizationLists.size() == 1) {
					googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(pos, 12f));
				}
				// "Private", compared case-insensitively, gets the private icon and every other
				// value gets the public icon; getPrivateNonp is used here without a null check.
				if (organizationLists.get(i).getPrivateNonp().equalsIgnoreCase("Private")) {
						googleMap.addMarker(new MarkerOptions().position(pos).title("" + name).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_private)));
				} else {
					googleMap.addMarker(new MarkerOptions()
								.position(pos)
								.title("" + name)
								.icon(BitmapDescriptorFactory
										.fromResource(R.drawable.icon_public)));
				}
			}
		}

		/** current location **/
		if (location != null && bundle != null && bundle.getBoolean("location_search")) {

			// Runs only when the tracker has a fix and the extras carry "location_search" set to
			// true. The zoom of 10 here is the last camera request in setMap.
			lat = location.getLatitude();
			log = location.getLongitude();
			Logger.debug("current lat :" + lat + "Long:--." + log);
			
			LatLng pos = new LatLng(lat, log);
			builder.include(pos);
			googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(pos,10f));
			googleMap.addMarker(new MarkerOptions().position(pos).title("You are here.").icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_me)));
		}
	}

	@Override
	public void onInfoWindowClick(Marker arg0) {
		for (OrganizationModel organization : organizationLists) {
			if (arg0.getTitle().equalsIgnoreCase(organization.getAuthorModel().getName())) {
				Logger.debug(""+ organization.getAuthorModel().getName());
				Intent intent = new Intent(MapActivity.this, LawyerInfoActivity.class);
				// Uses the "news_obj" key that LawyerInfoActivity reads in onCreate.
				intent.putExtra("news_obj", organization);
				startActivity(intent);
			}
		}
	}
}
