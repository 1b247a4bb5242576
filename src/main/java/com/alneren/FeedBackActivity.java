/*
 * Collects a name, email, phone and message in a feedback form and, once they pass checks, hands
 * them to an email app through a send chooser. onCreate pushes the activity on the shared activity
 * stack, builds the bottom tabs, highlights the tab index passed in the "selected_tab" extra, and
 * then calls initUI to bind views and listeners. The send button runs fieldValidationData, which
 * checks the name, then the email, then the message, and stops with an alert at the first failure.
 * The cancel and back buttons both go through onBackPressed, which pops the stack.
 */
package com.alneren;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.facebook.AppEventsLogger;
import com.utils.ui.AbstractTabsActivity;
import com.utils.validator.EmailValidationRule;

public class FeedBackActivity extends AbstractTabsActivity {
	private EditText edtTemp;
	private Activity activity = this;
	private TextView txtFeedbackHeader = null;
	private ImageButton ibtnBack = null;
	private Button btnSend = null;
	private Button btnCancel = null;	
	private TextView	txtName = null;
	private TextView txtEmail = null;
	private TextView txtPhone = null;
	private TextView txtMessage = null;
	private Bundle bundle = null;
	/**
	 * Stays 0 when the intent has no extras, and bundle.getInt also returns 0 when the key is
	 * absent.
	 */
	private int selectedTab = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bundle = getIntent().getExtras();
		activityStack.push(activity);
		setContentView(R.layout.activity_help_feedback);
		// creating bottom tab
		setupTabs();
		if (bundle != null) {
			selectedTab = bundle.getInt("selected_tab");
		}
		setActiveTab(selectedTab);
		initUI();

	}

	@Override
	protected void onResume() {
		AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
		super.onResume();
	}

	/**
	 * initializing the UI
	 */
	@Override
	public void initUI() {
		super.initUI();
		txtFeedbackHeader = (TextView)findViewById(R.id.txt_help_feedback);
		txtFeedbackHeader.setTypeface(tfSanchezregular);
		ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);		
		ibtnBack.setOnClickListener(new BackBtnClickListener());
		btnSend = (Button) findViewById(R.id.btn_helpfeedback_send);		
		btnSend.setTypeface(tfSanchezregular);
		btnSend.setOnClickListener(new SendBtnClickListener());
		btnCancel = (Button)findViewById(R.id.btn_helpfeedback_cancel);
		btnCancel.setOnClickListener(new CancelBtnClickListener());
		btnCancel.setTypeface(tfSanchezregular);
		txtName = (TextView) findViewById(R.id.et_helpfeedback_name);
		txtName.setTypeface(tfSanchezregular);
		txtEmail = (TextView) findViewById(R.id.et_helpfeedback_email);
		txtEmail.setTypeface(tfSanchezregular);
		txtPhone = (TextView) findViewById(R.id.et_helpfeedback_phone);
		txtPhone.setTypeface(tfSanchezregular);
		txtMessage = (TextView) findViewById(R.id.et_helpfeedback_yourmsg);
		txtMessage.setTypeface(tfSanchezregular);
		edtTemp = (EditText)findViewById(R.id.et_temp);
		edtTemp.setVisibility(View.INVISIBLE);
		edtTemp.requestFocus();
		
	}

	
	/**
	 * validating the feedback form
	 */
	private void fieldValidationData() {
		// The name is checked first; nameFieldValidation shows its own alert, so this method adds
		// none when the name fails.
		if (nameFieldValidation(txtName.getText().toString())) {
			EmailValidationRule emailValidation = new EmailValidationRule(
					activity);
			boolean res  = emailValidation.isValidEmail(txtEmail.getText()
					.toString());
			if (!res) {

				showAlert(
						activity,
						getResources().getString(R.string.alert),
						""
								+ getResources().getString(
										R.string.email_error), true);

			} else {

				// The message must be non-empty and longer than one character after trimming, so "
				// a " trims to "a" of length 1 and is rejected with the empty-message alert.
				if (!txtMessage.getText().toString().isEmpty()
						&& txtMessage.getText().toString().trim().length() > 1) {
					// Each field is HTML-encoded before it is wrapped in tags, so user text such
					// as "a<b" becomes "a&lt;b" and shows literally instead of being read as
					// markup when Html.fromHtml parses the body.
					String body = "<h6>Name: " + TextUtils.htmlEncode(txtName.getText().toString()) + "</h6><br>"
							+ "<h6>Email: " + TextUtils.htmlEncode(txtEmail.getText().toString())
							+ "</h6><br>" + "<h6>Phone: " + TextUtils.htmlEncode(txtPhone.getText().toString())
							+ "</h6><br>" + "<h6>Your Message: "
							+ TextUtils.htmlEncode(txtMessage.getText().toString()) + "</h6>";

					Intent email = new Intent(Intent.ACTION_SEND);
					email.putExtra(Intent.EXTRA_EMAIL,
							new String[] { "feedback@mail.example" });
					email.setType("text/html");
					email.putExtra(Intent.EXTRA_SUBJECT, "");
					email.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body));

					// The chooser lets the user pick an email client; the fields are cleared
					// straight after it starts, whether or not the mail is actually sent.
					startActivity(Intent.createChooser(email,
							"Choose an Email client :"));
					txtEmail.setText("");
					txtName.setText("");
					txtMessage.setText("");
					txtPhone.setText("");
					

				} else {
					showAlert(activity, getResources()
							.getString(R.string.alert), activity
							.getResources().getString(
									R.string.empty_message_field_error), true);
				}

			}

		}
	}

	/**
	 * Reached from the system back key and from both the cancel and back buttons, so every exit
	 * removes this activity from the shared stack.
	 */
	@Override
	public void onBackPressed() {		
		finish();
		activityStack.pop();
		super.onBackPressed();
	}
	
	/**
	 * validating the name field, showing an alert if it is invalid
	 * 
	 * @return true if the name is valid
	 */
	private boolean nameFieldValidation(String text) {
		// Null or empty names fail with the empty-field alert; otherwise the text may hold only
		// ASCII letters, dots, question marks and spaces, so "Ann O." passes while "Ann2" fails
		// with the letters-only alert.
		boolean isValid = true;
		if (text != null && !text.equalsIgnoreCase("")) {
			if (text.matches("[a-zA-Z.? ]*")) {
			} else {
				isValid = false;
				showAlert(
						activity,
						getResources().getString(R.string.alert),
						""
								+ getResources().getString(
										R.string.name_should_letters_error),
						true);

			}
		} else {
			isValid = false;
			showAlert(activity, getResources().getString(R.string.alert), ""
					+ getResources()
							.getString(R.string.name_empty_field_error), true);

		}
		return isValid;
	}
	
	/**
	 * Runs the full validation on each tap; nothing is sent unless every check passes.
	 */
	private class SendBtnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			fieldValidationData();
		}

	}
	
	private class CancelBtnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			onBackPressed();
		}

	}
	
	private class BackBtnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			onBackPressed();
		}

	}
}
