/*
 * Runs an eligibility screening questionnaire read from a language-specific XML file. It first
 * asks a file-info service whether that file must be downloaded, then downloads it or reuses the
 * cached copy, parses it into a ScreeningModel, and shows intro screens followed by date and
 * yes/no questions. Control passes through three delegates in turn: file info decides between
 * download and read, the download delegate records the time and reads, and the read delegate
 * stores the model and shows screen 0. After that, listeners move the shared fields screenConuter,
 * questionCounter, nextQuestionId, currentOptionModel and tagList forward. A "no" answer that
 * reaches the end marker builds the result text from the collected tags, and the back button
 * resets all of those fields.
 */
package com.alneren;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alneren.api.ApiModelForTask;
import com.alneren.click_listeners.HomeBtnClickListerner;
import com.alneren.model.AbstractModel;
import com.alneren.model.FileInfo;
import com.alneren.model.QuestionModel;
import com.alneren.model.QuestionOptionModel;
import com.alneren.model.ScreenModel;
import com.alneren.model.ScreeningModel;
import com.alneren.model.TagModel;
import com.alneren.task.DownloadFileTask;
import com.alneren.task.FileInfoAsyncTask;
import com.alneren.task.ReadScreeningTask;
import com.alneren.view.ErrorView;
import com.facebook.AppEventsLogger;
import com.utils.AlertMessage;
import com.utils.AppConstants;
import com.utils.CustomLinkMovementMethod;
import com.utils.Logger;
import com.utils.UiUtils;
import com.utils.ui.AbstractTabsActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;

/**
 * Tab 1 of the tabbed base activity. Its step fields are changed by several listeners and task
 * callbacks, so any new step field must also be reset in BackBtnListener.
 */
@SuppressLint("ValidFragment")
public class DACAScreeningActivity extends AbstractTabsActivity implements AppConstants {

	private Activity activity = this;
	private Bundle bundle = null;
	/**
	 * True when the launch extras carry "is_tab_switch". It suppresses the tab bar bounce and the
	 * slide-in of the first screen.
	 */
	private boolean isTabSwitch = false;

	// UI Variables
	private Button btnContinue;
	private RelativeLayout rltLayoutScreening, rltLayoutIntroContainer,
			rltLayoutDatePickerContainer, rltLayoutCheckContaier,
			rltLayoutBtnPanel, rltLayoutCheckBox;
	private ImageButton ibtnHome, ibtnBack;
	private Button btnAgree, btnDisagress, btnSelectedDate;
	private TextView txtScreeingHeader, txtScreeningTitle, txtScreeningDesc,
			txtQuestionDatePick, txtQuestionCheck;
	private ProgressBar pbLoading;
	private TextView txtValidDate, txtErrorCheck;

	/**
	 * File name suffix chosen by language in executeFileInfoTask and appended to APP_DOWNLOAD_PATH
	 * for the existence check, the download and the read. It stays empty until that method runs.
	 */
	private String SCREENING_XML = "";
	/**
	 * Preference key holding the time of the last successful download for the chosen language. It
	 * is written in onDownloadDownloadSuccess and read back into lastDownloaded on the next start.
	 */
	private String lastDownloadedKey;
	private TextView txtMessageAfterQes;
	private ScreeningModel screeningModel = null;
	/**
	 * Position in the flow. Values below 3 index the intro screen list, 3 switches to question
	 * mode, and 4 is the step that checks the date answer before loading question index 1.
	 */
	private int screenConuter;
	/**
	 * Count of questions shown so far. validateFristQuestionData reads the question at
	 * questionCounter - 1, so it must be at least 1 when a date is picked. Both
	 * CloseSelectClickListener and setQuestionData keep it there.
	 */
	private int questionCounter = 0;
	/**
	 * Id of the question to show next, copied from the chosen option's next id and resolved
	 * through getQuestionForId. An empty next id leaves the previous value in place.
	 */
	private String nextQuestionId = "";
	/**
	 * Birth date accepted by the picker; getAge measures from it in every date rule.
	 */
	private Date selectedDate = null;
	/**
	 * Shared calendar the picker writes into. set(year, month, day) changes only the date fields,
	 * so the time of day stays at the moment initUI ran.
	 */
	private Calendar calendar = null;

	// Check box variables
	private ProgressBar pbTotalQuizProgress;
	private TextView txtMessageAfterQueCheck;
	private ImageView imgClooseSelect, imgCloseCheck;
	private RelativeLayout rltLayoutAfterSelectPopup,
			rltLayoutMessageAfterQuesCheck;
	private CheckBox chkYes, chkNo;

	// APIs related objects
	private FileInfoAsyncTask asyncTask;
	private DownloadFileTask downloadFileTask;
	private ReadScreeningTask readScreeningTask;

	/**
	 * Option whose rule or answer matched last. Continue reads its tag and next id. It is null
	 * until something matches and is set back to null by BackBtnListener.
	 */
	private QuestionOptionModel currentOptionModel;

	private View tabView;
	/**
	 * Set when screenConuter reaches 3. From then on Continue runs question logic instead of
	 * showing intro screens, until the back button clears it.
	 */
	private Boolean isScreenCompleted = false;
	/**
	 * Once options 1 to 4 match, it stays true so later options in the same
	 * validateFristQuestionData pass skip their checks. It is cleared when a rule fails and again
	 * at the end of the pass.
	 */
	private Boolean alreadChecked = false;

	/**
	 * Tags from the chosen options, kept in order and with duplicates. They are de-duplicated only
	 * when the result text is built.
	 */
	private ArrayList<String> tagList = new ArrayList<String>();

	/**
	 * Stored download time, or "NULL" when none exists. It is sent with the file-info request.
	 */
	private String lastDownloaded = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pushed here and popped when leaving for the home or result screen.
		activityStack.push(activity);

		bundle = getIntent().getExtras();
		if (bundle != null) {
			isTabSwitch = bundle.getBoolean("is_tab_switch");
		}

		setContentView(R.layout.activity_daca_screening);
		setupTabs();
		setActiveTab(1);

		if (!isTabSwitch) {
			animateTab();
		}

		// initUI must run before the file-info task, because its callbacks use pbLoading and the
		// layouts looked up there.
		initUI();
		executeFileInfoTask();

	}

	/**
	 * Picks the language code, file suffix and preference key, then starts the request whose
	 * delegate decides between download and cached read.
	 */
	private void executeFileInfoTask() {

		String selectedLanguge = appObj
				.getString("current_language", "en");
		Logger.debug("Language-->" + selectedLanguge);
		// Only "es" maps to the "sp" code and the Spanish file; any other stored language falls
		// back to English.
		if (selectedLanguge.equals("es")) {
			selectedLanguge = "sp";
			SCREENING_XML = "/" + "screening_sp.xml";
			lastDownloadedKey = "last_screening_sp_downloaded";
			lastDownloaded = appObj.getString(
					lastDownloadedKey,
					"NULL");
		} else {
			selectedLanguge = "en";
			SCREENING_XML = "/" + "screening_en.xml";
			lastDownloadedKey = "last_screening_en_downloaded";
			lastDownloaded = appObj.getString(
					lastDownloadedKey,
					"NULL");
		}

		// The request carries the language code, the last download stamp and the tool name; the
		// download decision comes back in FileInfo.getIsDownload.
		AbstractModel model = ApiModelForTask.getApiModelForFileInfo(
				selectedLanguge, lastDownloaded, "Screening Tool");

		asyncTask = new FileInfoAsyncTask(model, new ScreeningFileInfoDeligate());
		asyncTask.execute();

	}

	/**
	 * Looks up every view, applies the shared typeface and wires listeners. Each field used later
	 * by the step logic gets its value here.
	 */
	@Override
	public void initUI() {
		super.initUI();

		// The language alert receives this class and the original launch extras.
		setButtonClickListener(new LanguageButtonClickListener() {

			@Override
			public void onClick() {
				AlertMessage.getInstance().showAlertForLanguageChange(activity,
						DACAScreeningActivity.class, bundle);
			}
		});
		imgClooseSelect = (ImageView) findViewById(R.id.img_close_picker);
		imgCloseCheck = (ImageView) findViewById(R.id.img_close_check);

		imgClooseSelect.setOnClickListener(new CloseSelectClickListener());
		imgCloseCheck.setOnClickListener(new CloseCheckClickListener());

		txtScreeingHeader = (TextView) findViewById(R.id.txt_header_screeing);
		txtScreeingHeader.setTypeface(tfSanchezregular);

		ibtnHome = (ImageButton) findViewById(R.id.ibtn_home_nav);
		ibtnHome.setOnClickListener(new HomeBtnClickListerner(activity,
				activityStack));

		txtScreeningTitle = (TextView) findViewById(R.id.txt_screening_title);
		txtScreeningDesc = (TextView) findViewById(R.id.txt_screening_detailinfo);

		txtScreeningTitle.setTypeface(tfSanchezregular);
		txtScreeningDesc.setTypeface(tfSanchezregular);

		btnContinue = (Button) findViewById(R.id.btn_screening_continue);
		btnContinue.setTypeface(tfSanchezregular);
		btnContinue.setOnClickListener(new ContinueBtnClickListener());

		btnAgree = (Button) findViewById(R.id.btn_agree);
		btnAgree.setTypeface(tfSanchezregular);
		btnAgree.setOnClickListener(new AgreeBtnClickListener());

		btnDisagress = (Button) findViewById(R.id.btn_disagree);
		btnDisagress.setTypeface(tfSanchezregular);
		btnDisagress.setOnClickListener(new DisagreeBtnClickListener());

		pbLoading = (ProgressBar) findViewById(R.id.pb_loading);

		rltLayoutScreening = (RelativeLayout) findViewById(R.id.rlt_layout_screening);
		rltLayoutIntroContainer = (RelativeLayout) findViewById(R.id.rlt_layout_into_container);
		rltLayoutDatePickerContainer = (RelativeLayout) findViewById(R.id.rlt_layout_date_picker_container);
		rltLayoutCheckContaier = (RelativeLayout) findViewById(R.id.rlt_layout_check_contaier);

		txtQuestionDatePick = (TextView) findViewById(R.id.txt_question_date_pick);
		txtQuestionDatePick.setTypeface(tfSanchezregular);

		btnSelectedDate = (Button) findViewById(R.id.btn_selected_date);
		// Empty text means no valid date yet. Continue at step 4 and the close and back listeners
		// all rely on this.
		btnSelectedDate.setText("");
		btnSelectedDate.setTypeface(tfSanchezregular);
		btnSelectedDate.setOnClickListener(new SelectDateClickListener());

		// Start value is now. The picker later overwrites only year, month and day.
		calendar = Calendar.getInstance();
		calendar.setTime(new Date());

		txtMessageAfterQes = (TextView) findViewById(R.id.txt_message_after_qes);
		txtMessageAfterQes.setTypeface(tfSanchezregular);
		// Links inside option notes are routed to LinkClickDeligate instead of the default
		// handling.
		txtMessageAfterQes
				.setMovementMethod(new CustomLinkMovementMethod(
						new LinkClickDeligate()));
		txtMessageAfterQes.scrollTo(0, 0);

		rltLayoutAfterSelectPopup = (RelativeLayout) findViewById(R.id.rlt_layout_after_select_popup);

		pbTotalQuizProgress = (ProgressBar) findViewById(R.id.pb_total_progress);
		pbTotalQuizProgress.setProgress(0);

		txtMessageAfterQueCheck = (TextView) findViewById(R.id.txt_message_after_ques_check);
		txtMessageAfterQueCheck.setTypeface(tfSanchezregular);
		txtMessageAfterQueCheck
				.setMovementMethod(new CustomLinkMovementMethod(
						new LinkClickDeligate()));
		txtMessageAfterQueCheck.scrollTo(0, 0);

		txtQuestionCheck = (TextView) findViewById(R.id.txt_question_check);
		txtQuestionCheck.setTypeface(tfSanchezregular);

		chkYes = (CheckBox) findViewById(R.id.chk_yes);
		chkYes.setTypeface(tfSanchezregular);

		chkNo = (CheckBox) findViewById(R.id.chk_no);
		chkNo.setTypeface(tfSanchezregular);

		rltLayoutCheckBox = (RelativeLayout) findViewById(R.id.rlt_layout_checkbox);
		rltLayoutMessageAfterQuesCheck = (RelativeLayout) findViewById(R.id.rlt_layout_message_after_ques_check);

		txtValidDate = (TextView) findViewById(R.id.txt_error_date);
		txtValidDate.setTypeface(tfSanchezregular);
		// Stays hidden until a rejected date is picked or Continue is pressed at step 4 without a
		// date.
		txtValidDate.setVisibility(View.INVISIBLE);
		rltLayoutBtnPanel = (RelativeLayout) findViewById(R.id.rlt_layout_btn_container);
		txtErrorCheck = (TextView) findViewById(R.id.txt_error_check);
		txtErrorCheck.setTypeface(tfSanchezregular);

		ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);
		ibtnBack.setOnClickListener(new BackBtnListener());

	}

	/**
	 * Reports app activation to the event logger before the base resume runs.
	 */
	@Override
	protected void onResume() {
		AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
		super.onResume();
	}

	/**
	 * Slides the tab bar up from 60 px below its place over 300 ms. When that ends, it plays a
	 * second 500 ms bounce from 30 px above back to rest.
	 */
	private void animateTab() {

		tabView = findViewById(R.id.bottom_tab);

		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 60, Animation.ABSOLUTE, 0);

		translateAnimation.setDuration(300);
		tabView.startAnimation(translateAnimation);
		translateAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				// The tab bar becomes visible only once the first slide starts.
				tabView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				TranslateAnimation translateAnimation = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
						Animation.ABSOLUTE, -30, Animation.ABSOLUTE, 0);

				translateAnimation.setInterpolator(new BounceInterpolator());

				translateAnimation.setDuration(500);

				tabView.startAnimation(translateAnimation);
			}
		});
	}

	/**
	 * API request fails then this function hide all the layout except ERROR
	 * LAYOUT
	 * 
	 * @param errorMessage
	 */
	public void showScreeningError(String errorMessage) {

		// Used when neither download nor cached file can supply the screening data. It replaces
		// the screening container's content with an ErrorView centred in it.
		pbLoading.setVisibility(View.GONE);

		// Removing all children makes the error view the only content of the container.
		rltLayoutScreening.removeAllViews();
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);

		ErrorView errorView = new ErrorView(activity, errorMessage);
		rltLayoutScreening.addView(errorView, lp);
		rltLayoutScreening.setVisibility(View.VISIBLE);

		RelativeLayout.LayoutParams lpScreen = (RelativeLayout.LayoutParams) rltLayoutScreening
				.getLayoutParams();
		// Margins are cleared so the error view uses the whole container.
		lpScreen.setMargins(0, 0, 0, 0);
		rltLayoutScreening
				.setBackgroundResource(activity.getResources().getColor(
						android.R.color.transparent));
		rltLayoutScreening.setLayoutParams(lpScreen);

	}

	@Override
	public void onBackPressed() {

		// A visible back button means the user is past screen 0. Back then restarts the flow at
		// screen 0 instead of leaving. Otherwise it switches to the home screen, pops this
		// activity and finishes, and any exception there is swallowed.
		if (ibtnBack.getVisibility() == View.VISIBLE) {
			new BackBtnListener().onClick(null);
		} else {
			try {
				switchToActivity(activity, HomeScreenActivity.class, null);
				activityStack.pop();
				super.onBackPressed();
			} catch (Exception e) {
			}
		}
	}

	/***
	 * Set screening data depend on position
	 * 
	 * 
	 */

	public void setScreeingData(ScreeningModel model) {

		// Shows the intro screen at index screenConuter. With one user option, that option's text
		// goes on the single Continue button. With two, Agree gets option 1 and Disagree gets
		// option 0. Any other count leaves the buttons as they were.
		rltLayoutScreening.setVisibility(View.VISIBLE);
		rltLayoutIntroContainer.setVisibility(View.VISIBLE);
		rltLayoutBtnPanel.setVisibility(View.VISIBLE);

		ScreenModel screenModel = model.getScreenList().get(screenConuter);

		txtScreeingHeader.setText(screenModel.getHeaderTitle());
		txtScreeningTitle.setText(screenModel.getScreenTitle());
		txtScreeningDesc.setText(Html.fromHtml(screenModel.getScreenText()));
		txtScreeningDesc.scrollTo(0, 0);

		if (screenModel.getUserOptionList().size() == 1) {
			btnContinue.setText(screenModel.getUserOptionList().get(0)
					.getOptionText());
			btnContinue.setVisibility(View.VISIBLE);
			btnAgree.setVisibility(View.GONE);
			btnDisagress.setVisibility(View.GONE);
		} else if (screenModel.getUserOptionList().size() == 2) {
			btnContinue.setVisibility(View.GONE);
			btnAgree.setVisibility(View.VISIBLE);
			btnDisagress.setVisibility(View.VISIBLE);
			btnAgree.setText(screenModel.getUserOptionList().get(1)
					.getOptionText());
			btnDisagress.setText(screenModel.getUserOptionList().get(0)
					.getOptionText());
		}

		// The movement method is set again so links inside the HTML screen text go to
		// LinkClickDeligate.
		txtScreeningDesc.setMovementMethod(new CustomLinkMovementMethod(
				new LinkClickDeligate()));

	}

	/**
	 * Pressing Continue from 0 goes to 1, showing screen 1 and the back button, then 2. At 3 it
	 * sets isScreenCompleted and loads question 0, the date question. At 4 it needs a date and
	 * then loads question index 1. Past 4 it needs a checked box and loads the question named by
	 * nextQuestionId.
	 */
	private class ContinueBtnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			UiUtils.getInstance().hideArcMenu(arcMenu);

			screenConuter++;
			Logger.debug("Screen Counter--->" + screenConuter);

			// The first step away from screen 0 swaps the home button for the back button.
			if (screenConuter == 1) {
				ibtnBack.setVisibility(View.VISIBLE);
				ibtnHome.setVisibility(View.GONE);

			}

			// Reaching 3 switches into question mode; only BackBtnListener leaves it.
			if (screenConuter == 3) {
				isScreenCompleted = true;
				Logger.debug("IsScreenCompleted--->"
						+ String.valueOf(isScreenCompleted));
			}

			if (isScreenCompleted) {

				// At step 4, empty date text means no date has passed validation. The decrement
				// puts the counter back to 3, so the next press repeats this check.
				if (screenConuter == 4
						&& btnSelectedDate.getText().toString().trim()
								.equals("")) {
					txtValidDate.setVisibility(View.VISIBLE);
					screenConuter = screenConuter - 1;

				} else {

					Logger.debug("chk yes-->" + chkYes.isChecked());
					Logger.debug("chk no-->" + chkNo.isChecked());
					Logger.debug("screenConuter-->" + screenConuter);

					// Past step 4 the shown questions are checkbox ones. The counter is not rolled
					// back here; beyond 4 only the comparisons with 4 matter.
					if (!chkNo.isChecked() && !chkYes.isChecked()
							&& screenConuter > 4) {
						txtErrorCheck.setVisibility(View.VISIBLE);
					} else {

						// If currentOptionModel is still null, both try blocks catch the failure
						// and leave tagList and nextQuestionId unchanged.
						try {
							if (currentOptionModel.getTag() != null
									&& !currentOptionModel.getTag().equals("")) {
								tagList.add(currentOptionModel.getTag());
							}

						} catch (Exception e) {
							e.printStackTrace();
						}

						try {
							// An empty next id keeps the previous nextQuestionId.
							if (!currentOptionModel.getNextQuestionId().trim()
									.equals("")) {
								nextQuestionId = currentOptionModel
										.getNextQuestionId().trim();
								Logger.debug("nextQuestionId" + nextQuestionId);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}

						Logger.debug("Setting next question data");

						setQuestionData(screeningModel);

					}
				}

			} else {
				setScreeingData(screeningModel);
			}

		}
	}

	/**
	 * Advances to the next intro screen without checking for question mode.
	 */
	private class AgreeBtnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			UiUtils.getInstance().hideArcMenu(arcMenu);

			screenConuter++;
			setScreeingData(screeningModel);
		}
	}

	/**
	 * Asks for confirmation. The positive button goes through onBackPressed, which leaves for home
	 * from screen 0 and otherwise restarts at screen 0. The negative button only closes the
	 * dialog.
	 */
	private class DisagreeBtnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			UiUtils.getInstance().hideArcMenu(arcMenu);

			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(getResources().getString(
					R.string.disagree_with_screening));
			builder.setCancelable(true);
			builder.setPositiveButton(
					getResources().getString(R.string.home),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
							onBackPressed();
						}
					});

			builder.setNegativeButton(getResources().getString(
					R.string.screening_continue),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});

			AlertDialog alert = builder.create();
			alert.show();
		}
	}

	/**
	 * Date dialog opened on today's date. Its result is validated in onDateSet before any rule is
	 * evaluated.
	 */
	@SuppressLint("ValidFragment")
	public class DatePickerFragment extends DialogFragment implements
			DatePickerDialog.OnDateSetListener {

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			final Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);
			return new DatePickerDialog(getActivity(), this, year, month, day);
		}

		public void onDateSet(DatePicker view, int year, int month, int day) {
			// Writes into the shared calendar, so selectedDate keeps the time of day set in
			// initUI.
			calendar.set(year, month, day);
			selectedDate = calendar.getTime();
			Logger.debug("Selected time--->" + selectedDate.toString());

			Calendar currentCal = Calendar.getInstance();
			currentCal.setTime(new Date());

			
			// Comparing year and day of year ignores the time, so any date on today's calendar day
			// is rejected.
			boolean sameDay = currentCal.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&
			                  currentCal.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR);
			if (sameDay) {
				txtValidDate.setVisibility(View.VISIBLE);
				rltLayoutAfterSelectPopup.setVisibility(View.GONE);
			} else {
				txtValidDate.setVisibility(View.GONE);
				
				Date mDate = calendar.getTime();
				Date today = currentCal.getTime();
				// Today was already excluded, so this rejects only later days and hides the answer
				// popup.
				if (mDate.after(today)) {
					txtValidDate.setVisibility(View.VISIBLE);
					rltLayoutAfterSelectPopup.setVisibility(View.GONE);
				} else {
					txtValidDate.setVisibility(View.GONE);
					// The pattern MMM dd, yyyy yields text like "Mar 05, 2001". Its being
					// non-empty is what lets Continue pass step 4.
					SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
					btnSelectedDate.setText(""
							+ dateWithClientTimezone(selectedDate, sdf));
					validateFristQuestionData(screeningModel);

				}

			}

		}
	}

	/**
	 * Scores the picked date against the options of the question shown last. Progress is question
	 * number × 100 / total with integer division, so question 1 of 8 gives 12. The option id
	 * chooses the rule, which applies only when checkDate holds the matching word. A matching rule
	 * stores the option and shows its note in the popup.
	 */
	private void validateFristQuestionData(ScreeningModel screeningModel) {

		QuestionModel firstQuestion = screeningModel.getQuestionList().get(
				questionCounter - 1);

		int totalQue = Integer.parseInt(screeningModel.getNoOfQuestions());
		int currentQue = Integer.parseInt(firstQuestion.getQuestionNo());

		int addValue = currentQue * 100;
		int progressValue = addValue / totalQue;
		pbTotalQuizProgress.setProgress(progressValue);

		ArrayList<QuestionOptionModel> answerList = firstQuestion
				.getOptionList();

		for (QuestionOptionModel questionOptionModel : answerList) {

			// Rule 1 computes the age on the option's checkDateAfter date rather than today, and
			// matches when that age is at least the option's value.
			if (questionOptionModel.getOptioId().equalsIgnoreCase("1")) {

				if (questionOptionModel.getCheckDate().equalsIgnoreCase(
						"after")) {
					if (alreadChecked == false) {
						// Do Date operation

						Locale locale = new Locale("en", "US");
						// Full month names in US English, for example "June 15, 2012". If parsing
						// fails, afterDate stays null, getAge catches the failure and the age is
						// 0.
						SimpleDateFormat useDateFormat = new SimpleDateFormat(
								"MMMMM dd, yyyy", locale);

						Date afterDate = null;

						Logger.debug("Check after"
								+ questionOptionModel.getCheckDateAfter());
						try {
							Logger.debug("Date fomrat"
									+ useDateFormat.getCalendar().getTime()
											.toString());

							afterDate = useDateFormat.parse(questionOptionModel
									.getCheckDateAfter().trim());

						} catch (Exception e) {
							e.printStackTrace();
						}

						alreadChecked = true;

						int officialAge = Integer.parseInt(questionOptionModel
								.getValue().trim());

						int age = getAge(selectedDate, afterDate);

						Logger.debug("Age is--->" + age);

						// A match stores the option for Continue, shows its note and hides the
						// button panel when the option has no next id.
						if (age >= officialAge) {

							currentOptionModel = questionOptionModel;

							rltLayoutAfterSelectPopup.setVisibility(View.VISIBLE);

							txtMessageAfterQes.setText(Html
									.fromHtml(questionOptionModel.getNote()
											.trim()));
							checkIfQuestionIdNull(questionOptionModel
									.getNextQuestionId());

						} else {
							alreadChecked = false;
						}

					}

				}

			} else if (questionOptionModel.getOptioId().equalsIgnoreCase("2")) {

				// Rule 2 reads the value as "min-max", for example "15-30", and matches today's
				// age within both bounds inclusive.
				if (questionOptionModel.getCheckDate().equalsIgnoreCase(
						"between")) {
					if (alreadChecked == false) {
						alreadChecked = true;

						int age = getAge(selectedDate, new Date());

						String selectedMiliAge = questionOptionModel
								.getValue();

						String[] ageArray = selectedMiliAge.split("-");

						int minAge = Integer.parseInt(ageArray[0]);
						int maxAge = Integer.parseInt(ageArray[1]);

						if (age >= minAge && age <= maxAge) {

							currentOptionModel = questionOptionModel;

							rltLayoutAfterSelectPopup.setVisibility(View.VISIBLE);

							txtMessageAfterQes.setText(Html
									.fromHtml(questionOptionModel.getNote()
											.trim()));
							checkIfQuestionIdNull(questionOptionModel
									.getNextQuestionId());

						} else {
							alreadChecked = false;
						}

					}

				}

			}

			else if (questionOptionModel.getOptioId().equalsIgnoreCase("3")) {

				// Rule 3 matches when today's age equals the value exactly.
				if (questionOptionModel.getCheckDate()
						.equalsIgnoreCase("exact")) {
					if (alreadChecked == false) {
						alreadChecked = true;

						int age = getAge(selectedDate, new Date());

						int reqAge = Integer.parseInt(questionOptionModel
								.getValue().trim());

						if (age == reqAge) {

							currentOptionModel = questionOptionModel;

							rltLayoutAfterSelectPopup.setVisibility(View.VISIBLE);

							txtMessageAfterQes.setText(Html
									.fromHtml(questionOptionModel.getNote()
											.trim()));
							checkIfQuestionIdNull(questionOptionModel
									.getNextQuestionId());

						} else {
							alreadChecked = false;
						}

					}
				}

			} else if (questionOptionModel.getOptioId().equalsIgnoreCase("4")) {

				// Rule 4 matches when today's age is at least the value and the birth date falls
				// after the option's parsed date.
				if (questionOptionModel.getCheckDate()
						.equalsIgnoreCase("exact")) {
					if (alreadChecked == false) {
						alreadChecked = true;

						int age = getAge(selectedDate, new Date());

						Locale locale = new Locale("en", "US");
						SimpleDateFormat useDateFormat = new SimpleDateFormat(
								"MMMMM dd, yyyy", locale);

						Date afterDate = null;

						Logger.debug("Check after"
								+ questionOptionModel.getCheckDateAfter());
						try {
							afterDate = useDateFormat.parse(questionOptionModel
									.getCheckDateAfter().trim());

						} catch (Exception e) {
							e.printStackTrace();
						}

						int reqAge = Integer.parseInt(questionOptionModel
								.getValue().trim());

						if (age >= reqAge && selectedDate.after(afterDate)) {

							currentOptionModel = questionOptionModel;

							rltLayoutAfterSelectPopup.setVisibility(View.VISIBLE);

							txtMessageAfterQes.setText(Html
									.fromHtml(questionOptionModel.getNote()
											.trim()));
							checkIfQuestionIdNull(questionOptionModel
									.getNextQuestionId());

						} else {
							alreadChecked = false;
						}

					}

				}

			} else if (questionOptionModel.getOptioId().equalsIgnoreCase("5")) {

				// Rule 5 matches when today's age is below the value. This branch never sets
				// alreadChecked, so a match here does not stop later options.
				if (questionOptionModel.getCheckDate()
						.equalsIgnoreCase("before")) {
					if (alreadChecked == false) {

						int age = getAge(selectedDate, new Date());
						int currentAge = Integer
								.parseInt(questionOptionModel.getValue()
										.trim());

						if (age < currentAge) {

							currentOptionModel = questionOptionModel;

							rltLayoutAfterSelectPopup.setVisibility(View.VISIBLE);

							txtMessageAfterQes.setText(Html
									.fromHtml(questionOptionModel.getNote()
											.trim()));
							checkIfQuestionIdNull(questionOptionModel
									.getNextQuestionId());

						} else {
							alreadChecked = false;
						}

					}

				}

			}

		}
		// Cleared so the next date pick starts a fresh evaluation.
		alreadChecked = false;
	}

	/**
	 * Runs when a box becomes checked. It looks up the question on screen through nextQuestionId,
	 * updates progress the same way as the date question, and scans its options for one matching
	 * the answer. The loop has no break, so the last matching option wins.
	 */
	public void validateOtherQuestion() {

		if (chkYes.isChecked()) {

			QuestionModel questionModel = getQuestionForId(nextQuestionId);

			int totalQue = Integer.parseInt(screeningModel.getNoOfQuestions());
			int currentQue = Integer.parseInt(questionModel.getQuestionNo());

			int addValue = currentQue * 100;
			int progressValue = addValue / totalQue;

			pbTotalQuizProgress.setProgress(progressValue);

			ArrayList<QuestionOptionModel> answerList = questionModel
					.getOptionList();

			for (QuestionOptionModel questionOptionModel : answerList) {

				// Accepts either of the two yes spellings, case-insensitively after trimming.
				if (questionOptionModel.getValue().trim()
						.equalsIgnoreCase("yes")
						|| questionOptionModel.getValue().trim()
								.equalsIgnoreCase("S\u00ed")) {

					currentOptionModel = questionOptionModel;

					txtMessageAfterQueCheck.setVisibility(View.VISIBLE);
					txtMessageAfterQueCheck.setText(Html
							.fromHtml(questionOptionModel.getNote().trim()));

					rltLayoutMessageAfterQuesCheck.setVisibility(View.VISIBLE);

					checkIfQuestionIdNull(questionOptionModel.getNextQuestionId().trim());

				}

			}

		} else if (chkNo.isChecked()) {

			QuestionModel questionModel = getQuestionForId(nextQuestionId);

			int totalQue = Integer.parseInt(screeningModel.getNoOfQuestions());
			int currentQue = Integer.parseInt(questionModel.getQuestionNo());

			int addValue = currentQue * 100;
			int progressValue = addValue / totalQue;

			pbTotalQuizProgress.setProgress(progressValue);

			ArrayList<QuestionOptionModel> answerList = questionModel
					.getOptionList();

			for (QuestionOptionModel questionOptionModel : answerList) {

				// A "no" answer matches options valued "no" or "not".
				if (questionOptionModel.getValue().trim()
						.equalsIgnoreCase("no")
						|| questionOptionModel.getValue().trim()
								.equalsIgnoreCase("not")) {

					currentOptionModel = questionOptionModel;

					// "9999" marks the end of the quiz: show the result screen
					if (currentOptionModel.getNextQuestionId().trim()
							.equals("9999")) {

						// LinkedHashSet drops duplicates and keeps first-seen order, so tags [B,
						// A, B] become [B, A]. Each non-blank tag adds two line breaks and its
						// text.
						Bundle bundle = new Bundle();
						LinkedHashSet<String> hs = new LinkedHashSet<String>(tagList);
						ArrayList<String> uniqueTags = new ArrayList<String>(hs);

						String tagText = "";
						for (String tag : uniqueTags) {
							Logger.debug("TAG---:" + tag);

							if (!tag.trim().equals("")) {
								tagText = tagText + "<br><br>";
								tagText = tagText + getTagForTagId(tag);
							}
						}

						// The result reads section 1, a break, the tag texts, a break, then
						// section 3.
						String resultText = screeningModel
								.getCongratulationModel().getSection1()
								+ "<br>"
								+ tagText
								+ "<br>"
								+ screeningModel.getCongratulationModel()
										.getSection3();

						bundle.putString("result_text", resultText);
						switchToActivity(activity,
								ScreeningResultActivity.class, bundle);
						// The pop and return leave the screen without showing the note.
						activityStack.pop();
						return;

					} else {

						Logger.debug("Next question id after continue:"
								+ nextQuestionId);

						// Any other next id shows the option's note and decides the button panel
						// through checkIfQuestionIdNull.
						txtMessageAfterQueCheck.setVisibility(View.VISIBLE);
						txtMessageAfterQueCheck.setText(Html
								.fromHtml(questionOptionModel.getNote().trim()));

						rltLayoutMessageAfterQuesCheck.setVisibility(View.VISIBLE);

						checkIfQuestionIdNull(questionOptionModel
								.getNextQuestionId());

					}

				}

			}

		}

	}

	/**
	 * Strips quotes, then compares trimmed ids case-insensitively, so "\"T1\"" finds the tag "t1".
	 * It returns the first match's text, or an empty string when none matches.
	 */
	public String getTagForTagId(String tagId) {

		String appropiateTag = "";

		ArrayList<TagModel> tagModels = screeningModel.getTagList();
		tagId = tagId.replace("\"", "");

		for (TagModel tagModel : tagModels) {

			if (tagModel.getTagId().trim()
					.equalsIgnoreCase(tagId.trim())) {
				appropiateTag = tagModel.getTagText();
				break;
			}

		}

		return appropiateTag;

	}

	/**
	 * A null or empty next id hides the button panel and checkboxes and returns true; any other id
	 * shows the panel and returns false.
	 */
	private boolean checkIfQuestionIdNull(String questionId) {

		boolean visible = false;

		if (questionId == null || questionId.equals("")) {

			rltLayoutBtnPanel.setVisibility(View.GONE);
			rltLayoutCheckBox.setVisibility(View.GONE);
			visible = true;

		} else {
			rltLayoutBtnPanel.setVisibility(View.VISIBLE);
			visible = false;
		}

		return visible;

	}

	/**
	 * The first call shows question index 0. At step 4 the question is fixed to index 1; otherwise
	 * it is looked up by nextQuestionId. The control type picks the layout, and questionCounter
	 * grows for any question found.
	 */
	public void setQuestionData(ScreeningModel screeningModel) {
		txtErrorCheck.setVisibility(View.GONE);
		if (questionCounter == 0) {
			QuestionModel questionModel = screeningModel.getQuestionList().get(
					questionCounter);

			if (questionModel.getControlType().equalsIgnoreCase("Date_Picker")) {

				setDataToDatePickerLayout(questionModel);

			} else if (questionModel.getControlType()
					.equalsIgnoreCase("Check_Box")) {
				setDataToCheckBoxType(questionModel);
			}
			questionCounter++;

		} else {

			QuestionModel questionModel;

			// Step 4 follows the date question, so index 1 is loaded directly instead of through
			// nextQuestionId.
			if (screenConuter == 4) {

				questionModel = screeningModel.getQuestionList().get(1);

			} else {

				Logger.debug("Next question id-->" + nextQuestionId);

				questionModel = getQuestionForId(nextQuestionId);

			}

			if (questionModel != null) {

				if (questionModel.getControlType()
						.equalsIgnoreCase("Date_Picker")) {

					setDataToDatePickerLayout(questionModel);

				} else if (questionModel.getControlType().equalsIgnoreCase(
						"Check_Box")) {
					setDataToCheckBoxType(questionModel);
				}
				questionCounter++;

			} else {

				// When no question has the id, only the note area is hidden and the counter is
				// left alone.
				rltLayoutMessageAfterQuesCheck.setVisibility(View.GONE);

				Logger.debug("No next question:-->" + nextQuestionId);

			}

		}

	}

	/**
	 * Switches the container to the yes/no layout and fills it from the question.
	 */
	private void setDataToCheckBoxType(QuestionModel questionModel) {

		rltLayoutScreening.setVisibility(View.VISIBLE);
		rltLayoutIntroContainer.setVisibility(View.GONE);
		rltLayoutDatePickerContainer.setVisibility(View.GONE);
		rltLayoutCheckContaier.setVisibility(View.VISIBLE);
		rltLayoutMessageAfterQuesCheck.setVisibility(View.GONE);

		// Seeing the same question text again, because nextQuestionId did not change, makes the
		// check error visible.
		if (txtQuestionCheck.getText().toString().trim()
				.equalsIgnoreCase(questionModel.getQuestionText().trim())) {
			txtErrorCheck.setVisibility(View.VISIBLE);
		} else {
			txtErrorCheck.setVisibility(View.GONE);
		}

		txtQuestionCheck.setText(questionModel.getQuestionText().trim());

		// Headers longer than 20 characters are cut to 20 and followed by "...", so a 25-character
		// title shows its first 20.
		if (questionModel.getHeaderTitle().trim().length() > 20) {
			txtScreeingHeader.setText(questionModel.getHeaderTitle().trim()
					.substring(0, 20)
					+ "...");

		} else {
			txtScreeingHeader.setText(questionModel.getHeaderTitle().trim());
		}

		rltLayoutCheckBox.setVisibility(View.VISIBLE);

		txtMessageAfterQueCheck.setText("");

		ArrayList<QuestionOptionModel> answerList = questionModel
				.getOptionList();

		// Labels are replaced with localized strings only when the option values are "yes" and
		// "no". Both reads need at least two options.
		if (answerList.get(0).getValue().trim()
				.equalsIgnoreCase("yes")) {
			chkYes.setText(getResources().getString(R.string.yes));
		}

		if (answerList.get(1).getValue().trim().equalsIgnoreCase("no")) {
			chkNo.setText(getResources().getString(R.string.no));
		}

		// Both boxes are re-enabled and unchecked for each new question.
		chkYes.setClickable(true);
		chkNo.setClickable(true);
		chkYes.setChecked(false);
		chkNo.setChecked(false);

	}

	/**
	 * Shows the progress bar and the date layout, and hides any popup left from an earlier pick.
	 */
	private void setDataToDatePickerLayout(QuestionModel questionModel) {

		pbTotalQuizProgress.setVisibility(View.VISIBLE);

		rltLayoutScreening.setVisibility(View.VISIBLE);
		rltLayoutIntroContainer.setVisibility(View.GONE);
		rltLayoutDatePickerContainer.setVisibility(View.VISIBLE);
		rltLayoutCheckContaier.setVisibility(View.GONE);
		txtQuestionDatePick.setText(questionModel.getQuestionText());

		txtScreeingHeader.setText(questionModel.getHeaderTitle());
		rltLayoutAfterSelectPopup.setVisibility(View.GONE);

	}

	private class SelectDateClickListener implements View.OnClickListener {
		public SelectDateClickListener() {

		}

		@Override
		public void onClick(View v) {

			UiUtils.getInstance().hideArcMenu(arcMenu);

			// Shown through the support fragment manager under the tag "datePicker".
			DialogFragment newFragment = new DatePickerFragment();
			newFragment.show(getSupportFragmentManager(), "datePicker");

		}

	}

	/**
	 * The two boxes act as a pair: checking one unchecks the other. Unchecking hides the note, and
	 * checking runs validateOtherQuestion.
	 */
	public void onCheckboxClicked(View view) {
		// Is the view now checked?
		boolean checked = ((CheckBox) view).isChecked();

		// Any click hides the "choose an answer" error.
		txtErrorCheck.setVisibility(View.INVISIBLE);

		// Check which checkbox was clicked
		switch (view.getId()) {
		case R.id.chk_yes:

			if (checked) {
				chkNo.setChecked(false);

			}
			Logger.debug("Yes checked");

			if (checked == false) {
				rltLayoutMessageAfterQuesCheck.setVisibility(View.GONE);

			} else {

				validateOtherQuestion();

			}

			break;
		case R.id.chk_no:
			if (checked) {
				chkYes.setChecked(false);
			}

			Logger.debug("no checked");

			if (checked == false) {
				rltLayoutMessageAfterQuesCheck.setVisibility(View.GONE);

			} else {

				validateOtherQuestion();

			}

			break;

		}
	}

	/**
	 * Counts whole years, then subtracts one if this year's birthday has not come yet. Born 20 Aug
	 * 2000 and measured on 10 Aug 2018 gives 2018 - 2000 = 18, the same month, 10 < 20, so 17. If
	 * either setTime throws, the method returns 0.
	 */
	public int getAge(Date dateOfBirth, Date currentDate) {
		int age = 0;
		try {
			Calendar born = Calendar.getInstance();
			born.setTime(dateOfBirth);
			Calendar now = Calendar.getInstance();
			now.setTime(currentDate);
			age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
			if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH)) {
				age--;
			} else if (now.get(Calendar.MONTH) == born.get(Calendar.MONTH)) {
				if (now.get(Calendar.DAY_OF_MONTH) < born
						.get(Calendar.DAY_OF_MONTH)) {
					age--;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return age;
	}

	/**
	 * Strips quotes and dots before a trimmed, case-insensitive compare, so "\"12.\"" finds id
	 * "12". It returns the first match, or null.
	 */
	public QuestionModel getQuestionForId(String id) {

		QuestionModel questionModel=null;

		ArrayList<QuestionModel> questionModels = screeningModel
				.getQuestionList();

		id = id.replace("\"", "").replace(".", "");

		for (QuestionModel questionModel2 : questionModels) {

			if (id.trim().equalsIgnoreCase(questionModel2.getQuestionId().trim())) {
				questionModel=questionModel2;
				break;
			}

		}

		return questionModel;

	}

	/**
	 * Routes the file-info answer. "yes" makes sure the directory and file exist, then downloads
	 * into them. "no" reads the cached file or shows an error. Any other value does nothing.
	 */
	private class ScreeningFileInfoDeligate implements
			FileInfoAsyncTask.FileInfoDeligate {

		@Override
		public void onFileInfoResultSuccess(FileInfo fileInfo) {

			
			Logger.debug("Success==>" +fileInfo.getLink());
			
			if (fileInfo.getIsDownload().equalsIgnoreCase(
					"yes")) {

				
				String storageState = writeToSdCard();

				if (storageState == "mounted") {

					createDirIfNotExists(APP_DOWNLOAD_PATH);

					if (checkFileOrDirIfExists(APP_DOWNLOAD_PATH + SCREENING_XML)) {

						downloadFileTask = new DownloadFileTask(new ScreeningFileDonwloadDeligate(), 
								fileInfo.getLink(), APP_DOWNLOAD_PATH + SCREENING_XML);
						downloadFileTask.execute();
						

					} else {

						createFileIfNotExists(APP_DOWNLOAD_PATH + SCREENING_XML);

						downloadFileTask = new DownloadFileTask(new ScreeningFileDonwloadDeligate(), 
								fileInfo.getLink(), APP_DOWNLOAD_PATH + SCREENING_XML);
						downloadFileTask.execute();
						
					}

				} else {

					showScreeningError(activity.getResources().getString(
							R.string.load_screeing_error));

				}

			} else if (fileInfo.getIsDownload().equalsIgnoreCase(
					"no")) {

				if (checkFileOrDirIfExists(APP_DOWNLOAD_PATH + SCREENING_XML)) {

					readScreeningTask = new ReadScreeningTask(APP_DOWNLOAD_PATH
							+ SCREENING_XML, new ReadDACAScreeingDeligate());
					readScreeningTask.execute();

				} else {
					showScreeningError(activity.getResources().getString(
							R.string.load_screeing_error));
				}

			}

		}

		/**
		 * With no usable info, the cached file is read if present; otherwise the load error is
		 * shown.
		 */
		@Override
		public void onFileInfoResultFail() {

			if (checkFileOrDirIfExists(APP_DOWNLOAD_PATH + SCREENING_XML)) {

				readScreeningTask = new ReadScreeningTask(APP_DOWNLOAD_PATH
						+ SCREENING_XML, new ReadDACAScreeingDeligate());
				readScreeningTask.execute();

			} else {
				showScreeningError(activity.getResources().getString(
						R.string.load_screeing_error));
			}

		}

		/**
		 * Also falls back to the cached file. Without one, the shown message depends on
		 * isNetworkAvailable.
		 */
		@Override
		public void onError() {
			if (checkFileOrDirIfExists(APP_DOWNLOAD_PATH + SCREENING_XML)) {

				readScreeningTask = new ReadScreeningTask(APP_DOWNLOAD_PATH
						+ SCREENING_XML, new ReadDACAScreeingDeligate());
				readScreeningTask.execute();

			} else {

				if (isNetworkAvailable(activity)) {
					showScreeningError(activity.getResources().getString(
							R.string.network_error));
				} else {
					showScreeningError(activity.getResources().getString(
							R.string.load_screeing_error));
				}

			}

		}

	}

	private class ScreeningFileDonwloadDeligate implements
			DownloadFileTask.DownloadFileDeligate {

		/**
		 * Stores the current time under the language key, which becomes lastDownloaded in the next
		 * request, then parses the fresh file.
		 */
		@Override
		public void onDownloadDownloadSuccess() {
			appObj.putString(lastDownloadedKey, new Date()
					.toString());
			readScreeningTask = new ReadScreeningTask(APP_DOWNLOAD_PATH
					+ SCREENING_XML, new ReadDACAScreeingDeligate());
			readScreeningTask.execute();

		}

		@Override
		public void onError() {
			showScreeningError(activity.getResources().getString(
					R.string.network_error));

		}

		@Override
		public void onDownloadError() {
			showScreeningError(activity.getResources().getString(
					R.string.load_screeing_error));

		}

	}

	private class ReadDACAScreeingDeligate implements
			ReadScreeningTask.ReadScreeningDeligate {

		/**
		 * Hides the spinner, keeps the model for the step logic and shows screen screenConuter,
		 * which is 0 on first load. Unless this was a tab switch, the container slides in from the
		 * right edge over 200 ms.
		 */
		@Override
		public void onReadScreeningSuccess(ScreeningModel screeningModel) {

			pbLoading.setVisibility(View.GONE);
			Logger.debug("Screeing title:"
					+ screeningModel.getScreenList().get(0).getScreenTitle());
			// The parameter shadows the field, so the field is assigned through the qualified
			// this.
			DACAScreeningActivity.this.screeningModel = screeningModel;
			setScreeingData(screeningModel);
			if (!isTabSwitch) {
				rltLayoutScreening.setVisibility(View.VISIBLE);
				TranslateAnimation translateAnimation = new TranslateAnimation(
						getDisplayMetrisc(activity).widthPixels, 0, 0, 0);
				translateAnimation.setDuration(200);
				rltLayoutScreening.startAnimation(translateAnimation);

			}
		}

		@Override
		public void onReadScreeingFailed() {

			showScreeningError(activity.getResources().getString(
					R.string.load_screeing_error));

		}

	}

	private class LinkClickDeligate implements
			CustomLinkMovementMethod.LinkMovementDeligate {

		@Override
		public void linkClicked(String url) {

			Logger.debug("Link-->" + url);

			// Links containing "faq" or "legalhelp" open those in-app screens as tab switches and
			// clear the activity stack. Every other link goes to an ACTION_VIEW intent.
			if (url.contains("faq")) {
				Bundle bundle = new Bundle();
				bundle.putBoolean("is_tab_switch", true);
				goToActivity(activity, FAQActivity.class, bundle);
				UiUtils.getInstance().clearActivityStack(activityStack);

			} else if (url.contains("legalhelp")) {
				Bundle bundle = new Bundle();
				bundle.putBoolean("is_tab_switch", true);
				goToActivity(activity, LegalHelpActivity.class, bundle);
				UiUtils.getInstance().clearActivityStack(activityStack);

			} else {

				Intent browserIntent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse(url));
				startActivity(browserIntent);

			}

		}

		@Override
		public void mailClicked(String url) {

		}

		/**
		 * ACTION_CALL places the call directly with the tel URI from the link.
		 */
		@Override
		public void telPhoneClicked(String url) {
			Intent intent = new Intent(
					Intent.ACTION_CALL,
					Uri.parse(url));
			activity.startActivity(intent);
		}

	}

	/**
	 * Dismisses the date answer. Progress returns to 0 and the date text is emptied, so Continue
	 * asks for a date again. questionCounter returns to 1 so the next pick re-reads question 0.
	 */
	private class CloseSelectClickListener implements View.OnClickListener {
		public CloseSelectClickListener() {

		}

		@Override
		public void onClick(View v) {
			UiUtils.getInstance().hideArcMenu(arcMenu);
			rltLayoutAfterSelectPopup.setVisibility(View.GONE);
			rltLayoutBtnPanel.setVisibility(View.VISIBLE);
			pbTotalQuizProgress.setProgress(0);
			btnSelectedDate.setText("");
			questionCounter = 1;

		}

	}

	/**
	 * Dismisses the note, brings back the checkboxes and button panel, and unchecks both boxes so
	 * the question can be answered again.
	 */
	private class CloseCheckClickListener implements View.OnClickListener {
		public CloseCheckClickListener() {

		}

		@Override
		public void onClick(View v) {
			UiUtils.getInstance().hideArcMenu(arcMenu);
			rltLayoutCheckBox.setVisibility(View.VISIBLE);
			rltLayoutMessageAfterQuesCheck.setVisibility(View.GONE);
			rltLayoutBtnPanel.setVisibility(View.VISIBLE);
			chkYes.setChecked(false);
			chkNo.setChecked(false);

		}

	}

	/**
	 * Cancels any pending task so its callbacks do not update views of a destroyed activity.
	 */
	@Override
	protected void onDestroy() {

		if (asyncTask != null) {
			asyncTask.cancel(true);
			asyncTask = null;
		}

		if (downloadFileTask != null) {
			downloadFileTask.cancel(true);
			downloadFileTask = null;
		}

		if (readScreeningTask != null) {
			readScreeningTask.cancel(true);
			readScreeningTask = null;
		}

		super.onDestroy();
	}

	/**
	 * Restores every step field to its initial value, clears tags, progress and answers, hides the
	 * question layouts and shows screen 0 again.
	 */
	private class BackBtnListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			UiUtils.getInstance().hideArcMenu(arcMenu);

			isScreenCompleted = false;
			alreadChecked = false;
			screenConuter = 0;
			questionCounter = 0;
			nextQuestionId = "";

			ibtnHome.setVisibility(View.VISIBLE);
			ibtnBack.setVisibility(View.GONE);
			currentOptionModel = null;
			pbTotalQuizProgress.setProgress(0);
			btnSelectedDate.setText("");
			txtErrorCheck.setVisibility(View.INVISIBLE);
			txtValidDate.setVisibility(View.GONE);
			chkNo.setChecked(false);
			chkYes.setChecked(false);
			txtValidDate.setVisibility(View.GONE);
			tagList = new ArrayList<String>();

			rltLayoutBtnPanel.setVisibility(View.GONE);
			rltLayoutCheckContaier.setVisibility(View.GONE);
			rltLayoutDatePickerContainer.setVisibility(View.GONE);
			pbTotalQuizProgress.setVisibility(View.GONE);

			setScreeingData(screeningModel);

		}
	}

}
