/*
 * Shows a language-specific list of resource groups and their links in an expandable list under
 * the tab bar. On creation it asks a server, through FileInfoAsyncTask, whether a new resources
 * XML file should be fetched, sending the date of the last download for the current language. A
 * "yes" answer downloads the file and then reads it. A "no" answer or a failed request reads the
 * local copy if one exists. Reading yields ResourceModel groups, which are bound to the list
 * through ResourceListAdapter. Any failure along this chain replaces the content area with an
 * ErrorView, and the fields resourcesXml and lastDownloadedKey must be set by executeFileInfoTask
 * before any download or read callback uses them.
 */
package com.alneren;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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

import com.alneren.adapter.ResourceListAdapter;
import com.alneren.api.ApiModelForTask;
import com.alneren.click_listeners.HomeBtnClickListerner;
import com.alneren.model.AbstractModel;
import com.alneren.model.FileInfo;
import com.alneren.model.LinkModel;
import com.alneren.model.ResourceModel;
import com.alneren.task.DownloadFileTask;
import com.alneren.task.FileInfoAsyncTask;
import com.alneren.task.ReadResourceTask;
import com.alneren.view.ErrorView;
import com.facebook.AppEventsLogger;
import com.utils.AlertMessage;
import com.utils.AppConstants;
import com.utils.Logger;
import com.utils.UiUtils;
import com.utils.ui.AbstractTabsActivity;

import java.util.ArrayList;
import java.util.Date;

public class ResourcesActivity extends AbstractTabsActivity implements AppConstants {

	// Common fields
	private Activity activity = this;
	/**
	 * Intent extras, kept so the language-change alert can relaunch this screen with the same
	 * extras.
	 */
	private Bundle bundle = null;
	/**
	 * True when the screen was opened by switching tabs; the tab bar then appears without the
	 * slide-in animation.
	 */
	private boolean isTabSwitch = false;
	/**
	 * The three task references are kept only so onDestroy can cancel whichever is still running.
	 */
	private FileInfoAsyncTask asyncTask = null;
	private DownloadFileTask downloadFileTask = null;
	private ReadResourceTask readResourceTask = null;

	// UI Fields
	private View tabView;
	private TextView txtResourceHeader;
	private ImageButton ibtnHome;
	private ExpandableListView expLvResourceList;
	/**
	 * Stays null until a read succeeds; groups can only be expanded once it exists, so the expand
	 * listener can rely on it.
	 */
	private ResourceListAdapter resouceListAdapter = null;
	/**
	 * Set on a successful read; the child-click listener indexes into it by group and child
	 * position.
	 */
	private ArrayList<ResourceModel> resourceList;
	private RelativeLayout rltLayoutResource = null;
	private ProgressBar pbLoading = null;
	
	// Other
	ResourceModel resourceModel = null;
	/**
	 * File name relative to APP_DOWNLOAD_PATH, chosen per language in executeFileInfoTask;
	 * download, existence checks and reads all build the same path from it.
	 */
	private String resourcesXml = null;
	/**
	 * Stored download date for the current language, or "NULL" when none was ever saved; it is
	 * sent with the file-info request.
	 */
	private String lastDonwloaded = null;
	// Preference key under which the download date of the current language file is kept
	private String lastDownloadedKey = null;

	// Life cycle methods
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resources);
		// Pushed onto the shared stack that the home button listener also receives; onBackPressed
		// pops it.
		activityStack.push(activity);
		bundle = getIntent().getExtras();
		if (bundle != null) {
			isTabSwitch = bundle.getBoolean("is_tab_switch");
		}
		setupTabs();
		setActiveTab(5);
		// Must run before animateTab, which uses tabView, and before executeFileInfoTask, whose
		// error path needs pbLoading and rltLayoutResource.
		initUI();
		if (!isTabSwitch) {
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
	 * To fetch {@link FileInfo} object
	 */
	private void executeFileInfoTask() {
		// When offline, the network error is shown at once, even if a local copy of the file
		// exists.
		if(isNetworkAvailable(activity)) {
			// Execute asynch task to retrieve fileInfo object 
			String currentLan = appObj.getString("current_language", "en");
			Logger.debug("Language-->" + currentLan);
			// "es" maps to "sp", giving "/resources_sp.xml" and key "last_res_sp_downloaded"; any
			// other language, for example "fr", falls back to the English file and key.
			if(currentLan.equals("es")) {
				currentLan = "sp";
				resourcesXml = "/resources_sp.xml";
				lastDownloadedKey = "last_res_sp_downloaded";
				lastDonwloaded = appObj.getString(lastDownloadedKey, "NULL");
			} else {
				currentLan = "en";
				resourcesXml = "/resources_en.xml";
				lastDownloadedKey = "last_res_en_downloaded";
				lastDonwloaded = appObj.getString(lastDownloadedKey, "NULL");
			}
			
			// Execute asynch task
			AbstractModel abstractModel= ApiModelForTask.getApiModelForFileInfo(currentLan, lastDonwloaded, "Resources");
			asyncTask  = new FileInfoAsyncTask(abstractModel, new ResourceFileInofDeligate());
			asyncTask.execute();
		} else {
			loadResourceError(activity.getResources().getString(R.string.network_error));
		}
	}

	// User defined methods
	@Override
	public void initUI() {
		super.initUI();

		// The language button opens a change-language alert that receives this class and the
		// original extras.
		setButtonClickListener(new LanguageButtonClickListener() {
			@Override
			public void onClick() {
				AlertMessage.getInstance().showAlertForLanguageChange(
						activity, ResourcesActivity.class, bundle);
			}
		});
		tabView = findViewById(R.id.bottom_tab);
		txtResourceHeader = (TextView) findViewById(R.id.txt_header_resources);
		txtResourceHeader.setTypeface(tfSanchezregular);

		ibtnHome = (ImageButton) findViewById(R.id.ibtn_home_nav);
		ibtnHome.setOnClickListener(new HomeBtnClickListerner(activity,
				activityStack));

		expLvResourceList = (ExpandableListView) findViewById(R.id.lv_resource_list);
		expLvResourceList.setClickable(true);
		// The expand listener keeps at most one group open; both listeners hide the arc menu.
		expLvResourceList.setOnGroupExpandListener(new ResourceGroupExpandListener());
		expLvResourceList.setOnGroupCollapseListener(new ResourcesGroupCollapsListener());
		
		pbLoading = (ProgressBar) findViewById(R.id.pb_loading);
		rltLayoutResource = (RelativeLayout) findViewById(R.id.rlt_layout_resource);
	}
	
	@Override
	public void onBackPressed() {
		// Going back opens the home screen, pops this activity off the shared stack, then lets the
		// default handling finish it.
		switchToActivity(activity, HomeScreenActivity.class, null);
		activityStack.pop();
		super.onBackPressed();
	}
	
	@Override
	protected void onDestroy() {
		// Cancel asynch task if still executing 
		if(asyncTask != null) {
			// Each task still referenced is cancelled with interruption allowed; only the
			// file-info reference is cleared afterwards.
			asyncTask.cancel(true);
			asyncTask = null;
		}
		if(downloadFileTask != null) {
			downloadFileTask.cancel(true);
		}
		if(readResourceTask != null) {
			readResourceTask.cancel(true);
		}
		super.onDestroy();
	}

	/**
	 * Uses a {@link TranslateAnimation} to animate the bottom tabs
	 */
	private void animateTab() {
		// Slides the tab bar up from 60 pixels below over 300 ms; when that ends, a 500 ms bounce
		// drops it in from 30 pixels above.
		TranslateAnimation translateAnimation = new TranslateAnimation(0, 0,
				60, 0);
		translateAnimation.setDuration(300);
		tabView.startAnimation(translateAnimation);
		translateAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				tabView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				TranslateAnimation translateAnimation = new TranslateAnimation(
						0, 0, -30, 0);
				translateAnimation.setInterpolator(new BounceInterpolator());
				translateAnimation.setDuration(500);
				tabView.startAnimation(translateAnimation);
			}
		});
	}
	
	/**
	 * To download the resources file
	 * @param fileInfo - contains file url and other details
	 */
	private void donwLoadFile (FileInfo fileInfo) {
		if(isNetworkAvailable(activity)) {
			// The download target is the same path the read task later opens, for example
			// APP_DOWNLOAD_PATH + "/resources_en.xml".
			downloadFileTask = new DownloadFileTask(new ResouceFileDonwloadDeligate(), fileInfo.getLink(), APP_DOWNLOAD_PATH + resourcesXml);
			downloadFileTask.execute();
		} else {
			loadResourceError(activity.getResources().getString(R.string.network_error));
		}
	}
	
	/**
	 * To read downloaded resources file and display in App
	 */
	public void executeReadResourceAsyncTask() {
		// If file not available show error
		if(checkFileOrDirIfExists(APP_DOWNLOAD_PATH + resourcesXml)) {
			// Only reached when the file exists; if it is missing, the message depends on
			// connectivity: load error when online, network error when offline.
			readResourceTask = new ReadResourceTask(APP_DOWNLOAD_PATH + resourcesXml, new ReadResourceFileDeligate());
			readResourceTask.execute();
		} else {
			if(isNetworkAvailable(activity)) {
				loadResourceError(getResources().getString(R.string.load_resources_error));
			} else {
				loadResourceError(getResources().getString(R.string.network_error));
			}
		}
	}
	
	// User defined class
	/**
	 * Class to handle group expand effect
	 * 
	 */
	private class ResourceGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

		@Override
		public void onGroupExpand(int groupPosition) {
			UiUtils.getInstance().hideArcMenu(arcMenu);
			// Collapses every group except the one just expanded; with 4 groups and group 2
			// opened, groups 0, 1 and 3 are collapsed.
			int len = resouceListAdapter.getGroupCount();
			for (int i = 0; i < len; i++) {
				if (i != groupPosition) {
					expLvResourceList.collapseGroup(i);
				}
			}
		}
	}
	
	/**
	 * Class to hide the arc menu when a group collapses
	 * 
	 */
	private class ResourcesGroupCollapsListener implements
			ExpandableListView.OnGroupCollapseListener {

		@Override
		public void onGroupCollapse(int groupPosition) {
			UiUtils.getInstance().hideArcMenu(arcMenu);
		}
	}

	/**
	 * Class to open the link of a clicked expandable list item
	 *
	 */
	private class ExpandableListItemClickListener implements
			ExpandableListView.OnChildClickListener {

		@Override
		public boolean onChildClick(ExpandableListView parent, View v,
				int groupPosition, int childPosition, long id) {
			UiUtils.getInstance().hideArcMenu(arcMenu);
			// In groups with a description, child 0 is the description row inserted by
			// onReadResourceSuccess, so real links start at position 1.
			String url = resourceList.get(groupPosition).getLinkList().get(childPosition).getUrl();
			// The description row has no link
			if(url == null || url.equals("")) {
				// Returning true consumes the click on the description row without opening
				// anything.
				return true;
			}
			Intent browserIntent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse(url));
					startActivity(browserIntent);
			return true;
		}
	}
	
	/**
	 * To load error page if no network or exception occurred while loading file
	 */
	public void loadResourceError(String errorText) {
		// Hides the spinner, clears the content container and centres a full-width ErrorView
		// showing the given text.
		pbLoading.setVisibility(View.GONE);
		rltLayoutResource.removeAllViews();
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		rltLayoutResource.addView(new ErrorView(activity, errorText) , lp);
	}
	
	/**
	 * Interface class to get {@link FileInfo} object
	 *
	 */
	private class ResourceFileInofDeligate implements FileInfoAsyncTask.FileInfoDeligate {

		@Override
		public void onFileInfoResultSuccess(FileInfo result) {
			Logger.debug("Success==>" + result.getIsDownload());
			// If is_download is "yes" then download file
			if(result.getIsDownload().equalsIgnoreCase("yes")) {
				// The file is written only when the storage state is reported as "mounted";
				// otherwise the load error is shown.
				if(writeToSdCard() == "mounted") {
					createDirIfNotExists(APP_DOWNLOAD_PATH);
					// Both branches download; when the file is missing it is created first, so it
					// already exists before the download starts.
					if(checkFileOrDirIfExists(APP_DOWNLOAD_PATH + resourcesXml)) {
						donwLoadFile(result);
					} else {
						createFileIfNotExists(APP_DOWNLOAD_PATH + resourcesXml);
						donwLoadFile(result);
					} 
				} else {
					loadResourceError(activity.getResources().getString(R.string.load_resources_error));
				}
			} 
			// if is_download is "no" load local file
			else if(result.getIsDownload().equalsIgnoreCase("no")){
				executeReadResourceAsyncTask();
			}
		}

		@Override
		public void onFileInfoResultFail() {
			// If exception occurred then load local file if available
			if(checkFileOrDirIfExists(APP_DOWNLOAD_PATH + resourcesXml)) {
				executeReadResourceAsyncTask();
			} else {
				loadResourceError(activity.getResources().getString(R.string.load_resources_error));
			}
		}

		@Override
		public void onError() {
			// If error occurred then load local file if available
			if(checkFileOrDirIfExists(APP_DOWNLOAD_PATH + resourcesXml)) {
				executeReadResourceAsyncTask();
			} else {
				loadResourceError(activity.getResources().getString(R.string.load_resources_error));
			}
		}
		
	}
	
	/**
	 * deligate class which responds to file download 
	 * If success reads the downloaded file
	 * @see {@link DownloadFileTask.DownloadFileDeligate}
	 */
	private class ResouceFileDonwloadDeligate implements DownloadFileTask.DownloadFileDeligate {

		@Override
		public void onDownloadDownloadSuccess() {
			// Add current date to shared preference
			appObj.putString(lastDownloadedKey, new Date().toString());
			// Load downloaded file
			readResourceTask = new ReadResourceTask(APP_DOWNLOAD_PATH + resourcesXml, new ReadResourceFileDeligate());
			readResourceTask.execute();
		}

		@Override
		public void onError() {
			// A download error shows the network message; onDownloadError shows the load message
			// instead.
			loadResourceError(activity.getResources().getString(R.string.network_error));
		}

		@Override
		public void onDownloadError() {
			loadResourceError(activity.getResources().getString(R.string.load_resources_error));
		}
	}
	
	/**
	 * Inner class of interface to respond when {@link ReadResourceTask} finishes 
	 */
	private class ReadResourceFileDeligate implements ReadResourceTask.ReadResourceDeligate {

		@Override
		public void onReadResourceSuccess(ArrayList<ResourceModel> resourceList) {
			pbLoading.setVisibility(View.GONE);
			// Each group with a non-blank description gets a new link list with a description row
			// first, holding the description as title and "" as URL; for example "About" with
			// links [A, B] becomes ["About", A, B].
			for(int i = 0; i < resourceList.size(); i++) {
				ResourceModel resModel = resourceList.get(i);
				
				// Null, empty and whitespace-only descriptions are skipped, so those groups keep
				// only their own links.
				if(resModel.getResourceDesc() != null && !resModel.getResourceDesc().equals("") && !resModel.getResourceDesc().trim().equals("")) {
					ArrayList<LinkModel> linkModelList = resModel.getLinkList();
					LinkModel linkModel = new LinkModel();
					linkModel.setTitle(resModel.getResourceDesc());
					linkModel.setUrl("");
					Logger.debug("Resouces Desc--->" + resModel.getResourceDesc());
					ArrayList<LinkModel> tempLinkModelList = new ArrayList<LinkModel>();
					tempLinkModelList.add(linkModel);
					tempLinkModelList.addAll(linkModelList);
					
					resModel.setLinkList(tempLinkModelList);
				}
			}
			
			// The processed list is stored in the activity field before the click listener is
			// attached, so clicks index the same list the adapter shows.
			ResourcesActivity.this.resourceList = resourceList;
			resouceListAdapter = new ResourceListAdapter(activity, resourceList);
			expLvResourceList.setAdapter(resouceListAdapter);
			expLvResourceList.setOnChildClickListener(new ExpandableListItemClickListener());
			expLvResourceList.setVisibility(View.VISIBLE);
		}

		@Override
		public void onReadResourceFailed() {
			// A failed parse or read shows the load error in place of the list.
			loadResourceError(activity.getResources().getString(R.string.load_resources_error));
		}
		
	}
	
}
