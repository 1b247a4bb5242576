/*
 * Shows a news web page inside the shared tab layout, with tab 3 marked active. The page address
 * comes from the "source_link" intent extra read in onCreate, and initUI then loads it into the
 * WebView. A chrome client moves the progress bar as the page loads. The activity pushes itself
 * onto activityStack when created and pops itself when back is pressed.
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
import com.utils.ui.AbstractTabsActivity;

public class NewsDetailActivity extends AbstractTabsActivity implements
		AppConstants {

	/**
	 * Keeps a reference to this instance so the same object is pushed onto the stack.
	 */
	private Activity activity = this;

	private WebView wvNewsDetail;
	private Bundle bundle;
	private String newsUrl;
	private ProgressBar pbLoadingBar;

	private class BackBtnListener implements android.view.View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			onBackPressed();
		}
	}

	private ImageButton ibtnBack;
	private TextView txtNewsHeader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Paired with the pop in onBackPressed, so the stack holds this screen while it is open.
		activityStack.push(activity);

		setContentView(R.layout.activity_news_detail);

		// The URL has to be read before initUI runs, because initUI loads whatever newsUrl holds
		// at that moment.
		bundle = getIntent().getExtras();
		if (bundle != null) {
			newsUrl = bundle.getString("source_link");
		}

		setupTabs();
		setActiveTab(3);

		initUI();

	}

	@Override
	protected void onResume() {
		
		AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
		super.onResume();
	}

	@Override
	public void initUI() {
		super.initUI();

		wvNewsDetail = (WebView) findViewById(R.id.wv_news_detail);
		wvNewsDetail.getSettings().setJavaScriptEnabled(true);
		wvNewsDetail.getSettings().setBuiltInZoomControls(true);
		wvNewsDetail.loadUrl(newsUrl);
		txtNewsHeader = (TextView)findViewById(R.id.txt_header_resources);
		txtNewsHeader.setTypeface(tfSanchezregular);
		// Loads each followed link in this same view, so navigation stays inside the screen.
		wvNewsDetail.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return false;
			}
		});
		
		wvNewsDetail.setWebChromeClient(new ChromeClient());
		pbLoadingBar =(ProgressBar)findViewById(R.id.pb_progress_loading);
		ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);
		
		ibtnBack.setOnClickListener(new BackBtnListener());
		
	}

	private class ChromeClient extends WebChromeClient{

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			
			super.onProgressChanged(view, newProgress);
			// The progress bar is hidden once loading reaches 100%
			 
			pbLoadingBar.setProgress(newProgress);
			// Hides the bar at 100 so it no longer covers the finished page.
			if(newProgress==100){
				pbLoadingBar.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Any exception thrown while popping or finishing is printed, so a back press never
		// crashes the app.
		try {

			activityStack.pop();
			finish();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
