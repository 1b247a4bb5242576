package com.alneren;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alneren.adapter.FAQAdapter;
import com.alneren.api.ApiModelForTask;
import com.alneren.click_listeners.HomeBtnClickListerner;
import com.alneren.model.AbstractModel;
import com.alneren.model.FAQModel;
import com.alneren.model.FileInfo;
import com.alneren.task.DownloadFileTask;
import com.alneren.task.FileInfoAsyncTask;
import com.alneren.task.ReadFAQTask;
import com.alneren.view.ErrorView;
import com.facebook.AppEventsLogger;
import com.utils.AlertMessage;
import com.utils.AppConstants;
import com.utils.Logger;
import com.utils.UiUtils;
import com.utils.ui.AbstractTabsActivity;

import java.util.ArrayList;
import java.util.Date;

public class FAQActivity extends AbstractTabsActivity implements AppConstants {
	/**
	 * Alias of this, used by the inner listener and delegate classes.
	 */
	private Activity activity = this;
	private View tabView = null;
	private Bundle bundle = null;
	private boolean isTabSwitch = false;
	private FileInfoAsyncTask asyncTask = null;
	private ExpandableListView expLvFAQ = null;
	private DownloadFileTask downloadFileTask = null;
	private ReadFAQTask readFAQTask = null;
	private FAQAdapter faqAdapter = null;
	private ProgressBar pbLoading = null;
	private RelativeLayout rltLayoutFAQContainer = null;
	private String faqsXml = null;
	private String lastDonwloaded = null;
	private String lastDownloadedKey = null;
	private TextView txtFAQHeader;
	private ImageButton ibtnHome;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// pushing activity on stack
		activityStack.push(activity);
		bundle = getIntent().getExtras();
		if (bundle != null) {
			isTabSwitch = bundle.getBoolean("is_tab_switch");
		}
		setContentView(R.layout.activity_faq);
		// creating bottom tab
		setupTabs();
		setActiveTab(6);
		initUI();
		// The entry animation is skipped when the screen was reached by switching tabs, as flagged
		// by the "is_tab_switch" extra.
		if (!isTabSwitch) {
			// animating the tab
			animateTab();
		}
		executeFileInfoTask();
	}

	@Override
	protected void onResume() {
		AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
		super.onResume();
	}

	/**
	 * starting fileinfo async task
	 */
	private void executeFileInfoTask() {

		// With no network, the cached file is not tried. The network error is shown even when an
		// FAQ file for this language already exists.
		if (isNetworkAvailable(activity)) {
			String language = appObj.getString("current_language", "en");
			Logger.debug("Language-->" + language);
			//if the language is Spanish
			if (language.equals("es")) {
				// Spanish ("es") is sent to the file info API as "sp". Each language keeps its own
				// XML file and its own last-downloaded key, so switching language never reuses the
				// other language's cached FAQ.
				language = "sp";
				faqsXml = "/" + "faqs_sp.xml";
				lastDownloadedKey = "last_faq_sp_downloaded";
				// Until a download for this language succeeds, the literal string "NULL" is sent
				// as the last-downloaded value.
				lastDonwloaded = appObj.getString(lastDownloadedKey,
						"NULL");
				//if the language is English
			} else {
				language = "en";
				faqsXml = "/" + "faqs_en.xml";
				lastDownloadedKey = "last_faq_en_downloaded";
				lastDonwloaded = appObj.getString(lastDownloadedKey,
						"NULL");
			}
			AbstractModel aModel = ApiModelForTask.getApiModelForFileInfo(
					language, lastDonwloaded, "FAQs");
			
			// returning checking with the help of File info API
			asyncTask = new FileInfoAsyncTask(aModel,
					new FAQFileInfoDeligate());
			asyncTask.execute();

		} else {
			// loading error view
			loadFQAsError(activity.getResources().getString(
					R.string.network_error));

		}
	}

	/**
	 * initializing UI
	 */
	public void initUI() {
		super.initUI();
		// creating language change button click listener
		setButtonClickListener(new LanguageButtonClickListener() {

			@Override
			public void onClick() {
				AlertMessage.getInstance().showAlertForLanguageChange(
						activity, FAQActivity.class, bundle);
			}
		});
		// creating the view which is used to animate the tab
		tabView = (View) findViewById(R.id.bottom_tab);
		txtFAQHeader = (TextView) findViewById(R.id.txt_header_faq);
		txtFAQHeader.setTypeface(tfSanchezregular);
		ibtnHome = (ImageButton) findViewById(R.id.ibtn_home_nav);
		ibtnHome.setOnClickListener(new HomeBtnClickListerner(activity,
				activityStack));
		expLvFAQ = (ExpandableListView) findViewById(R.id.exp_lv_faq);
		expLvFAQ.setOnGroupExpandListener(new FAQGroupExpandListener());
		expLvFAQ.setOnGroupCollapseListener(new FQAGroupCollapsListener());
		pbLoading = (ProgressBar) findViewById(R.id.pb_loading);
		rltLayoutFAQContainer = (RelativeLayout) findViewById(R.id.rlt_layout_faq_container);

	}

	/**
	 * animating the tab
	 */
	private void animateTab() {
		// Animation for the bottom tab
		TranslateAnimation animation1 = new TranslateAnimation(0, 0, 60, 0);
		animation1.setDuration(300);
		tabView.startAnimation(animation1);
		// Worked numbers: the tab first slides up from 60 px below its place over 300 ms. When
		// that ends, it drops in from 30 px above with a bounce over 500 ms.
		animation1.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				tabView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Animation for the bottom tab
				TranslateAnimation animation1 = new TranslateAnimation(0, 0,
						-30, 0);
				animation1.setInterpolator(new BounceInterpolator());
				animation1.setDuration(500);
				tabView.startAnimation(animation1);

			}
		});
	}

	@Override
	public void onBackPressed() {
		// if this is the last activity on the stack, go back to the home
		// screen
		if (activityStack.size() == 1) {

			switchToActivity(activity, HomeScreenActivity.class, null);

		}
		activityStack.pop();
		finish();
		super.onBackPressed();
	}
	
	@Override
	protected void onDestroy() {
		// Every task still referenced is cancelled before the activity is torn down. Only
		// asyncTask is also cleared; the other two references are left as they are.
		if (asyncTask != null) {
			asyncTask.cancel(true);
			asyncTask = null;
		}
		if (downloadFileTask != null) {
			downloadFileTask.cancel(true);
		}
		if (readFAQTask != null) {
			readFAQTask.cancel(true);
		}
		super.onDestroy();
	}

	/**
	 * class file info deligate
	 * 
	 */
	private class FAQFileInfoDeligate implements FileInfoAsyncTask.FileInfoDeligate {

		@Override
		public void onFileInfoResultSuccess(FileInfo result) {
			Logger.debug("Success==>" + result.getIsDownload());
			// "yes" fetches a fresh copy and "no" reads the stored file. Any other value matches
			// neither branch, so nothing further happens and the progress bar stays visible.
			if (result.getIsDownload().equalsIgnoreCase("yes")) {
				// checking the sd card writable state
				if (writeToSdCard() == "mounted") {
					// creating the directory if it is not exists
					createDirIfNotExists(APP_DOWNLOAD_PATH);
					if (checkFileOrDirIfExists(APP_DOWNLOAD_PATH + faqsXml)) {
						// downloading file
						downloadFile(result);
					} else {
						// downloading file
						downloadFile(result);
					}
				} else {
					// loading error view if the user sd card is not writiable
					loadFQAsError(activity.getResources().getString(
							R.string.load_faq_error));
				}
			} else if (result.getIsDownload().equalsIgnoreCase("no")) {
				// reading the faq file
				executeReadFAQAsyncTask();
			}

		}

		@Override
		public void onFileInfoResultFail() {
			// If the file info request fails, a previously stored FAQ file is used instead. The
			// error view appears only when there is no local copy.
			if (checkFileOrDirIfExists(APP_DOWNLOAD_PATH + faqsXml)) {
				// reading the faq file
				executeReadFAQAsyncTask();
			} else {
				// loading error view
				loadFQAsError(activity.getResources().getString(
						R.string.load_faq_error));
			}

		}

		@Override
		public void onError() {
			// Same fallback as a failed result: read the local copy if one exists, otherwise show
			// the error.
			if (checkFileOrDirIfExists(APP_DOWNLOAD_PATH + faqsXml)) {

				// reading the file

				executeReadFAQAsyncTask();
			} else {

				// loading error view
				loadFQAsError(activity.getResources().getString(
						R.string.load_faq_error));

			}
		}

	}

	/**
	 * downloading the file
	 * 
	 * @param result
	 */
	private void downloadFile(FileInfo result) {
		// checking the network availability

		if (isNetworkAvailable(activity)) {

			createFileIfNotExists(APP_DOWNLOAD_PATH + faqsXml);
			downloadFileTask = new DownloadFileTask(
					new FAQFileDonwloadDeligate(), result.getLink(),
					APP_DOWNLOAD_PATH + faqsXml);
			downloadFileTask.execute();

		} else {

			// loading error view
			loadFQAsError(activity.getResources().getString(
					R.string.network_error));

		}
	}

	/**
	 * class faq file donwload deligate
	 * 
	 */
	private class FAQFileDonwloadDeligate implements DownloadFileTask.DownloadFileDeligate {

		@Override
		public void onDownloadDownloadSuccess() {
			// putting the downloaded file date as last downloaded
			appObj.putString(lastDownloadedKey, new Date().toString());
			readFAQTask = new ReadFAQTask(APP_DOWNLOAD_PATH + faqsXml,
					new ReadFAQFileDeligate());
			readFAQTask.execute();
		}

		@Override
		public void onError() {
			// loading error view
			loadFQAsError(activity.getResources().getString(
					R.string.network_error));
		}

		@Override
		public void onDownloadError() {
			// loading error view
			loadFQAsError(activity.getResources().getString(
					R.string.load_faq_error));
		}

	}

	/**
	 * reading the already stored FAQ file
	 */
	public void executeReadFAQAsyncTask() {
		// checking file is exists or not if not
		// loading error view
		if (checkFileOrDirIfExists(APP_DOWNLOAD_PATH + faqsXml)) {
			readFAQTask = new ReadFAQTask(APP_DOWNLOAD_PATH + faqsXml,
					new ReadFAQFileDeligate());
			readFAQTask.execute();
		} else {
			// loading error view
			loadFQAsError(activity.getResources().getString(
					R.string.load_faq_error));
		}
	}


	private class ReadFAQFileDeligate implements ReadFAQTask.ReadFAQDeligate {

		@Override
		public void onReadFAQSuccess(ArrayList<FAQModel> faqList) {
			pbLoading.setVisibility(View.GONE);
			// creating the adpter from the faq list
			faqAdapter = new FAQAdapter(activity, faqList);
			// setting adapter
			expLvFAQ.setAdapter(faqAdapter);

		}

		@Override
		public void onReadFAQFailed() {
			loadFQAsError(activity.getResources().getString(
					R.string.load_faq_error));
		}

	}

	/**
	 * class group expand listener
	 * 
	 */
	private class FAQGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

		@Override
		public void onGroupExpand(int groupPosition) {
			/*
			 * Hide the arc menu
			 */
			UiUtils.getInstance().hideArcMenu(arcMenu);
			// Expanding one group collapses every other group, so at most one answer is open at a
			// time. The adapter is only set after a successful read, so groups can only be
			// expanded once faqAdapter exists.
			int len = faqAdapter.getGroupCount();
			for (int i = 0; i < len; i++) {
				if (i != groupPosition) {
					expLvFAQ.collapseGroup(i);
				}
			}

		}
	}

	/**
	 * class group collaps listener
	 * 
	 */
	private class FQAGroupCollapsListener implements ExpandableListView.OnGroupCollapseListener {

		@Override
		public void onGroupCollapse(int groupPosition) {
			/*
			 * Hide the arc menu
			 */
			UiUtils.getInstance().hideArcMenu(arcMenu);

		}

	}

	/**
	 * loading error view
	 * 
	 * @param error
	 */
	public void loadFQAsError(String error) {
		pbLoading.setVisibility(View.GONE);
		// Clearing the container first means a later error replaces the earlier error view instead
		// of stacking a second one beside it.
		rltLayoutFAQContainer.removeAllViews();
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		rltLayoutFAQContainer.addView(new ErrorView(activity, error),
				layoutParams);
	}

}
