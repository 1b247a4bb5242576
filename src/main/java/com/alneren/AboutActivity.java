/*
 * Shows an About menu screen with three tappable rows, each opening a different detail screen,
 * plus a back button. onCreate registers the activity on the shared activityStack, inflates the
 * layout, wires the rows in initUI and then selects the tab named in the launching intent's
 * extras. Each row hands this screen's extras, unchanged, to goToActivity along with its own
 * target class. onBackPressed pops the entry that onCreate pushed.
 */
package com.alneren;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.AppEventsLogger;
import com.utils.ui.AbstractTabsActivity;

public class AboutActivity extends AbstractTabsActivity {
    /**
     * Intent extras from the launcher; null when the activity was started without extras, in which
     * case every row passes null onward.
     */
    private Bundle bundle;
    /**
     * Index of the tab to highlight; stays 0 unless the extras carry a "selected_tab" value.
     */
    private int selectedTab;
    private Activity acitvity = this;
    private TextView txtAboutPocketData, txtPartners, txtConnectWithUs,
	    txtAboutHeader;
    private RelativeLayout rltLayoutAboutDaca, rltLayoutPartner, rltLayoutContactus;
    private ImageButton ibtnBack;

    /**
     * This Method Overrides onCreate Method and is used to initialize
     * requirement
     */
    @Override
    protected void onCreate(Bundle arg0) {
	super.onCreate(arg0);

	// sets the values
	bundle = getIntent().getExtras();
	// Pushed before any UI work so that onBackPressed has an entry to pop; each screen shown here
	// keeps its push and pop paired.
	activityStack.push(acitvity);
	// Stetting content view
	setContentView(R.layout.activity_about_pocketdaca);

	// initUI must run after setContentView, since every findViewById lookup it performs needs the
	// inflated layout.
	initUI();

	if (bundle != null) {
	    selectedTab = bundle.getInt("selected_tab");
	}
	// Tabs are built before setActiveTab so there is a tab to mark; with no extras tab 0 is
	// chosen.
	setupTabs();
	setActiveTab(selectedTab);
    }

    /**
     * This method initialize UI Components
     */
    @Override
    public void initUI() {
	super.initUI();
	// TextView
	txtAboutPocketData = (TextView) findViewById(R.id.txt_about_pocketdaca);
	txtAboutPocketData.setTypeface(tfSanchezregular);
	txtPartners = (TextView) findViewById(R.id.txt_partners);
	txtPartners.setTypeface(tfSanchezregular);
	txtConnectWithUs = (TextView) findViewById(R.id.txt_connectus_info);
	txtConnectWithUs.setTypeface(tfSanchezregular);
	txtAboutHeader = (TextView) findViewById(R.id.txt_about_info);
	txtAboutHeader.setTypeface(tfSanchezregular);
	// RelativeLayout
	rltLayoutAboutDaca = (RelativeLayout) findViewById(R.id.rlt_layout_about_info);
	rltLayoutAboutDaca.setOnClickListener(new AboutDACAClickListener());
	rltLayoutPartner = (RelativeLayout) findViewById(R.id.rlt_layout_partners_info);
	rltLayoutPartner.setOnClickListener(new PartnerLayoutClickListener());
	rltLayoutContactus = (RelativeLayout) findViewById(R.id.rlt_layout_connect_withus_info);
	rltLayoutContactus
		.setOnClickListener(new ContactUsLayoutOnClickListener());
	// ImageButton
	ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);
	ibtnBack.setOnClickListener(new BackBtnClickListener());
    }

    /**
     * This class implements onClic Listener
     */
    private class AboutDACAClickListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
	    goToActivity(acitvity, AboutDacaActivity.class, bundle);
	}
    }
    
    /**
     * This class implements onClic Listener
     */
    private class PartnerLayoutClickListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		goToActivity(acitvity, PartnersActivity.class, bundle);
	}
    }

    /**
     * This class implements onClic Listener
     */
    private class ContactUsLayoutOnClickListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
	    goToActivity(acitvity, ConnectWithUsActivity.class, bundle);
	}
    }

    /**
     * This class implements onClic Listener
     */
    private class BackBtnClickListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
	    onBackPressed();
	}
    }

    /**
     * This Method Override onBackPressed
     */
    @Override
    public void onBackPressed() {
	super.onBackPressed();
	finish();
	// Removes this activity from the shared stack after finishing, matching the push in onCreate.
	activityStack.pop();
    }

    @Override
    protected void onResume() {
	// Reports an app activation to the Facebook SDK each time the screen comes to the foreground.
	AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
	super.onResume();
    }
    
}
