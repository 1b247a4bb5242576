/*
 * Shows the details of one event, which arrives as a parcelable under "event_obj" in the launching
 * intent's extras. onCreate sets the layout, pushes this activity onto the shared activityStack,
 * selects tab 2, reads the event, then calls initUI and setData in that order. initUI must run
 * first because setData writes into the views it looks up. The event must also be read before
 * initUI, because the add-to-calendar listener is built there with whatever eventsModel holds at
 * that moment. The system back key and the on-screen back button both end in onBackPressed, which
 * pops the stack and finishes.
 */
package com.alneren;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alneren.click_listeners.AddEventsListener;
import com.alneren.click_listeners.ContactNumberClickListener;
import com.alneren.click_listeners.EmailAddressClickListener;
import com.alneren.click_listeners.WebAddressClickListener;
import com.alneren.model.EventsModel;
import com.alneren.model.LocationModel;
import com.facebook.AppEventsLogger;
import com.utils.AppConstants;
import com.utils.Utils;
import com.utils.ui.AbstractTabsActivity;

public class EventDeatilActivity extends AbstractTabsActivity implements
		AppConstants {

	private TextView txtEventDetailHeader;
	private TextView txtEventTitle;
	private TextView txtEventDate;
	private TextView txtEventTime;
	private TextView txtEventLocation;
	private TextView txtContactPerson;
	private TextView txtEventAddress;
	private Button btnAddEventToCal;
	private TextView txtPhone;
	private TextView txtEmail;
	private TextView txtWebAddress;
	private Activity activity = this;
	private Bundle mBundle;
	private EventsModel eventsModel;
	private ImageButton ibtnBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_detail);
		// Each instance pushes one entry here and removes it in onBackPressed, so the stack stays
		// balanced only when the activity leaves through that method.
		activityStack.push(activity);
		setupTabs();
		setActiveTab(2);
		// With no extras, eventsModel stays null, and setData then reads from it anyway.
		mBundle = getIntent().getExtras();
		if (mBundle != null) {
			eventsModel = (EventsModel) mBundle.getParcelable("event_obj");
		}
		initUI();
		setData();

	}

	@Override
	protected void onResume() {
		// Activates app event logging every time the activity comes to the foreground, before the
		// superclass resume runs.
		AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
		super.onResume();
	}

	/** Method for populating the values with in UI */
	private void setData() {
		txtEventTitle.setText("" + eventsModel.getTitle());

		if ((eventsModel.getStartDate()) != null) {
			txtEventDate.setText(""
					+ Utils.getFormattedDateForCal(eventsModel.getStartDate()));
		}
		// The range reads "<start> to <end>" and is built only when an end time exists; otherwise
		// the not_available string is shown.
		if (eventsModel.getDailyEndTime() != null) {
			txtEventTime.setText(Utils.getFormattedTime(eventsModel
					.getDailyStartTime())
					+ " to "
					+ Utils.getFormattedTime(eventsModel.getDailyEndTime()));

		} else {
			txtEventTime.setText(getResources().getString(R.string.not_available));
		}
		if (eventsModel.getAuthorModel().getName() != null) {
			txtContactPerson.setText(""
					+ eventsModel.getAuthorModel().getName());
		} else {
			txtContactPerson.setText(getResources().getString(R.string.not_available));
		}
		// The email is wrapped in an anchor and parsed with Html.fromHtml so it shows as
		// link-styled text. The click itself goes to EmailAddressClickListener with the raw
		// address. A missing contact and a missing email both fall back to not_available.
		if (eventsModel.getContactModel() != null) {
			if (eventsModel.getContactModel().getEmail() != null) {
				txtEmail.setText(Html.fromHtml("<a href=\""
						+ eventsModel.getContactModel().getEmail() + "\">"
						+ eventsModel.getContactModel().getEmail() + "<a>"));
				txtEmail.setOnClickListener(new EmailAddressClickListener(
						activity, eventsModel.getContactModel().getEmail()));
			} else {
				txtEmail.setText(getResources().getString(R.string.not_available));
			}
		} else {
			txtEmail.setText(getResources().getString(R.string.not_available));
		}

		if (eventsModel.getContactModel() != null) {
			if (eventsModel.getContactModel().getPhone() != null) {
				txtPhone.setText(eventsModel.getContactModel().getPhone());
				txtPhone.setAutoLinkMask(Linkify.PHONE_NUMBERS);
				// Tapping the number hands the raw phone string to ContactNumberClickListener.
				txtPhone.setOnClickListener(new ContactNumberClickListener(
						activity, eventsModel.getContactModel().getPhone()));
			} else {
				txtPhone.setText(getResources().getString(R.string.not_available));
			}
		} else {
			txtPhone.setText(getResources().getString(R.string.not_available));
		}
		// The web address is shown and clicked the same way as the email, with the URL taken from
		// the author model rather than the contact model.
		if (eventsModel.getAuthorModel().getUrl() != null) {
			txtWebAddress.setText(Html.fromHtml("<a href=\""
					+ eventsModel.getAuthorModel().getUrl() + "\">"
					+ eventsModel.getAuthorModel().getUrl() + "<a>"));
			txtWebAddress.setOnClickListener(new WebAddressClickListener(
					activity, eventsModel.getAuthorModel().getUrl()));
		} else {
			txtWebAddress.setText(getResources().getString(R.string.not_available));
		}
		// Each present part is added with its own separator, and null parts are skipped. For
		// example, street "1 Main St", city "Oslo", no state and country "Norway" give "1 Main
		// St\nOslo, Norway", because the city's trailing ", " runs straight into the country.
		StringBuilder address = new StringBuilder();
		LocationModel locationModel = eventsModel.getLocationModel();
		if (locationModel.getStreetAddress() != null) {
			address.append(locationModel.getStreetAddress());
			address.append("\n");
		}
		if (locationModel.getStreetAddress2() != null) {
			address.append(locationModel.getStreetAddress2());
			address.append("\n");
		}
		if (locationModel.getCity() != null) {
			address.append(locationModel.getCity());
			address.append(", ");
		}
		if (locationModel.getState() != null) {
			address.append(locationModel.getState());
			address.append("\n");
		}
		if (locationModel.getCountry() != null) {
			address.append(locationModel.getCountry());
		}
		txtEventAddress.setText(address);
	}

	/**
	 * Calls the superclass first, then looks up each view and gives it the inherited typeface
	 * tfSanchezregular.
	 */
	public void initUI() {
		super.initUI();
		txtEventDetailHeader = (TextView) findViewById(R.id.txt_event_header);
		txtEventDetailHeader.setTypeface(tfSanchezregular);
		txtEventTitle = (TextView) findViewById(R.id.txt_event_title);
		txtEventTitle.setTypeface(tfSanchezregular);
		txtEventDate = (TextView) findViewById(R.id.txt_event_date);
		txtEventDate.setTypeface(tfSanchezregular);
		txtEventTime = (TextView) findViewById(R.id.txt_event_time);
		txtEventTime.setTypeface(tfSanchezregular);
		txtEventLocation = (TextView) findViewById(R.id.txt_event_location);
		txtEventLocation.setTypeface(tfSanchezregular);
		txtContactPerson = (TextView) findViewById(R.id.txt_contact_person);
		txtContactPerson.setTypeface(tfSanchezregular);
		txtEventAddress = (TextView) findViewById(R.id.txt_address);
		txtEventAddress.setTypeface(tfSanchezregular);
		txtPhone = (TextView) findViewById(R.id.txt_phone);
		txtPhone.setTypeface(tfSanchezregular);
		txtEmail = (TextView) findViewById(R.id.txt_email);
		txtEmail.setTypeface(tfSanchezregular);
		txtWebAddress = (TextView) findViewById(R.id.txt_web_address);
		txtWebAddress.setTypeface(tfSanchezregular);
		btnAddEventToCal = (Button) findViewById(R.id.btn_add_to_calender);
		// The listener keeps the eventsModel reference current at this point, so eventsModel has
		// to be assigned before initUI runs.
		btnAddEventToCal.setOnClickListener(new AddEventsListener(activity,
				eventsModel));
		btnAddEventToCal.setTypeface(tfSanchezregular);
		ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);
		ibtnBack.setOnClickListener(new BackBtnListener());
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Pops only after the superclass handles back, removing the entry pushed in onCreate;
		// finish then closes this activity.
		activityStack.pop();
		finish();
	}

	/**
	 * Sends the on-screen back button through onBackPressed so that it pops the stack exactly like
	 * the system back key.
	 */
	private class BackBtnListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			onBackPressed();
		}
	}

}
