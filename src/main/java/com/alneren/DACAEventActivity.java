/*
 * Shows a list of events loaded page by page from a remote feed, with an error view or a footer
 * message when loading fails. onCreate starts the first EventsDataAsyncTask, and
 * CustomNewsDataDeligate receives the result: it appends events to the shared list, keeps the
 * FeedModel for its next-page link and attaches ListScrollChangeListener. That listener requests
 * the next page when the list is scrolled to its end. The asyncTask field also marks whether a
 * request is in flight, and apiCounter decides whether an error replaces the whole panel or only
 * the footer.
 */
package com.alneren;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alneren.adapter.EventListAdapter;
import com.alneren.api.ApiModelForTask;
import com.alneren.model.AbstractModel;
import com.alneren.model.EventsModel;
import com.alneren.model.FeedModel;
import com.alneren.task.EventsDataAsyncTask;
import com.alneren.view.ErrorView;
import com.facebook.AppEventsLogger;
import com.utils.AppConstants;
import com.utils.Logger;
import com.utils.ui.AbstractTabsActivity;

import java.util.ArrayList;

public class DACAEventActivity extends AbstractTabsActivity implements
		AppConstants {

	/**
	 * Non-null while a request is running; every delegate callback resets it to null, and the
	 * scroll listener starts a new request only when it is null.
	 */
	private EventsDataAsyncTask asyncTask = null;
	private String requestUrl = null;
	private CustomNewsDataDeligate dataDeligate = null;

	private ProgressBar pbLoading = null;
	private ListView lvEventList = null;
	private TextView txtEventHeader;

	private ArrayList<EventsModel> eventList = null;
	private FeedModel feedModel = null;
	private EventListAdapter eventListAdapter = null;
	private RelativeLayout rltLayoutLoader;
	private Button btnOrganization, btnEvents;
	private RelativeLayout rltLayoutEventPanel;
	private TextView txtLoadMore;
	private ProgressBar pbLoadMore;
	private ImageButton ibtnBack;

	private Activity activity = this;
	/**
	 * Counts successful responses; while it is zero nothing has been shown, so errors replace the
	 * list panel instead of appearing in the footer.
	 */
	private int apiCounter = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Popped again in onBackPressed, so the two must stay paired.
		activityStack.push(activity);
		setContentView(R.layout.activity_daca_events);
		setupTabs();
		setActiveTab(2);
		initUI();
		eventList = new ArrayList<EventsModel>();
		// The adapter is given this same list instance, so the delegate's addAll followed by
		// notifyDataSetChanged is enough to refresh it.
		eventListAdapter = new EventListAdapter(eventList, activity);
		lvEventList.setAdapter(eventListAdapter);
		dataDeligate = new CustomNewsDataDeligate();
		requestUrl = "http://api.events-host.example/events/";
		AbstractModel form = ApiModelForTask.getApiModeForEvent(requestUrl);

		asyncTask = new EventsDataAsyncTask(form, dataDeligate);
		// No scroll listener is attached yet; paging starts only once the first success callback
		// attaches one.
		asyncTask.execute();

		lvEventList.setOnItemClickListener(new EventListItemClickListener());

	}

	@Override
	protected void onResume() {
		AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
		super.onResume();
	}

	@Override
	public void initUI() {
		super.initUI();

		pbLoading = (ProgressBar) findViewById(R.id.pb_loading);
		lvEventList = (ListView) findViewById(R.id.lv_new_list);
		txtEventHeader = (TextView) findViewById(R.id.txt_header_events);
		txtEventHeader.setTypeface(tfSanchezregular);
		rltLayoutLoader = (RelativeLayout) findViewById(R.id.rlt_layout_loader);

		btnOrganization = (Button) findViewById(R.id.btn_organization_tab);
		btnOrganization.setOnClickListener(new OriganiationBtnListener());
		btnOrganization.setTypeface(tfSanchezregular);
		rltLayoutEventPanel = (RelativeLayout) findViewById(R.id.rlt_layout_list_contaier);

		txtLoadMore = (TextView) findViewById(R.id.txt_loading);
		txtLoadMore.setTypeface(tfSanchezregular);
		pbLoadMore = (ProgressBar) findViewById(R.id.pb_load_more);

		ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);
		ibtnBack.setOnClickListener(new BackBtnListener());

		btnEvents = (Button) findViewById(R.id.btn_event_tab);
		btnEvents.setTypeface(tfSanchezregular);
	}

	private void showLoadMoreNetworkError() {
		rltLayoutLoader.setVisibility(View.VISIBLE);
		pbLoadMore.setVisibility(View.GONE);
		txtLoadMore.setText(getResources().getString(
				R.string.load_events_network_error));
		txtLoadMore.setGravity(Gravity.CENTER);
	}

	private void failedToLoadNews() {
		rltLayoutLoader.setVisibility(View.VISIBLE);
		pbLoadMore.setVisibility(View.GONE);
		txtLoadMore.setText(getResources().getString(R.string.events_error));
		txtLoadMore.setGravity(Gravity.CENTER);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back while a request is running cancels it and hides the loaders instead of leaving,
		// then re-attaches the scroll listener so reaching the end can start a request again; a
		// second Back finds asyncTask null and leaves.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (asyncTask != null) {
				pbLoading.setVisibility(View.GONE);
				asyncTask.cancel(true);
				asyncTask = null;
				rltLayoutLoader.setVisibility(View.GONE);
				lvEventList.setOnScrollListener(new ListScrollChangeListener());
			}

			else
				onBackPressed();
		}
		return false;
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		activityStack.pop();
		finish();
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// Cancels a request still running when the activity is destroyed.
		if (asyncTask != null) {
			asyncTask.cancel(true);
			asyncTask = null;
		}
	}

	// Requests the next page of events once the end of the list is reached
	private class ListScrollChangeListener implements AbsListView.OnScrollListener {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// For example, first visible 5 and visible count 5 with 10 items gives 10, equal to
			// the total, so the end is reached.
			int lastInScreen = firstVisibleItem + visibleItemCount;

			if (lastInScreen == totalItemCount) {
				Logger.debug("End of listview reached.");
				if (asyncTask == null && isNetworkAvailable(activity)) {
					requestUrl = null;
					try {
						// A thrown exception, such as feedModel still being null after the first
						// request was cancelled with Back, leaves requestUrl null, and no request
						// is made.
						requestUrl = feedModel.getLinkNext();
					} catch (Exception e) {

					}

					if (requestUrl != null) {
						AbstractModel form = ApiModelForTask
								.getApiModeForEvent(requestUrl);
						asyncTask = new EventsDataAsyncTask(form, dataDeligate);
						asyncTask.execute();
						rltLayoutLoader.setVisibility(View.VISIBLE);
						// Detached so that repeated onScroll calls at the end cannot start more
						// requests; success or Back attaches a new listener.
						lvEventList.setOnScrollListener(null);
						pbLoadMore.setVisibility(View.VISIBLE);
						txtLoadMore.setText("Loading...");

					}
				} else if (apiCounter == 0) {

					rltLayoutEventPanel.removeAllViews();
					rltLayoutEventPanel.removeAllViews();
					RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);

					rltLayoutEventPanel.addView(new ErrorView(activity,
							activity.getResources().getString(
									R.string.network_error)), layoutParam);
					rltLayoutEventPanel.setVisibility(View.VISIBLE);
					txtLoadMore.setGravity(Gravity.CENTER);
				} else {
					// The footer error is shown only if no request is in flight, so a running load
					// keeps its "Loading..." text.
					if (asyncTask == null) {
						showLoadMoreNetworkError();
					}

				}
			}

		}

	}

	private class EventListItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> adapter, View view, int postion,
				long id) {
			Bundle bundle = new Bundle();
			// The position indexes eventList directly because the adapter shows that same list;
			// the cast needs each EventsModel to be Parcelable.
			bundle.putParcelable("event_obj", (Parcelable) eventList.get(postion));
			goToActivity(activity, EventDeatilActivity.class, bundle);
		}

	}

	private class CustomNewsDataDeligate implements EventsDataAsyncTask.EventsDataDeligate {

		@Override
		public void onEventResultSuccess(FeedModel feedDataModel) {

			// Counted before the views change, so any later error is shown in the footer instead
			// of replacing the loaded list.
			apiCounter++;
			pbLoading.setVisibility(View.GONE);
			rltLayoutLoader.setVisibility(View.GONE);
			feedModel = feedDataModel;
			// Appends rather than replaces, so pages build up in the order their responses arrive.
			eventList.addAll(feedDataModel.getEventsList());
			asyncTask = null;
			eventListAdapter.notifyDataSetChanged();
			lvEventList.setVisibility(View.VISIBLE);
			// Re-arms paging with a fresh listener, since one was removed when this request
			// started.
			lvEventList.setOnScrollListener(new ListScrollChangeListener());

		}

		@Override
		public void onEventResultFail() {

			// Clearing the marker lets a later scroll to the end start a new request.
			asyncTask = null;
			failedToLoadNews();

		}

		@Override
		public void onError() {

			asyncTask = null;
			// Same choice as the scroll listener: a full-panel ErrorView before any success, the
			// footer network message afterwards.
			if (apiCounter == 0) {
				rltLayoutEventPanel.removeAllViews();
				rltLayoutEventPanel.removeAllViews();
				RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);

				rltLayoutEventPanel.addView(new ErrorView(activity, activity
						.getResources()
						.getString(R.string.network_error)), layoutParam);
				rltLayoutEventPanel.setVisibility(View.VISIBLE);
				txtLoadMore.setGravity(Gravity.CENTER);
			} else {
				showLoadMoreNetworkError();
			}

		}
	}

	private class OriganiationBtnListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switchToActivity(activity, DACAOrganizationActivity.class, null);
		}
	}

	private class BackBtnListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Leaves through the same path as the hardware Back key when nothing is loading, so
			// the activity stack is popped.
			onBackPressed();
		}
	}

}
