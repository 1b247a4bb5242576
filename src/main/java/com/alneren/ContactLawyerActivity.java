/*
 * Shows a contact form that collects a user's name, email, phone, state, city, zip code, country
 * and message, checks them, and hands them to an email app addressed to the lawyer email taken
 * from the launching intent. onCreate reads that address, builds the state-name array from
 * StatesModel and calls initUI, which binds the views and listeners. When the city field gains
 * focus, the typed state name is mapped to a state id, a CityListAsyncTask fetches that state's
 * cities, and the delegate fills the city suggestions and closes the loading dialog. The activity
 * pushes itself on the shared activityStack when created and pops it on back.
 */
package com.alneren;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alneren.api.ApiModelForTask;
import com.alneren.dialog.LoadingDialog;
import com.alneren.model.AbstractModel;
import com.alneren.model.CityModel;
import com.alneren.model.StatesModel;
import com.alneren.task.CityListAsyncTask;
import com.facebook.AppEventsLogger;
import com.utils.AppConstants;
import com.utils.Logger;
import com.utils.ui.AbstractTabsActivity;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class ContactLawyerActivity extends AbstractTabsActivity implements
		AppConstants {

	private Button btnCancle, btnSend;
	private EditText etLawyerName, etLawyerEmail, etLawyerPhone;
	private EditText etLawyerYourMsg, etLawyerZipCode, etLawyerCountry;
	private ImageButton ibtnBack;
	private Bundle bundle;
	private TextView txtHeaderContactLawyer;
	/**
	 * Set only when the launching intent carries extras; otherwise it stays null when the email
	 * intent is built.
	 */
	private String lawyerEmail;
	/**
	 * State names in the same order as stateList, so index i in both arrays refers to the same
	 * state; this array backs the state autocomplete.
	 */
	private String[] state;
	private ArrayList<StatesModel> stateList = null;
	private ArrayAdapter<String> cityAdapter;
	private ArrayAdapter<String> stateAdapter;
	private AutoCompleteTextView etLawyerState;
	private AutoCompleteTextView etLawyerCity;
	/**
	 * Rebuilt from the server result on each successful city fetch.
	 */
	private String city[];
	private CityListAsyncTask asyncTask;
	/**
	 * A new dialog is created for each city fetch and cancelled by whichever delegate callback
	 * fires.
	 */
	private LoadingDialog dialog;
	private Activity activity = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		bundle = getIntent().getExtras();
		if (bundle != null) {
			lawyerEmail = bundle.getString("lawyer_email");
		}

		// Paired with the pop in onBackPressed, so each screen instance adds exactly one stack
		// entry.
		activityStack.push(activity);
		stateList = StatesModel.getAllStates();
		// The array is sized to the list so each state text lands at the same index as its model.
		state = new String[stateList.size()];
		for (int i = 0; i < stateList.size(); i++) {
			state[i] = stateList.get(i).getStateText();
		}
		// The layout must be set before initUI, whose findViewById lookups would otherwise return
		// null.
		setContentView(R.layout.activity_contact_lawyer);
		setupTabs();
		setActiveTab(2);

		initUI();
	}

	@Override
	protected void onResume() {
		AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
		super.onResume();
	}

	@Override
	public void initUI() {
		super.initUI();

		ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);
		ibtnBack.setOnClickListener(new BackBtnListener());

		btnCancle = (Button) findViewById(R.id.btn_lawyer_cancel);
		btnCancle.setOnClickListener(new CancelBtnListener());

		btnSend = (Button) findViewById(R.id.btn_lawyer_send);
		btnSend.setOnClickListener(new SendBtnListener());

		etLawyerName = (EditText) findViewById(R.id.et_clawyer_name);
		etLawyerEmail = (EditText) findViewById(R.id.et_clawyer_email);
		etLawyerPhone = (EditText) findViewById(R.id.et_clawyer_phone);

		etLawyerState = (AutoCompleteTextView) findViewById(R.id.et_clawyer_state);
		// Uses the state array filled in onCreate, so onCreate has to build it before calling
		// initUI.
		stateAdapter = new ArrayAdapter<String>(activity,
				android.R.layout.select_dialog_item, state);
		etLawyerState.setAdapter(stateAdapter);

		etLawyerCity = (AutoCompleteTextView) findViewById(R.id.et_clawyer_city);
		// No city adapter is attached here; suggestions appear only after a city fetch for the
		// chosen state succeeds.
		etLawyerCity
				.setOnFocusChangeListener(new EnterCityFoucusChangeListener());

		etLawyerZipCode = (EditText) findViewById(R.id.et_clawyer_zipcode);
		etLawyerCountry = (EditText) findViewById(R.id.et_clawyer_country);

		etLawyerYourMsg = (EditText) findViewById(R.id.et_clawyer_yourmsg);

		txtHeaderContactLawyer = (TextView) findViewById(R.id.txt_header_contactlawyer);

		txtHeaderContactLawyer.setTypeface(tfSanchezregular);
		btnCancle.setTypeface(tfSanchezregular);
		btnSend.setTypeface(tfSanchezregular);
		etLawyerName.setTypeface(tfSanchezregular);
		etLawyerEmail.setTypeface(tfSanchezregular);
		etLawyerPhone.setTypeface(tfSanchezregular);
		etLawyerState.setTypeface(tfSanchezregular);
		etLawyerCity.setTypeface(tfSanchezregular);
		etLawyerZipCode.setTypeface(tfSanchezregular);
		etLawyerCountry.setTypeface(tfSanchezregular);
		etLawyerYourMsg.setTypeface(tfSanchezregular);
	}

	/**
	 * Checks the fields in a fixed order (name, email, phone, state, city, zip, country, message)
	 * and stops at the first failure, so at most one alert is shown. The name, phone, city and zip
	 * helpers show their own alerts, which is why those branches have no else here; email is only
	 * checked for being non-empty. Because of the && short-circuit, the zip code is checked only
	 * after the city passes.
	 */
	private Boolean fieldDataValidation() {
		if (nameFieldValidation(etLawyerName.getText().toString())) {
			if (!etLawyerEmail.getText().toString().isEmpty()) {
				if (phoneNumberFieldValidation(etLawyerPhone.getText()
						.toString())) {
					if (!etLawyerState.getText().toString().isEmpty()) {
						if (cityFieldValidation(etLawyerCity.getText()
								.toString())
								&& zipCodeFieldValidation(etLawyerZipCode
										.getText().toString())) {
							if (!etLawyerCountry.getText().toString().isEmpty()) {
								if (!etLawyerYourMsg.getText().toString()
										.isEmpty()) {
									return true;
								} else {
									showAlert(activity, getResources()
											.getString(R.string.alert), ""
											+ getResources().getString(
													R.string.empty_message_field_error),
											true);
								}
							} else {
								showAlert(activity, getResources().getString(
										R.string.alert),
										""
												+ getResources()
														.getString(
																R.string.country_field_error),
										true);
							}
						}
					} else {
						showAlert(activity, getResources().getString(
								R.string.alert),
								""
										+ getResources().getString(
												R.string.state_field_error),
								true);
					}
				}
			} else {
				showAlert(activity, getResources().getString(R.string.alert),
						"" + getResources().getString(R.string.email_error),
						true);
			}
		}
		return false;
	}

	/**
	 * Receives the typed state text and scans stateList for the first case-insensitive match, so
	 * "texas" would match a "Texas" entry; returns that state's id as a string, or null when
	 * nothing matches.
	 */
	protected String getSateIdForState(String cityValue) {

		for (StatesModel stateModel : stateList) {
			if (stateModel.getStateText().equalsIgnoreCase(cityValue))
				return stateModel.getStateId().toString();
		}
		return null;
	}

	@Override
	public void onBackPressed() {
		// Cancel and back both end up here, so the stack pop and finish happen on every exit path.
		super.onBackPressed();
		activityStack.pop();
		finish();
	}

	private class SendBtnListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Boolean res = fieldDataValidation();
			if (res) {
				// Each field goes into its own h6 block with its value inserted as typed;
				// Html.fromHtml turns the markup into styled text for EXTRA_TEXT.
				String body =  "<h6>" + "Name: "
						+ etLawyerName.getText() + "</h6>"+"</br><br>"+ "<h6>"
						+ "Email: " + etLawyerEmail.getText()+ "</h6>" +"</br><br>" + "<h6>"
						+ "Phone: " + etLawyerPhone.getText()+ "</h6>"+"</br><br>"  + "<h6>"
						+ "State: " + etLawyerState.getText()+ "</h6>"+"</br><br>"  + "<h6>"
						+ "City: " + etLawyerCity.getText()+ "</h6>"+"</br><br>"  + "<h6>"
						+ "Zipcode: " + etLawyerZipCode.getText()+ "</h6>"+"</br><br>"  + "<h6>"
						+ "Country: " + etLawyerCountry.getText()+ "</h6>" + "</br>"+"<h6>"
						+ "Your Message: " + etLawyerYourMsg.getText()+ "</h6>";

				Logger.debug("Email body--->" + body);

				// ACTION_SEND with a text/html type, wrapped in a chooser, lets the user pick
				// which installed app sends the message.
				Intent email = new Intent(Intent.ACTION_SEND);
				email.putExtra(Intent.EXTRA_EMAIL,
						new String[] { lawyerEmail });
				email.setType("text/html");
				email.putExtra(Intent.EXTRA_SUBJECT, "");
				email.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body));

				startActivity(Intent.createChooser(email,
						"Choose an Email client :"));

				// The fields are cleared as soon as the chooser is launched, whether or not the
				// user actually sends the email.
				etLawyerName.setText("");
				etLawyerEmail.setText("");
				etLawyerPhone.setText("");
				etLawyerState.setText("");
				etLawyerCity.setText("");
				etLawyerZipCode.setText("");
				etLawyerCountry.setText("");
				etLawyerYourMsg.setText("");

			}
		}
	}

	private class CancelBtnListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			onBackPressed();
		}
	}

	private class BackBtnListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			onBackPressed();

		}
	}

	/**
	 * Empty input gets the empty-name alert; otherwise only letters, dots, question marks and
	 * spaces pass, so "John Q. Smith" is accepted and "John3" shows the letters-only alert. The
	 * null check comes first so matches is never called on null.
	 */
	private boolean nameFieldValidation(String strNamePlace) {
		if (strNamePlace == null || strNamePlace.equalsIgnoreCase("")) {
			showAlert(activity, getResources().getString(R.string.alert), ""
					+ getResources().getString(R.string.name_empty_field_error),
					true);

			return false;
		}

		if (strNamePlace.matches("[a-zA-Z.? ]*")) {
			return true;
		} else {
			showAlert(
					activity,
					getResources().getString(R.string.alert),
					""
							+ getResources().getString(
									R.string.name_should_letters_error), true);
			return false;
		}
	}

	/**
	 * Accepts only digit strings of 6 to 10 characters. For example, "12345" fails the length > 5
	 * test and shows the valid-phone alert, while "12345678901" passes that test and then fails
	 * with the 10-digit alert. Because the string is digits only, trim does not change its length.
	 */
	private boolean phoneNumberFieldValidation(String strPhoneNo) {

		Pattern p = Pattern.compile("[0-9]+");

		if (strPhoneNo == null || strPhoneNo.equalsIgnoreCase("")) {
			showAlert(
					activity,
					getResources().getString(R.string.alert),
					""
							+ getResources().getString(
									R.string.empty_field_phone_error), true);
			return false;
		}
		if (!p.matcher(strPhoneNo).matches() || strPhoneNo.length() <= 5) {
			showAlert(
					activity,
					getResources().getString(R.string.alert),
					""
							+ getResources().getString(
									R.string.valid_field_phone_error), true);
			return false;
		}
		if (strPhoneNo.trim().length() > 10) {
			showAlert(
					activity,
					getResources().getString(R.string.alert),
					""
							+ getResources().getString(
									R.string.phone_length_10_error), true);
			return false;
		}
		return true;
	}

	/**
	 * Requires exactly five digits: "12a45" shows the invalid-zip alert from the digits check, and
	 * "1234" passes that check but shows the length alert.
	 */
	private boolean zipCodeFieldValidation(String strZipCode) {

		Pattern p = Pattern.compile("[0-9]+");

		if (strZipCode == null || strZipCode.equalsIgnoreCase("")) {
			showAlert(
					activity,
					getResources().getString(R.string.alert),
					""
							+ getResources().getString(
									R.string.empty_zipcode_field_error), true);
			return false;
		}

		if (!p.matcher(strZipCode).matches()) {
			showAlert(
					activity,
					getResources().getString(R.string.alert),
					""
							+ getResources().getString(
									R.string.vaild_zipcode_field_error), true);
			return false;
		}

		if (strZipCode.trim().length() != 5) {
			showAlert(
					activity,
					getResources().getString(R.string.alert),
					""
							+ getResources().getString(
									R.string.lenght_zipcode_field_error), true);
			return false;
		}

		return true;
	}

	/**
	 * Uses the same rule as the name check (letters, dots, question marks and spaces), with
	 * city-specific alert texts.
	 */
	private boolean cityFieldValidation(String strCity) {

		if (strCity == null || strCity.equalsIgnoreCase("")) {
			showAlert(activity, getResources().getString(R.string.alert), ""
					+ getResources().getString(R.string.city_field_error),
					true);

			return false;
		}

		if (strCity.matches("[a-zA-Z.? ]*")) {
			return true;
		} else {

			showAlert(
					activity,
					getResources().getString(R.string.alert),
					""
							+ getResources().getString(
									R.string.valid_city_field_error), true);
			return false;
		}
	}

	// Loads the city suggestions for the chosen state when the city field gains focus
	private class EnterCityFoucusChangeListener implements View.OnFocusChangeListener {

		@Override
		public void onFocusChange(View arg0, boolean hasFoucus) {
			if (hasFoucus) {
				if (!etLawyerState.getText().toString().equals("")) {
					String stateValue = null;
					AbstractModel form;
					stateValue = getSateIdForState(etLawyerState.getText()
							.toString());
					if (stateValue != null) {
						// The request model is built from the state id, not the state name.
						form = ApiModelForTask.getModelForCity(stateValue);
						asyncTask = new CityListAsyncTask(form,
								new ContactLawyerCityDeligate());
						asyncTask.execute();
						dialog = new LoadingDialog(activity);
						dialog.show();

					} else {
						Toast.makeText(
								activity,
								getResources().getString(
										R.string.enter_your_state), 0).show();
					}

				} else {
					Toast.makeText(activity,
							getResources().getString(R.string.enter_your_state),
							0).show();
				}
			}

		}
	}

	/**
	 * Every outcome cancels the loading dialog, so the dialog never outlives the request.
	 */
	private class ContactLawyerCityDeligate implements CityListAsyncTask.CityListDeligate {

		@Override
		public void onCityListSuccess(ArrayList<CityModel> cityList) {

			// Copies the city names in list order into a fresh array; the new adapter replaces any
			// list from an earlier state.
			city = new String[cityList.size()];
			for (int i = 0; i < cityList.size(); i++) {
				city[i] = cityList.get(i).getCity();
			}
			cityAdapter = new ArrayAdapter<String>(activity,
					android.R.layout.select_dialog_item, city);
			etLawyerCity.setAdapter(cityAdapter);
			dialog.cancel();
		}

		@Override
		public void onCityListFail() {
			// On failure or error the city field keeps whatever adapter it had before, if any.
			dialog.cancel();
		}

		@Override
		public void onError() {
			dialog.cancel();
		}
	}

}
