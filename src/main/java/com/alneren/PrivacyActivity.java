/*
 * Shows the privacy policy as HTML in a tabbed screen, reading it from an XML file kept under
 * APP_DOWNLOAD_PATH and fetching a fresh copy when the server says so. On create,
 * FileInfoAsyncTask is given the current language and the stored last-download stamp. Its delegate
 * then either downloads the file through DownloadFileTask or reads the existing copy. A successful
 * download saves a new stamp and starts ReadPrivacyTask, whose delegate renders the text. Failures
 * in these callbacks go to showLoadingError, which puts an ErrorView in the container. PRIVARY_XML
 * and lastDownloadedKey are set in executeFileInfoTask and used by the later callbacks.
 */
package com.alneren;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alneren.api.ApiModelForTask;
import com.alneren.model.AbstractModel;
import com.alneren.model.FileInfo;
import com.alneren.task.DownloadFileTask;
import com.alneren.task.FileInfoAsyncTask;
import com.alneren.task.ReadPrivacyTask;
import com.alneren.view.ErrorView;
import com.facebook.AppEventsLogger;
import com.utils.HtmlTagHandler;
import com.utils.Logger;
import com.utils.ui.AbstractTabsActivity;

import java.util.Date;

public class PrivacyActivity extends AbstractTabsActivity
{

	//ui declarations
	private TextView txtPrivacyHeader;

	private ImageButton ibtnBack;

	private TextView txtPrivacy;

	/**
	 * Declared as a plain View; it is hidden both when text is shown and when an error is shown.
	 */
	private View pbLoading;

	private ViewGroup rltLayoutPrivacyContainer;

	//activity
	private Activity activity = this;

	// bundle 
	private Bundle bundle;

	//task for file download
	private DownloadFileTask downloadFileTask;

	//async task 
	private FileInfoAsyncTask asyncTask;

	//tasks
	private ReadPrivacyTask readAboutTask;

	//xml file path
	private String PRIVARY_XML = "";

	//last download
	private String LAST_DOWNLOADED = "last_donwload";
	/**
	 * Language-specific preference key, set in executeFileInfoTask; after a successful download,
	 * the download time is stored under it.
	 */
	private String lastDownloadedKey;

	// tab
	private int selectedTab;
	
	
	/*
	 * called when activity is created
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		bundle = getIntent().getExtras();
		setContentView(R.layout.activity_privacy);
		// Pushed here and popped in onBackPressed, so both must stay paired.
		activityStack.push(activity);
		setupTabs();
		if(bundle!=null)
		{
			// getInt yields 0 when the key is absent, and selectedTab also stays 0 when there are
			// no extras.
			selectedTab=bundle.getInt("selected_tab");
		}
		setActiveTab(selectedTab);
		// Must run before executeFileInfoTask, because its callbacks and showLoadingError use the
		// views found here.
		initUI();
		executeFileInfoTask();
	}

	/*
	 * Places all the view on the screen 
	 */
	@Override
	public void initUI()
	{
		super.initUI();
		txtPrivacyHeader = (TextView) findViewById(R.id.txt_header_privacy);
		txtPrivacyHeader.setTypeface(tfSanchezregular);
		ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);
		ibtnBack.setOnClickListener(new BackBtnClickListener());
		txtPrivacy = (TextView) findViewById(R.id.txt_privacy);
		txtPrivacy.setTypeface(tfSanchezregular);
		// Lets the TextView scroll long policy text by itself.
		txtPrivacy.setMovementMethod(ScrollingMovementMethod.getInstance());
		pbLoading = (ProgressBar) findViewById(R.id.pb_loading);
		rltLayoutPrivacyContainer = (RelativeLayout) findViewById(R.id.rlt_layout_privacy_container);
	}

	/* when activity is on screen this method is called 
	 * to log the app activation
	 */
	@Override
	protected void onResume()
	{
		// Reports app activation to the Facebook SDK each time the screen comes to the front.
		AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
		super.onResume();
	}

	/*
	 * Click listener for back button
	 */
	private class BackBtnClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			onBackPressed();
		}

	}

	
	/*
	 * execute FileInfo Task
	 */
	private void executeFileInfoTask()
	{
		// Without a network, the network error is shown straight away, and no cached file is read
		// on this path.
		if (isNetworkAvailable(activity))
		{
			AbstractModel abstractModel = null;
			String language = "";
			language = appObj.getString("current_language", "en");
			Logger.debug("Language------>" + language);
			// Example: "es" maps to "sp", /privacy_sp.xml and last_privacy_sp_downloaded; any
			// other language, such as "fr", takes the English file and key.
			if (language.equalsIgnoreCase("es"))
			{
				language = "sp";
				PRIVARY_XML = "/privacy_sp.xml";
				lastDownloadedKey = "last_privacy_sp_downloaded";
				// The literal "NULL" is used as the stamp when nothing has been downloaded for
				// this language yet.
				LAST_DOWNLOADED = appObj.getString(lastDownloadedKey, "NULL");
			}
			else
			{
				language = "en";
				PRIVARY_XML = "/privacy_en.xml";
				lastDownloadedKey = "last_privacy_en_downloaded";
				LAST_DOWNLOADED = appObj.getString(lastDownloadedKey, "NULL");
			}
			abstractModel = ApiModelForTask.getApiModelForFileInfo(language, LAST_DOWNLOADED, "privacy_policy");
			asyncTask = new FileInfoAsyncTask(abstractModel, new PrivacyFileInfoDeligate());
			asyncTask.execute();

		}
		else
		{
			showLoadingError(activity.getResources().getString(R.string.network_error));
		}
	}

	//execute read about  task
	public void executeReadAboutAsyncTask()
	{
		// Reads only when the cached file exists; otherwise the privacy load error replaces the
		// content.
		if (checkFileOrDirIfExists(APP_DOWNLOAD_PATH + PRIVARY_XML))
		{
			readAboutTask = new ReadPrivacyTask((APP_DOWNLOAD_PATH + PRIVARY_XML), new ReadPrivacyFileDeligate());
			readAboutTask.execute();
		}
		else
		{
			showLoadingError(getResources().getString(R.string.load_privacy_error));
		}
	}
	
	//show loading error 
	public void showLoadingError(String message)
	{
		pbLoading.setVisibility(View.GONE);
		// Clears whatever the container holds, so that only the centred error view remains in it.
		rltLayoutPrivacyContainer.removeAllViews();
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		rltLayoutPrivacyContainer.addView(new ErrorView(activity, message), lp);
	}
	
	/**
	 * ReadPrivacyFileDeligate implements ReadPrivacyTask.ReadPrivacyDeligate
	 * 
	 * interface to communicate with reading privacy file
	 * 
	 */
	private class ReadPrivacyFileDeligate implements ReadPrivacyTask.ReadPrivacyDeligate
	{

		
		/*
		 * onReadPrivacySuccess
		 * called when file is read successfully
		 */
		@Override
		public void onReadPrivacySuccess(String aboutUs)
		{
			Logger.debug("Reading sucesssfull----->" + aboutUs);
			pbLoading.setVisibility(View.GONE);
			// trim drops whitespace around the file text, and HtmlTagHandler is handed any tags
			// that Html.fromHtml does not handle itself.
			txtPrivacy.setText(Html.fromHtml(aboutUs.trim(),null,new HtmlTagHandler()));
		}

		/*
		 * onReadPrivacyFailed
		 * called when file read is failed
		 * 
		 */
		@Override
		public void onReadPrivacyFailed()
		{
			showLoadingError(getResources().getString(R.string.load_privacy_error));
		}

	}

	
	/*
	 * Back key is pressed popup the activity off the stack  and destroys the activity
	 */
	@Override
	public void onBackPressed()
	{
		// The pop undoes the push from onCreate; finish then ends the activity.
		super.onBackPressed();
		activityStack.pop();
		finish();
	}
	
	/**
	 * PrivacyFileInfoDeligate implements FileInfoAsyncTask.FileInfoDeligate
	 * 
	 * to comunicate with file info task
	 * 
	 * 
	 */
	private class PrivacyFileInfoDeligate implements FileInfoAsyncTask.FileInfoDeligate
	{
		
		
		/*
		 * onFileInfoResultSuccess
		 * called when FileInfoAsyncTask is sucessfull
		 */
		@Override
		public void onFileInfoResultSuccess(FileInfo result)
		{
			Logger.debug("Success==>" + result.getLink());
			// The flag is compared case-insensitively; a value other than yes or no leaves the
			// screen as it is.
			if (result.getIsDownload().equalsIgnoreCase("yes"))
			{
				// A download is attempted only when writeToSdCard reports mounted storage;
				// otherwise the load error is shown.
				if (writeToSdCard() == Environment.MEDIA_MOUNTED)
				{
					createDirIfNotExists(APP_DOWNLOAD_PATH);
					// Both branches start the same download; when the file is missing, the else
					// branch creates it first.
					if (checkFileOrDirIfExists(APP_DOWNLOAD_PATH + PRIVARY_XML))
					{
						downloadFileTask = new DownloadFileTask(new PrivacyFileDonwloadDeligate(), result.getLink(), APP_DOWNLOAD_PATH
								+ PRIVARY_XML);
						downloadFileTask.execute();
					}
					else
					{
						createFileIfNotExists(APP_DOWNLOAD_PATH + PRIVARY_XML);
						downloadFileTask = new DownloadFileTask(new PrivacyFileDonwloadDeligate(), result.getLink(), APP_DOWNLOAD_PATH
								+ PRIVARY_XML);
						downloadFileTask.execute();
					}

				}
				else
				{
					showLoadingError(getResources().getString(R.string.load_privacy_error));
				}

			}
			else if (result.getIsDownload().equalsIgnoreCase("no"))
			{
				if (checkFileOrDirIfExists(APP_DOWNLOAD_PATH + PRIVARY_XML))
				{
					readAboutTask = new ReadPrivacyTask((APP_DOWNLOAD_PATH + PRIVARY_XML), new ReadPrivacyFileDeligate());
					readAboutTask.execute();
				}
				else
				{
					showLoadingError(getResources().getString(R.string.load_privacy_error));
				}
			}
		}

		
		/*
		 * onFileInfoResultFail 
		 * called when FileInfoAsyncTask is fail 
		 */
		@Override
		public void onFileInfoResultFail()
		{
			// When the server call fails, the cached copy is used if there is one. If there is
			// none, the message depends on whether the network is up.
			if (checkFileOrDirIfExists(APP_DOWNLOAD_PATH + PRIVARY_XML))
			{
				executeReadAboutAsyncTask();
			}
			else
			{
				if (isNetworkAvailable(activity))
				{
					showLoadingError(getResources().getString(R.string.load_privacy_error));
				}
				else
				{
					showLoadingError(activity.getResources().getString(R.string.network_error));	
				}
			}

		}

		
		/*
		 * onError
		 * called when error
		 */
		@Override
		public void onError()
		{
			// A general error also falls back to any cached file before showing the load error.
			if (checkFileOrDirIfExists(APP_DOWNLOAD_PATH + PRIVARY_XML))
			{
				executeReadAboutAsyncTask();
			}
			else
			{
				showLoadingError(getResources().getString(R.string.load_privacy_error));
			}
		}

	}

	/**
	 * PrivacyFileDonwloadDeligate implements DownloadFileTask.DownloadFileDeligate
	 * 
	 * interface to communicate with download file
	 */
	private class PrivacyFileDonwloadDeligate implements DownloadFileTask.DownloadFileDeligate
	{
		
		
		/*
		 * onDownloadDownloadSuccess
		 * called when the download is successfull
		 */
		@Override
		public void onDownloadDownloadSuccess()
		{

			// Date.toString gives the stamp that executeFileInfoTask reads back as LAST_DOWNLOADED
			// on the next visit.
			Date lastDownloaded = new Date();
			Logger.debug("Current date time:-- " + lastDownloaded.toString());
			// The stamp is saved before reading, so it is stored even if the following read fails.
			appObj.putString(lastDownloadedKey, lastDownloaded.toString());
			readAboutTask = new ReadPrivacyTask((APP_DOWNLOAD_PATH + PRIVARY_XML), new ReadPrivacyFileDeligate());
			readAboutTask.execute();
		}

		/*
		 * onError
		 * called when error
		 */
		@Override
		public void onError()
		{
			// A general download error shows the network message, while onDownloadError shows the
			// privacy load message.
			showLoadingError(activity.getResources().getString(R.string.network_error));
		}

		/*
		 * onDownloadError
		 * called when the download fails
		 */
		@Override
		public void onDownloadError()
		{
			showLoadingError(getResources().getString(R.string.load_privacy_error));
		}

	}

}
