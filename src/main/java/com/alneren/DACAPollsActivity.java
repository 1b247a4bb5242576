/*
 * Shows a paged list of polls on one tab, fetching each page with PollsDataAsyncTask and appending
 * it to pollsList, which backs PollsListAdapter. onCreate builds the UI and starts the first
 * request. On success the delegate stores the page in the local database, copies each poll's
 * last-voted time back from it, and attaches a scroll listener that asks for the next page once
 * the list end is visible. asyncTask is non-null only while a request runs, and each delegate
 * callback resets it. Tapping a poll opens its results or its voting screen, depending on whether
 * it was voted on today.
 */
package com.alneren;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alneren.adapter.PollsListAdapter;
import com.alneren.api.ApiModelForTask;
import com.alneren.click_listeners.HomeBtnClickListerner;
import com.alneren.model.AbstractModel;
import com.alneren.model.PollsModel;
import com.alneren.task.PollsDataAsyncTask;
import com.alneren.view.ErrorView;
import com.facebook.AppEventsLogger;
import com.utils.AlertMessage;
import com.utils.AppConstants;
import com.utils.DateUtils;
import com.utils.Logger;
import com.utils.UiUtils;
import com.utils.ui.AbstractTabsActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * This class creates List of Poll Items 
 *
 */
public class DACAPollsActivity extends AbstractTabsActivity implements AppConstants {

	private View tabView;
	private Activity activity = this;
	private Bundle bundle = null;
	/**
	 * Set from the "is_tab_switch" intent extra; when true the tab bar entry animation is skipped.
	 */
	private boolean isTabSwitch = false;
	private ImageButton ibtnHome;
	private TextView txtPollsHeader,txtLoadMore;
	private ListView lvPollsList;
	private ArrayList<PollsModel> pollsList;
	private PollsListAdapter pollsListAdapter;
	/**
	 * Non-null only between executePollTask and a delegate callback, so the scroll listener uses
	 * it to avoid starting a second request.
	 */
	private PollsDataAsyncTask asyncTask; 
	/**
	 * Page number sent with the next request; it starts at 1 and grows by one on each successful
	 * page, so a value of 2 inside the success callback means the first page has just arrived.
	 */
	private int pollOffset = 1;
	private RelativeLayout rltLayoutLoader, rlrLayoutPollPanel;
	private ProgressBar pbLoadMore,pbLoading;
	private DisplayMetrics metrics;
	/**
	 * Mirrors the stored "is_poll_first_time" flag, read on each successful load so the first-time
	 * alert is shown once per install.
	 */
	private boolean isPollFirstTime = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity is pushed on the shared stack here and popped in onBackPressed; the home
		// button listener gets the same stack.
		activityStack.push(activity);
		bundle = getIntent().getExtras();
		if(bundle!=null){
			isTabSwitch = bundle.getBoolean("is_tab_switch");
		}
		setContentView(R.layout.activity_polls);
		setupTabs();
		setActiveTab(4);
		initUI();

		// Tab switches already show the tab bar in place, so only a fresh entry plays the slide-in
		// animation.
		if(!isTabSwitch){
			animateTab();
		}
		// The list is created empty and filled only by the delegate, so the adapter and the
		// callbacks share this same instance.
		pollsList = new ArrayList<PollsModel>();
		pollsListAdapter = new PollsListAdapter(pollsList, activity);
		lvPollsList.setAdapter(pollsListAdapter);
		executePollTask();

	}

	/**
	 * This method creates  an instance of asynctask class 
	 * to make request for api  
	 */
	private void executePollTask() {
		// Offline, no task is created and asyncTask stays null; the panel is cleared and replaced
		// with a centred network error view instead of the list.
		if(isNetworkAvailable(activity)){
			String strCurrentLanguage = appObj.getString("current_language","en");
			AbstractModel poll_model = ApiModelForTask.getApiModelForPoll(pollOffset,strCurrentLanguage); 
			asyncTask = new PollsDataAsyncTask(poll_model, new PollTaskDeligate());
			asyncTask.execute();
		}else{
			pbLoading.setVisibility(View.GONE);
			rltLayoutLoader.setVisibility(View.GONE);
			rlrLayoutPollPanel.removeAllViews();
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			rlrLayoutPollPanel.addView(new ErrorView(activity,activity.getResources().getString(R.string.network_error)),params);
			rlrLayoutPollPanel.setVisibility(View.VISIBLE);

		}
	}
	@Override
	protected void onResume() {
		// Activates app event logging each time the screen comes to the front.
		AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
		
		String strCurrentLanguage = appObj.getString("current_language","en");
		// Reloads stored polls for the current language so a vote made on another screen shows
		// when returning here; matching is by trimmed question id, and on the first resume after
		// onCreate pollsList is still empty, so nothing is copied.
		ArrayList<PollsModel> arryDbPoll = PollsModel.getAllPolls(strCurrentLanguage);
		for(int i=0;i<pollsList.size();i++){

			for (int j = 0; j < arryDbPoll.size(); j++) {
				if(pollsList.get(i).getQuestionId().trim().equals(arryDbPoll.get(j).getQuestionId().trim())){
					pollsList.get(i).setLastVoted(arryDbPoll.get(j).getLastVoted());
				}
			}

		}
		Logger.debug("poll list-->"+pollsList.size());
		pollsListAdapter.notifyDataSetChanged();
		super.onResume();
	}
	/**
	 * This method animates tab when user open the app and taken user to the 
	 * active tab
	 */
	@SuppressLint("NewApi")
	private void animateTab() {
		// Slides the tab bar up from 60 pixels below its place over 300 ms; when that ends, a
		// second animation drops it from 30 pixels above with a bounce over 500 ms.
		TranslateAnimation anim = new TranslateAnimation(0, 0, 60, 0);
		anim.setDuration(300);
		tabView.startAnimation(anim);
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				tabView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				TranslateAnimation anim = new TranslateAnimation(0, 0, -30, 0);
				anim.setInterpolator(new BounceInterpolator());
				anim.setDuration(500);
				tabView.startAnimation(anim);

			}
		});

	}

	/**
	 * This method initalised all the UI variables
	 */

	@SuppressLint("NewApi")
	@Override
	public void initUI() {
		super.initUI();
		setButtonClickListener(new LanguageButtonClickListener() {

			@Override
			public void onClick() {
				// Passes this class and the intent extras so the language-change alert can reopen
				// this screen.
				AlertMessage.getInstance().showAlertForLanguageChange(activity, DACAPollsActivity.class,bundle);
			}
		});
		ibtnHome = (ImageButton) findViewById(R.id.ibtn_home_nav);
		ibtnHome.setOnClickListener(new HomeBtnClickListerner(activity,activityStack));
		tabView = findViewById(R.id.bottom_tab);
		txtPollsHeader = (TextView) findViewById(R.id.txt_header_polls);
		txtPollsHeader.setTypeface(tfSanchezregular);
		
		rltLayoutLoader = (RelativeLayout) findViewById(R.id.rlt_layout_loader);
		txtLoadMore = (TextView) findViewById(R.id.txt_loading);
		pbLoadMore = (ProgressBar) findViewById(R.id.pb_load_more);
		txtLoadMore.setText(getResources().getString(R.string.loading_more));
		txtLoadMore.setTypeface(tfSanchezregular);
		
		pbLoading = (ProgressBar) findViewById(R.id.pb_loading);
		lvPollsList = (ListView) findViewById(R.id.lv_polls_list);
		lvPollsList.setOnItemClickListener(new PollsItemClickListener());
		rlrLayoutPollPanel = (RelativeLayout) findViewById(R.id.rlt_layout_polls_panel);
		// The poll panel stays hidden until either the first page or an error view is ready to
		// show.
		rlrLayoutPollPanel.setVisibility(View.GONE);
		metrics = new DisplayMetrics();
		// Screen width from these metrics sets how far the panel slides in after the first page
		// loads.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(asyncTask!=null){
			// Cancels with interruption so a request still running cannot call back into a
			// destroyed activity.
			asyncTask.cancel(true);
			asyncTask = null;
		}
	}
	@Override
	public void onBackPressed() {
		// Back always goes to the home screen, then drops this activity from the shared stack
		// before finishing it.
		switchToActivity(activity, HomeScreenActivity.class, null);
		activityStack.pop();
		super.onBackPressed();
	}
	/**
	 * This class implements OnScrollListener method to know whether the list 
	 * has been scrolled to the end and change data set on the last item
	 */
	private class ListScrollChangeListener implements AbsListView.OnScrollListener{

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// The list end is visible when the first visible index plus the visible count reaches
			// the total; for example 10 + 5 with 15 items triggers a load.
			int lastItem = firstVisibleItem + visibleItemCount;
			if(lastItem==totalItemCount){
				if(asyncTask==null && isNetworkAvailable(activity)){
					rltLayoutLoader.setVisibility(View.VISIBLE);
					pbLoadMore.setVisibility(View.VISIBLE);
					txtLoadMore.setText(activity.getResources().getString(R.string.loading_));
					executePollTask();
					// The listener removes itself so further scroll events cannot start more
					// requests; the success callback attaches a new one.
					lvPollsList.setOnScrollListener(null);
				}else if(asyncTask==null && pollsList.size()>=15){
					showLoadMoreNetworkError();
				}


			}

		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

	}

	/**
	 * This method hides the loader when more polls cannot be loaded 
	 * because network is not available
	 */
	private void showLoadMoreNetworkError() {
		rltLayoutLoader.setVisibility(View.GONE);
		pbLoadMore.setVisibility(View.GONE);
		// Clears the loading text so the footer shows nothing rather than a stalled message.
		txtLoadMore.setText("");
		txtLoadMore.setGravity(Gravity.CENTER);

	}
	/**
	 * Returns true when a poll with the same trimmed question id, ignoring case, is already in
	 * pollsList, and false otherwise.
	 */
	public boolean checkIsNewList(PollsModel pollModel) {
		for(PollsModel  poll:pollsList){
			if(poll.getQuestionId().trim().equalsIgnoreCase(pollModel.getQuestionId().trim())){
				return true;
			}

		}
		return false;
	}
	/*
	 * This class implement PollsDataDelegate to get call back from asyncTask
	 */
	private class PollTaskDeligate implements PollsDataAsyncTask.PollsDataDeligate{

		@Override
		public void onPollsResultSuccess(
				ArrayList<PollsModel> arrPollsList) {
			// Incremented first, so the checks below see the number of pages loaded plus one.
			pollOffset++;
			isPollFirstTime = appObj.getBoolean("is_poll_first_time",true);
			if(isPollFirstTime){
				appObj.putBoolean("is_poll_first_time",false);
				showAlert(activity,"Alert",activity.getResources().getString(R.string.poll_first_time_alert) , true);
			}
			if(pollOffset==2){
				rlrLayoutPollPanel.setVisibility(View.VISIBLE);
				// Starting the slide at the full screen width (e.g. x = 1080 on a 1080-pixel
				// screen) brings the panel in from just off the right edge.
				float  x = (float) metrics.widthPixels;
				TranslateAnimation translateAnimation = new TranslateAnimation(x, 0, 0, 0);
				translateAnimation.setDuration(200);
				rlrLayoutPollPanel.startAnimation(translateAnimation);
			}
			//save poll object into DB
			String strCurrentLanguage = appObj.getString("current_language","en");
			for (int i = 0; i < arrPollsList.size(); i++) {
				// Each item is tagged with the current language before insertion so getAllPolls
				// for that language returns it.
				arrPollsList.get(i).setLanguage(strCurrentLanguage);
			}
			PollsModel.insertPollList(arrPollsList);

			// The database is read after the insert so stored last-voted values for the new and
			// older polls are all copied over by question id.
			ArrayList<PollsModel> arryDbPoll = PollsModel.getAllPolls(strCurrentLanguage);
			pollsList.addAll(arrPollsList);
			for(int i=0;i<pollsList.size();i++){

				for (int j = 0; j < arryDbPoll.size(); j++) {
					if(pollsList.get(i).getQuestionId().trim().equals(arryDbPoll.get(j).getQuestionId().trim())){
						pollsList.get(i).setLastVoted(arryDbPoll.get(j).getLastVoted());
					}
				}

			}
			pollsListAdapter.notifyDataSetChanged();

			pbLoading.setVisibility(View.GONE);
			rltLayoutLoader.setVisibility(View.GONE);
			// Attaching the scroll listener only here means paging starts after the first page
			// succeeds and resumes after each later page.
			lvPollsList.setOnScrollListener(new ListScrollChangeListener());
			rlrLayoutPollPanel.setVisibility(View.VISIBLE);
			asyncTask = null;
		}

		@Override
		public void onPollsResultFail() {
			pbLoading.setVisibility(View.GONE);
			rltLayoutLoader.setVisibility(View.GONE);
			asyncTask = null;
			lvPollsList.setOnScrollListener(null);
			// With nothing loaded yet, the whole panel becomes an error view; after at least one
			// page only the load-more footer is cleared, keeping the polls already shown.
			if(pollsList.size()==0 && pollOffset ==1){
				rltLayoutLoader.setVisibility(View.GONE);
				rlrLayoutPollPanel.removeAllViews();
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				rlrLayoutPollPanel.addView(new ErrorView(activity,getResources().getString(R.string.load_polls_error)),params);
				rlrLayoutPollPanel.setVisibility(View.VISIBLE);

			}else{

				failedToLoadPoll();
			}

		}

		@Override
		public void onError() {
			// Unlike onPollsResultFail, the scroll listener is left as is here, so on a later page
			// a scroll can retry once asyncTask is null.
			asyncTask = null;
			pbLoading.setVisibility(View.GONE);
			if(pollsList.size()==0 && pollOffset ==1){
				rltLayoutLoader.setVisibility(View.GONE);
				rlrLayoutPollPanel.removeAllViews();
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				rlrLayoutPollPanel.addView(new ErrorView(activity,getResources().getString(R.string.load_polls_error)),params);
				rlrLayoutPollPanel.setVisibility(View.VISIBLE);

			}else{

				failedToLoadPoll();
			}

		}

	}
	/**
	 * This class implements OnItemClickListener and call when user click on the list item
	 */
	private class PollsItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Collapses the arc menu before any navigation so it is not left open.
			UiUtils.getInstance().hideArcMenu(arcMenu);
			//if already voted
			if(pollsList.get(position).getLastVoted()!=null){
				Calendar currentDate = Calendar.getInstance(); 
				Calendar lastVotedDate = Calendar.getInstance();
				Date date = new Date();
				currentDate.setTime( date);
				SimpleDateFormat formate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date lastVoteDate = DateUtils.getInstance().dateFromString(pollsList.get(position).getLastVoted().trim(), formate);
				lastVotedDate.setTime(lastVoteDate);

				//if user already voted on this poll today
				if((lastVotedDate.get(Calendar.YEAR) - currentDate.get(Calendar.YEAR))==0 && (lastVotedDate.get(Calendar.MONTH) - currentDate.get(Calendar.MONTH))==0 && (lastVotedDate.get(Calendar.DATE) - currentDate.get(Calendar.DATE))==0){
					Bundle bundle = new Bundle();
					// The results screen gets a null option list along with the full poll list and
					// the tapped index.
					bundle.putParcelableArrayList("poll_option_list", null);
					bundle.putInt("poll_index", position);
					bundle.putParcelableArrayList("poll_list", pollsList);
					goToActivity(activity, PollResultActivity.class, bundle);

				}else{
					// Voted before today, so the poll opens for a new vote like one never voted
					// on.
					Bundle bundle = new Bundle();
					bundle.putInt("poll_index", position);
					bundle.putParcelableArrayList("poll_list", pollsList);
					goToActivity(activity, SubmitPollsActivity.class, bundle);
				}
			}else{
				Bundle bundle = new Bundle();
				bundle.putInt("poll_index", position);
				bundle.putParcelableArrayList("poll_list", pollsList);
				goToActivity(activity, SubmitPollsActivity.class, bundle);
			}


		}

	}
	/**
	 * This method hides the loader once the asyncTask failed  
	 */
	private void failedToLoadPoll() {
		// Hides the load-more footer after a failed later page without touching the polls already
		// shown.
		rltLayoutLoader.setVisibility(View.GONE);
		pbLoadMore.setVisibility(View.GONE);
		txtLoadMore.setText("");
		txtLoadMore.setGravity(Gravity.CENTER);
	}  
}
