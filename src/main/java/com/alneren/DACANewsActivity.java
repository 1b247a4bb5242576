/*
 * Shows a paginated news feed in a tab screen, loads each page in the background, and lets the
 * user open or share items. onCreate picks a first-page URL from the stored language and starts a
 * NewsDataAsyncTask. CustomNewsDataDeligate appends each returned page to newsList, which
 * NewsListAdapter displays. The asyncTask field doubles as a busy flag, and
 * ListScrollChangeListener fetches feedModel's next link only when it is null. Sharing goes
 * through a Facebook session: a tap remembers the position, opens a session if needed, and
 * onActivityResult posts the feed dialog once the session is open.
 */
package com.alneren;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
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

import com.alneren.adapter.NewsListAdapter;
import com.alneren.api.ApiModelForTask;
import com.alneren.click_listeners.HomeBtnClickListerner;
import com.alneren.model.AbstractModel;
import com.alneren.model.FeedModel;
import com.alneren.model.NewsModel;
import com.alneren.task.NewsDataAsyncTask;
import com.alneren.view.ErrorView;
import com.facebook.AppEventsLogger;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.WebDialog;
import com.utils.AlertMessage;
import com.utils.AppConstants;
import com.utils.Logger;
import com.utils.UiUtils;
import com.utils.ui.AbstractTabsActivity;

import java.util.ArrayList;

public class DACANewsActivity extends AbstractTabsActivity implements
		AppConstants {

	/**
	 * Non-null while a page request is pending; every data callback, the back key and onDestroy
	 * reset it to null, and the scroll listener treats null as permission to start another
	 * request.
	 */
	private NewsDataAsyncTask asyncTask = null;

	private String requestUrl = null;

	private CustomNewsDataDeligate dataDeligate = null;

	private ProgressBar pbLoading = null;

	private ListView lvNewList = null;

	/**
	 * Accumulates every loaded page; the adapter is built with this list and refreshed with
	 * notifyDataSetChanged after each addAll.
	 */
	private ArrayList<NewsModel> newsList = null;

	private Activity activity = this;

	private ImageButton ibtnHome = null;

	private RelativeLayout rltLayoutNewsPanel;

	private Bundle bundle = null;

	private boolean isTabSwitch = false;

	/**
	 * Latest page result, whose next link drives pagination; it stays null until the first
	 * success.
	 */
	private FeedModel feedModel = null;

	private RelativeLayout rltLayoutLoader = null;

	private TextView txtNewsHeader;

	private TextView txtLoadMore;

	private NewsListAdapter newsListAdapter = null;

	private ProgressBar pbLoadMore;

	/**
	 * Counts successful loads. 0 means nothing is shown yet, which selects the full-panel error
	 * view over the footer message, and reaching 1 triggers the one-time reveal of the list
	 * container.
	 */
	private int apiCounter = 0;

	private UiLifecycleHelper lifecycleHelper;

	/**
	 * Position of the last share tap, read again in onActivityResult once a Facebook login
	 * returns.
	 */
	private int selectedPosition;

	/**
	 * Set when a share tap had to start a login, cleared once the session reports it is opened.
	 */
	boolean isFbSessionOpend = false;

	private View tabView;

	private RelativeLayout rltLayoutNewsContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pushed here and popped in onBackPressed; the same stack is handed to the home button
		// listener.
		activityStack.push(activity);

		bundle = getIntent().getExtras();

		if (bundle != null) {

			// When is_tab_switch is true the entry animations for the tab bar and the list
			// container are skipped.
			isTabSwitch = bundle.getBoolean("is_tab_switch");

			Logger.debug("isTabSwitch" + isTabSwitch);
		}
		setContentView(R.layout.activity_daca_news);

		setupTabs();
		setActiveTab(3);

		// Must run before the adapter and task setup below, which use the views it looks up; it
		// also hides the list container until the first page arrives.
		initUI();

		if (!isTabSwitch) {
			animateTab();
		}
		newsList = new ArrayList<NewsModel>();

		newsListAdapter = new NewsListAdapter(newsList, activity,
				new ShareNewsDeligate());
		lvNewList.setAdapter(newsListAdapter);

		dataDeligate = new CustomNewsDataDeligate();

		String language = appObj.getString("current_language", "en");
		Logger.debug("Language-->" + language);

		// "es" selects one feed URL; any other stored language, including the "en" default,
		// selects the other.
		if (language.equals("es"))

		{
			requestUrl = "http://api.news-service.example/news?auth_token=YOUR_AUTH_TOKEN";
		} else {
			requestUrl = "http://api.news-service.example/news?topics=1810300";

		}
		AbstractModel abstractModel = ApiModelForTask
				.getApiModelForRequestUrl(requestUrl);

		asyncTask = new NewsDataAsyncTask(abstractModel, dataDeligate);

		// First page request; its outcome comes back through dataDeligate.
		asyncTask.execute();

		lvNewList.setOnItemClickListener(new NewsListItemClickListener());

		// initializing facebook stuff
		lifecycleHelper = new UiLifecycleHelper(this,
				new Session.StatusCallback() {

					@Override
					public void call(Session session, SessionState state,
							Exception exception) {
						onSessionStateChanged(session, state, exception);
					}
				});

		lifecycleHelper.onCreate(savedInstanceState);
	}

	private void onSessionStateChanged(Session session, SessionState state,
			Exception exception) {
		// Reacts only while a login started by a share tap is pending, and an opened state clears
		// the flag; the share itself is posted from onActivityResult.
		if (isFbSessionOpend) {

			if (state.isOpened()) {
				isFbSessionOpend = false;

			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards the result so the Facebook session can complete a login; if the session is then
		// open, the item at selectedPosition is shared.
		Session.getActiveSession().onActivityResult(this, requestCode,
				resultCode, data);
		if (Session.getActiveSession().isOpened()) {
			NewsModel aNewsModel = (NewsModel) newsList.get(selectedPosition);
			publishFeedDialog(aNewsModel);
		}

	}

	// FB Stuff
	private boolean ensureOpenSession() {
		// Returns true only when an active session is already open. Otherwise it starts opening
		// one with the login UI allowed and returns false, so the caller must wait for the login
		// result instead of sharing now.
		if (Session.getActiveSession() == null
				|| !Session.getActiveSession().isOpened()) {
			Session.openActiveSession(activity, true,
					new Session.StatusCallback() {

						@Override
						public void call(Session session, SessionState state,
								Exception exception) {
							onSessionStateChanged(session, state, exception);
						}
					});
			return false;
		}
		return true;
	}

	private class CustomNewsDataDeligate implements
			NewsDataAsyncTask.NewsDataDeligate {

		@Override
		public void onNewsResultSuccess(FeedModel feedModel) {
			// Appends the page, hides both loaders and clears asyncTask. On the first success the
			// hidden container is shown, sliding in from the screen's right edge over 200 ms
			// unless arriving by tab switch. A new scroll listener is attached each time because
			// starting a next-page load detaches it.
			Logger.debug("News list------>" + feedModel.getNewsList().size());
			DACANewsActivity.this.feedModel = feedModel;
			apiCounter = apiCounter + 1;

			pbLoading.setVisibility(View.GONE);
			rltLayoutLoader.setVisibility(View.GONE);
			asyncTask = null;
			newsList.addAll(feedModel.getNewsList());

			newsListAdapter.notifyDataSetChanged();

			lvNewList.setVisibility(View.VISIBLE);

			if (apiCounter == 1) {
				if (!isTabSwitch) {
					rltLayoutNewsContainer.setVisibility(View.VISIBLE);
					TranslateAnimation anim = new TranslateAnimation(
							getDisplayMetrisc(activity).widthPixels, 0, 0, 0);
					anim.setDuration(200);

					rltLayoutNewsContainer.startAnimation(anim);
				} else {
					rltLayoutNewsContainer.setVisibility(View.VISIBLE);

				}

			}
			asyncTask = null;
			lvNewList.setOnScrollListener(new ListScrollChangeListener());
		}

		@Override
		public void onNewResultFail() {
			// Clears the busy flag and shows the load error in the footer row; items already in
			// the list stay.
			asyncTask = null;
			failedToLoadNews(activity.getResources().getString(
					R.string.load_news_error));

		}

		@Override
		public void onError() {
			asyncTask = null;
			// With no page shown yet, the whole news panel is replaced by a centred network error
			// view; after at least one page only the footer shows a message.
			if (apiCounter == 0) {

				rltLayoutNewsPanel.removeAllViews();

				rltLayoutNewsPanel.removeAllViews();
				RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);

				rltLayoutNewsPanel.addView(
						new ErrorView(activity, getResources().getString(
								R.string.network_error)), layoutParam);
				rltLayoutNewsPanel.setVisibility(View.VISIBLE);

				txtLoadMore.setGravity(Gravity.CENTER);

			} else {
				failedToLoadNews(activity.getResources().getString(
						R.string.load_news_network_error));
			}
		}
	}

	private void animateTab() {

		tabView = findViewById(R.id.bottom_tab);

		// Slides the tab bar up from 60 px below into place over 300 ms; onAnimationEnd then plays
		// a 500 ms drop from 30 px above with a bounce.
		TranslateAnimation anim = new TranslateAnimation(0, 0, 60, 0);
		anim.setDuration(300);

		tabView.startAnimation(anim);

		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				// The bar is made visible only once the slide starts.
				tabView.setVisibility(View.VISIBLE);

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				TranslateAnimation anim = new TranslateAnimation(0, 0, -30, 0);
				anim.setInterpolator(new BounceInterpolator());
				anim.setDuration(500);

				tabView.startAnimation(anim);

			}
		});
	}

	@Override
	public void initUI() {
		super.initUI();

		setButtonClickListener(new LanguageButtonClickListener() {

			@Override
			public void onClick() {

				AlertMessage.getInstance().showAlertForLanguageChange(
						activity, DACANewsActivity.class, bundle);

			}
		});

		pbLoading = (ProgressBar) findViewById(R.id.pb_loading);
		lvNewList = (ListView) findViewById(R.id.lv_new_list);
		ibtnHome = (ImageButton) findViewById(R.id.ibtn_home_nav);
		ibtnHome.setOnClickListener(new HomeBtnClickListerner(activity,
				activityStack));

		rltLayoutLoader = (RelativeLayout) findViewById(R.id.rlt_layout_loader);

		txtNewsHeader = (TextView) findViewById(R.id.txt_header_resources);
		txtNewsHeader.setTypeface(tfSanchezregular);

		rltLayoutNewsPanel = (RelativeLayout) findViewById(R.id.rlt_layout_news_panel);

		txtLoadMore = (TextView) findViewById(R.id.txt_loading);
		txtLoadMore.setTypeface(tfSanchezregular);

		pbLoadMore = (ProgressBar) findViewById(R.id.pd_load_more);

		rltLayoutNewsContainer = (RelativeLayout) findViewById(R.id.rlt_layout_list_contaier);

		// Stays hidden until onNewsResultSuccess reveals it after the first page.
		rltLayoutNewsContainer.setVisibility(View.GONE);

	}

	@Override
	protected void onResume() {

		// Reports app activation to Facebook event logging each time the screen resumes.
		AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
		super.onResume();
	}

	/**
	 * Reuses the footer loader row as a message area: the row stays visible, its spinner is hidden
	 * and the text replaced.
	 */
	private void failedToLoadNews(String message) {

		rltLayoutLoader.setVisibility(View.VISIBLE);
		pbLoadMore.setVisibility(View.GONE);
		txtLoadMore.setText(message);
		txtLoadMore.setGravity(Gravity.CENTER);
	}

	private class ListScrollChangeListener implements
			android.widget.AbsListView.OnScrollListener {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// Example: first visible 12 with 8 visible rows and 20 total gives 20 == 20, so the
			// last row is on screen. onScroll can fire repeatedly at the end, so the busy flag and
			// listener removal below stop duplicate requests.
			int lastInScreen = firstVisibleItem + visibleItemCount;
			// when the end of the list is reached and no task is running,
			// load the next page if there is one
			if (lastInScreen == totalItemCount) {
				Logger.debug("End of listview reached.");
				if (asyncTask == null && isNetworkAvailable(activity)) {
					requestUrl = null;

					try {
						// Any exception here, such as feedModel still being null, is swallowed and
						// leaves requestUrl null, so no further page is requested.
						requestUrl = feedModel.getLinkNext();
					} catch (Exception e) {
					}
					if (requestUrl != null) {

						AbstractModel abstractModel = ApiModelForTask
								.getApiModelForRequestUrl(requestUrl);

						asyncTask = new NewsDataAsyncTask(abstractModel,
								dataDeligate);

						asyncTask.execute();

						rltLayoutLoader.setVisibility(View.VISIBLE);
						pbLoadMore.setVisibility(View.VISIBLE);
						txtLoadMore.setText(activity.getResources().getString(
								R.string.loading_));
						// Detached so that repeated onScroll calls at the bottom cannot start
						// another request; onNewsResultSuccess or the back key attaches a new
						// listener.
						lvNewList.setOnScrollListener(null);

					}

				} else if (apiCounter == 0) {

					// Reached when a task is running or the network is down; with no page loaded
					// yet the panel is replaced by the network error view.
					rltLayoutNewsPanel.removeAllViews();

					RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);

					rltLayoutNewsPanel.addView(
							new ErrorView(activity, getResources().getString(
									R.string.network_error)), layoutParam);
					rltLayoutNewsPanel.setVisibility(View.VISIBLE);

					txtLoadMore.setGravity(Gravity.CENTER);

				} else if (asyncTask == null) {

					// Reached only with the network down, at least one page shown and nothing
					// loading.
					failedToLoadNews(activity.getResources().getString(
							R.string.load_news_network_error));
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back while loading cancels the request and stays on the screen, and restoring the
			// scroll listener lets reaching the end try again; back with nothing loading leaves
			// through onBackPressed.
			if (asyncTask != null) {
				pbLoading.setVisibility(View.GONE);
				asyncTask.cancel(true);
				asyncTask = null;
				rltLayoutLoader.setVisibility(View.GONE);
				lvNewList.setOnScrollListener(new ListScrollChangeListener());
			} else {
				onBackPressed();
			}

		}
		return false;
	}

	@Override
	protected void onDestroy() {
		// Cancels any pending page load before the activity is destroyed.
		if (asyncTask != null) {
			asyncTask.cancel(true);
			asyncTask = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {

		if (asyncTask != null) {
			asyncTask.cancel(true);
			asyncTask = null;
		}

		// Opens the home screen, then pops the entry pushed in onCreate before the default back
		// handling finishes this activity.
		switchToActivity(activity, HomeScreenActivity.class, null);
		activityStack.pop();
		super.onBackPressed();

	}

	private class NewsListItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int postion, long id) {
			UiUtils.getInstance().hideArcMenu(arcMenu);
			// A null link shows an alert, a blank link does nothing, and any other link opens in
			// whatever app handles ACTION_VIEW.
			String link = newsList.get(postion).getSourceLink();

			if (link != null) {
				if (!link.trim().equals("")) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(link));
					startActivity(browserIntent);
				}
			} else {
				showAlert(activity, activity.getResources().getString(
						R.string.error)
						+ "", getResources().getString(R.string.nodata), true);
			}

		}
	}

	private class ShareNewsDeligate implements NewsListAdapter.ShareDeligate {

		@Override
		public void onFacebookButtonClick(int position) {
			UiUtils.getInstance().hideArcMenu(arcMenu);
			Logger.debug("Position click for share---:>" + position);
			// remembered so the item can be shared after login in onActivityResult
			selectedPosition = position;
			// With no open session the share waits: the flag is set, and onActivityResult posts
			// the item at selectedPosition after login.
			if (ensureOpenSession()) {
				NewsModel aNewsModel = newsList.get(position);
				publishFeedDialog(aNewsModel);
				Logger.debug("Session open---->");
			} else {
				isFbSessionOpend = true;
			}

		}

		@Override
		public void onTwitterButtonClick(int position) {
			UiUtils.getInstance().hideArcMenu(arcMenu);

		}

		@Override
		public void onShareButtonClick() {
			try {
				// Collapses the arc menu if it is expanded; any exception from the menu is printed
				// and ignored.
				if (arcMenu.mArcLayout.isExpanded()) {

					arcMenu.itemDidDisappear();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	private void publishFeedDialog(NewsModel aNewsModel) {
		// The item's title becomes the feed name, its summary the caption and its source link the
		// link.
		Bundle params = new Bundle();
		params.putString("name", aNewsModel.getTitle());
		params.putString("caption", aNewsModel.getSummary());
		params.putString("link", aNewsModel.getSourceLink());

		WebDialog feedDialog = (new WebDialog.FeedDialogBuilder(activity,
				Session.getActiveSession(), params))
				.setOnCompleteListener(new WebDialog.OnCompleteListener() {

					@Override
					public void onComplete(Bundle values,
							FacebookException error) {
						// A post id shows a success alert, no id shows a failure alert, a cancel
						// via the close button shows nothing, and any other error shows an error
						// alert.
						if (error == null) {
							// story posted when a post id comes back
							final String postId = values.getString("post_id");
							if (postId != null) {

								showAlert(
										activity,
										activity.getResources().getString(
												R.string.alert),
										activity.getResources().getString(
												R.string.fb_share_success),
										true);

							} else {
								// User clicked the Cancel button

								showAlert(
										activity,
										activity.getResources().getString(
												R.string.alert),
										activity.getResources().getString(
												R.string.fb_share_failed), true);

							}
						} else if (error instanceof FacebookOperationCanceledException) {
							// User clicked the "x" button

						} else {
							// Generic, ex: network error

							showAlert(
									activity,
									activity.getResources().getString(
											R.string.alert),
									activity.getResources().getString(
											R.string.fb_share_error), true);

						}
					}

				}).build();
		// Touching outside does not dismiss the dialog, so it closes only through a completion the
		// listener handles.
		feedDialog.setCanceledOnTouchOutside(false);
		feedDialog.show();
	}

}
