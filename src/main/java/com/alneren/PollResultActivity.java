/*
 * Displays the vote results for one poll out of a list passed in the extras, and moves on to the
 * next poll. If the extras carry an option list it is drawn at once; otherwise the results are
 * fetched by PollResultAsyncTask while a loading dialog shows, and SubmitVoteDeligate draws them
 * or shows an error. The next button advances pollIndex and, based on the next poll's last-voted
 * timestamp, reopens this screen for results or opens SubmitPollsActivity for voting. The screen
 * is pushed on the shared activityStack in onCreate and popped when it is left through back.
 */
package com.alneren;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alneren.api.ApiModelForTask;
import com.alneren.dialog.LoadingDialog;
import com.alneren.model.AbstractModel;
import com.alneren.model.PollOptionModel;
import com.alneren.model.PollsModel;
import com.alneren.task.PollResultAsyncTask;
import com.alneren.view.PollResultView;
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

public class PollResultActivity extends AbstractTabsActivity implements AppConstants {

	private Activity activity = this;

	private ArrayList<PollsModel> pollList;

	private LoadingDialog loadingDialog;

	private TextView txtPollHeader;
	private TextView txtPollQuestion;
	private TextView txtVoteResult;

	private Button btnNextPoll;
	private ImageButton ibtnBack;

	private PollsModel currentPoll;
	private PollResultAsyncTask pollResultAsyncTask;

	private ArrayList<PollOptionModel> pollOptionList;

	private RelativeLayout rltLayoutPollsPanel;

	private Bundle bundle = null;
	private int pollIndex;

	private LinearLayout lnLayoutPollResultContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		bundle = getIntent().getExtras();
		if (bundle != null) {
			// pollList and pollIndex are required by every later path, while a null pollOptionList
			// is the signal to fetch results from the server.
			pollOptionList = bundle.getParcelableArrayList("poll_option_list");
			pollIndex = bundle.getInt("poll_index");
			pollList = bundle.getParcelableArrayList("poll_list");
		}

		activityStack.push(activity);
		
		setContentView(R.layout.activity_polls_result);
		setupTabs();
		setActiveTab(4);

		initUI();

		if (pollOptionList != null) {
			setPollData();
		} else {
			// Falls back to "en" when no language has been stored.
			String language = appObj.getString("current_language", "en");

			AbstractModel pollModel = ApiModelForTask.getApiModelForPollResut(pollList.get(pollIndex)
					.getQuestionId(), language);
			// The dialog is only created on this fetch path, and only the delegate callbacks
			// cancel it.
			pollResultAsyncTask = new PollResultAsyncTask(pollModel, new SubmitVoteDeligate());
			pollResultAsyncTask.execute();

			loadingDialog = new LoadingDialog(activity);
			loadingDialog.show();
		}

		// Hiding the button on the last poll keeps the pollIndex++ in the next listener within
		// range; with 3 polls, index 2 hides it.
		if (pollIndex == pollList.size() - 1) {
			btnNextPoll.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onResume() {
		AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
		super.onResume();
	}

	private void setPollData() {

		currentPoll = pollList.get(pollIndex);
		txtPollQuestion.setText(currentPoll.getQuestionText());

		// The panel starts hidden in initUI and only appears once result data is ready to draw.
		rltLayoutPollsPanel.setVisibility(View.VISIBLE);

		// Appends one PollResultView per option in list order.
		for (PollOptionModel pollOption : pollOptionList) {

			PollResultView pollResultView = new PollResultView(activity, pollOption);
			lnLayoutPollResultContainer.addView(pollResultView);
		}
	}

	@Override
	public void initUI() {
		super.initUI();

		setButtonClickListener(new LanguageButtonClickListener() {

			@Override
			public void onClick() {
				// Passes the current extras along so the screen can be recreated with the same
				// polls and index after the language change.
				AlertMessage.getInstance().showAlertForLanguageChange(activity, PollResultActivity.class,
						bundle);
			}
		});

		txtPollHeader = (TextView) findViewById(R.id.txt_header_polls);
		txtPollHeader.setTypeface(tfSanchezregular);

		txtPollQuestion = (TextView) findViewById(R.id.txt_polls_questions);
		txtPollQuestion.setTypeface(tfSanchezregular);

		txtVoteResult = (TextView) findViewById(R.id.txt_polls_vote_result);
		txtVoteResult.setTypeface(tfSanchezregular);

		btnNextPoll = (Button) findViewById(R.id.btn_nextpolls);
		btnNextPoll.setTypeface(tfSanchezregular);
		btnNextPoll.setOnClickListener(new NextPollBtnClickListener());

		ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);
		ibtnBack.setOnClickListener(new BackBtnListener());

		rltLayoutPollsPanel = (RelativeLayout) findViewById(R.id.rlt_layout_polls_panel);
		rltLayoutPollsPanel.setVisibility(View.GONE);

		lnLayoutPollResultContainer = (LinearLayout) findViewById(R.id.ln_layout_poll_result_container);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		activityStack.pop();
	}

	private class NextPollBtnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			UiUtils.getInstance().hideArcMenu(arcMenu);
			// Index moves first, so every lookup below reads the next poll, not the one just
			// shown.
			pollIndex++;
			Logger.debug("Last voted--->" + pollList.get(pollIndex).getLastVoted());
			if (pollList.get(pollIndex).getLastVoted() != null) {
				Calendar todayCal = Calendar.getInstance();
				Calendar lastVotedCal = Calendar.getInstance();
				Date currentDate = new Date();
				todayCal.setTime(currentDate); // Initialize the calendar
				// Creating a formatter

				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

				// Parsing the date
				Date lastVotedDate = null;
				lastVotedDate = DateUtils.getInstance().dateFromString(
						pollList.get(pollIndex).getLastVoted().trim(), simpleDateFormat);
				lastVotedCal.setTime(lastVotedDate);

				// Voted today: show the result again, otherwise let the user vote
				if ((lastVotedCal.get(Calendar.YEAR) - todayCal.get(Calendar.YEAR)) == 0
						&& (lastVotedCal.get(Calendar.MONTH) - todayCal.get(Calendar.MONTH)) == 0
						&& (lastVotedCal.get(Calendar.DATE) - todayCal.get(Calendar.DATE)) == 0) {
					Logger.debug("Last voted-->Poll reslt");
					Bundle bundle = new Bundle();
					// A null option list makes the new instance fetch fresh results instead of
					// reusing this poll's options.
					bundle.putParcelableArrayList("poll_option_list", null);
					bundle.putInt("poll_index", pollIndex);
					bundle.putParcelableArrayList("poll_list", pollList);
					finish();
					goToActivity(activity, PollResultActivity.class, bundle);
				} else {
					Logger.debug("Last voted-->Poll submit");
					Bundle bundle = new Bundle();
					bundle.putInt("poll_index", pollIndex);
					bundle.putParcelableArrayList("poll_list", pollList);
					finish();
					goToActivity(activity, SubmitPollsActivity.class, bundle);
				}
			} else {
				Logger.debug("Last voted-->null");
				Bundle bundle = new Bundle();
				bundle.putInt("poll_index", pollIndex);
				bundle.putParcelableArrayList("poll_list", pollList);
				finish();
				goToActivity(activity, SubmitPollsActivity.class, bundle);
			}

		}
	}

	private class BackBtnListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Leaves without calling onBackPressed, so the pop is done here directly.
			finish();
			activityStack.pop();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * All three callbacks cancel the loading dialog first, which is only non-null because this
	 * delegate is used solely on the fetch path.
	 */
	private class SubmitVoteDeligate implements PollResultAsyncTask.SubmitPollDeligate {

		@Override
		public void onSubmitResultSuccess(ArrayList<PollOptionModel> resultOptionList) {

			loadingDialog.cancel();
			// Stores the fetched options so setPollData draws them just as it would options passed
			// in the extras.
			pollOptionList = resultOptionList;
			setPollData();

		}

		@Override
		public void onSubmitResultFail() {
			loadingDialog.cancel();
			// A failed result and an error callback differ only in the message shown:
			// poll_result_error here, network_error in onError.
			showAlert(activity, activity.getResources().getString(R.string.error), getResources().getString(
					R.string.poll_result_error), true);
		}

		@Override
		public void onError() {
			loadingDialog.cancel();
			showAlert(activity, activity.getResources().getString(R.string.error), getResources().getString(
					R.string.network_error), true);
		}

	}
}
