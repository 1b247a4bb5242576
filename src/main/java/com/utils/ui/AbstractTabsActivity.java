/*
 * Base screen for the tabbed activities. It wires six tab buttons to their click listeners, adds
 * five items to an arc menu and marks the current tab. Every helper call, such as keyboard, fonts,
 * network, alerts, files, screen metrics, dates and language, is passed to one
 * TabBarActivityHelperImpl created with this activity. setupTabs must run before setActiveTab,
 * because setActiveTab uses the buttons that setupTabs looks up. The tab number stored by
 * setActiveTab is sent as "selected_tab" when an arc menu item opens another screen, and the
 * language item runs a replaceable listener.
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
import android.widget.ImageView;

import com.alneren.AboutActivity;
import com.alneren.DisclaimerActivity;
import com.alneren.FeedBackActivity;
import com.alneren.PrivacyActivity;
import com.alneren.R;
import com.alneren.arcmenu.ArcMenu;
import com.alneren.click_listeners.FAQTabBtnListener;
import com.alneren.click_listeners.LegalHelpBtnListener;
import com.alneren.click_listeners.NewsTabBtnListener;
import com.alneren.click_listeners.PollsTabBtnListner;
import com.alneren.click_listeners.ResourcesTabBtnListener;
import com.alneren.click_listeners.ScreeningTabBtnListener;
import com.utils.AlertMessage;
import com.utils.AppConstants;
import com.utils.AppPreferences;
import com.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * Base tab bar activity implementing {@link TabBarActivityHelper} by
 * delegating to {@link TabBarActivityHelperImpl}.
 */
public class AbstractTabsActivity extends FragmentActivity implements
		TabBarActivityHelper, AppConstants {

	/**
	 * Every delegating method below forwards to this one helper instance, which is created with
	 * this activity.
	 */
	private TabBarActivityHelper ah = new TabBarActivityHelperImpl(this);
	/**
	 * Lets the anonymous listener and the inner ArcMenuClickListener pass this activity without
	 * writing the qualified outer reference.
	 */
	private Activity activity = this;
	public Typeface tfSanchezregular;
	public ArcMenu arcMenu;
	protected AppPreferences appObj;
	/**
	 * Last tab number given to setActiveTab; it stays 0 until that call and is sent by the arc
	 * menu as "selected_tab".
	 */
	private int selectedTab = 0;
	/**
	 * The Image buttons for all six tabs.
	 */
	private ImageButton iBtnScreeningTab, iBtnLegalHelpTab, iBtnNewsTab,
			iBtnPollsTab, iBtnResourcesTab, iBtnFAQTab;

	/**
	 * Default action for the arc menu's language item: shows a language-change alert that receives
	 * this activity's class and its intent extras. The arc menu reads the listener through
	 * getButtonClickListener at click time, so a replacement passed to setButtonClickListener
	 * after setupTabs still takes effect.
	 */
	public LanguageButtonClickListener buttonClickListener = new LanguageButtonClickListener() {
		public void onClick() {
			AlertMessage.getInstance().showAlertForLanguageChange(activity, activity.getClass(), getIntent().getExtras());
		}
	};

	public interface LanguageButtonClickListener {
		public void onClick();
	}

	public LanguageButtonClickListener getButtonClickListener() {
		return buttonClickListener;
	}

	public void setButtonClickListener(
			LanguageButtonClickListener buttonClickListener) {
		this.buttonClickListener = buttonClickListener;
	}

	/**
	 * {@link ActivityHelper#hideKeyboard(View)} implements interface
	 * ActivityHelper {@link ActivityHelper} and call
	 * {@link ActivityHelperImpl#hideKeyboard(View)} which actually implemented.
	 */
	public void hideKeyboard(View view) {

		ah.hideKeyboard(view);
	}

	/**
	 * {@link ActivityHelper#createTypeFace(String)} implements interface
	 * {@link ActivityHelper} and call
	 * {@link ActivityHelperImpl#createTypeFace(String)} which actually
	 * implemented.
	 */
	public Typeface createTypeFace(String fontName) {
		return ah.createTypeFace(fontName);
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
	 * Like the other helper methods in this class, forwards its arguments unchanged to ah.
	 */
	public void showAlert(Context context, String title, String message,
			boolean isCancellable) {
		ah.showAlert(context, title, message, isCancellable);

	}

	/**
	 * {@inheritDoc}
	 */
	public void setupTabs() {
		// Views are looked up in the current content view, so setContentView must already have
		// run; an id that is not found yields null, and the setOnClickListener calls below then
		// throw.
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
		// Any exception while building the arc menu, for example a NullPointerException when no
		// view has the id view_satellite, is printed and ignored, so the tab buttons set up above
		// keep working.
		try {

			// Array order fixes each item's position: index 0 privacy, 1 about, 2 disclaimer, 3
			// feedback, 4 language, matching the cases in ArcMenuClickListener.onClick, so both
			// must change together.
			final int[] ITEM_DRAWABLES = { R.drawable.btn_privacy,
					R.drawable.btn_about, R.drawable.btn_disclaimer,
					R.drawable.btn_feedback, R.drawable.btn_language };
			arcMenu = (ArcMenu) findViewById(R.id.view_satellite);
			final int itemCount = ITEM_DRAWABLES.length;
			for (int i = 0; i < itemCount; i++) {
				ImageView item = new ImageView(this);
				item.setImageResource(ITEM_DRAWABLES[i]);
				arcMenu.addItem(item, new ArcMenuClickListener(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handles a tap on one arc menu item, identified by the index it was added with in setupTabs.
	 */
	class ArcMenuClickListener implements View.OnClickListener {
		int position;

		public ArcMenuClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Carries the current tab number to the opened screen; for example, after
			// setActiveTab(3) the About screen receives selected_tab = 3. The language item does
			// not use the bundle.
			Bundle bundle = new Bundle();
			bundle.putInt("selected_tab", selectedTab);
			
			switch (position) {
			case 0:
				goToActivity(activity, PrivacyActivity.class, bundle);

				break;
			case 1:
				goToActivity(activity, AboutActivity.class, bundle);

				break;

			case 2:
				goToActivity(activity, DisclaimerActivity.class, bundle);

				break;
			case 3:
				goToActivity(activity, FeedBackActivity.class, bundle);

				break;
			case 4:
				// Runs whichever listener is set now, not the one present when the menu was built.
				getButtonClickListener().onClick();

				break;
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void setActiveTab(int tabNo) {
		// Stored before the switch, so a number outside 1 to 6 still updates selectedTab but
		// changes no button.
		selectedTab = tabNo;
		switch (tabNo) {
		case 1:
			// Turning off clicks on the current tab's button keeps its listener from running, and
			// the selected image marks it as active.
			iBtnScreeningTab.setClickable(false);
			iBtnScreeningTab.setImageResource(R.drawable.btn_screening_tab_selected);
			break;

		case 2:
			iBtnLegalHelpTab.setClickable(false);
			iBtnLegalHelpTab.setImageResource(R.drawable.btn_help_tab_selected);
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
		ah.switchToActivity(current, otherActivityClass, extras);
	}

	public void goToActivity(Activity current,
			Class<? extends Activity> otherActivityClass, Bundle extras) {
		// switchToActivity and goToActivity both forward unchanged to the helper;
		// ArcMenuClickListener uses goToActivity.
		ah.goToActivity(current, otherActivityClass, extras);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	/**
	 * Initializing all common UI component of all tab screens
	 */
	public void initUI() {
		// appObj and tfSanchezregular stay null until this runs; the font is loaded by file name
		// through the helper.
		appObj = AppPreferences.getAppPreferences(activity);
		tfSanchezregular = createTypeFace("Sanchezregular.otf");
		Logger.debug("Activity statck:--->" + activityStack.size());
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Passing 0 and 0 turns off the enter and exit animation for the transition that follows
		// this pause.
		overridePendingTransition(0, 0);
	}

	/**
	 * The file, directory, metrics, date and language methods from here down also forward
	 * unchanged to ah and return its result.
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
