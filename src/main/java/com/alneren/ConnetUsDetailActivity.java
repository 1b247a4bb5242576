/*
 * Shows a web page whose address arrives in the "source_link" extra, inside a WebView with
 * JavaScript and zoom controls turned on, under the tab chosen by "selected_tab". The
 * WebChromeClient subclass mirrors load progress on a progress bar and hides the bar when loading
 * completes. Like the other screens, it pushes itself on activityStack in onCreate and pops itself
 * in onBackPressed.
 */
package com.alneren;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.AppEventsLogger;
import com.utils.AppConstants;
import com.utils.Logger;
import com.utils.ui.AbstractTabsActivity;

public class ConnetUsDetailActivity extends AbstractTabsActivity implements
	AppConstants {
    private Bundle bundle;
    private int selectedTab;
    private Activity activity = this;
    private TextView txtNewsHeader;
    private WebView wvNewsDetail;
    private String newsUrl;
    private ProgressBar pbLoadingBar;
    private ImageButton ibtnBack;

    /**
     * (non-Javadoc)This method overrides onCreate method and is used to
     * initialize
     * 
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	activityStack.push(activity);
	setContentView(R.layout.activity_connectus_detail);
	bundle = getIntent().getExtras();
	// when bundle is not empty
	if (bundle != null) {
	    selectedTab = bundle.getInt("selected_tab");
	    // newsUrl stays null when the activity is started without extras, and initUI passes it to
	    // loadUrl as given.
	    newsUrl = bundle.getString("source_link");
	    Logger.debug("Link ---->" + newsUrl);
	}

	setupTabs();
	setActiveTab(selectedTab);
	initUI();
    }

    @Override
    protected void onResume() {
	AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
	super.onResume();
    }

    /**
     * This Method initialize UI Components
     */
    @Override
    public void initUI() {
	super.initUI();
	// Web View
	wvNewsDetail = (WebView) findViewById(R.id.wv_news_detail);
	wvNewsDetail.getSettings().setJavaScriptEnabled(true);
	wvNewsDetail.getSettings().setBuiltInZoomControls(true);
	// Loading begins here, before the WebViewClient and ChromeClient below are attached.
	wvNewsDetail.loadUrl(newsUrl);
	// TextView
	txtNewsHeader = (TextView) findViewById(R.id.txt_header_connect_withus);
	txtNewsHeader.setTypeface(tfSanchezregular);
	// Links followed inside the page are loaded in this same WebView rather than handed to another
	// app.
	wvNewsDetail.setWebViewClient(new WebViewClient() {
	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return false;
	    }
	});
	// Progress callbacks go to ChromeClient, which updates pbLoadingBar.
	wvNewsDetail.setWebChromeClient(new ChromeClient());
	// Progress bar
	pbLoadingBar = (ProgressBar) findViewById(R.id.pb_progress_loading);
	// ImageButton
	ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);
	ibtnBack.setOnClickListener(new BackBtnListener());
    }

    /**
     * This Method Overrides onDestroy Method
     */
    @Override
    protected void onDestroy() {
	super.onDestroy();
    }

    /**
     * This Method overrides onBackPressed
     */
    @Override
    public void onBackPressed() {
	super.onBackPressed();
	// Here the pop comes before finish, and any exception from the stack is printed rather than
	// allowed to end the back action.
	try {
	    activityStack.pop();
	    finish();
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     * This class implements onClick Event Listener
     */
    private class BackBtnListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
	    onBackPressed();
	}
    }

    /**
     * This class Handles Web Chrome Client Callback
     */
    private class ChromeClient extends WebChromeClient {
	@Override
	public void onProgressChanged(WebView view, int progress) {
	    super.onProgressChanged(view, progress);
	    pbLoadingBar.setProgress(progress);
	    // Progress runs from 0 to 100; only a full 100 hides the bar, and any later lower value,
	    // such as a new page starting, shows it again.
	    if (progress == 100) {
		pbLoadingBar.setVisibility(View.GONE);
	    } else {
		pbLoadingBar.setVisibility(View.VISIBLE);
	    }
	}
    }
}
