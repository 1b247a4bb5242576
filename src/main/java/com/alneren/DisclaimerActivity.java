/*
 * Shows a disclaimer for the current language, cached as a file under APP_DOWNLOAD_PATH. onCreate
 * calls executeFileInfoTask, which picks the file name and storage key and asks FileInfoAsyncTask
 * whether a new copy is needed. DisclaimerFileInfoDeligate then either downloads the file through
 * DownloadFileTask or reads the cached copy. Both paths end in ReadDisclaimerTask, whose delegate
 * renders the text. DISCLAIMER_XML and lastDownloadedKey are set only in executeFileInfoTask, so
 * every later step depends on it running first, and every failure ends in showLoadingError.
 */
package com.alneren;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alneren.api.ApiModelForTask;
import com.alneren.model.AbstractModel;
import com.alneren.model.FileInfo;
import com.alneren.task.DownloadFileTask;
import com.alneren.task.FileInfoAsyncTask;
import com.alneren.task.ReadDisclaimerTask;
import com.alneren.view.ErrorView;
import com.facebook.AppEventsLogger;
import com.utils.AlertMessage;
import com.utils.HtmlTagHandler;
import com.utils.Logger;
import com.utils.ui.AbstractTabsActivity;

import java.util.Date;

public class DisclaimerActivity extends AbstractTabsActivity {

	private TextView txtDisclaimer, txtDisclaimerHeader;
	private Bundle bundle;
	/**
	 * Self-reference so the inner delegate and listener classes can pass this activity to helpers
	 * that need an Activity.
	 */
	private Activity activity = this;
	private int selectedTab;
	private View pbLoading;
	private RelativeLayout rltLayoutDisclaimerContainer;
	private ImageButton ibtnBack;
	private FileInfoAsyncTask asyncTask;
	private ReadDisclaimerTask readAboutTask ;
	private DownloadFileTask downloadFileTask ;
	/**
	 * File name appended to APP_DOWNLOAD_PATH; it stays empty until executeFileInfoTask has chosen
	 * the language.
	 */
	private String DISCLAIMER_XML = "";
	/**
	 * Overwritten in executeFileInfoTask with the stored time of the last download for the chosen
	 * language, or "NULL" when none was stored, and then sent with the file-info request.
	 */
	private String LAST_DIS_DOWNLOADED="last_disclaimer_downloaded";
	/**
	 * Preferences key for the download time; it is written in onDownloadDownloadSuccess, so the
	 * next request sees the new value.
	 */
	private String lastDownloadedKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bundle = getIntent().getExtras();
		// Pushed here and popped in onBackPressed, so each open instance holds exactly one stack
		// entry.
		activityStack.push(activity);
		setContentView(R.layout.activity_help_disclaimer);
		setupTabs();
		if (bundle != null) {
			// If "selected_tab" is absent, getInt returns 0; with no extras at all, selectedTab
			// keeps its default of 0.
			selectedTab = bundle.getInt("selected_tab");
		}
		setActiveTab(selectedTab);
		// Must run before executeFileInfoTask, because its error paths use pbLoading and the
		// container found here.
		initUI();
		executeFileInfoTask ();
	}

	@Override
	protected void onResume() {
		AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
		super.onResume();
	}
	

	@Override
	public void initUI() {
		super.initUI();
		setButtonClickListener(new LanguageButtonClickListener() {
			@Override
			public void onClick() {
				AlertMessage.getInstance().showAlertForLanguageChange(activity,
						DisclaimerActivity.class, bundle);
			} 
		});
		txtDisclaimerHeader = (TextView) findViewById(R.id.txt_disclaimer_header);
		txtDisclaimerHeader.setTypeface(tfSanchezregular);
		ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);
		ibtnBack.setOnClickListener(new BackBtnClickListener());
		txtDisclaimer = (TextView) findViewById(R.id.txt_disclaimer);
		txtDisclaimer.setTypeface(tfSanchezregular);
		// Lets a long disclaimer scroll inside the TextView itself.
		txtDisclaimer.setMovementMethod(ScrollingMovementMethod.getInstance());
		pbLoading = (ProgressBar) findViewById(R.id.pb_loading);
		rltLayoutDisclaimerContainer = (RelativeLayout) findViewById(R.id.rlt_layout_disclaimer_container);
	}

	/** manages the execution of the FileInfoAsyncTask */
	private void executeFileInfoTask() {
		// With no network, the cached file is not read either; the network error is shown at once.
		if (isNetworkAvailable(activity)) {
			String language = appObj.getString("current_language", "en");
			Logger.debug("Language------>" + language);
			// For example, "es" gives language "sp", file disclaimer_sp and key
			// last_disclaimer_sp_downloaded; any other value, such as "fr", falls through to the
			// English settings.
			if (language.equalsIgnoreCase("es")) {
				language = "sp";
				DISCLAIMER_XML ="disclaimer_sp";
				lastDownloadedKey = "last_disclaimer_sp_downloaded";
				LAST_DIS_DOWNLOADED = appObj.getString(lastDownloadedKey,
						"NULL");
			} else {
				language = "en";
				DISCLAIMER_XML = "disclaimer_eng";
				lastDownloadedKey = "last_disclaimer_en_downloaded";
				LAST_DIS_DOWNLOADED = appObj.getString(lastDownloadedKey,
						"NULL");
			}
			AbstractModel abstractModel = ApiModelForTask
					.getApiModelForFileInfo(language, LAST_DIS_DOWNLOADED,"disclaimer");
			asyncTask = new FileInfoAsyncTask(abstractModel,
					new DisclaimerFileInfoDeligate());
			asyncTask.execute();
		}else{
			showLoadingError(activity.getResources().getString(R.string.network_error));
		}
	}

	/** method to execute the ReadDisclaimer Task */
	public void executeReadAboutAsyncTask() {		
		// Reads only an existing file; otherwise the load error replaces the content.
		if (checkFileOrDirIfExists(APP_DOWNLOAD_PATH
				+ DISCLAIMER_XML)) {
			readAboutTask = new ReadDisclaimerTask(APP_DOWNLOAD_PATH
					+ DISCLAIMER_XML, new ReadDisclaimerFileDeligate());
			readAboutTask.execute();
		}else{
			showLoadingError(getResources().getString(R.string.load_disclaimer_error));
		}
	}

	/**
	 * show error message if there is specific error conditions related to
	 * retrieve of application disclaimer information.
	 */
	public void showLoadingError(String message) {
		pbLoading.setVisibility(View.GONE);
		// Removing all views also discards any disclaimer text already shown, leaving only the
		// centred ErrorView.
		rltLayoutDisclaimerContainer.removeAllViews();
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		ErrorView errorView = new ErrorView(activity, message);
		rltLayoutDisclaimerContainer.addView(errorView, layoutParams);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Balances the push in onCreate before the activity finishes.
		activityStack.pop();
		finish();
	}
	
	/** CLASS to handle the click even of the Back Button */
	private class BackBtnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			onBackPressed();

		}

	}

	/** CLASS to handle the DISCLAIMER FILE INFO result */
	private class DisclaimerFileInfoDeligate implements
			FileInfoAsyncTask.FileInfoDeligate {

		@Override
		public void onFileInfoResultSuccess(FileInfo result) {
			Logger.debug("Success==>" + result.getLink());
			// "yes" starts a download and "no" reads the cached file; any other value starts
			// nothing, so the progress bar stays visible.
			if (result.getIsDownload().equalsIgnoreCase("yes")) {
				// A download is attempted only while external storage reports mounted; otherwise
				// the load error is shown.
				if (writeToSdCard() == Environment.MEDIA_MOUNTED) {
					createDirIfNotExists(APP_DOWNLOAD_PATH);
					// Both branches start the same download; the else branch first creates the
					// empty target file.
					if (checkFileOrDirIfExists(APP_DOWNLOAD_PATH
							+ DISCLAIMER_XML)) {
						downloadFileTask = new DownloadFileTask(
								new DisclaimerFileDonwloadDeligate(),
								result.getLink(), APP_DOWNLOAD_PATH
								+ DISCLAIMER_XML);
						downloadFileTask.execute();
					} else {
						createFileIfNotExists(APP_DOWNLOAD_PATH + DISCLAIMER_XML);
						downloadFileTask = new DownloadFileTask(
								new DisclaimerFileDonwloadDeligate(),
								result.getLink(), APP_DOWNLOAD_PATH
								+ DISCLAIMER_XML);
						downloadFileTask.execute();
					}
				} else {
					showLoadingError(getResources().getString(R.string.load_disclaimer_error));
				}
			} else if (result.getIsDownload().equalsIgnoreCase("no")) {
				if (checkFileOrDirIfExists(APP_DOWNLOAD_PATH
						+ DISCLAIMER_XML)) {
					readAboutTask = new ReadDisclaimerTask(APP_DOWNLOAD_PATH
							+ DISCLAIMER_XML,
							new ReadDisclaimerFileDeligate());
					readAboutTask.execute();
				}else{
					showLoadingError(getResources().getString(R.string.load_disclaimer_error));
				}
			}

		}

		@Override
		public void onFileInfoResultFail() {

			// A failed request still shows the cached copy when one exists; with no file, the
			// message depends on whether the network is up.
			if (checkFileOrDirIfExists(APP_DOWNLOAD_PATH
					+ DISCLAIMER_XML)) {
				executeReadAboutAsyncTask();
			} else {
				if (isNetworkAvailable(activity)) {
					showLoadingError(getResources().getString(R.string.load_disclaimer_error));
				}else{
					showLoadingError(activity.getResources().getString(R.string.network_error));
				}
			}
		}

		@Override
		public void onError() {
			// Same fallback as onFileInfoResultFail: the cached file if present, otherwise a
			// network or load error.
			if (checkFileOrDirIfExists(APP_DOWNLOAD_PATH
					+ DISCLAIMER_XML)) {
				executeReadAboutAsyncTask();
			} else {
				if (isNetworkAvailable(activity)) {
					showLoadingError(getResources().getString(R.string.load_disclaimer_error));
				}else{
					showLoadingError(activity.getResources().getString(R.string.network_error));
				}
			}
		}

	}

	/** Disclaimer file download delegate class */
	private class DisclaimerFileDonwloadDeligate implements
			DownloadFileTask.DownloadFileDeligate {

		@Override
		public void onDownloadDownloadSuccess() {
			// Date.toString() text is stored under the language-specific key and is sent back on
			// the next file-info request.
			String currentDate = new Date().toString();
			Logger.debug("Current date time:-- " + currentDate);
			appObj.putString(lastDownloadedKey, currentDate);

			// Reads the file that was just downloaded to the same path.
			readAboutTask = new ReadDisclaimerTask(APP_DOWNLOAD_PATH
					+ DISCLAIMER_XML, new ReadDisclaimerFileDeligate());
			readAboutTask.execute();
		}

		@Override
		public void onError() {
			// General task errors are reported as network errors, unlike onDownloadError below.
			showLoadingError(activity.getResources().getString(R.string.network_error));
		}

		@Override
		public void onDownloadError() {
			showLoadingError(getResources().getString(R.string.load_disclaimer_error));
		}

	}

	/** READ DISCLAIMER FILE task delegate class */
	private class ReadDisclaimerFileDeligate implements
			ReadDisclaimerTask.ReadDisclaimerDeligate {

		@Override
		public void onReadDisclaimerSuccess(String aboutUs) {
			Logger.debug("Reading sucesssfull----->" + aboutUs);
			pbLoading.setVisibility(View.GONE);
			// The text is trimmed and parsed as HTML; HtmlTagHandler receives any tags that
			// Html.fromHtml does not handle itself.
			txtDisclaimer.setText(Html.fromHtml(aboutUs.trim(), null, new HtmlTagHandler()));

		}

		@Override
		public void onReadDisclaimerFailed() {
			showLoadingError(getResources().getString(R.string.load_disclaimer_error));
		}

	}

}
