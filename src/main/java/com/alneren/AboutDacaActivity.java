/*
 * Loads and displays an HTML about text that is cached as a language-specific XML file under the
 * app's download folder. On start it asks the server, through FileInfoAsyncTask, whether a newer
 * file exists, sending the time of the last download; a "yes" answer starts DownloadFileTask,
 * which on success stores the new timestamp and reads the file, while "no" reads the cached copy.
 * Failed lookups fall back to the cached file when one is present. ReadAboutTask returns the text,
 * which is rendered into the description view, and every failure path ends in showLoadingError,
 * which replaces the content area with an ErrorView.
 */
package com.alneren;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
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
import com.alneren.task.ReadAboutTask;
import com.alneren.view.ErrorView;
import com.facebook.AppEventsLogger;
import com.utils.HtmlTagHandler;
import com.utils.Logger;
import com.utils.ui.AbstractTabsActivity;

import java.util.Date;

public class AboutDacaActivity extends AbstractTabsActivity {

    private Bundle bundle;
    private int selectedTab;
    /**
     * Relative file name of the cached about document; set only in executeFileInfoTask when a
     * network is available, and appended to APP_DOWNLOAD_PATH by every read and download.
     */
    private String ABOUT_XML;
    private Activity activity = this;
    private FileInfoAsyncTask asyncTask = null;
    private ReadAboutTask readAboutTask = null;
    private ProgressBar pbLoading = null;
    private DownloadFileTask downloadFileTask = null;
    private String LAST_DOWNLOADED;
    /**
     * Preference key holding the last download time; there is one key per language so switching
     * languages never reuses the other file's timestamp.
     */
    private String lastDownloadedKey;

    private TextView txtAboutDesc, txtFAQHeader;
    private ImageButton ibtnBack;
    private RelativeLayout rltLayoutAboutContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	activityStack.push(activity);
	// Sets the values
	bundle = getIntent().getExtras();
	if (bundle != null) {
	    selectedTab = bundle.getInt("selected_tab");
	}

	setContentView(R.layout.activity_about_daca);
	setupTabs();
	setActiveTab(selectedTab);
	// initUI runs before executeFileInfoTask because the error path there uses pbLoading and the
	// container view that initUI looks up.
	initUI();
	executeFileInfoTask();
    }

    @Override
    protected void onResume() {
	AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
	super.onResume();
    }

    /**
     * This is method of FileInfoAsyncTask initializing
     * 
     */
    private void executeFileInfoTask() {
	// Without a network no lookup is attempted and the network error is shown at once, even if a
	// cached file exists.
	if (isNetworkAvailable(activity)) {
	    String language = appObj.getString("current_language",
		    "en");
	    Logger.debug("Language------>" + language);
	    // Only "es", in any case, maps to the Spanish file, which is sent to the server as "sp";
	    // every other language, for example "fr", falls back to English.
	    if (language.equalsIgnoreCase("es")) {
		language = "sp";
		ABOUT_XML = "/about_sp.xml";
		lastDownloadedKey = "last_about_sp_downloaded";
		// The literal "NULL" is returned when this language has never been downloaded, and it is
		// passed on as LAST_DOWNLOADED.
		LAST_DOWNLOADED = appObj.getString(
			lastDownloadedKey, "NULL");
	    } else {
		language = "en";
		ABOUT_XML = "/about_en.xml";
		lastDownloadedKey = "last_about_en_downloaded";
		LAST_DOWNLOADED = appObj.getString(
			lastDownloadedKey, "NULL");
	    }
	    AbstractModel abstractModel = ApiModelForTask
		    .getApiModelForFileInfo(language, LAST_DOWNLOADED,
			    "About US");
	    // The delegate's callbacks drive every later step: download, read or error view.
	    asyncTask = new FileInfoAsyncTask(abstractModel,
		    new AboutFileInfoDeligate());
	    asyncTask.execute();
	} else {
	    showLoadingError(activity.getResources().getString(
		    R.string.network_error));
	}
    }

    /**
     * This method initialize UI Components
     */
    @Override
    public void initUI() {
	super.initUI();
	// Textview
	txtFAQHeader = (TextView) findViewById(R.id.txt_header_aboutdaca);
	txtFAQHeader.setTypeface(tfSanchezregular);
	// ImageButton
	ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);
	ibtnBack.setOnClickListener(new BackBtnListener());
	txtAboutDesc = (TextView) findViewById(R.id.txt_aboutus_desc);
	txtAboutDesc.setTypeface(tfSanchezregular);
	// progress bar
	pbLoading = (ProgressBar) findViewById(R.id.pb_loading);
	// relative layout
	rltLayoutAboutContainer = (RelativeLayout) findViewById(R.id.rlt_layout_disclaimer_container);
    }

    /**
     * This Method Override onBackPressed
     */
    @Override
    public void onBackPressed() {
	super.onBackPressed();
	finish();
	activityStack.pop();
    }

    /**
     * Reads the stored about file if it exists, otherwise shows an error
     */
    public void executeReadAboutAsyncTask() {
	// Reads only a file already on disk; if it is missing, the about load error is shown instead.
	if (checkFileOrDirIfExists(APP_DOWNLOAD_PATH + ABOUT_XML)) {
	    readAboutTask = new ReadAboutTask(APP_DOWNLOAD_PATH + ABOUT_XML,
		    new ReadAboutFileDeligate());
	    readAboutTask.execute();
	} else {
	    showLoadingError(getResources().getString(R.string.load_about_error));
	}

    }

    public void showLoadingError(String error) {
	pbLoading.setVisibility(View.GONE);
	// Clears whatever the container held before adding the error view, so after each call it holds
	// exactly one ErrorView.
	rltLayoutAboutContainer.removeAllViews();
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
		RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	// The error view spans the full width and is centred in the container.
	layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
	rltLayoutAboutContainer.addView(new ErrorView(activity, error),
		layoutParams);
    }

    /**
     * This Class implements OnClick Event
     */
    private class BackBtnListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
	    onBackPressed();
	}
    }

    /**
     * This Class implements DownloadFileDeligate
     */
    private class AboutFileDonwloadDeligate implements DownloadFileTask.DownloadFileDeligate {

	@Override
	public void onDownloadDownloadSuccess() {
	    // The stored timestamp is Date.toString() in the device's default time zone; it becomes
	    // LAST_DOWNLOADED on the next visit in this language.
	    String str_datetime = new Date().toString();
	    Logger.debug("Current date time:-- " + str_datetime);
	    appObj.putString(lastDownloadedKey, str_datetime);
	    // The read starts only after the download reports success, so it sees the new file.
	    readAboutTask = new ReadAboutTask(APP_DOWNLOAD_PATH + ABOUT_XML,
		    new ReadAboutFileDeligate());
	    readAboutTask.execute();
	}

	@Override
	public void onError() {
	    // onError shows the network message, whereas onDownloadError shows the about load message.
	    showLoadingError(activity.getResources().getString(
		    R.string.network_error));
	}

	@Override
	public void onDownloadError() {
	    showLoadingError(getResources().getString(R.string.load_about_error));
	}
    }

    /**
     * This Class implements FileInfoDeligate
     */
    private class AboutFileInfoDeligate implements FileInfoAsyncTask.FileInfoDeligate {

	@Override
	public void onFileInfoResultSuccess(FileInfo result) {
	    // if download flag is yes
	    Logger.debug("Success==>" + result.getLink());
	    // The server flag decides between refreshing and reusing the cache; a value other than
	    // "yes" or "no" leads to no further step.
	    if (result.getIsDownload().equalsIgnoreCase("yes")) {
		// if storage is mounted
		if (writeToSdCard() == Environment.MEDIA_MOUNTED) {
		    // The folder is created first so both branches below can write into it.
		    createDirIfNotExists(APP_DOWNLOAD_PATH);
		    // if about file exists download it again
		    if (checkFileOrDirIfExists(APP_DOWNLOAD_PATH + ABOUT_XML)) {
			// An existing file is overwritten by the download; the else branch creates the file
			// first and then runs the same download.
			downloadFileTask = new DownloadFileTask(
				new AboutFileDonwloadDeligate(),
				result.getLink(), APP_DOWNLOAD_PATH + ABOUT_XML);
			downloadFileTask.execute();
		    } else {
			// if about file does not exit then create one and
			// download
			createFileIfNotExists(APP_DOWNLOAD_PATH + ABOUT_XML);
			downloadFileTask = new DownloadFileTask(
				new AboutFileDonwloadDeligate(),
				result.getLink(), APP_DOWNLOAD_PATH + ABOUT_XML);
			downloadFileTask.execute();
		    }
		} else {
		    // If storage is not reported as mounted, nothing is downloaded and the about load
		    // error is shown.
		    showLoadingError(getResources().getString(
			    R.string.load_about_error));
		}
	    } else if (result.getIsDownload().equalsIgnoreCase("no")) {
		// With no update needed the cached file is read; if it has been deleted there is nothing
		// to show.
		if (checkFileOrDirIfExists(APP_DOWNLOAD_PATH + ABOUT_XML)) {
		    readAboutTask = new ReadAboutTask(APP_DOWNLOAD_PATH
			    + ABOUT_XML, new ReadAboutFileDeligate());
		    readAboutTask.execute();
		} else {
		    showLoadingError(getResources().getString(
			    R.string.load_about_error));
		}
	    }

	}

	@Override
	public void onFileInfoResultFail() {
	    // A failed lookup still shows the cached text when one exists; otherwise the message
	    // depends on whether the network is up at this moment.
	    if (checkFileOrDirIfExists(APP_DOWNLOAD_PATH + ABOUT_XML)) {
		executeReadAboutAsyncTask();
	    } else {
		if (isNetworkAvailable(activity)) {
		    showLoadingError(getResources().getString(
			    R.string.load_about_error));
		} else {
		    showLoadingError(activity.getResources().getString(
			    R.string.network_error));
		}
	    }
	}

	@Override
	public void onError() {
	    // Same cached-file fallback as above, but the error shown is always the about load
	    // message.
	    if (checkFileOrDirIfExists(APP_DOWNLOAD_PATH + ABOUT_XML)) {
		executeReadAboutAsyncTask();
	    } else {
		showLoadingError(getResources().getString(
			R.string.load_about_error));
	    }
	}

    }

    /**
     * This class implements ReadAboutDeligate Interface
     */
    private class ReadAboutFileDeligate implements ReadAboutTask.ReadAboutDeligate {

	@Override
	public void onReadAboutSuccess(String aboutUs) {
	    Logger.debug("Reading sucesssfull----->" + aboutUs);
	    // The spinner is hidden before the text appears; error paths hide it in showLoadingError.
	    pbLoading.setVisibility(View.GONE);
	    // The text is trimmed and parsed as HTML, and HtmlTagHandler receives the tags that
	    // Html.fromHtml does not handle itself.
	    txtAboutDesc.setText(Html.fromHtml(aboutUs.trim(), null,
		    new HtmlTagHandler()));
	}

	@Override
	public void onReadAboutFailed() {
	    showLoadingError(getResources().getString(R.string.load_about_error));
	}
    }

}
