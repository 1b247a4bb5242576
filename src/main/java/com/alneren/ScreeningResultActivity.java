/*
 * Shows a screening result that arrives as HTML in the "result_text" intent extra, and routes taps
 * on its links to in-app screens or external apps. onCreate starts location tracking, pushes this
 * activity onto the shared activityStack and reads the extra, then builds the tabs and calls
 * initUI, which renders that text. LinkClickDeligate sends links containing "faq" or "legalhelp"
 * to those activities and clears the stack, and hands any other link to a view intent. Pressing
 * back opens the home screen and pops this activity.
 */
package com.alneren;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alneren.click_listeners.HomeBtnClickListerner;
import com.alneren.location.LocationTracker;
import com.facebook.AppEventsLogger;
import com.utils.AlertMessage;
import com.utils.CustomLinkMovementMethod;
import com.utils.Logger;
import com.utils.UiUtils;
import com.utils.ui.AbstractTabsActivity;

/**
 * {@link ScreeningResultActivity} to display result assessment
 * 
 */
public class ScreeningResultActivity extends AbstractTabsActivity {

	// Common
	private Activity activity = this;
	/**
	 * Kept as a field so the language-change alert can recreate this screen with the same extras.
	 */
	private Bundle bundle = null;
	private String result;

	// UI fields
	private TextView txtScreeingHeader;
	private ImageButton ibtnHome;
	private TextView txtResult;
	private Button btnFindLegalHelp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Start tracking of location
		LocationTracker.getInstance().connectToGooglePlayService(activity);
		LocationTracker.getInstance().startLocationTracking();

		activityStack.push(activity);

		// This must run before initUI, which renders result; with no extras, result stays null.
		bundle = getIntent().getExtras();
		if (bundle != null) {
			result = bundle.getString("result_text");
		}

		setContentView(R.layout.activity_screeingresult);
		setupTabs();
		setActiveTab(1);
		initUI();
	}

	@Override
	public void initUI() {
		super.initUI();

		setButtonClickListener(new LanguageButtonClickListener() {
			@Override
			public void onClick() {
				AlertMessage.getInstance()
						.showAlertForLanguageChange(activity,
								ScreeningResultActivity.class, bundle);
			}
		});

		txtScreeingHeader = (TextView) findViewById(R.id.txt_header_screeing);
		txtScreeingHeader.setTypeface(tfSanchezregular);

		ibtnHome = (ImageButton) findViewById(R.id.ibtn_home_nav);
		ibtnHome.setOnClickListener(new HomeBtnClickListerner(activity,
				activityStack));

		btnFindLegalHelp = (Button) findViewById(R.id.btn_find_legal_help);
		btnFindLegalHelp.setTypeface(tfSanchezregular);

		btnFindLegalHelp.setOnClickListener(new FindLegelHelpClickListener());

		txtResult = (TextView) findViewById(R.id.txt_result_text);
		txtResult.setTypeface(tfSanchezregular);
		
		// The text is parsed as HTML so that its anchors become link spans. Each setMovementMethod
		// call replaces the one before it, so the CustomLinkMovementMethod set last is the one
		// that handles touches.
		txtResult.setText(Html.fromHtml(result));
		txtResult.setMovementMethod(ScrollingMovementMethod.getInstance());
		txtResult.setMovementMethod(LinkMovementMethod.getInstance());
		txtResult.setOnClickListener(new ResultTextClickListener());
		txtResult.setMovementMethod(new CustomLinkMovementMethod(new LinkClickDeligate()));
	}
	
	@Override
	protected void onResume() {
		AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Home is opened first, then this entry is popped from the shared stack and the activity
		// finished.
		goToActivity(activity, HomeScreenActivity.class, null);
		activityStack.pop();
		finish();
	}

	private class FindLegelHelpClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			UiUtils.getInstance().hideArcMenu(arcMenu);
			Bundle bundle = new Bundle();
			bundle.putBoolean("is_tab_switch", true);
			goToActivity(activity, LegalHelpActivity.class, bundle);
			// The stack is cleared after the navigation starts, so the new screen becomes the only
			// tracked entry.
			UiUtils.getInstance().clearActivityStack(activityStack);
		}
	}

	private class ResultTextClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			UiUtils.getInstance().hideArcMenu(arcMenu);
		}
	}
	
	private class LinkClickDeligate implements CustomLinkMovementMethod.LinkMovementDeligate {

		@Override
		public void linkClicked(String link) {
			Logger.debug("Link-->" + link);
			if(link.contains("faq")) {
				Bundle bundle = new Bundle();
				bundle.putBoolean("is_tab_switch", true);
				goToActivity(activity, FAQActivity.class, bundle);
				UiUtils.getInstance().clearActivityStack(activityStack);
			} else if(link.contains("legalhelp")) {
				Bundle bundle = new Bundle();
				bundle.putBoolean("is_tab_switch", true);
				goToActivity(activity, LegalHelpActivity.class, bundle);
				UiUtils.getInstance().clearActivityStack(activityStack);
			} else {
				// Any other link, such as a plain web URL, goes to whichever app handles
				// ACTION_VIEW.
				Intent browserIntent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse(link));
				startActivity(browserIntent);
			}
		}

		@Override
		public void mailClicked(String mail) {

		}

		@Override
		public void telPhoneClicked(String phoneNumber) {
			// The string is parsed as the URI unchanged, so a value like "tel:5551234" is dialled
			// directly through ACTION_CALL.
			Intent callIntent= new Intent(android.content.Intent.ACTION_CALL, Uri.parse(phoneNumber));
	        activity.startActivity(callIntent);
		}
		
	}
}
