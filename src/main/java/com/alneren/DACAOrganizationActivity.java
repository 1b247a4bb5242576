/*
 * Lists organizations fetched for a search string and loads further pages as the user scrolls to
 * the end of the list. onCreate takes the string from the intent extras or, failing that, from the
 * value saved in appObj, and starts an OrganizationDataAsyncTask. The delegate's success callback
 * appends and sorts the results, keeps the FeedModel whose next link drives paging, and attaches
 * the scroll listener. A non-null asyncTask marks a request in flight, and every callback clears
 * it. Failures replace the panel's contents with an ErrorView.
 */
package com.alneren;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.alneren.adapter.OrganizationListAdapter;
import com.alneren.api.ApiModelForTask;
import com.alneren.model.AbstractModel;
import com.alneren.model.FeedModel;
import com.alneren.model.OrganizationModel;
import com.alneren.task.OrganizationDataAsyncTask;
import com.alneren.view.ErrorView;
import com.facebook.AppEventsLogger;
import com.utils.AppConstants;
import com.utils.Logger;
import com.utils.ui.AbstractTabsActivity;

import java.util.ArrayList;
import java.util.Collections;

public class DACAOrganizationActivity extends AbstractTabsActivity implements
		AppConstants {

	private ListView lvOrganizationList;
	private TextView txtOganizationHeader;
	private RelativeLayout rltLayoutOrganizationPanel;
	private TextView txtLoadMore;
	private ProgressBar pbLoadMore;
	private ImageButton ibtnBack, ibtnMap;
	/**
	 * Backing list shared with the adapter; callbacks append to it in place, so the adapter only
	 * needs notifyDataSetChanged.
	 */
	private ArrayList<OrganizationModel> organizationList;
	private OrganizationListAdapter organizationListAdapter;
	/**
	 * Non-null only while a request runs; the scroll listener checks it so that only one page
	 * loads at a time.
	 */
	private OrganizationDataAsyncTask asyncTask = null;
	private String requestUrl = null;
	private OrganizationDataAsyncTask.OrganizationDataDeligate dataDeligate = new CustomOrganizationDataDeligate();
	private ProgressBar pbLoading = null;
	private RelativeLayout rltLayoutLoader;

	private Activity activity = this;
	private Bundle bundle = null;
	/**
	 * Latest page result; its next link is the URL for the following page.
	 */
	private FeedModel feedModel = null;
	private String postString = null;
	private String LAST_SEARCHED_STRING = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pushed here and popped in onBackPressed, so each visible instance has exactly one stack
		// entry.
		activityStack.push(activity);
		Logger.debug("Stack size-->" + activityStack.size());

		this.bundle = getIntent().getExtras();

		if (bundle != null) {
			postString = bundle.getString("post_string");
		}
		setContentView(R.layout.activitiy_organizations);
		this.setupTabs();
		this.setActiveTab(2);
		this.initUI();

		this.organizationList = new ArrayList<OrganizationModel>();
		// A string passed in the intent is saved, so a later launch without extras can repeat the
		// last search; with neither, nothing is requested and the list stays empty.
		if (postString != null) {
			appObj.putString(LAST_SEARCHED_STRING, postString);
			this.executeOrganizationTask(postString);
		} else {
			postString = appObj.getString(LAST_SEARCHED_STRING, "");
			if (!postString.equals("")) {
				this.executeOrganizationTask(postString);

			}
		}
		// The adapter is created after the task starts, but results arrive asynchronously on the
		// delegate, after onCreate has returned and the adapter exists.
		this.organizationListAdapter = new OrganizationListAdapter(
				organizationList, activity);
		this.lvOrganizationList.setAdapter(organizationListAdapter);

		lvOrganizationList
				.setOnItemClickListener(new OrganizationItemClickListener());

	}

	@Override
	protected void onResume() {
		AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
		super.onResume();
	}

	/**
	 * Only reached from onCreate; when offline, the panel shows the network error instead of a
	 * request.
	 */
	private void executeOrganizationTask(String postString) {
		if (isNetworkAvailable(activity)) {

			AbstractModel abstractModel = ApiModelForTask
					.getApiModelForOrganization(postString);

			this.asyncTask = new OrganizationDataAsyncTask(abstractModel,
					new CustomOrganizationDataDeligate());
			this.asyncTask.execute();
		} else {
			this.showNetworkError(activity.getResources().getString(
					R.string.network_error));
		}

	}

	public void initUI() {
		super.initUI();
		this.lvOrganizationList = (ListView) findViewById(R.id.lv_organization_list);
		this.lvOrganizationList
				.setOnItemClickListener(new OrganizationItemClickListener());

		this.txtOganizationHeader = (TextView) findViewById(R.id.txt_header_origanization);
		this.txtOganizationHeader.setTypeface(tfSanchezregular);
		this.ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);
		this.ibtnBack.setOnClickListener(new BackBtnListener());

		this.ibtnMap = (ImageButton) findViewById(R.id.ibtn_map);
		this.ibtnMap.bringToFront();
		this.ibtnMap.setOnClickListener(new MapBtnClickListener());

		this.rltLayoutOrganizationPanel = (RelativeLayout) findViewById(R.id.rlt_layout_list_contaier);

		this.txtLoadMore = (TextView) findViewById(R.id.txt_loading);
		this.txtLoadMore.setTypeface(tfSanchezregular);
		this.pbLoadMore = (ProgressBar) findViewById(R.id.pb_load_more);
		this.pbLoading = (ProgressBar) findViewById(R.id.pb_loading);
		this.rltLayoutLoader = (RelativeLayout) findViewById(R.id.rlt_layout_loader);

	}

	@Override
	public void onBackPressed() {
		// Any running request is cancelled so its callback no longer updates this screen.
		super.onBackPressed();
		if (asyncTask != null)
			asyncTask.cancel(true);
		activityStack.pop();
	}

	/**
	 * Clears whatever the panel held, such as a previous error, and centres a single ErrorView in
	 * it.
	 */
	private void showNetworkError(String error) {

		rltLayoutOrganizationPanel.removeAllViews();
		LayoutParams lp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		rltLayoutOrganizationPanel.addView(new ErrorView(activity, error), lp);
		rltLayoutOrganizationPanel.setVisibility(View.VISIBLE);
		txtLoadMore.setGravity(Gravity.CENTER);

	}

	private class ListScrollChangeListener implements OnScrollListener {

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

			// For example, first visible 10 and 5 visible in a total of 15 gives 15, so the last
			// row is on screen.
			int lastItem = firstVisibleItem + visibleItemCount;
			if (lastItem == totalItemCount) {

				// A new page starts only with no request in flight and a network connection;
				// otherwise the panel shows the network error.
				if ((asyncTask == null) && isNetworkAvailable(activity)) {

					AbstractModel abstractModel = new AbstractModel();
					requestUrl = null;

					try {
						// Any exception from reading the next link leaves requestUrl null, so no
						// further page is requested.
						requestUrl = feedModel.getLinkNext();
					} catch (Exception e) {
						e.printStackTrace();
					}

					if (requestUrl != null) {
						abstractModel = ApiModelForTask
								.getApiModelForRequestUrl(requestUrl);

						asyncTask = new OrganizationDataAsyncTask(
								abstractModel, dataDeligate);
						asyncTask.execute();

						rltLayoutLoader.setVisibility(View.VISIBLE);
						// The listener is detached while a page loads so repeated scroll events at
						// the bottom don't show the loader again; the success callback attaches a
						// fresh one.
						lvOrganizationList.setOnScrollListener(null);
						pbLoadMore.setVisibility(View.VISIBLE);
						txtLoadMore.setText("Loading...");
					}

				} else {
					rltLayoutOrganizationPanel.removeAllViews();
					LayoutParams lp = new RelativeLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);
					lp.addRule(RelativeLayout.CENTER_IN_PARENT);
					rltLayoutOrganizationPanel.addView(new ErrorView(activity,
							activity.getResources().getString(
									R.string.network_error)), lp);
					rltLayoutOrganizationPanel.setVisibility(View.VISIBLE);
					txtLoadMore.setGravity(Gravity.CENTER);

				}

			}

		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

	}

	private class CustomOrganizationDataDeligate implements
			OrganizationDataAsyncTask.OrganizationDataDeligate {

		@Override
		public void onOrganizationResultSuccess(FeedModel result) {
			pbLoading.setVisibility(View.GONE);
			rltLayoutLoader.setVisibility(View.GONE);

			feedModel = result;

			// Pages accumulate: each result is added to the earlier ones and the whole list is
			// re-sorted by OrganizationModel's natural ordering, so new rows can land anywhere in
			// the list.
			organizationList.addAll(result.getOrganizationlist());
			Collections.sort(organizationList);
			// Cleared before the listener is attached, so the next scroll to the bottom can
			// request another page.
			asyncTask = null;
			organizationListAdapter.notifyDataSetChanged();
			lvOrganizationList.setVisibility(View.VISIBLE);
			lvOrganizationList
					.setOnScrollListener(new ListScrollChangeListener());

		}

		@Override
		public void onOrganizationResultFail(String message) {
			// Clearing this allows a new request, but no scroll listener is re-attached here, so
			// scrolling won't trigger paging until a later success.
			asyncTask = null;

			rltLayoutOrganizationPanel.removeAllViews();
			LayoutParams lp = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			rltLayoutOrganizationPanel.addView(new ErrorView(activity,
					getResources().getString(R.string.load_organization_error)),
					lp);
			rltLayoutOrganizationPanel.setVisibility(View.VISIBLE);
			txtLoadMore.setGravity(Gravity.CENTER);

		}

		@Override
		public void onError() {
			asyncTask = null;

			// With a connection the failure is reported as a loading error; without one, as a
			// network error.
			if (isNetworkAvailable(activity)) {
				showNetworkError(getResources().getString(
						R.string.load_organization_error));
			} else {
				showNetworkError(activity.getResources().getString(
						R.string.network_error));
			}
		}

	}

	private class BackBtnListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			DACAOrganizationActivity.this.onBackPressed();

		}

	}

	private class OrganizationItemClickListener implements
			OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int postion,
				long id) {
			Bundle bundle = new Bundle();
			// The row position indexes organizationList directly, which holds because the adapter
			// shows this same list.
			bundle.putParcelable("news_obj",
					(OrganizationModel) organizationList.get(postion));
			goToActivity(activity, LawyerInfoActivity.class, bundle);

		}
	}

	private class MapBtnClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Reuses the intent's extras when present, so the map screen receives them plus the
			// current organization list.
			if (bundle == null) {
				bundle = new Bundle();
			}
			bundle.putParcelableArrayList("new_object",
					(ArrayList<OrganizationModel>) organizationList);
			goToActivity(activity, MapActivity.class, bundle);

		}

	};

	protected void onDestroy() {
		super.onDestroy();

		// Cancels a request still running when the activity is destroyed and drops the reference.
		if (asyncTask != null) {
			asyncTask.cancel(true);
			asyncTask = null;
		}
	};

}
