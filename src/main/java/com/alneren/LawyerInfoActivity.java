/*
 * Shows the details of one organization, which arrives as an OrganizationModel in the launching
 * intent's extras under "news_obj". onCreate registers the activity on the shared activityStack
 * and builds the tab bar. initUI then finds the views and attaches listeners, and setData fills
 * those views, so setData relies on initUI having run first. The email, phone and website rows are
 * hidden when their value is missing or too short; each value that is shown gets a listener that
 * passes it on. The contact button opens ContactLawyerActivity and the map button opens
 * MapActivity. Back pops the stack and finishes.
 */
package com.alneren;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alneren.click_listeners.ContactNumberClickListener;
import com.alneren.click_listeners.EmailAddressClickListener;
import com.alneren.click_listeners.WebAddressClickListener;
import com.alneren.model.LocationModel;
import com.alneren.model.OrganizationModel;
import com.facebook.AppEventsLogger;
import com.utils.AppConstants;
import com.utils.Logger;
import com.utils.ui.AbstractTabsActivity;

import java.util.ArrayList;

public class LawyerInfoActivity extends AbstractTabsActivity implements
		AppConstants {

	/**
	 * Keeps a reference to this screen so the inner listener classes and the click listener
	 * helpers can be given an Activity.
	 */
	private Activity activity = this;

	private Bundle mBundle;
	/**
	 * Set only from the extras in onCreate; setData and both button listeners read it directly, so
	 * the screen expects the "news_obj" extra to be present.
	 */
	private OrganizationModel organizationModel;

	private TextView txtLawyertype, txtLawyerName, txtLawyerAddress, txtLawyerPhone,
			txtLawyerEmail, txtLawyerHeader, txtLawyerWebsite;

	private Button btnContactLawyer;

	private RelativeLayout rltLayoutLawyerEmail, rltLayoutLawyerPhone,
			rltLayoutLawyerWebsite;

	/**
	 * Sends the header back button through onBackPressed, so the stack pop and finish run the same
	 * way as for the hardware back key.
	 */
	private class BackBtnListener implements android.view.View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			onBackPressed();
		}
	}

	private ImageButton ibtnBack, ibtnMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Matched by the pop in onBackPressed, which keeps the shared stack in step with open
		// screens.
		activityStack.push(activity);

		setContentView(R.layout.activity_lawyer_info);

		setupTabs();
		setActiveTab(2);

		mBundle = getIntent().getExtras();

		if (mBundle != null) {
			organizationModel = (OrganizationModel) mBundle
					.getParcelable("news_obj");
		}

		// The order matters: setData writes to the view fields that initUI assigns.
		initUI();
		setData();

	}

	@Override
	protected void onResume() {
		
		AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
		super.onResume();
	}

	@Override
	public void initUI() {
		super.initUI();

		txtLawyerHeader = (TextView) findViewById(R.id.txt_header_lawyerinfo);
		txtLawyertype = (TextView) findViewById(R.id.txt_lawyer_type);
		txtLawyerName = (TextView) findViewById(R.id.txt_lawyer_name);
		txtLawyerAddress = (TextView) findViewById(R.id.txt_lawyer_address);
		txtLawyerPhone = (TextView) findViewById(R.id.txt_lawyer_phone);
		txtLawyerEmail = (TextView) findViewById(R.id.txt_lawyer_email);
		txtLawyerWebsite = (TextView) findViewById(R.id.txt_lawyer_webaddress);

		// The typeface field is inherited rather than declared here; every text view and the
		// contact button use it.
		txtLawyerHeader.setTypeface(tfSanchezregular);
		txtLawyertype.setTypeface(tfSanchezregular);
		txtLawyerName.setTypeface(tfSanchezregular);
		txtLawyerAddress.setTypeface(tfSanchezregular);
		txtLawyerPhone.setTypeface(tfSanchezregular);
		txtLawyerEmail.setTypeface(tfSanchezregular);
		txtLawyerWebsite.setTypeface(tfSanchezregular);

		ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);

		ibtnBack.setOnClickListener(new BackBtnListener());

		btnContactLawyer = (Button) findViewById(R.id.btn_contact_lawyer);
		btnContactLawyer.setTypeface(tfSanchezregular);

		btnContactLawyer.setOnClickListener(new ContactLawyerBtnListener());

		ibtnMap = (ImageButton) findViewById(R.id.ibtn_map);

		ibtnMap.setOnClickListener(new MapBtnClickListener());

		// Lawyer layout

		rltLayoutLawyerEmail = (RelativeLayout) findViewById(R.id.rlt_layout_email);
		rltLayoutLawyerPhone = (RelativeLayout) findViewById(R.id.rlt_layout_phone);
		rltLayoutLawyerWebsite = (RelativeLayout) findViewById(R.id.rlt_layout_web_address);

	}

	/**
	 * Each missing value first gets the not_available text and then has its view or row hidden, so
	 * that placeholder is not normally seen. The author model and location model are read without
	 * null checks.
	 */
	private void setData() {

		// A non-null name fills both the header, as name plus " Info", and the name line.
		if (organizationModel.getAuthorModel().getName() != null) {
			txtLawyerHeader.setText(organizationModel.getAuthorModel().getName()
					+ " Info");
			txtLawyerName.setText("" + organizationModel.getAuthorModel().getName());

		} else {
			txtLawyerName.setText(getResources()
					.getString(R.string.not_available));
			txtLawyerName.setVisibility(View.GONE);
		}

		// Only "Nonprofit", compared case-insensitively, gives the non-profit label; any other
		// non-null value, including an empty one, is labelled private.
		if (organizationModel.getPrivateNonp() != null) {
			if (organizationModel.getPrivateNonp().equalsIgnoreCase(
					"Nonprofit")) {
				txtLawyertype.setText(getResources().getString(
						R.string.non_profit_attorney));
			} else {
				txtLawyertype.setText(getResources().getString(
						R.string.private_attorney));
			}

		} else {
			txtLawyertype.setText(getResources()
					.getString(R.string.not_available));
			txtLawyertype.setVisibility(View.GONE);
		}

		if (organizationModel.getContactModel() != null) {
			if (organizationModel.getContactModel().getEmail() != null && organizationModel.getContactModel().getEmail().trim().length() > 5) {
				txtLawyerEmail.setText(Html.fromHtml("<a href=\""
								+ organizationModel.getContactModel().getEmail()
								+ "\">"
								+ organizationModel.getContactModel().getEmail()
								+ "</a>"));
				// The button is made visible only on this valid-email branch; otherwise it keeps
				// the visibility set by the layout.
				btnContactLawyer.setVisibility(View.VISIBLE);

				txtLawyerEmail.setOnClickListener(new EmailAddressClickListener(activity, organizationModel.getContactModel().getEmail()));

			} else {
				txtLawyerEmail.setText(getResources().getString(
						R.string.not_available));
				 rltLayoutLawyerEmail.setVisibility(View.GONE);
			}
		} else {
			txtLawyerEmail.setText(getResources().getString(
					R.string.not_available));
			 rltLayoutLawyerEmail.setVisibility(View.GONE);
		}

		if (organizationModel.getContactModel() != null) {
			// Uses the same threshold of more than 5 trimmed characters as the email check.
			if (organizationModel.getContactModel().getPhone() != null
					&& organizationModel.getContactModel().getPhone().trim().length() > 5) {
				txtLawyerPhone.setText(organizationModel.getContactModel()
						.getPhone());
				txtLawyerPhone.setAutoLinkMask(Linkify.PHONE_NUMBERS);

				String lawyerConatct = organizationModel.getContactModel()
						.getPhone();
				String contact[] = null;
				// Cuts off an extension before dialing. The "x" test comes first and also matches
				// "ext.": "555-0100 ext. 12" splits into "555-0100 e" and "t. 12", and deleting
				// each "e" and trimming leaves "555-0100". "555-0100#3" gives "555-0100".
				if (lawyerConatct != null) {
					// strip an extension suffix from the number
					if (lawyerConatct.contains("x")) {
						contact = lawyerConatct.split("x");
					} else if (lawyerConatct.contains("ext.")) {
						contact = lawyerConatct.split("ext.");
					} else if (lawyerConatct.contains("#")) {
						contact = lawyerConatct.split("#");
					} 
				// contact stays null when no separator is found, and the number is then used
				// whole.
				if(contact!=null){
					lawyerConatct = contact[0].replaceAll("e", "").trim();
				}
					Logger.debug("Lawyer contact-->" + lawyerConatct);
					txtLawyerPhone.setOnClickListener(new ContactNumberClickListener(activity, lawyerConatct.replaceAll("e", "")));
				}
			} else {

				txtLawyerPhone.setText(getResources().getString(
						R.string.not_available));
				 rltLayoutLawyerPhone.setVisibility(View.GONE);
			}
		} else {
			txtLawyerPhone.setText(getResources().getString(
					R.string.not_available));
			 rltLayoutLawyerPhone.setVisibility(View.GONE);
		}

		if (organizationModel.getContactModel() != null) {
			// The website threshold is more than 6 trimmed characters, so "a.b.co" (6 characters)
			// hides the website row.
			if (organizationModel.getContactModel().getWebsite() != null && organizationModel.getContactModel().getWebsite().trim().length() > 6) {
				txtLawyerWebsite.setText(Html
								.fromHtml("<a href=\""
										+ organizationModel.getContactModel()
												.getWebsite() + "\">"
										+ organizationModel.getContactModel()
												.getWebsite() + "</a>"));

				txtLawyerWebsite
						.setOnClickListener(new WebAddressClickListener(activity, organizationModel.getContactModel().getWebsite()));

			} else {
				txtLawyerWebsite.setText(getResources().getString(
						R.string.not_available));
				rltLayoutLawyerWebsite.setVisibility(View.GONE);
			}
		} else {
			txtLawyerWebsite.setText(getResources().getString(
					R.string.not_available));
			rltLayoutLawyerWebsite.setVisibility(View.GONE);
		}

		// Only non-null parts are added, though empty strings still count as present. Street lines
		// end with ",\n", city and state end with ", ", and the zip code ends with nothing: "1
		// Main St,\nSpringfield, IL, 62701". If every part is null, the address is left empty.
		StringBuilder address = new StringBuilder();
		LocationModel location = organizationModel.getLocationModel();

		if (location.getStreetAddress() != null) {
			address.append(location.getStreetAddress());
			address.append(",\n");
		}
		if (location.getStreetAddress2() != null) {
			address.append(location.getStreetAddress2());
			address.append(",\n");
		}
		if (location.getCity() != null) {
			address.append(location.getCity());
			address.append(", ");
		}
		if (location.getState() != null) {
			address.append(location.getState());
			address.append(", ");
		}
		if (location.getZipcode() != null) {
			address.append(location.getZipcode());
		}

		txtLawyerAddress.setText(address);

	}

	/**
	 * Passes the email under "lawyer_email" to ContactLawyerActivity.
	 */
	private class ContactLawyerBtnListener implements
			android.view.View.OnClickListener {

		@Override
		public void onClick(View arg0) {

			Bundle bundle = new Bundle();
			bundle.putString("lawyer_email",
					organizationModel.getContactModel().getEmail());
			goToActivity(activity, ContactLawyerActivity.class, bundle);

		}
	}

	/**
	 * Wraps the single organization in a list because MapActivity reads a list under "new_object".
	 * No "location_search" or "location_data" extras are set, so that screen shows only this
	 * marker, at the zoom it uses for a one-item list.
	 */
	private class MapBtnClickListener implements
			android.view.View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			ArrayList<OrganizationModel> organizarionList = new ArrayList<OrganizationModel>();
			organizarionList.add(organizationModel);
			Bundle extras = new Bundle();
			extras.putParcelableArrayList("new_object", organizarionList);
			goToActivity(activity, MapActivity.class, extras);
		}
	}

	/**
	 * Pops the entry pushed in onCreate and then finishes.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		activityStack.pop();
		finish();
	}
	
}
