/*
 * Shows a help screen inside the shared tab layout. It pushes itself onto the shared activity
 * stack when created, and on back it returns to the home screen and pops itself. Unless it was
 * reached by a tab switch, the bottom tab bar slides in, and a bounce starts when that slide ends.
 */
package com.alneren;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.facebook.AppEventsLogger;
import com.utils.AppConstants;
import com.utils.ui.AbstractTabsActivity;

public class DACAHelpActivity extends AbstractTabsActivity implements
		AppConstants {

	private Activity activity = this;

	private Bundle bundle = null;

	private boolean isTabSwitch = false;

	private View tabView;

	private TextView txtHelpHeader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_daca_help);

		activityStack.push(activity);

		bundle = getIntent().getExtras();

		if (bundle != null) {

			// A missing extra leaves this false, so the intro animation runs unless the caller
			// sets the flag.
			isTabSwitch = bundle.getBoolean("is_tab_switch");
		}

		setupTabs();
		setActiveTab(5);

		// Must run before animateTab, which uses the tabView found here.
		initUI();

		if (!isTabSwitch) {
			animateTab();
		}

	}

	@Override
	public void initUI() {
		super.initUI();

		tabView = findViewById(R.id.bottom_tab);

		txtHelpHeader = (TextView) findViewById(R.id.txt_help_header);
		txtHelpHeader.setTypeface(tfSanchezregular);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		switchToActivity(activity, HomeScreenActivity.class, null);
		activityStack.pop();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onResume() {

		AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
		super.onResume();
	}

	private void animateTab() {

		// Starts 60 pixels below its resting place and slides up to it in 300 ms.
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

			@Override
			public void onAnimationEnd(Animation animation) {

				// Second stage starts 30 pixels above rest and bounces down to it over 500 ms.
				TranslateAnimation anim = new TranslateAnimation(0, 0, -30, 0);
				anim.setInterpolator(new BounceInterpolator());
				anim.setDuration(500);

				tabView.startAnimation(anim);

			}
		});
	}
}
