/*
 * Shows one poll question from a list passed in the launching intent, lets the user pick one
 * answer, and submits it. onCreate reads the poll list and index, builds the layout and tabs,
 * binds twenty fixed radio buttons in initUI, and then calls setNextPoll, which shows one button
 * per option of the current poll and fills in their text. Checking a button stores the id of the
 * matching option in selectedOptionId. The vote button sends that id, the question id and the
 * current language through SubmitPollAsyncTask while a loading dialog shows. On success the
 * delegate records the vote time and switches to PollResultActivity with the results; on failure
 * it shows an alert. The order in onCreate matters: initUI must bind the views before setNextPoll
 * writes into them.
 */
package com.alneren;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alneren.api.ApiModelForTask;
import com.alneren.dialog.LoadingDialog;
import com.alneren.model.AbstractModel;
import com.alneren.model.PollOptionModel;
import com.alneren.model.PollsModel;
import com.alneren.task.SubmitPollAsyncTask;
import com.facebook.AppEventsLogger;
import com.utils.AlertMessage;
import com.utils.AppConstants;
import com.utils.Logger;
import com.utils.UiUtils;
import com.utils.ui.AbstractTabsActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Extends the shared tab activity. activityStack, arcMenu, appObj, tfSanchezregular, setupTabs,
 * setActiveTab, showAlert, switchToActivity and isNetworkAvailable are used here without being
 * declared, so they come from that base class or from AppConstants.
 */
public class SubmitPollsActivity extends AbstractTabsActivity implements AppConstants {

	/**
	 * Holds this activity so the inner listener and delegate classes can pass it wherever an
	 * Activity or context is needed.
	 */
	private Activity						activity				= this;
	/**
	 * Header, question and prompt labels. Only txtPollsTitle changes with each poll; the other two
	 * only get their typeface set in initUI.
	 */
	private TextView						txtPollsHeader;
	private TextView						txtPollsTitle;
	private TextView						txtSelectAnswer;
	/**
	 * The back image button and the vote button. Both get their click listeners in initUI.
	 */
	private ImageButton						ibtnBack;
	private Button							btnVote;
	/**
	 * Twenty fixed answer slots. rBtnOptionN always shows the option at list index N-1, so a poll
	 * can display at most twenty options. Slots a poll does not use are set to GONE by
	 * setNextPoll.
	 */
	private RadioButton						rBtnOption1;
	private RadioButton						rBtnOption2;
	private RadioButton						rBtnOption3;
	private RadioButton						rBtnOption4;
	private RadioButton						rBtnOption5;
	private RadioButton						rBtnOption6;
	private RadioButton						rBtnOption7;
	private RadioButton						rBtnOption8;
	private RadioButton						rBtnOption9;
	private RadioButton						rBtnOption10;
	private RadioButton						rBtnOption11;
	private RadioButton						rBtnOption12;
	private RadioButton						rBtnOption13;
	private RadioButton						rBtnOption14;
	private RadioButton						rBtnOption15;
	private RadioButton						rBtnOption16;
	private RadioButton						rBtnOption17;
	private RadioButton						rBtnOption18;
	private RadioButton						rBtnOption19;
	private RadioButton						rBtnOption20;

	/**
	 * Group holding the twenty buttons, so at most one can be checked. Its change listener is the
	 * only place that sets selectedOptionId.
	 */
	private RadioGroup						rgPollOptions;
	/**
	 * Position of the shown poll within pollList. It stays 0 when the intent carries no extras,
	 * and it is handed on unchanged to the result screen.
	 */
	private int								pollIndex				= 0;
	/**
	 * The launching intent's extras. They are kept so the language-change alert in initUI receives
	 * the same bundle that opened this screen.
	 */
	private Bundle							bundle					= null;
	/**
	 * Id of the option whose button is checked. It is null until the user checks one, and the vote
	 * button refuses to submit while it is null.
	 */
	private String							selectedOptionId		= null;
	/**
	 * All polls passed in under the key poll_list. Only the entry at pollIndex is shown, but the
	 * whole list is forwarded to the result screen.
	 */
	private ArrayList<PollsModel>			pollList;
	/**
	 * The poll at pollIndex, set by setNextPoll and then read by the selection listener, the vote
	 * listener and the success callback.
	 */
	private PollsModel						currentPoll;
	/**
	 * Pattern used by now(): a four-digit year, then month and day, then 24-hour hours (00 to 23),
	 * minutes and seconds, separated by dashes, a space and colons.
	 */
	public static final String				DATE_FORMAT_NOW			= "yyyy-MM-dd HH:mm:ss";
	/**
	 * Kept so onDestroy can cancel a submission that is still running when the screen goes away.
	 */
	private SubmitPollAsyncTask				submitPollAsyncTask		= null;
	/**
	 * Created fresh for each submission. The delegate callbacks cancel it, and onDestroy dismisses
	 * it if it is still showing.
	 */
	private LoadingDialog					loadingDialog			= null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The base class runs first, so its shared state is ready before this screen pushes itself
		// onto activityStack and sets up its tabs.
		super.onCreate(savedInstanceState);
		// Without extras, pollList stays null and pollIndex stays 0, so setNextPoll would throw on
		// pollList.get. Every caller must therefore supply poll_list.
		bundle = getIntent().getExtras();
		if (bundle != null) {
			this.pollList = bundle.getParcelableArrayList("poll_list");
			// Bundle.getInt returns 0 when poll_index is absent, so a list passed without an index
			// shows its first poll.
			this.pollIndex = bundle.getInt("poll_index");
			Logger.debug("Next poll index:--->" + pollIndex);
		}
		
		// Registers this screen on the shared stack. The push is balanced by the pop in
		// onBackPressed or by the one in the success callback, depending on how the screen is
		// left.
		activityStack.push(activity);
		// The layout must be set before setupTabs and initUI, because both look views up by id.
		setContentView(R.layout.activity_submit_poll);
		setupTabs();
		setActiveTab(4);
		// Binds all twenty option buttons and the labels. This must run before setNextPoll, which
		// dereferences those fields.
		initUI();
		// Fills the question and the visible options for the poll at pollIndex.
		setNextPoll();
	}

	@Override
	protected void onResume() {

		// Reports app activation to the Facebook SDK's app-event logger on every resume, before
		// the base class does its own resume work.
		AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");

		super.onResume();

	};

	/**
	 * Shows the question of the poll at pollIndex and one visible button per option, in list
	 * order. Each branch handles one exact option count from 2 to 20. With 3 options, for example,
	 * buttons 1 to 3 become VISIBLE with the texts at indexes 0, 1 and 2, and buttons 4 to 20
	 * become GONE. A count outside 2 to 20 matches no branch, so the buttons keep the state the
	 * layout gave them.
	 */
	private void setNextPoll() {

		// Throws IndexOutOfBoundsException if pollIndex is negative or not less than
		// pollList.size().
		currentPoll = pollList.get(pollIndex);
		txtPollsTitle.setText(currentPoll.getQuestionText());
		// Local alias used only for the setText calls; each branch condition reads
		// getOptionModels().size() again.
		ArrayList<PollOptionModel> optionModel = currentPoll.getOptionModels();
		if (currentPoll.getOptionModels().size() == 2) {
			rBtnOption1.setVisibility(View.VISIBLE);
			rBtnOption2.setVisibility(View.VISIBLE);
			// GONE rather than INVISIBLE, so unused slots take no space and the visible answers
			// sit together at the top of the group.
			rBtnOption3.setVisibility(View.GONE);
			rBtnOption4.setVisibility(View.GONE);
			rBtnOption5.setVisibility(View.GONE);
			rBtnOption6.setVisibility(View.GONE);
			rBtnOption7.setVisibility(View.GONE);
			rBtnOption8.setVisibility(View.GONE);
			rBtnOption9.setVisibility(View.GONE);
			rBtnOption10.setVisibility(View.GONE);
			rBtnOption11.setVisibility(View.GONE);
			rBtnOption12.setVisibility(View.GONE);
			rBtnOption13.setVisibility(View.GONE);
			rBtnOption14.setVisibility(View.GONE);
			rBtnOption15.setVisibility(View.GONE);
			rBtnOption16.setVisibility(View.GONE);
			rBtnOption17.setVisibility(View.GONE);
			rBtnOption18.setVisibility(View.GONE);
			rBtnOption19.setVisibility(View.GONE);
			rBtnOption20.setVisibility(View.GONE);

			// The first button gets the text at index 0. The selection listener reads that same
			// index when rbtn_option1 is checked, so text and submitted id always refer to the
			// same option.
			rBtnOption1.setText(optionModel.get(0).getOptionText());
			rBtnOption2.setText(optionModel.get(1).getOptionText());
		} else if (currentPoll.getOptionModels().size() == 3) {
			// Three options: the first three slots are shown and slots 4 to 20 are hidden.
			rBtnOption1.setVisibility(View.VISIBLE);
			rBtnOption2.setVisibility(View.VISIBLE);
			rBtnOption3.setVisibility(View.VISIBLE);
			rBtnOption4.setVisibility(View.GONE);
			rBtnOption5.setVisibility(View.GONE);
			rBtnOption6.setVisibility(View.GONE);
			rBtnOption7.setVisibility(View.GONE);
			rBtnOption8.setVisibility(View.GONE);
			rBtnOption9.setVisibility(View.GONE);
			rBtnOption10.setVisibility(View.GONE);
			rBtnOption11.setVisibility(View.GONE);
			rBtnOption12.setVisibility(View.GONE);
			rBtnOption13.setVisibility(View.GONE);
			rBtnOption14.setVisibility(View.GONE);
			rBtnOption15.setVisibility(View.GONE);
			rBtnOption16.setVisibility(View.GONE);
			rBtnOption17.setVisibility(View.GONE);
			rBtnOption18.setVisibility(View.GONE);
			rBtnOption19.setVisibility(View.GONE);
			rBtnOption20.setVisibility(View.GONE);

			rBtnOption1.setText(optionModel.get(0).getOptionText());
			rBtnOption2.setText(optionModel.get(1).getOptionText());
			rBtnOption3.setText(optionModel.get(2).getOptionText());
		} else if (currentPoll.getOptionModels().size() == 4) {
			// Four options: the index used for text is always one less than the button number, so
			// rBtnOption4 reads index 3.
			rBtnOption1.setVisibility(View.VISIBLE);
			rBtnOption2.setVisibility(View.VISIBLE);
			rBtnOption3.setVisibility(View.VISIBLE);
			rBtnOption4.setVisibility(View.VISIBLE);
			rBtnOption5.setVisibility(View.GONE);
			rBtnOption6.setVisibility(View.GONE);
			rBtnOption7.setVisibility(View.GONE);
			rBtnOption8.setVisibility(View.GONE);
			rBtnOption9.setVisibility(View.GONE);
			rBtnOption10.setVisibility(View.GONE);
			rBtnOption11.setVisibility(View.GONE);
			rBtnOption12.setVisibility(View.GONE);
			rBtnOption13.setVisibility(View.GONE);
			rBtnOption14.setVisibility(View.GONE);
			rBtnOption15.setVisibility(View.GONE);
			rBtnOption16.setVisibility(View.GONE);
			rBtnOption17.setVisibility(View.GONE);
			rBtnOption18.setVisibility(View.GONE);
			rBtnOption19.setVisibility(View.GONE);
			rBtnOption20.setVisibility(View.GONE);

			rBtnOption1.setText(optionModel.get(0).getOptionText());
			rBtnOption2.setText(optionModel.get(1).getOptionText());
			rBtnOption3.setText(optionModel.get(2).getOptionText());
			rBtnOption4.setText(optionModel.get(3).getOptionText());
		}

		else if (currentPoll.getOptionModels().size() == 5) {
			// Five options. Each branch sets all twenty visibilities, so any state left from an
			// earlier call is fully overwritten.
			rBtnOption1.setVisibility(View.VISIBLE);
			rBtnOption2.setVisibility(View.VISIBLE);
			rBtnOption3.setVisibility(View.VISIBLE);
			rBtnOption4.setVisibility(View.VISIBLE);
			rBtnOption5.setVisibility(View.VISIBLE);
			rBtnOption6.setVisibility(View.GONE);
			rBtnOption7.setVisibility(View.GONE);
			rBtnOption8.setVisibility(View.GONE);
			rBtnOption9.setVisibility(View.GONE);
			rBtnOption10.setVisibility(View.GONE);
			rBtnOption11.setVisibility(View.GONE);
			rBtnOption12.setVisibility(View.GONE);
			rBtnOption13.setVisibility(View.GONE);
			rBtnOption14.setVisibility(View.GONE);
			rBtnOption15.setVisibility(View.GONE);
			rBtnOption16.setVisibility(View.GONE);
			rBtnOption17.setVisibility(View.GONE);
			rBtnOption18.setVisibility(View.GONE);
			rBtnOption19.setVisibility(View.GONE);
			rBtnOption20.setVisibility(View.GONE);

			rBtnOption1.setText(optionModel.get(0).getOptionText());
			rBtnOption2.setText(optionModel.get(1).getOptionText());
			rBtnOption3.setText(optionModel.get(2).getOptionText());
			rBtnOption4.setText(optionModel.get(3).getOptionText());
			rBtnOption5.setText(optionModel.get(4).getOptionText());
		} else if (currentPoll.getOptionModels().size() == 6) {
			// Six options: slots 1 to 6 are visible, and the six setText calls read indexes 0 to
			// 5.
			rBtnOption1.setVisibility(View.VISIBLE);
			rBtnOption2.setVisibility(View.VISIBLE);
			rBtnOption3.setVisibility(View.VISIBLE);
			rBtnOption4.setVisibility(View.VISIBLE);
			rBtnOption5.setVisibility(View.VISIBLE);
			rBtnOption6.setVisibility(View.VISIBLE);
			rBtnOption7.setVisibility(View.GONE);
			rBtnOption8.setVisibility(View.GONE);
			rBtnOption9.setVisibility(View.GONE);
			rBtnOption10.setVisibility(View.GONE);
			rBtnOption11.setVisibility(View.GONE);
			rBtnOption12.setVisibility(View.GONE);
			rBtnOption13.setVisibility(View.GONE);
			rBtnOption14.setVisibility(View.GONE);
			rBtnOption15.setVisibility(View.GONE);
			rBtnOption16.setVisibility(View.GONE);
			rBtnOption17.setVisibility(View.GONE);
			rBtnOption18.setVisibility(View.GONE);
			rBtnOption19.setVisibility(View.GONE);
			rBtnOption20.setVisibility(View.GONE);

			rBtnOption1.setText(optionModel.get(0).getOptionText());
			rBtnOption2.setText(optionModel.get(1).getOptionText());
			rBtnOption3.setText(optionModel.get(2).getOptionText());
			rBtnOption4.setText(optionModel.get(3).getOptionText());
			rBtnOption5.setText(optionModel.get(4).getOptionText());
			rBtnOption6.setText(optionModel.get(5).getOptionText());
		}

		else if (currentPoll.getOptionModels().size() == 7) {
			// Seven options: slots 8 to 20 are hidden.
			rBtnOption1.setVisibility(View.VISIBLE);
			rBtnOption2.setVisibility(View.VISIBLE);
			rBtnOption3.setVisibility(View.VISIBLE);
			rBtnOption4.setVisibility(View.VISIBLE);
			rBtnOption5.setVisibility(View.VISIBLE);
			rBtnOption6.setVisibility(View.VISIBLE);
			rBtnOption7.setVisibility(View.VISIBLE);
			rBtnOption8.setVisibility(View.GONE);
			rBtnOption9.setVisibility(View.GONE);
			rBtnOption10.setVisibility(View.GONE);
			rBtnOption11.setVisibility(View.GONE);
			rBtnOption12.setVisibility(View.GONE);
			rBtnOption13.setVisibility(View.GONE);
			rBtnOption14.setVisibility(View.GONE);
			rBtnOption15.setVisibility(View.GONE);
			rBtnOption16.setVisibility(View.GONE);
			rBtnOption17.setVisibility(View.GONE);
			rBtnOption18.setVisibility(View.GONE);
			rBtnOption19.setVisibility(View.GONE);
			rBtnOption20.setVisibility(View.GONE);

			rBtnOption1.setText(optionModel.get(0).getOptionText());
			rBtnOption2.setText(optionModel.get(1).getOptionText());
			rBtnOption3.setText(optionModel.get(2).getOptionText());
			rBtnOption4.setText(optionModel.get(3).getOptionText());
			rBtnOption5.setText(optionModel.get(4).getOptionText());
			rBtnOption6.setText(optionModel.get(5).getOptionText());
			rBtnOption7.setText(optionModel.get(6).getOptionText());
		} else if (currentPoll.getOptionModels().size() == 8) {
			// Eight options: slots 1 to 8 are visible, with texts read from indexes 0 to 7.
			rBtnOption1.setVisibility(View.VISIBLE);
			rBtnOption2.setVisibility(View.VISIBLE);
			rBtnOption3.setVisibility(View.VISIBLE);
			rBtnOption4.setVisibility(View.VISIBLE);
			rBtnOption5.setVisibility(View.VISIBLE);
			rBtnOption6.setVisibility(View.VISIBLE);
			rBtnOption7.setVisibility(View.VISIBLE);
			rBtnOption8.setVisibility(View.VISIBLE);
			rBtnOption9.setVisibility(View.GONE);
			rBtnOption10.setVisibility(View.GONE);
			rBtnOption11.setVisibility(View.GONE);
			rBtnOption12.setVisibility(View.GONE);
			rBtnOption13.setVisibility(View.GONE);
			rBtnOption14.setVisibility(View.GONE);
			rBtnOption15.setVisibility(View.GONE);
			rBtnOption16.setVisibility(View.GONE);
			rBtnOption17.setVisibility(View.GONE);
			rBtnOption18.setVisibility(View.GONE);
			rBtnOption19.setVisibility(View.GONE);
			rBtnOption20.setVisibility(View.GONE);

			rBtnOption1.setText(optionModel.get(0).getOptionText());
			rBtnOption2.setText(optionModel.get(1).getOptionText());
			rBtnOption3.setText(optionModel.get(2).getOptionText());
			rBtnOption4.setText(optionModel.get(3).getOptionText());
			rBtnOption5.setText(optionModel.get(4).getOptionText());
			rBtnOption6.setText(optionModel.get(5).getOptionText());
			rBtnOption7.setText(optionModel.get(6).getOptionText());
			rBtnOption7.setText(optionModel.get(6).getOptionText());
			rBtnOption8.setText(optionModel.get(7).getOptionText());
		} else if (currentPoll.getOptionModels().size() == 9) {
			// Nine options: slots 10 to 20 are hidden, and index 8 fills rBtnOption9.
			rBtnOption1.setVisibility(View.VISIBLE);
			rBtnOption2.setVisibility(View.VISIBLE);
			rBtnOption3.setVisibility(View.VISIBLE);
			rBtnOption4.setVisibility(View.VISIBLE);
			rBtnOption5.setVisibility(View.VISIBLE);
			rBtnOption6.setVisibility(View.VISIBLE);
			rBtnOption7.setVisibility(View.VISIBLE);
			rBtnOption8.setVisibility(View.VISIBLE);
			rBtnOption9.setVisibility(View.VISIBLE);
			rBtnOption10.setVisibility(View.GONE);
			rBtnOption11.setVisibility(View.GONE);
			rBtnOption12.setVisibility(View.GONE);
			rBtnOption13.setVisibility(View.GONE);
			rBtnOption14.setVisibility(View.GONE);
			rBtnOption15.setVisibility(View.GONE);
			rBtnOption16.setVisibility(View.GONE);
			rBtnOption17.setVisibility(View.GONE);
			rBtnOption18.setVisibility(View.GONE);
			rBtnOption19.setVisibility(View.GONE);
			rBtnOption20.setVisibility(View.GONE);

			rBtnOption1.setText(optionModel.get(0).getOptionText());
			rBtnOption2.setText(optionModel.get(1).getOptionText());
			rBtnOption3.setText(optionModel.get(2).getOptionText());
			rBtnOption4.setText(optionModel.get(3).getOptionText());
			rBtnOption5.setText(optionModel.get(4).getOptionText());
			rBtnOption6.setText(optionModel.get(5).getOptionText());
			rBtnOption7.setText(optionModel.get(6).getOptionText());
			rBtnOption7.setText(optionModel.get(6).getOptionText());
			rBtnOption8.setText(optionModel.get(7).getOptionText());
			rBtnOption9.setText(optionModel.get(8).getOptionText());
		} else if (currentPoll.getOptionModels().size() == 10) {
			// Ten options: the first ten slots are visible, filled from indexes 0 to 9.
			rBtnOption1.setVisibility(View.VISIBLE);
			rBtnOption2.setVisibility(View.VISIBLE);
			rBtnOption3.setVisibility(View.VISIBLE);
			rBtnOption4.setVisibility(View.VISIBLE);
			rBtnOption5.setVisibility(View.VISIBLE);
			rBtnOption6.setVisibility(View.VISIBLE);
			rBtnOption7.setVisibility(View.VISIBLE);
			rBtnOption8.setVisibility(View.VISIBLE);
			rBtnOption9.setVisibility(View.VISIBLE);
			rBtnOption10.setVisibility(View.VISIBLE);
			rBtnOption11.setVisibility(View.GONE);
			rBtnOption12.setVisibility(View.GONE);
			rBtnOption13.setVisibility(View.GONE);
			rBtnOption14.setVisibility(View.GONE);
			rBtnOption15.setVisibility(View.GONE);
			rBtnOption16.setVisibility(View.GONE);
			rBtnOption17.setVisibility(View.GONE);
			rBtnOption18.setVisibility(View.GONE);
			rBtnOption19.setVisibility(View.GONE);
			rBtnOption20.setVisibility(View.GONE);

			rBtnOption1.setText(optionModel.get(0).getOptionText());
			rBtnOption2.setText(optionModel.get(1).getOptionText());
			rBtnOption3.setText(optionModel.get(2).getOptionText());
			rBtnOption4.setText(optionModel.get(3).getOptionText());
			rBtnOption5.setText(optionModel.get(4).getOptionText());
			rBtnOption6.setText(optionModel.get(5).getOptionText());
			rBtnOption7.setText(optionModel.get(6).getOptionText());
			rBtnOption8.setText(optionModel.get(7).getOptionText());
			rBtnOption9.setText(optionModel.get(8).getOptionText());
			rBtnOption10.setText(optionModel.get(9).getOptionText());
		} else if (currentPoll.getOptionModels().size() == 11) {
			// Eleven options: slots 12 to 20 are hidden.
			rBtnOption1.setVisibility(View.VISIBLE);
			rBtnOption2.setVisibility(View.VISIBLE);
			rBtnOption3.setVisibility(View.VISIBLE);
			rBtnOption4.setVisibility(View.VISIBLE);
			rBtnOption5.setVisibility(View.VISIBLE);
			rBtnOption6.setVisibility(View.VISIBLE);
			rBtnOption7.setVisibility(View.VISIBLE);
			rBtnOption8.setVisibility(View.VISIBLE);
			rBtnOption9.setVisibility(View.VISIBLE);
			rBtnOption10.setVisibility(View.VISIBLE);
			rBtnOption11.setVisibility(View.VISIBLE);
			rBtnOption12.setVisibility(View.GONE);
			rBtnOption13.setVisibility(View.GONE);
			rBtnOption14.setVisibility(View.GONE);
			rBtnOption15.setVisibility(View.GONE);
			rBtnOption16.setVisibility(View.GONE);
			rBtnOption17.setVisibility(View.GONE);
			rBtnOption18.setVisibility(View.GONE);
			rBtnOption19.setVisibility(View.GONE);
			rBtnOption20.setVisibility(View.GONE);

			rBtnOption1.setText(optionModel.get(0).getOptionText());
			rBtnOption2.setText(optionModel.get(1).getOptionText());
			rBtnOption3.setText(optionModel.get(2).getOptionText());
			rBtnOption4.setText(optionModel.get(3).getOptionText());
			rBtnOption5.setText(optionModel.get(4).getOptionText());
			rBtnOption6.setText(optionModel.get(5).getOptionText());
			rBtnOption7.setText(optionModel.get(6).getOptionText());
			rBtnOption8.setText(optionModel.get(7).getOptionText());
			rBtnOption9.setText(optionModel.get(8).getOptionText());
			rBtnOption10.setText(optionModel.get(9).getOptionText());
			rBtnOption11.setText(optionModel.get(10).getOptionText());
		} else if (currentPoll.getOptionModels().size() == 12) {
			// Twelve options: index 11 fills rBtnOption12, the last visible slot.
			rBtnOption1.setVisibility(View.VISIBLE);
			rBtnOption2.setVisibility(View.VISIBLE);
			rBtnOption3.setVisibility(View.VISIBLE);
			rBtnOption4.setVisibility(View.VISIBLE);
			rBtnOption5.setVisibility(View.VISIBLE);
			rBtnOption6.setVisibility(View.VISIBLE);
			rBtnOption7.setVisibility(View.VISIBLE);
			rBtnOption8.setVisibility(View.VISIBLE);
			rBtnOption9.setVisibility(View.VISIBLE);
			rBtnOption10.setVisibility(View.VISIBLE);
			rBtnOption11.setVisibility(View.VISIBLE);
			rBtnOption12.setVisibility(View.VISIBLE);
			rBtnOption13.setVisibility(View.GONE);
			rBtnOption14.setVisibility(View.GONE);
			rBtnOption15.setVisibility(View.GONE);
			rBtnOption16.setVisibility(View.GONE);
			rBtnOption17.setVisibility(View.GONE);
			rBtnOption18.setVisibility(View.GONE);
			rBtnOption19.setVisibility(View.GONE);
			rBtnOption20.setVisibility(View.GONE);

			rBtnOption1.setText(optionModel.get(0).getOptionText());
			rBtnOption2.setText(optionModel.get(1).getOptionText());
			rBtnOption3.setText(optionModel.get(2).getOptionText());
			rBtnOption4.setText(optionModel.get(3).getOptionText());
			rBtnOption5.setText(optionModel.get(4).getOptionText());
			rBtnOption6.setText(optionModel.get(5).getOptionText());
			rBtnOption7.setText(optionModel.get(6).getOptionText());
			rBtnOption8.setText(optionModel.get(7).getOptionText());
			rBtnOption9.setText(optionModel.get(8).getOptionText());
			rBtnOption10.setText(optionModel.get(9).getOptionText());
			rBtnOption11.setText(optionModel.get(10).getOptionText());
			rBtnOption12.setText(optionModel.get(11).getOptionText());
		} else if (currentPoll.getOptionModels().size() == 13) {
			// Thirteen options: slots 14 to 20 are hidden.
			rBtnOption1.setVisibility(View.VISIBLE);
			rBtnOption2.setVisibility(View.VISIBLE);
			rBtnOption3.setVisibility(View.VISIBLE);
			rBtnOption4.setVisibility(View.VISIBLE);
			rBtnOption5.setVisibility(View.VISIBLE);
			rBtnOption6.setVisibility(View.VISIBLE);
			rBtnOption7.setVisibility(View.VISIBLE);
			rBtnOption8.setVisibility(View.VISIBLE);
			rBtnOption9.setVisibility(View.VISIBLE);
			rBtnOption10.setVisibility(View.VISIBLE);
			rBtnOption11.setVisibility(View.VISIBLE);
			rBtnOption12.setVisibility(View.VISIBLE);
			rBtnOption13.setVisibility(View.VISIBLE);
			rBtnOption14.setVisibility(View.GONE);
			rBtnOption15.setVisibility(View.GONE);
			rBtnOption16.setVisibility(View.GONE);
			rBtnOption17.setVisibility(View.GONE);
			rBtnOption18.setVisibility(View.GONE);
			rBtnOption19.setVisibility(View.GONE);
			rBtnOption20.setVisibility(View.GONE);

			rBtnOption1.setText(optionModel.get(0).getOptionText());
			rBtnOption2.setText(optionModel.get(1).getOptionText());
			rBtnOption3.setText(optionModel.get(2).getOptionText());
			rBtnOption4.setText(optionModel.get(3).getOptionText());
			rBtnOption5.setText(optionModel.get(4).getOptionText());
			rBtnOption6.setText(optionModel.get(5).getOptionText());
			rBtnOption7.setText(optionModel.get(6).getOptionText());
			rBtnOption8.setText(optionModel.get(7).getOptionText());
			rBtnOption9.setText(optionModel.get(8).getOptionText());
			rBtnOption10.setText(optionModel.get(9).getOptionText());
			rBtnOption11.setText(optionModel.get(10).getOptionText());
			rBtnOption12.setText(optionModel.get(11).getOptionText());
			rBtnOption13.setText(optionModel.get(12).getOptionText());
		} else if (currentPoll.getOptionModels().size() == 14) {
			// Fourteen options: slots 1 to 14 are visible, filled from indexes 0 to 13.
			rBtnOption1.setVisibility(View.VISIBLE);
			rBtnOption2.setVisibility(View.VISIBLE);
			rBtnOption3.setVisibility(View.VISIBLE);
			rBtnOption4.setVisibility(View.VISIBLE);
			rBtnOption5.setVisibility(View.VISIBLE);
			rBtnOption6.setVisibility(View.VISIBLE);
			rBtnOption7.setVisibility(View.VISIBLE);
			rBtnOption8.setVisibility(View.VISIBLE);
			rBtnOption9.setVisibility(View.VISIBLE);
			rBtnOption10.setVisibility(View.VISIBLE);
			rBtnOption11.setVisibility(View.VISIBLE);
			rBtnOption12.setVisibility(View.VISIBLE);
			rBtnOption13.setVisibility(View.VISIBLE);
			rBtnOption14.setVisibility(View.VISIBLE);
			rBtnOption15.setVisibility(View.GONE);
			rBtnOption16.setVisibility(View.GONE);
			rBtnOption17.setVisibility(View.GONE);
			rBtnOption18.setVisibility(View.GONE);
			rBtnOption19.setVisibility(View.GONE);
			rBtnOption20.setVisibility(View.GONE);

			rBtnOption1.setText(optionModel.get(0).getOptionText());
			rBtnOption2.setText(optionModel.get(1).getOptionText());
			rBtnOption3.setText(optionModel.get(2).getOptionText());
			rBtnOption4.setText(optionModel.get(3).getOptionText());
			rBtnOption5.setText(optionModel.get(4).getOptionText());
			rBtnOption6.setText(optionModel.get(5).getOptionText());
			rBtnOption7.setText(optionModel.get(6).getOptionText());
			rBtnOption8.setText(optionModel.get(7).getOptionText());
			rBtnOption9.setText(optionModel.get(8).getOptionText());
			rBtnOption10.setText(optionModel.get(9).getOptionText());
			rBtnOption11.setText(optionModel.get(10).getOptionText());
			rBtnOption12.setText(optionModel.get(11).getOptionText());
			rBtnOption13.setText(optionModel.get(12).getOptionText());
			rBtnOption14.setText(optionModel.get(13).getOptionText());
		} else if (currentPoll.getOptionModels().size() == 15) {
			// Fifteen options: slots 16 to 20 are hidden.
			rBtnOption1.setVisibility(View.VISIBLE);
			rBtnOption2.setVisibility(View.VISIBLE);
			rBtnOption3.setVisibility(View.VISIBLE);
			rBtnOption4.setVisibility(View.VISIBLE);
			rBtnOption5.setVisibility(View.VISIBLE);
			rBtnOption6.setVisibility(View.VISIBLE);
			rBtnOption7.setVisibility(View.VISIBLE);
			rBtnOption8.setVisibility(View.VISIBLE);
			rBtnOption9.setVisibility(View.VISIBLE);
			rBtnOption10.setVisibility(View.VISIBLE);
			rBtnOption11.setVisibility(View.VISIBLE);
			rBtnOption12.setVisibility(View.VISIBLE);
			rBtnOption13.setVisibility(View.VISIBLE);
			rBtnOption14.setVisibility(View.VISIBLE);
			rBtnOption15.setVisibility(View.VISIBLE);
			rBtnOption16.setVisibility(View.GONE);
			rBtnOption17.setVisibility(View.GONE);
			rBtnOption18.setVisibility(View.GONE);
			rBtnOption19.setVisibility(View.GONE);
			rBtnOption20.setVisibility(View.GONE);

			rBtnOption1.setText(optionModel.get(0).getOptionText());
			rBtnOption2.setText(optionModel.get(1).getOptionText());
			rBtnOption3.setText(optionModel.get(2).getOptionText());
			rBtnOption4.setText(optionModel.get(3).getOptionText());
			rBtnOption5.setText(optionModel.get(4).getOptionText());
			rBtnOption6.setText(optionModel.get(5).getOptionText());
			rBtnOption7.setText(optionModel.get(6).getOptionText());
			rBtnOption8.setText(optionModel.get(7).getOptionText());
			rBtnOption9.setText(optionModel.get(8).getOptionText());
			rBtnOption10.setText(optionModel.get(9).getOptionText());
			rBtnOption11.setText(optionModel.get(10).getOptionText());
			rBtnOption12.setText(optionModel.get(11).getOptionText());
			rBtnOption13.setText(optionModel.get(12).getOptionText());
			rBtnOption14.setText(optionModel.get(13).getOptionText());
			rBtnOption15.setText(optionModel.get(14).getOptionText());
		} else if (currentPoll.getOptionModels().size() == 16) {
			// Sixteen options: index 15 fills rBtnOption16.
			rBtnOption1.setVisibility(View.VISIBLE);
			rBtnOption2.setVisibility(View.VISIBLE);
			rBtnOption3.setVisibility(View.VISIBLE);
			rBtnOption4.setVisibility(View.VISIBLE);
			rBtnOption5.setVisibility(View.VISIBLE);
			rBtnOption6.setVisibility(View.VISIBLE);
			rBtnOption7.setVisibility(View.VISIBLE);
			rBtnOption8.setVisibility(View.VISIBLE);
			rBtnOption9.setVisibility(View.VISIBLE);
			rBtnOption10.setVisibility(View.VISIBLE);
			rBtnOption11.setVisibility(View.VISIBLE);
			rBtnOption12.setVisibility(View.VISIBLE);
			rBtnOption13.setVisibility(View.VISIBLE);
			rBtnOption14.setVisibility(View.VISIBLE);
			rBtnOption15.setVisibility(View.VISIBLE);
			rBtnOption16.setVisibility(View.VISIBLE);
			rBtnOption17.setVisibility(View.GONE);
			rBtnOption18.setVisibility(View.GONE);
			rBtnOption19.setVisibility(View.GONE);
			rBtnOption20.setVisibility(View.GONE);

			rBtnOption1.setText(optionModel.get(0).getOptionText());
			rBtnOption2.setText(optionModel.get(1).getOptionText());
			rBtnOption3.setText(optionModel.get(2).getOptionText());
			rBtnOption4.setText(optionModel.get(3).getOptionText());
			rBtnOption5.setText(optionModel.get(4).getOptionText());
			rBtnOption6.setText(optionModel.get(5).getOptionText());
			rBtnOption7.setText(optionModel.get(6).getOptionText());
			rBtnOption8.setText(optionModel.get(7).getOptionText());
			rBtnOption9.setText(optionModel.get(8).getOptionText());
			rBtnOption10.setText(optionModel.get(9).getOptionText());
			rBtnOption11.setText(optionModel.get(10).getOptionText());
			rBtnOption12.setText(optionModel.get(11).getOptionText());
			rBtnOption13.setText(optionModel.get(12).getOptionText());
			rBtnOption14.setText(optionModel.get(13).getOptionText());
			rBtnOption15.setText(optionModel.get(14).getOptionText());
			rBtnOption16.setText(optionModel.get(15).getOptionText());
		}

		else if (currentPoll.getOptionModels().size() == 17) {
			// Seventeen options: only slots 18 to 20 are hidden.
			rBtnOption1.setVisibility(View.VISIBLE);
			rBtnOption2.setVisibility(View.VISIBLE);
			rBtnOption3.setVisibility(View.VISIBLE);
			rBtnOption4.setVisibility(View.VISIBLE);
			rBtnOption5.setVisibility(View.VISIBLE);
			rBtnOption6.setVisibility(View.VISIBLE);
			rBtnOption7.setVisibility(View.VISIBLE);
			rBtnOption8.setVisibility(View.VISIBLE);
			rBtnOption9.setVisibility(View.VISIBLE);
			rBtnOption10.setVisibility(View.VISIBLE);
			rBtnOption11.setVisibility(View.VISIBLE);
			rBtnOption12.setVisibility(View.VISIBLE);
			rBtnOption13.setVisibility(View.VISIBLE);
			rBtnOption14.setVisibility(View.VISIBLE);
			rBtnOption15.setVisibility(View.VISIBLE);
			rBtnOption16.setVisibility(View.VISIBLE);
			rBtnOption17.setVisibility(View.VISIBLE);
			rBtnOption18.setVisibility(View.GONE);
			rBtnOption19.setVisibility(View.GONE);
			rBtnOption20.setVisibility(View.GONE);

			rBtnOption1.setText(optionModel.get(0).getOptionText());
			rBtnOption2.setText(optionModel.get(1).getOptionText());
			rBtnOption3.setText(optionModel.get(2).getOptionText());
			rBtnOption4.setText(optionModel.get(3).getOptionText());
			rBtnOption5.setText(optionModel.get(4).getOptionText());
			rBtnOption6.setText(optionModel.get(5).getOptionText());
			rBtnOption7.setText(optionModel.get(6).getOptionText());
			rBtnOption8.setText(optionModel.get(7).getOptionText());
			rBtnOption9.setText(optionModel.get(8).getOptionText());
			rBtnOption10.setText(optionModel.get(9).getOptionText());
			rBtnOption11.setText(optionModel.get(10).getOptionText());
			rBtnOption12.setText(optionModel.get(11).getOptionText());
			rBtnOption13.setText(optionModel.get(12).getOptionText());
			rBtnOption14.setText(optionModel.get(13).getOptionText());
			rBtnOption15.setText(optionModel.get(14).getOptionText());
			rBtnOption16.setText(optionModel.get(15).getOptionText());
			rBtnOption17.setText(optionModel.get(16).getOptionText());
		}

		else if (currentPoll.getOptionModels().size() == 18) {
			// Eighteen options: only the last two slots are hidden.
			rBtnOption1.setVisibility(View.VISIBLE);
			rBtnOption2.setVisibility(View.VISIBLE);
			rBtnOption3.setVisibility(View.VISIBLE);
			rBtnOption4.setVisibility(View.VISIBLE);
			rBtnOption5.setVisibility(View.VISIBLE);
			rBtnOption6.setVisibility(View.VISIBLE);
			rBtnOption7.setVisibility(View.VISIBLE);
			rBtnOption8.setVisibility(View.VISIBLE);
			rBtnOption9.setVisibility(View.VISIBLE);
			rBtnOption10.setVisibility(View.VISIBLE);
			rBtnOption11.setVisibility(View.VISIBLE);
			rBtnOption12.setVisibility(View.VISIBLE);
			rBtnOption13.setVisibility(View.VISIBLE);
			rBtnOption14.setVisibility(View.VISIBLE);
			rBtnOption15.setVisibility(View.VISIBLE);
			rBtnOption16.setVisibility(View.VISIBLE);
			rBtnOption17.setVisibility(View.VISIBLE);
			rBtnOption18.setVisibility(View.VISIBLE);
			rBtnOption19.setVisibility(View.GONE);
			rBtnOption20.setVisibility(View.GONE);

			rBtnOption1.setText(optionModel.get(0).getOptionText());
			rBtnOption2.setText(optionModel.get(1).getOptionText());
			rBtnOption3.setText(optionModel.get(2).getOptionText());
			rBtnOption4.setText(optionModel.get(3).getOptionText());
			rBtnOption5.setText(optionModel.get(4).getOptionText());
			rBtnOption6.setText(optionModel.get(5).getOptionText());
			rBtnOption7.setText(optionModel.get(6).getOptionText());
			rBtnOption8.setText(optionModel.get(7).getOptionText());
			rBtnOption9.setText(optionModel.get(8).getOptionText());
			rBtnOption10.setText(optionModel.get(9).getOptionText());
			rBtnOption11.setText(optionModel.get(10).getOptionText());
			rBtnOption12.setText(optionModel.get(11).getOptionText());
			rBtnOption13.setText(optionModel.get(12).getOptionText());
			rBtnOption14.setText(optionModel.get(13).getOptionText());
			rBtnOption15.setText(optionModel.get(14).getOptionText());
			rBtnOption16.setText(optionModel.get(15).getOptionText());
			rBtnOption17.setText(optionModel.get(16).getOptionText());
			rBtnOption18.setText(optionModel.get(17).getOptionText());
		}

		else if (currentPoll.getOptionModels().size() == 19) {
			// Nineteen options: only rBtnOption20 is hidden.
			rBtnOption1.setVisibility(View.VISIBLE);
			rBtnOption2.setVisibility(View.VISIBLE);
			rBtnOption3.setVisibility(View.VISIBLE);
			rBtnOption4.setVisibility(View.VISIBLE);
			rBtnOption5.setVisibility(View.VISIBLE);
			rBtnOption6.setVisibility(View.VISIBLE);
			rBtnOption7.setVisibility(View.VISIBLE);
			rBtnOption8.setVisibility(View.VISIBLE);
			rBtnOption9.setVisibility(View.VISIBLE);
			rBtnOption10.setVisibility(View.VISIBLE);
			rBtnOption11.setVisibility(View.VISIBLE);
			rBtnOption12.setVisibility(View.VISIBLE);
			rBtnOption13.setVisibility(View.VISIBLE);
			rBtnOption14.setVisibility(View.VISIBLE);
			rBtnOption15.setVisibility(View.VISIBLE);
			rBtnOption16.setVisibility(View.VISIBLE);
			rBtnOption17.setVisibility(View.VISIBLE);
			rBtnOption18.setVisibility(View.VISIBLE);
			rBtnOption19.setVisibility(View.VISIBLE);
			rBtnOption20.setVisibility(View.GONE);

			rBtnOption1.setText(optionModel.get(0).getOptionText());
			rBtnOption2.setText(optionModel.get(1).getOptionText());
			rBtnOption3.setText(optionModel.get(2).getOptionText());
			rBtnOption4.setText(optionModel.get(3).getOptionText());
			rBtnOption5.setText(optionModel.get(4).getOptionText());
			rBtnOption6.setText(optionModel.get(5).getOptionText());
			rBtnOption7.setText(optionModel.get(6).getOptionText());
			rBtnOption8.setText(optionModel.get(7).getOptionText());
			rBtnOption9.setText(optionModel.get(8).getOptionText());
			rBtnOption10.setText(optionModel.get(9).getOptionText());
			rBtnOption11.setText(optionModel.get(10).getOptionText());
			rBtnOption12.setText(optionModel.get(11).getOptionText());
			rBtnOption13.setText(optionModel.get(12).getOptionText());
			rBtnOption14.setText(optionModel.get(13).getOptionText());
			rBtnOption15.setText(optionModel.get(14).getOptionText());
			rBtnOption16.setText(optionModel.get(15).getOptionText());
			rBtnOption17.setText(optionModel.get(16).getOptionText());
			rBtnOption18.setText(optionModel.get(17).getOptionText());
			rBtnOption19.setText(optionModel.get(18).getOptionText());
		}

		else if (currentPoll.getOptionModels().size() == 20) {
			// Twenty options, the largest count handled: every slot is visible and none is hidden.
			rBtnOption1.setVisibility(View.VISIBLE);
			rBtnOption2.setVisibility(View.VISIBLE);
			rBtnOption3.setVisibility(View.VISIBLE);
			rBtnOption4.setVisibility(View.VISIBLE);
			rBtnOption5.setVisibility(View.VISIBLE);
			rBtnOption6.setVisibility(View.VISIBLE);
			rBtnOption7.setVisibility(View.VISIBLE);
			rBtnOption8.setVisibility(View.VISIBLE);
			rBtnOption9.setVisibility(View.VISIBLE);
			rBtnOption10.setVisibility(View.VISIBLE);
			rBtnOption11.setVisibility(View.VISIBLE);
			rBtnOption12.setVisibility(View.VISIBLE);
			rBtnOption13.setVisibility(View.VISIBLE);
			rBtnOption14.setVisibility(View.VISIBLE);
			rBtnOption15.setVisibility(View.VISIBLE);
			rBtnOption16.setVisibility(View.VISIBLE);
			rBtnOption17.setVisibility(View.VISIBLE);
			rBtnOption18.setVisibility(View.VISIBLE);
			rBtnOption19.setVisibility(View.VISIBLE);
			rBtnOption20.setVisibility(View.VISIBLE);

			rBtnOption1.setText(optionModel.get(0).getOptionText());
			rBtnOption2.setText(optionModel.get(1).getOptionText());
			rBtnOption3.setText(optionModel.get(2).getOptionText());
			rBtnOption4.setText(optionModel.get(3).getOptionText());
			rBtnOption5.setText(optionModel.get(4).getOptionText());
			rBtnOption6.setText(optionModel.get(5).getOptionText());
			rBtnOption7.setText(optionModel.get(6).getOptionText());
			rBtnOption8.setText(optionModel.get(7).getOptionText());
			rBtnOption9.setText(optionModel.get(8).getOptionText());
			rBtnOption10.setText(optionModel.get(9).getOptionText());
			rBtnOption10.setText(optionModel.get(9).getOptionText());
			rBtnOption11.setText(optionModel.get(10).getOptionText());
			rBtnOption12.setText(optionModel.get(11).getOptionText());
			rBtnOption13.setText(optionModel.get(12).getOptionText());
			rBtnOption14.setText(optionModel.get(13).getOptionText());
			rBtnOption15.setText(optionModel.get(14).getOptionText());
			rBtnOption16.setText(optionModel.get(15).getOptionText());
			rBtnOption17.setText(optionModel.get(16).getOptionText());
			rBtnOption18.setText(optionModel.get(17).getOptionText());
			rBtnOption19.setText(optionModel.get(18).getOptionText());
			// The last slot reads index 19, the highest index a poll shown here can have.
			rBtnOption20.setText(optionModel.get(19).getOptionText());
		}
	}

	/**
	 * Binds every view this screen writes to and attaches their listeners. It runs once from
	 * onCreate, after setContentView and setupTabs, and must finish before setNextPoll runs.
	 */
	@Override
	public void initUI() {
		// The base class does its own binding first, so the language button listener set below has
		// somewhere to attach.
		super.initUI();
		// On a language-button tap, the shared alert receives this activity, this class and the
		// launch extras bundle.
		setButtonClickListener(new LanguageButtonClickListener() {
			@Override
			public void onClick() {

				AlertMessage.getInstance().showAlertForLanguageChange(activity, SubmitPollsActivity.class, bundle);
			}
		});

		// Question label; setNextPoll changes its text each time a poll is shown.
		txtPollsTitle = (TextView) findViewById(R.id.txt_polls_questions);
		txtPollsTitle.setTypeface(tfSanchezregular);

		rgPollOptions = (RadioGroup) findViewById(R.id.rg_polls_options);

		// The listener is attached once to the group, not to each button, and it fires whenever
		// the checked button changes.
		rgPollOptions.setOnCheckedChangeListener(new PollOptionSelectedListener());

		txtPollsHeader = (TextView) findViewById(R.id.txt_header_polls);
		txtPollsHeader.setTypeface(tfSanchezregular);
		txtSelectAnswer = (TextView) findViewById(R.id.txt_polls_selectanswer);
		txtSelectAnswer.setTypeface(tfSanchezregular);

		// Each button is found by its fixed id. These ids must match the case labels in
		// PollOptionSelectedListener, which map rbtn_optionN to option index N-1.
		rBtnOption1 = (RadioButton) findViewById(R.id.rbtn_option1);
		rBtnOption1.setTypeface(tfSanchezregular);

		rBtnOption2 = (RadioButton) findViewById(R.id.rbtn_option2);
		rBtnOption2.setTypeface(tfSanchezregular);

		rBtnOption3 = (RadioButton) findViewById(R.id.rbtn_option3);
		rBtnOption3.setTypeface(tfSanchezregular);

		rBtnOption4 = (RadioButton) findViewById(R.id.rbtn_option4);
		rBtnOption4.setTypeface(tfSanchezregular);

		rBtnOption5 = (RadioButton) findViewById(R.id.rbtn_option5);
		rBtnOption5.setTypeface(tfSanchezregular);

		rBtnOption6 = (RadioButton) findViewById(R.id.rbtn_option6);
		rBtnOption6.setTypeface(tfSanchezregular);

		rBtnOption7 = (RadioButton) findViewById(R.id.rbtn_option7);
		rBtnOption7.setTypeface(tfSanchezregular);

		rBtnOption8 = (RadioButton) findViewById(R.id.rbtn_option8);
		rBtnOption8.setTypeface(tfSanchezregular);

		rBtnOption9 = (RadioButton) findViewById(R.id.rbtn_option9);
		rBtnOption9.setTypeface(tfSanchezregular);

		// All twenty buttons are bound even when a poll uses fewer, because setNextPoll sets the
		// visibility of every one of them.
		rBtnOption10 = (RadioButton) findViewById(R.id.rbtn_option10);
		rBtnOption10.setTypeface(tfSanchezregular);

		rBtnOption11 = (RadioButton) findViewById(R.id.rbtn_option11);
		rBtnOption11.setTypeface(tfSanchezregular);

		rBtnOption12 = (RadioButton) findViewById(R.id.rbtn_option12);
		rBtnOption12.setTypeface(tfSanchezregular);

		rBtnOption13 = (RadioButton) findViewById(R.id.rbtn_option13);
		rBtnOption13.setTypeface(tfSanchezregular);

		rBtnOption14 = (RadioButton) findViewById(R.id.rbtn_option14);
		rBtnOption14.setTypeface(tfSanchezregular);

		rBtnOption15 = (RadioButton) findViewById(R.id.rbtn_option15);
		rBtnOption15.setTypeface(tfSanchezregular);

		rBtnOption16 = (RadioButton) findViewById(R.id.rbtn_option16);
		rBtnOption16.setTypeface(tfSanchezregular);

		rBtnOption17 = (RadioButton) findViewById(R.id.rbtn_option17);
		rBtnOption17.setTypeface(tfSanchezregular);

		rBtnOption18 = (RadioButton) findViewById(R.id.rbtn_option18);
		rBtnOption18.setTypeface(tfSanchezregular);

		rBtnOption19 = (RadioButton) findViewById(R.id.rbtn_option19);
		rBtnOption19.setTypeface(tfSanchezregular);

		rBtnOption20 = (RadioButton) findViewById(R.id.rbtn_option20);
		rBtnOption20.setTypeface(tfSanchezregular);

		// Vote button; its listener checks the network and the selection before submitting.
		btnVote = (Button) findViewById(R.id.btn_vote);
		btnVote.setOnClickListener(new VoteBtnClickListener());
		btnVote.setTypeface(tfSanchezregular);

		// The back button goes through onBackPressed, so the stack pop and finish happen for both
		// the on-screen button and the system back key.
		ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);
		ibtnBack.setOnClickListener(new BackBtnListener());
	}

	/**
	 * Shared exit path for the system back key and the on-screen back button. After the default
	 * handling it removes this screen from the shared stack and finishes it.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Balances the push made in onCreate.
		activityStack.pop();
		this.finish();
	}

	/**
	 * Routes on-screen back taps into onBackPressed, so both back paths share one exit.
	 */
	private class BackBtnListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			onBackPressed();
		}
	}

	/**
	 * Handles vote taps. It checks the network first and a selection second, and only when both
	 * pass does it start a submission and show the loading dialog.
	 */
	private class VoteBtnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Collapses the base class's arc menu on every tap, whichever branch follows.
			UiUtils.getInstance().hideArcMenu(arcMenu);
			if (isNetworkAvailable(activity)) {

				// Null means no option has been checked since this screen opened.
				if (selectedOptionId != null) {

					// send API call for vote submission with clicked option Id
					String language = appObj.getString("current_language", "en");
					// Builds the request from the checked option's id, the shown poll's question
					// id and the stored current_language preference, which falls back to en when
					// unset.
					AbstractModel abstractModel = ApiModelForTask.getApiModeForSubmitPoll(selectedOptionId, currentPoll.getQuestionId(), language);
			        // The delegate receives the outcome. The task reference is kept in the field
			        // so onDestroy can cancel it.
			        submitPollAsyncTask = new SubmitPollAsyncTask(abstractModel,new SubmitVoteDeligate());
			        submitPollAsyncTask.execute();
			        // Each tap that passes both checks creates a new dialog and overwrites the
			        // field. The callbacks and onDestroy act on whichever dialog was created last.
			        loadingDialog = new LoadingDialog(activity);
					loadingDialog.show();
				} else {
					// No option is checked yet, so an alert with the poll_select_answer_error text
					// is shown and nothing is sent.
					showAlert(activity, activity.getResources().getString(R.string.alert), activity.getResources().getString(R.string.poll_select_answer_error), true);
				}
			} else {
				// Offline: shows the network_error alert, the same text onError uses, and sends
				// nothing.
				showAlert(activity, activity.getResources().getString(R.string.error), getResources().getString(R.string.network_error), true);
			}
		}

	}

	/**
	 * Receives the three outcomes of SubmitPollAsyncTask. Each callback first cancels the loading
	 * dialog if it is still showing. Success moves on to the results; either failure shows an
	 * alert and leaves this screen with its checked option in place, so the vote button can be
	 * tapped again.
	 */
	private class SubmitVoteDeligate implements SubmitPollAsyncTask.SubmitPollDeligate {

		@Override
		public void onSubmitResultSuccess(ArrayList<PollOptionModel> list) {
			// Guarded by isShowing, so a dialog already closed another way is left alone.
			if(loadingDialog.isShowing()){
				loadingDialog.cancel();
			}
			// Logs each returned option's getOptionVotePer value at debug level; the list itself
			// is passed on unchanged.
			for (PollOptionModel pollOptionModel : list) {
				Logger.debug("----" + pollOptionModel.getOptionVotePer());
			}

			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(new Date().getTime());
			// Records the vote for this question together with the current local time, formatted
			// by now() using DATE_FORMAT_NOW.
			PollsModel.updateVote(currentPoll.getQuestionId(), now());

			// This new local bundle hides the field of the same name. It carries the returned
			// option list, the current index and the whole poll list to the result screen.
			Bundle bundle = new Bundle();
			bundle.putParcelableArrayList("poll_option_list", list);
			bundle.putInt("poll_index", pollIndex);
			bundle.putParcelableArrayList("poll_list", pollList);
			// Opens PollResultActivity through the base class helper, with this activity as the
			// starting context.
			switchToActivity(activity, PollResultActivity.class, bundle);
			// Pops the shared stack, balancing the push in onCreate, because on this path the
			// screen is not left through onBackPressed.
			activityStack.pop();
			
		}

		/**
		 * The server reported the submission as failed. An alert with the poll_submit_fail text is
		 * shown, and the selection and screen stay as they are.
		 */
		@Override
		public void onSubmitResultFail() {
			if(loadingDialog.isShowing()){
				loadingDialog.cancel();
			}
			// Prefixing an empty string only makes the message a String; the message text comes
			// from poll_submit_fail alone.
			showAlert(activity, getResources().getString(R.string.error), ""
					+ getResources().getString(R.string.poll_submit_fail), true);
		}

		/**
		 * The request could not complete. It shows the same network_error alert as the offline
		 * branch of the vote listener.
		 */
		@Override
		public void onError() {
			if(loadingDialog.isShowing()){
				loadingDialog.cancel();
			}
			showAlert(activity, getResources().getString(R.string.error), ""
					+ getResources().getString(R.string.network_error), true);
			
		}
		
	}
	/**
	 * Turns the checked button's view id into the id of the option at the matching index:
	 * rbtn_optionN maps to index N-1, the same slot setNextPoll filled that button from. For
	 * example, checking rbtn_option3 in a four-option poll stores
	 * getOptionModels().get(2).getOptionId(). An id that matches no case, such as the -1 that
	 * RadioGroup reports when cleared, leaves selectedOptionId unchanged.
	 */
	private class PollOptionSelectedListener implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Collapses the arc menu on every selection change, as the vote listener does on each
			// tap.
			UiUtils.getInstance().hideArcMenu(arcMenu);
			// Only visible buttons can be tapped, and setNextPoll shows exactly as many buttons as
			// the poll has options, so the index read by any case a user can reach is within the
			// list.
			switch (checkedId) {

			// The first slot always maps to index 0.
			case R.id.rbtn_option1:
				selectedOptionId = currentPoll.getOptionModels().get(0).getOptionId();
				break;

			case R.id.rbtn_option2:
				selectedOptionId = currentPoll.getOptionModels().get(1).getOptionId();
				break;

			case R.id.rbtn_option3:
				selectedOptionId = currentPoll.getOptionModels().get(2).getOptionId();
				break;

			case R.id.rbtn_option4:
				selectedOptionId = currentPoll.getOptionModels().get(3).getOptionId();
				break;

			case R.id.rbtn_option5:
				selectedOptionId = currentPoll.getOptionModels().get(4).getOptionId();
				break;
			case R.id.rbtn_option6:
				selectedOptionId = currentPoll.getOptionModels().get(5).getOptionId();
				break;

			case R.id.rbtn_option7:
				selectedOptionId = currentPoll.getOptionModels().get(6).getOptionId();
				break;

			case R.id.rbtn_option8:
				selectedOptionId = currentPoll.getOptionModels().get(7).getOptionId();
				break;

			case R.id.rbtn_option9:
				selectedOptionId = currentPoll.getOptionModels().get(8).getOptionId();
				break;

			// From the tenth slot on, the index is still the button number minus one.
			case R.id.rbtn_option10:
				selectedOptionId = currentPoll.getOptionModels().get(9).getOptionId();
				break;

			case R.id.rbtn_option11:
				selectedOptionId = currentPoll.getOptionModels().get(10).getOptionId();
				break;

			case R.id.rbtn_option12:
				selectedOptionId = currentPoll.getOptionModels().get(11).getOptionId();
				break;
			case R.id.rbtn_option13:
				selectedOptionId = currentPoll.getOptionModels().get(12).getOptionId();
				break;

			case R.id.rbtn_option14:
				selectedOptionId = currentPoll.getOptionModels().get(13).getOptionId();
				break;

			case R.id.rbtn_option15:
				selectedOptionId = currentPoll.getOptionModels().get(14).getOptionId();
				break;

			case R.id.rbtn_option16:
				selectedOptionId = currentPoll.getOptionModels().get(15).getOptionId();
				break;

			case R.id.rbtn_option17:
				selectedOptionId = currentPoll.getOptionModels().get(16).getOptionId();
				break;

			case R.id.rbtn_option18:
				selectedOptionId = currentPoll.getOptionModels().get(17).getOptionId();
				break;

			case R.id.rbtn_option19:
				selectedOptionId = currentPoll.getOptionModels().get(18).getOptionId();
				break;

			// The last slot maps to index 19 and can only be checked when the poll has twenty
			// options.
			case R.id.rbtn_option20:
				selectedOptionId = currentPoll.getOptionModels().get(19).getOptionId();
				break;

			}

		}

	}

	/**
	 * Formats the current moment in the device's default time zone and locale using
	 * DATE_FORMAT_NOW. A new SimpleDateFormat is built on each call, so no formatter instance is
	 * shared between callers.
	 */
	public static String now() {
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
		return sdf.format(cal.getTime());

	}

	/**
	 * Stops a submission that is still running and closes its dialog before the base class tears
	 * the activity down.
	 */
	@Override
	protected void onDestroy() {
		if (submitPollAsyncTask != null) {
			// Requests cancellation with interruption allowed. The field is then cleared, so a
			// second onDestroy would skip this step.
			submitPollAsyncTask.cancel(true);
			submitPollAsyncTask = null;
		}
		// Dismisses a dialog that is still open, so it does not outlive the window it was shown
		// on. A null check comes first because no vote may have been attempted.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// The base class teardown runs last, after this screen's own cleanup.
		super.onDestroy();
	}
}
