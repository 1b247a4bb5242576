/*
 * Base screen for the tabbed map activities. setupTabs finds the six tab buttons and attaches
 * their click listeners, and setActiveTab disables and highlights the current one. Every helper
 * call is passed to one TabBarActivityHelperImpl created with this activity. Compared with
 * AbstractTabsActivity it builds no arc menu and keeps no selected tab, and it turns off
 * transition animations on both pause and resume. setupTabs must run before setActiveTab, and
 * initUI must run before appObj or tfSanchezregular are read.
 */
package com.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;

import com.alneren.R;
import com.alneren.click_listeners.FAQTabBtnListener;
import com.alneren.click_listeners.LegalHelpBtnListener;
import com.alneren.click_listeners.NewsTabBtnListener;
import com.alneren.click_listeners.PollsTabBtnListner;
import com.alneren.click_listeners.ResourcesTabBtnListener;
import com.alneren.click_listeners.ScreeningTabBtnListener;
import com.utils.AppConstants;
import com.utils.AppPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * Base tab bar activity for map screens, implementing
 * {@link TabBarActivityHelper} by delegating to
 * {@link TabBarActivityHelperImpl}.
 */
public class AbstractTabsMapAcivity extends FragmentActivity implements
		TabBarActivityHelper, AppConstants {

	
	/**
	 * Every delegating method below forwards to this one helper instance, created with this
	 * activity.
	 */
	private TabBarActivityHelper ah = new TabBarActivityHelperImpl(this);
	/**
	 * Passed to each tab listener in setupTabs as the current activity.
	 */
	private Activity activity = this;
	public Typeface tfSanchezregular;

	protected AppPreferences appObj;
	/**
	 * The Image buttons for all six tabs.
	 */
	private ImageButton iBtnScreeningTab, iBtnLegalHelpTab, iBtnNewsTab,
			iBtnPollsTab, iBtnResourcesTab, iBtnFAQTab;

	/**
	 * {@link ActivityHelper#hideKeyboard(View)} implements interface
	 * ActivityHelper {@link ActivityHelper} and call
	 * {@link ActivityHelperImpl#hideKeyboard(View)} which actually implemented.
	 */
	public void hideKeyboard(View view) {

		// Forwards unchanged to ah, as do the other helper methods in this class.
		ah.hideKeyboard(view);
	}

	/**
	 * {@link ActivityHelper#createTypeFace(String)} implements interface
	 * {@link ActivityHelper} and call
	 * {@link ActivityHelperImpl#createTypeFace(String)} which actually
	 * implemented.
	 */
	public Typeface createTypeFace(String fontName) {
		return ah.createTypeFace( fontName);
	}

	/**
	 * {@link ActivityHelper#createRepeatableDrawable(int)} implements interface
	 * {@link ActivityHelper} and call
	 * {@link ActivityHelperImpl#createRepeatableDrawable(int)} which actually
	 * implemented.
	 */
	public Drawable createRepeatableDrawable(int imageId) {
		return ah.createRepeatableDrawable(imageId);
	}

	/**
	 * {@link ActivityHelper#isNetworkAvailable(Activity)} implements interface
	 * {@link ActivityHelper} and call
	 * {@link ActivityHelperImpl#isNetworkAvailable(Activity)} which actually
	 * implemented.
	 */
	public boolean isNetworkAvailable(Activity activity) {
		return ah.isNetworkAvailable(activity);

	}

	

	/**
	 * {@inheritDoc}
	 */
	public void setupTabs() {
		// Lookups need setContentView to have run already; an id that is not found yields null,
		// and the setOnClickListener calls below then throw.
		iBtnScreeningTab = (ImageButton) findViewById(R.id.ibtn_screening_tab);
		iBtnLegalHelpTab = (ImageButton) findViewById(R.id.ibtn_legal_help_tab);
		iBtnNewsTab = (ImageButton) findViewById(R.id.ibtn_news_tab);
		iBtnPollsTab = (ImageButton) findViewById(R.id.ibtn_polls_tab);
		iBtnResourcesTab = (ImageButton) findViewById(R.id.ibtn_resources_tab);
		iBtnFAQTab = (ImageButton) findViewById(R.id.ibtn_faq_tab);

		// Each tab listener is given this activity and activityStack.
		iBtnScreeningTab.setOnClickListener(new ScreeningTabBtnListener(
				activity, activityStack));
		iBtnLegalHelpTab.setOnClickListener(new LegalHelpBtnListener(activity,
				activityStack));
		iBtnNewsTab.setOnClickListener(new NewsTabBtnListener(activity,
				activityStack));
		iBtnPollsTab.setOnClickListener(new PollsTabBtnListner(activity,
				activityStack));
		iBtnResourcesTab.setOnClickListener(new ResourcesTabBtnListener(
				activity, activityStack));
		iBtnFAQTab.setOnClickListener(new FAQTabBtnListener(activity,
				activityStack));

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Passing 0 and 0 turns off the animation for the transition that follows this pause.
		overridePendingTransition(0, 0);
	}

	/**
	 * {@inheritDoc}
	 */
	public void setActiveTab(int tabNo) {
		// The tab number is not stored here, and numbers outside 1 to 6 leave every button
		// unchanged.
		switch (tabNo) {
		case 1:
			// Turning off clicks on the current tab's button keeps its listener from running, and
			// the selected image marks it as active.
			iBtnScreeningTab.setClickable(false);
			iBtnScreeningTab
					.setImageResource(R.drawable.btn_screening_tab_selected);
			break;

		case 2:
			iBtnLegalHelpTab.setClickable(false);
			iBtnLegalHelpTab
					.setImageResource(R.drawable.btn_help_tab_selected);
			break;

		case 3:
			iBtnNewsTab.setClickable(false);
			iBtnNewsTab.setImageResource(R.drawable.btn_news_tab_selected);
			break;

		case 4:
			iBtnPollsTab.setClickable(false);
			iBtnPollsTab.setImageResource(R.drawable.btn_polls_tab_selected);
			break;

		case 5:
			iBtnResourcesTab.setClickable(false);
			iBtnResourcesTab
					.setImageResource(R.drawable.btn_resourses_tab_selected);
			break;

		case 6:
			iBtnFAQTab.setClickable(false);
			iBtnFAQTab.setImageResource(R.drawable.btn_faq_tab_selected);
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Also turns off the animation when this screen comes back to the front.
		overridePendingTransition(0, 0);
	}

	/**
	 * This method is used to switch one activity's screen with another activity
	 * screen
	 * 
	 * @param current
	 *            : current class object
	 * @param otherActivityClass
	 *            : class to be switched
	 */
	public void switchToActivity(Activity current,
			Class<? extends Activity> otherActivityClass, Bundle extras) {
		// Forwards unchanged to the helper, as goToActivity below does.
		ah.switchToActivity(current, otherActivityClass, extras);
	}

	public void goToActivity(Activity current,
			Class<? extends Activity> otherActivityClass, Bundle extras) {
		ah.goToActivity(current, otherActivityClass, extras);
	}

	/**
	 * Initializing all common UI component of all tab screens
	 */
	public void initUI() {
		// appObj and tfSanchezregular stay null until this runs; the font is loaded by file name
		// through the helper.
		appObj = AppPreferences.getAppPreferences(activity);
		tfSanchezregular = createTypeFace( "Sanchezregular.otf");

	}

	public void showAlert(Context context, String title, String message,
			boolean isCancellable) {
		// Forwards the context, title, message and cancellable flag to the helper.
		ah.showAlert(context, title, message, isCancellable);

	}

	/**
	 * The file, directory, metrics, date and language methods from here down forward unchanged to
	 * ah and return its result.
	 */
	public String writeToSdCard() {
		return ah.writeToSdCard();
	}

	public boolean createDirIfNotExists(String path) {
		return ah.createDirIfNotExists(path);
	}

	public boolean createFileIfNotExists(String path) {
		return ah.createFileIfNotExists(path);
	}

	public boolean checkFileOrDirIfExists(String path) {
		return ah.checkFileOrDirIfExists(path);
	}

	public DisplayMetrics getDisplayMetrisc(Activity acitivity) {

		return ah.getDisplayMetrisc(acitivity);
	}

	public int dpToPixle(float dp, Activity acitvity) {

		return ah.dpToPixle(dp, acitvity);
	}

	public String dateWithClientTimezone(Date date, SimpleDateFormat dateFormat) {
		return ah.dateWithClientTimezone(date, dateFormat);
	}

	public String getDeviceLanguage(Activity activity) {
		return ah.getDeviceLanguage(activity);
	}

}
