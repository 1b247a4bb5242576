/*
 * Lets the user look up legal-help organizations in one of three ways (a state and city pair, a
 * five-digit zip code, or the device's current location), then opens DACAOrganizationActivity with
 * a bundle holding a "post_string" built by ApiModelForTask. State names come from the local
 * StatesModel store, or from the server through StateListAsyncTask when the store is empty.
 * Focusing the city field looks up the state's id and loads that state's cities through
 * CityListAsyncTask. A search geocodes the input through the Google geocoding web service with
 * ReverseGeocodeTask, and a delegate turns the first result's location into the post string. The
 * shared dialog field is replaced by each request and closed by that request's callback, and the
 * focus listeners clear the fields of the other search modes.
 */
package com.alneren;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alneren.api.ApiModelForTask;
import com.alneren.click_listeners.HomeBtnClickListerner;
import com.alneren.dialog.LoadingDialog;
import com.alneren.location.LocationTracker;
import com.alneren.model.AbstractModel;
import com.alneren.model.AddressComponents;
import com.alneren.model.CityModel;
import com.alneren.model.GecodeModel;
import com.alneren.model.StatesModel;
import com.alneren.task.CityListAsyncTask;
import com.alneren.task.ReverseGeocodeTask;
import com.alneren.task.StateListAsyncTask;
import com.facebook.AppEventsLogger;
import com.google.gson.Gson;
import com.utils.AlertMessage;
import com.utils.Logger;
import com.utils.UiUtils;
import com.utils.ui.AbstractTabsActivity;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Builds on AbstractTabsActivity, from which it inherits the tab bar, arcMenu, the typefaces,
 * activityStack, appObj and the network and alert helpers used below.
 */
public class LegalHelpActivity extends AbstractTabsActivity {

	private RelativeLayout rltLayoutLegalHelpContainer;
	private AutoCompleteTextView txtEnterState;
	private AutoCompleteTextView txtEnterCity;
	private TextView txtFindLocation;
	private TextView txtLegaelHelpHeader;
	private TextView txtBtnOr;
	private EditText edtEnterZipcode;
	/**
	 * Kept as a field so the inner listener and delegate classes can pass the activity as a
	 * Context without qualifying this.
	 */
	private Activity activity = this;
	private Button btnSearch;
	private Button btnCurrentLocation;
	private TextView txtOr;
	private ImageButton ibtnHome;

	/**
	 * Filled in onCreate from stateList before initUI runs, because initUI hands this array to the
	 * first state adapter; it is empty when no states were stored yet.
	 */
	private String state[];
	/**
	 * Rebuilt by LegalHelpCityDeligate each time a city list arrives for the chosen state.
	 */
	private String city[];

	// progress dialog
	private LoadingDialog dialog;
	/**
	 * Set only by CurrentLocationBtnListener when a location fix exists; the search path just logs
	 * it.
	 */
	private double currentLat;
	private double currentLong;

	// adapater for auto complete text view
	private ArrayAdapter<String> stateAdapter;
	private ArrayAdapter<String> cityAdapter;
	private CityListAsyncTask asyncTask;
	/**
	 * Source for state-name-to-id lookups in getSateIdForState; replaced by the server list in
	 * StateListCustomDeligate.
	 */
	private ArrayList<StatesModel> stateList;
	private View tabView = null;

	/**
	 * Screen size read in initUI; its widthPixels is the start offset of the container's slide-in.
	 */
	private DisplayMetrics metrics;

	private Bundle bundle = null;
	/**
	 * True when the screen was reached by switching tabs; then the content shows at once and the
	 * tab-bar animation is skipped.
	 */
	private boolean isTabSwitch = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Location tracking starts as early as possible so a fix may already exist when the
		// current-location button is pressed; if none exists, that button shows an error instead.
		LocationTracker.getInstance().connectToGooglePlayService(
				activity.getApplicationContext());
		LocationTracker.getInstance().startLocationTracking();
		setContentView(R.layout.activity_legal_help);

		// Pushed here and popped in onBackPressed, which reads the stack size to decide whether to
		// return to the home screen.
		activityStack.push(activity);

		bundle = getIntent().getExtras();

		if (bundle != null) {
			// Bundle.getBoolean returns false when the key is missing, so a launch without the
			// flag animates the tab bar.
			isTabSwitch = bundle.getBoolean("is_tab_switch");
		}

		stateList = StatesModel.getAllStates();

		// With an empty store the fetch runs asynchronously, so the array below is built from an
		// empty list and the state adapter is replaced later in onStateListSuccess.
		if (stateList.size() == 0) {
			getStateList();
		}

		state = new String[stateList.size()];

		for (int i = 0; i < stateList.size(); i++) {
			state[i] = stateList.get(i).getStateText();
		}

		initUI();

		setupTabs();
		// Marks the third tab (index 2) as the active one.
		setActiveTab(2);

		if (!isTabSwitch) {
			animateTab();
		}

	}

	/**
	 * Requests the state list only when a network is available, otherwise shows the network error;
	 * the delegate closes the loading dialog on success, failure or error.
	 */
	private void getStateList() {

		if (isNetworkAvailable(activity)) {

			AbstractModel model = new AbstractModel();
			model.setRquestUrl("http://www.appserver.example/index.php/api/state_data");

			StateListAsyncTask asyncTask = new StateListAsyncTask(model,
					new StateListCustomDeligate());

			asyncTask.execute();

			dialog = new LoadingDialog(activity);
			dialog.show();

		} else {
			AlertMessage.getInstance().showAlert(
					activity,
					activity.getResources().getString(R.string.error),
					activity.getResources().getString(
							R.string.network_error), true);
		}

	}

	@Override
	public void initUI() {

		super.initUI();

		setButtonClickListener(new LanguageButtonClickListener() {
			@Override
			public void onClick() {
				AlertMessage.getInstance().showAlertForLanguageChange(
						activity, LegalHelpActivity.class,bundle);
			}
		});

		txtLegaelHelpHeader = (TextView) findViewById(R.id.txt_header_legal_help);
		txtLegaelHelpHeader.setTypeface(tfSanchezregular);

		txtFindLocation = (TextView) findViewById(R.id.txt_unable_find_location);
		txtFindLocation.setTypeface(tfSanchezregular);

		txtOr = (TextView) findViewById(R.id.txt_or);
		txtOr.setTypeface(tfSanchezregular);

		txtEnterState = (AutoCompleteTextView) findViewById(R.id.edt_enter_state);

		// May hold a zero-length array at this point; StateListCustomDeligate swaps in a new
		// adapter once the server list arrives.
		stateAdapter = new ArrayAdapter<String>(activity,
				android.R.layout.select_dialog_item, state);
		txtEnterState.setAdapter(stateAdapter);

		txtEnterCity = (AutoCompleteTextView) findViewById(R.id.edt_enter_city);
		// Loading cities is driven by focus rather than by typing, so the city suggestions only
		// change when the field gains focus.
		txtEnterCity.setOnFocusChangeListener(new EnterCityFoucusChangeListener());

		edtEnterZipcode = (EditText) findViewById(R.id.edt_enter_zipcode);
		edtEnterZipcode.setTypeface(tfSanchezregular);
		edtEnterZipcode.setOnFocusChangeListener(new EnterZipcodeFouceChnageListener());

		txtEnterState.setTypeface(tfSanchezregular);
		txtEnterCity.setTypeface(tfSanchezregular);

		ibtnHome = (ImageButton) findViewById(R.id.ibtn_home_nav);
		ibtnHome.setOnClickListener(new HomeBtnClickListerner(activity,
				activityStack));

		btnSearch = (Button) findViewById(R.id.btn_search);
		btnSearch.setTypeface(tfSanchezregular);
		btnSearch.setOnClickListener(new SearchBtnListener());

		btnCurrentLocation = (Button) findViewById(R.id.btn_current_location);
		btnCurrentLocation.setTypeface(tfSanchezregular);
		btnCurrentLocation
				.setOnClickListener(new CurrentLocationBtnListener());

		rltLayoutLegalHelpContainer = (RelativeLayout) findViewById(R.id.rlt_layout_view_container);

		// Without a tab switch the container stays GONE until TabAnimationCompleteListener reveals
		// it after the tab bar animation.
		if (isTabSwitch) {
			rltLayoutLegalHelpContainer.setVisibility(View.VISIBLE);

		} else {
			rltLayoutLegalHelpContainer.setVisibility(View.GONE);
		}

		// Filled here so that TabAnimationCompleteListener can read the screen width.
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		txtBtnOr = (TextView) findViewById(R.id.txt_btnor);
		txtBtnOr.setTypeface(tfSanchezregular);

		txtEnterState.setOnFocusChangeListener(new EnterStateFouceChangeListener());
		edtEnterZipcode.setOnFocusChangeListener(new EnterZipcodeFouceChnageListener());

		// Typing in any of the three fields hides the arc menu; the other TextWatcher callbacks
		// are left empty.
		txtEnterState.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				UiUtils.getInstance().hideArcMenu(arcMenu);
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
			
		});

		txtEnterCity.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				UiUtils.getInstance().hideArcMenu(arcMenu);
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
			
		});
		
		txtEnterState.setOnClickListener(new EnterStateOnClickListener());

		edtEnterZipcode.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				UiUtils.getInstance().hideArcMenu(arcMenu);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	protected void onResume() {
		// Logs an app activation with the Facebook SDK each time the screen comes to the front.
		AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
		super.onResume();
	}

	/*
	 * get state id for corresponding state
	 */
	protected String getSateIdForState(String stateName) {

		for (StatesModel model : stateList) {

			if (model.getStateText().equalsIgnoreCase(stateName)) {
				return model.getStateId().toString();
			}
		}
		return null;
	}

	/**
	 * Receives the server's state list, stores it through StatesModel, and rebuilds the state
	 * suggestions from it.
	 */
	private class StateListCustomDeligate implements StateListAsyncTask.StateListDeligate
	{
		@Override
		public void onStateListSuccess(ArrayList<StatesModel> list) {
			Logger.debug("Array size:--->" + list.size());
			// A successful store clears the "is_first_time" flag in appObj; the list is used for
			// this screen either way.
			Boolean store = StatesModel.insertPollList(list);
			dialog.dismiss();
			stateList = list;
			// Built from the list directly, so the state array field keeps its earlier (empty)
			// contents.
			stateAdapter = new ArrayAdapter<String>(activity,
					android.R.layout.select_dialog_item);
			for (StatesModel model : list) {
				stateAdapter.add(model.getStateText());
			}
			txtEnterState.setAdapter(stateAdapter);
			if (store) {
				appObj.putBoolean("is_first_time", false);
			}
		}

		@Override
		public void onStateListFail() {
			dialog.dismiss();
		}

		@Override
		public void onError() {
			dialog.dismiss();
		}

	}

	/**
	 * Searches by the device's current location, skipping the geocoding step because the
	 * coordinates are already known.
	 */
	class CurrentLocationBtnListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Clears the typed search fields so they do not carry over when the user comes back.
			edtEnterZipcode.setText("");
			txtEnterCity.setText("");
			txtEnterState.setText("");
			UiUtils.getInstance().hideArcMenu(arcMenu);
			
			Location loc = LocationTracker.getInstance().getCurrentLocation();
			// Logs the values from the previous fix, since the fields are only updated below.
			Logger.debug("Current Lat/Long" + currentLat + "--" + currentLong);
			if (loc != null) {
				currentLat = loc.getLatitude();
				currentLong = loc.getLongitude();

				Bundle bundle = new Bundle();

				String post_string = ApiModelForTask.getPostStringForLatLong(
						currentLat, currentLong);
				bundle.putString("post_string", post_string);
				// True marks a device-location search; both geocode delegates pass false and also
				// add "location_data".
				bundle.putBoolean("location_search", true);

				goToActivity(activity, DACAOrganizationActivity.class, bundle);
			} else {
				showAlert(
						activity,
						activity.getResources().getString(R.string.error),
						activity.getResources().getString(
								R.string.location_error), true);
			}

		}
	}

	/**
	 * Chooses the search mode from which fields are filled and starts a geocoding request for it.
	 */
	private class SearchBtnListener implements View.OnClickListener {

		private ReverseGeocodeTask reverseGeocodeTask;

		@Override
		public void onClick(View v) {

			UiUtils.getInstance().hideArcMenu(arcMenu);
			
			hideKeyboard(edtEnterZipcode);
			hideKeyboard(txtEnterCity);
			hideKeyboard(txtEnterState);
			String state = txtEnterState.getText().toString();
			String city = txtEnterCity.getText().toString();

			String zipCode = edtEnterZipcode.getText().toString();

			Logger.debug("state--->" + state);
			Logger.debug("city--->" + city);

			// Both state and city filled leads to an address search. Only one of them filled shows
			// enter_valid_state. Neither filled leads to a zip search, but only when the untrimmed
			// zip is exactly 5 characters; for example "1234" shows legel_help_field_error.
			if (state.trim().equals("") || city.trim().equals("")) {

				// if only city is entered
				if (state.trim().equals("") && !city.trim().equals("")) {
					edtEnterZipcode.setText("");
					Toast.makeText(activity,
							getResources().getString(R.string.enter_valid_state),
							Toast.LENGTH_LONG).show();
				}

				// if only state is entered
				else if (!state.trim().equals("") && city.trim().equals("")) {
					edtEnterZipcode.setText("");
					Toast.makeText(activity,
							getResources().getString(R.string.enter_valid_state),
							Toast.LENGTH_LONG).show();
				}

				else if (zipCode.length() == 5) {
					if (isNetworkAvailable(activity)) {

						// The zip is sent as a postal_code component filter;
						// LocationGecodeDeligate later re-reads the zip from the field to build
						// the post string.
						String url = "http://maps.googleapis.com/maps/api/geocode/json?"
								+ "components=postal_code:" + zipCode
								+ "&sensor=false";

						reverseGeocodeTask = new ReverseGeocodeTask(url,
								new LocationGecodeDeligate());

						reverseGeocodeTask.execute();

						dialog = new LoadingDialog(activity);
						dialog.show();
					} else {
						AlertMessage.getInstance().showAlert(
								activity,
								activity.getResources()
										.getString(R.string.error),
								activity.getResources().getString(
										R.string.network_error), true);
					}
				} else {
					Toast.makeText(
							activity,
							activity.getResources().getString(
									R.string.legel_help_field_error),
							Toast.LENGTH_LONG).show();

				}

			} else {
				Logger.debug("Current Lat/Long" + currentLat + "--"+ currentLong);
				if (isNetworkAvailable(activity)) {

					// The one-argument URLEncoder.encode uses the platform default charset and
					// turns spaces into "+", so "San Jose" and "CA" give
					// "address=San+Jose,CA,United+States&sensor=true".
					city = URLEncoder.encode(city);
					state = URLEncoder.encode(state);
					StringBuffer buffer = new StringBuffer();
					buffer.append("address=" + city + "," + state
							+ ",United+States&sensor=true");

					String url = "http://maps.googleapis.com/maps/api/geocode/json?"
							+ buffer.toString();
					Logger.debug("Url-->" + url);

					// Unlike the zip branch, the result goes to AddressGeocodeDeligate, which
					// builds a city-and-state post string.
					reverseGeocodeTask = new ReverseGeocodeTask(url,
							new AddressGeocodeDeligate());
					reverseGeocodeTask.execute();
					dialog = new LoadingDialog(activity);
					dialog.show();
				} else {
					AlertMessage.getInstance().showAlert(
							activity,
							activity.getResources().getString(R.string.error),
							activity.getResources().getString(
									R.string.network_error), true);
				}

			}
		}

	}

	/**
	 * Handles the geocode reply for a zip search and opens the organization list centered on the
	 * first result.
	 */
	private class LocationGecodeDeligate implements
			ReverseGeocodeTask.ReverseGeocodeDeligate {

		@Override
		public void onGecodeSuccess(String jsonString) {
			// Closes the loading dialog only if it is still showing.
			if (dialog.isShowing()) {
				dialog.dismiss();
			}

			Gson gson = new Gson();
			GecodeModel model = null;

			// A reply Gson cannot parse leaves model null, so nothing more happens; the dialog is
			// already closed.
			try{
			model = gson.fromJson(jsonString, GecodeModel.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (model != null) {
				// An empty result list means the zip resolved to no place, so the organization
				// error is shown instead of navigating.
				if (model.getResults().size() > 0) {
					// Reads the zip from the field at callback time, so the field must keep its
					// text until this runs; it is cleared only after navigation.
					String post_string = ApiModelForTask
							.getPostStringForZipCode(edtEnterZipcode.getText()
									.toString().trim(), ((AddressComponents) model.getResults()
									.get(0)).getGeometry().getLocation());

					Bundle bundle = new Bundle();
					bundle.putString("post_string", post_string);
					bundle.putBoolean("location_search", false);
					bundle.putSerializable("location_data", ((AddressComponents) model.getResults()
							.get(0)).getGeometry().getLocation());

					goToActivity(activity, DACAOrganizationActivity.class,
							bundle);

					edtEnterZipcode.setText("");
					txtEnterCity.setText("");
					txtEnterState.setText("");
				} else {
					AlertMessage
							.getInstance()
							.showAlert(
									activity,
									getResources()
											.getString(R.string.error),
									getResources()
											.getString(
													R.string.load_organization_error),
									true);
				}
			}

		}

		@Override
		public void onError() {
			dialog.dismiss();

			AlertMessage.getInstance().showAlert(
					activity,
					getResources().getString(R.string.error),
					getResources().getString(
							R.string.load_organization_error), true);
		}

	}

	/**
	 * Handles the geocode reply for a city-and-state search; it mirrors LocationGecodeDeligate but
	 * uses getPostStringForCityAndState.
	 */
	private class AddressGeocodeDeligate implements
			ReverseGeocodeTask.ReverseGeocodeDeligate {

		@Override
		public void onGecodeSuccess(String jsonString) {
			// Dismisses without the isShowing check used in the zip delegate.
			dialog.dismiss();

			Gson gson = new Gson();
			GecodeModel model = null;
			try{
			model = gson.fromJson(jsonString, GecodeModel.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (model != null) {

				if (model.getResults().size() > 0) {
					// Re-reads the raw, unencoded field text; the URL-encoded copies existed only
					// inside SearchBtnListener.onClick.
					String city = txtEnterCity.getText().toString();
					String state = txtEnterState.getText().toString();
					String post_string = ApiModelForTask.getPostStringForCityAndState(city, state, ((AddressComponents) model.getResults()
							.get(0)).getGeometry().getLocation());

					Bundle bundle = new Bundle();
					bundle.putString("post_string", post_string);
					bundle.putBoolean("location_search", false);
					bundle.putSerializable("location_data", ((AddressComponents) model.getResults()
							.get(0)).getGeometry().getLocation());

					goToActivity(activity, DACAOrganizationActivity.class,
							bundle);

					edtEnterZipcode.setText("");
					txtEnterCity.setText("");
					txtEnterState.setText("");
				} else {
					AlertMessage
							.getInstance()
							.showAlert(
									activity,
									getResources()
											.getString(R.string.error),
									getResources()
											.getString(
													R.string.load_organization_error),
									true);
				}
			}
		}

		@Override
		public void onError() {
			dialog.dismiss();

			AlertMessage.getInstance().showAlert(
					activity,
					getResources().getString(R.string.error),
					getResources().getString(
							R.string.load_organization_error), true);
		}

	}

	/*
	 * Listener for focus change for auto complete text view for corresponding city based on state id
	 */
	private class EnterCityFoucusChangeListener implements View.OnFocusChangeListener {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {

			UiUtils.getInstance().hideArcMenu(arcMenu);
			

			// Gaining focus clears the zip so the search button takes the state-and-city path;
			// with no state entered the user is asked to enter it first.
			if (hasFocus) {
				UiUtils.getInstance().hideArcMenu(arcMenu);
				
				edtEnterZipcode.setText("");

				if (txtEnterState.getText().toString().trim().equals("")) {
					showAlert(activity, getResources().getString(R.string.alert), getResources().getString(R.string.enter_start_first), true);
				} else if (!txtEnterState.getText().toString().equals("")) {

					// Fails for a name the user typed that is not in stateList, for example a
					// misspelling, which leads to the enter_your_state toast.
					String stateId = getSateIdForState(txtEnterState.getText().toString());

					if (stateId != null) {
						AbstractModel model = ApiModelForTask
								.getModelForCity(stateId);

						// The city request model is built before the network check, but the task
						// starts only when a network is available.
						if (isNetworkAvailable(activity)) {
							asyncTask = new CityListAsyncTask(
									model, new LegalHelpCityDeligate());
							asyncTask.execute();
							dialog = new LoadingDialog(activity);
							dialog.show();
						} else {
							AlertMessage.getInstance().showAlert(
									activity,
									activity.getResources().getString(
											R.string.error),
									activity.getResources().getString(
													R.string.network_error),
									true);
						}

					} else {
						Toast.makeText(
								activity,
								getResources().getString(
										R.string.enter_your_state),
								Toast.LENGTH_SHORT).show();
					}

				}

				else {
					Toast.makeText(activity,
							getResources().getString(R.string.enter_your_state),
							Toast.LENGTH_SHORT).show();
				}
			}

		}

	}
	
	/**
	 * A new state makes the chosen city and any zip stale, so both are cleared when the state
	 * field gains focus.
	 */
	private class EnterStateFouceChangeListener implements View.OnFocusChangeListener{

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			
			UiUtils.getInstance().hideArcMenu(arcMenu);
			if(hasFocus){
				
				edtEnterZipcode.setText("");
				txtEnterCity.setText("");
			}
			
		}
		
	}
	
	/**
	 * Focusing the zip field empties city and state so that a search falls through to the zip
	 * branch.
	 */
	private class EnterZipcodeFouceChnageListener implements View.OnFocusChangeListener{

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			
			UiUtils.getInstance().hideArcMenu(arcMenu);
			
			if(hasFocus){
				txtEnterCity.setText("");
				txtEnterState.setText("");
			}
			
		}
		
	}
	
	
	/**
	 * Tapping the state field only hides the arc menu.
	 */
	private class EnterStateOnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			
			UiUtils.getInstance().hideArcMenu(arcMenu);
			
		}
		
	}

	/**
	 * Replaces the city suggestions with the cities returned for the selected state and closes the
	 * loading dialog on every outcome.
	 */
	private class LegalHelpCityDeligate implements CityListAsyncTask.CityListDeligate {

		@Override
		public void onCityListSuccess(ArrayList<CityModel> list) {

			// Sized from the reply, so an empty reply leaves the city field with no suggestions.
			city = new String[list.size()];

			for (int i = 0; i < list.size(); i++) {
				city[i] = list.get(i).getCity();
			}

			cityAdapter = new ArrayAdapter<String>(activity,
					android.R.layout.select_dialog_item, city);

			txtEnterCity.setAdapter(cityAdapter);
			dialog.cancel();
		}

		@Override
		public void onCityListFail() {
			dialog.cancel();
		}

		@Override
		public void onError() {
			dialog.cancel();
		}

	}

	/**
	 * Final step of the entry animation: after the tab bar's bounce ends, the content container
	 * appears and slides in from the right edge.
	 */
	private class TabAnimationCompleteListener implements Animation.AnimationListener {

		@Override
		public void onAnimationEnd(Animation animation) {
			rltLayoutLegalHelpContainer.setVisibility(View.VISIBLE);

			// Starts one screen width to the right, e.g. at 1080 px on a 1080-pixel-wide screen,
			// and moves to 0 over 200 ms.
			TranslateAnimation slide = new TranslateAnimation(
					metrics.widthPixels, 0, 0, 0);
			slide.setDuration(200);
			rltLayoutLegalHelpContainer.startAnimation(slide);

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationStart(Animation animation) {

		}
	}

	/**
	 * Slides the tab bar up 60 px over 300 ms, then a second 500 ms bounce from 30 px above, and
	 * finally hands off to TabAnimationCompleteListener.
	 */
	private void animateTab() {
		tabView = findViewById(R.id.bottom_tab);

		TranslateAnimation anim1 = new TranslateAnimation(0, 0, 60, 0);

		anim1.setDuration(300);
		tabView.startAnimation(anim1);

		/*
		 * Second Animation
		 */
		anim1.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				// Makes the tab bar visible as soon as the first slide begins.
				tabView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Chained from onAnimationEnd so the bounce starts only after the slide-up
				// finishes.
				TranslateAnimation anim2 = new TranslateAnimation(0, 0, -30, 0);
				anim2.setInterpolator(new BounceInterpolator());
				anim2.setDuration(500);
				anim2.setAnimationListener(new TabAnimationCompleteListener());
				tabView.startAnimation(anim2);

			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {

		// When this is the only activity on the stack, switches to HomeScreenActivity before this
		// screen finishes.
		if (activityStack.size() == 1) {
			switchToActivity(activity, HomeScreenActivity.class, null);
		}
		// Removes the entry pushed in onCreate before finishing.
		activityStack.pop();
		finish();
		super.onBackPressed();

	}
}
