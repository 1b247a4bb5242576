/*
 * Startup screen that sets the app language, creates or upgrades the local database and then opens
 * the home screen. On the first launch it asks the user to choose English or Spanish, and the
 * database work starts only after a choice; later launches start it at once. When the database
 * task reports back through dbTaskCompletedWithResult, a two-second timer fires, fetches the state
 * list if this is still a first launch, and switches to HomeScreenActivity. The is_first_time
 * preference links launches: on the first-launch path it is cleared only once the fetched state
 * list has been stored.
 */
package com.alneren;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.view.Window;
import android.widget.TextView;

import com.alneren.dao.CreateOrUpgradeDbTask;
import com.alneren.location.LocationTracker;
import com.alneren.model.AbstractModel;
import com.alneren.model.StatesModel;
import com.alneren.task.StateListAsyncTask;
import com.facebook.AppEventsLogger;
import com.utils.AppConstants;
import com.utils.DeviceUtils;
import com.utils.Logger;
import com.utils.Utils;
import com.utils.ui.AbstractActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class SplashScreenActivity extends AbstractActivity implements AppConstants,
		CreateOrUpgradeDbTask.DbTaskDelegate {

	private Activity activity = this;
	/**
	 * Read from the is_first_time preference in onCreate. The timer task reads it again later to
	 * decide whether to fetch the state list.
	 */
	private Boolean isFirstTime;
	private Timer mTimer;
	private TimerTask mTimerTask;
	private TextView txtSlogan;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		 LocationTracker.getInstance().connectToGooglePlayService(activity.getApplicationContext());
		
		// Must run before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash_screen);
		 // With no stored choice, the device language becomes the default, so switchLanguage
		 // always receives a value.
		 if(appPreferences.getString("current_language", "").equals("")){
			 appPreferences.putString("current_language", DeviceUtils.getInstance().getDeviceLanguage(activity));
		 }
		 String currentLanguage = appPreferences.getString("current_language", "");
		 Utils.switchLanguage(activity, currentLanguage);
		try {
			PackageInfo info = getPackageManager().getPackageInfo("com.alneren",
					PackageManager.GET_SIGNATURES);
			// Logs a Base64 SHA digest of each signing certificate. Lookup or digest failures are
			// caught and ignored, so startup continues.
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				Logger.debug("KeyHash:"
						+ Base64.encodeToString(md.digest(), Base64.DEFAULT));
			}
		} catch (PackageManager.NameNotFoundException e) {

		} catch (NoSuchAlgorithmException e) {

		}
		initUI();

		isFirstTime = appPreferences.getBoolean("is_first_time", true);

		// A first launch waits for the dialog, whose buttons start the database task. Otherwise
		// the task starts right away.
		if (isFirstTime) {
			showLanguageSelectionPopup();
		} else {
			doDbCreationTask();
			appPreferences.putBoolean("is_first_time", false);
		}
		Logger.debug("APP_DOWNLOAD_PATH--->" + APP_DOWNLOAD_PATH);
	}

	/**
	 * Starts the database task and prepares the task that leaves the splash screen, but does not
	 * schedule it. mTimer is assigned here, before the database task can report back, because
	 * dbTaskCompletedWithResult schedules on it.
	 */
	private void doDbCreationTask() {
		new CreateOrUpgradeDbTask(SplashScreenActivity.this, getApplicationContext()).execute();
		mTimerTask = new TimerTask() {

			@Override
			public void run() {
				// Runs on the Timer thread. The state fetch is itself a separate task, so the
				// switch to the home screen does not wait for it to finish.
				if (isFirstTime) {
					getStateList();
				}
				switchToActivity(SplashScreenActivity.this, HomeScreenActivity.class, null);
				// Cancelling after this single run ends the Timer's thread.
				mTimer.cancel();
			}
		};
		mTimer = new Timer();
	}
	
	public void initUI() {
		super.initUI();
		txtSlogan = (TextView) findViewById(R.id.txt_slogan);
		txtSlogan.setTypeface(tfSanchezregular);
	}

	@Override
	protected void onResume() {
		AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
		super.onResume();
	}

	/***
	 * For getting all state list for polling
	 */
	private void getStateList() {
		// With no network nothing is fetched, so is_first_time stays true and the next launch
		// shows the language dialog again.
		if (isNetworkAvailable(activity)) {
			AbstractModel abstractModel = new AbstractModel();
			abstractModel.setRquestUrl("http://www.appserver.example/index.php/api/state_data");
			StateListAsyncTask asyncTask = new StateListAsyncTask(
					abstractModel, new StateListCustomDeligate());
			asyncTask.execute();

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		overridePendingTransition(0, 0);
	}

	@Override
	public void dbTaskCompletedWithResult(Boolean result) {

		// The result flag is not checked: the home screen is reached two seconds later either way.
		mTimer.schedule(mTimerTask, 2000);

	}

	/**
	 * The empty body keeps the back key from leaving the splash screen.
	 */
	@Override
	public void onBackPressed() {
	}

	/***
	 * For showing the dialog to choose what language you want to run the app as.
	 */
	private void showLanguageSelectionPopup() {
		AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
		builder1.setMessage(activity.getResources().getString(R.string.language_selection_message));
		builder1.setCancelable(false);
		builder1.setNegativeButton(activity.getResources().getString(R.string.english),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						appPreferences.putString("current_language", "en");
						Utils.switchLanguage(activity, "en");
						doDbCreationTask();
					}
				});
		builder1.setPositiveButton(activity.getResources().getString(R.string.spanish),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						appPreferences.putString("current_language", "es");
						Utils.switchLanguage(activity, "es");
						doDbCreationTask();
					}
				});
		AlertDialog languageSelectionDialog = builder1.create();
		languageSelectionDialog.show();
	}

	/**
	 * Only a successful insert clears is_first_time. The error and failure callbacks leave it set,
	 * so the language choice and the state fetch repeat on the next launch.
	 */
	private class StateListCustomDeligate implements StateListAsyncTask.StateListDeligate {

		@Override
		public void onError() {
		}

		@Override
		public void onStateListFail() {

		}

		@Override
		public void onStateListSuccess(ArrayList<StatesModel> list) {
			Logger.debug("Array size:--->" + list.size());
			Boolean success = StatesModel.insertPollList(list);
			if (success) {
				appPreferences.putBoolean("is_first_time", false);
			}
		}
	}

}
