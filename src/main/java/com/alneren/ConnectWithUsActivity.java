/*
 * Shows a tabbed screen that lists three organisations, each with a title and a set of social
 * links. onCreate reads the intent extras, pushes this activity onto the shared activityStack and
 * selects a tab. It then binds the views in initUI, gives the list to a ConnectusAdapter and fills
 * it in setAILALinks from string resources. Both the back button and system back go through
 * onBackPressed, which pops the stack entry pushed in onCreate before finishing.
 */
package com.alneren;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alneren.adapter.ConnectusAdapter;
import com.alneren.model.ConnectusModel;
import com.alneren.model.SocialModel;
import com.facebook.AppEventsLogger;
import com.utils.ui.AbstractTabsActivity;

import java.util.ArrayList;

public class ConnectWithUsActivity extends AbstractTabsActivity {

    /**
     * Kept as a field because the same extras bundle is also handed to the adapter.
     */
    private Bundle bundle;
    private int selectedTab;
    private Activity activity = this;
    private ArrayList<ConnectusModel> connectusList;
    private ArrayList<SocialModel> socialList;
    private ConnectusModel connectusModel;
    private SocialModel socialModel;

    private ConnectusAdapter connectusAdapter;
    private ImageButton ibtnBack;
    private ListView lvConnectusList;
    private TextView txtConnectWithUsHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	bundle = getIntent().getExtras();
	setContentView(R.layout.activity_connect_withus);
	// This push is paired with the pop in onBackPressed.
	activityStack.push(activity);
	setupTabs();

	// Without extras, selectedTab keeps its default of 0, so the first tab is selected.
	if (bundle != null) {
	    selectedTab = bundle.getInt("selected_tab");
	}
	setActiveTab(selectedTab); 
	// initUI must run before setAdapter because it assigns lvConnectusList; calling setAdapter
	// first would throw a NullPointerException.
	initUI();
	socialList = new ArrayList<SocialModel>();
	connectusList = new ArrayList<ConnectusModel>();
	// The adapter receives the intent extras bundle, which is null when the activity was started
	// without extras.
	connectusAdapter = new ConnectusAdapter(connectusList, activity, bundle);
	lvConnectusList.setAdapter(connectusAdapter);
	setAILALinks();
    }

    @Override
    protected void onResume() {
	// Logs an app activation through AppEventsLogger on every resume, including the first one
	// after onCreate.
	AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
	super.onResume();
    }

    @Override
    public void initUI() {
	super.initUI();
	// Textview
	txtConnectWithUsHeader = (TextView) findViewById(R.id.txt_header_connect_withus);
	txtConnectWithUsHeader.setTypeface(tfSanchezregular);
	// ImageButton
	ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);
	ibtnBack.setOnClickListener(new BackBtnListener());
	lvConnectusList = (ListView) findViewById(R.id.lv_connectus_list);
    }

    @Override
    public void onBackPressed() {
	// Pops the entry pushed in onCreate; finish and super.onBackPressed then both close this
	// activity.
	activityStack.pop();
	finish();
	super.onBackPressed();
    }

    /**
     * This class implements OnClickListener
     */
    private class BackBtnListener implements View.OnClickListener {

	@Override
	public void onClick(View arg0) {
	    // Disabling the button stops a second tap, made before the activity closes, from calling
	    // onBackPressed and popping activityStack again.
	    ibtnBack.setClickable(false);
	    onBackPressed();
	}
    }

    /**
     * Builds three entries in a fixed order, each a title plus one SocialModel holding seven links
     * read from resources that share the entry's prefix.
     */
    private void setAILALinks() {
	connectusModel = new ConnectusModel();
	socialModel = new SocialModel();
	connectusModel.setTitle(getResources().getString(R.string.aila_title));
	socialModel.setFacebook(getResources().getString(R.string.aila_fb));
	socialModel.setTwitter(getResources().getString(R.string.aila_twitter));
	socialModel.setBlog(getResources().getString(R.string.aila_blog));
	socialModel
		.setLinkedin(getResources().getString(R.string.aila_linkedin));
	socialModel
		.setStorify(getResources().getString(R.string.aila_storify));
	socialModel
		.setYoutube(getResources().getString(R.string.aila_youtube));
	socialModel.setPintrest(getResources()
		.getString(R.string.aila_pintrest));
	// socialList is not recreated between entries, so every setSocialLists call passes this same
	// list, which holds one, then two, then three SocialModel items.
	socialList.add(socialModel);
	connectusModel.setSocialLists(socialList);
	connectusList.add(connectusModel);
	// Initialized again
	connectusModel = new ConnectusModel();
	socialModel = new SocialModel();
	connectusModel.setTitle(getResources().getString(R.string.ian_title));
	socialModel.setFacebook(getResources().getString(R.string.ian_fb));
	socialModel.setTwitter(getResources().getString(R.string.ian_twitter));
	socialModel.setLinkedin(getResources().getString(R.string.ian_linkedin));
	socialModel.setBlog(getResources().getString(R.string.ian_blog));
	socialModel.setStorify(getResources().getString(R.string.ian_storify));
	socialModel.setYoutube(getResources().getString(R.string.ian_youtube));
	socialModel
		.setPintrest(getResources().getString(R.string.ian_pintrest));
	socialList.add(socialModel);
	connectusModel.setSocialLists(socialList);
	connectusList.add(connectusModel);
	// Initialized again
	connectusModel = new ConnectusModel();
	socialModel = new SocialModel();
	connectusModel.setTitle(getResources().getString(R.string.aic_title));
	socialModel.setFacebook(getResources().getString(R.string.aic_fb));
	socialModel.setTwitter(getResources().getString(R.string.aic_twitter));
	socialModel.setLinkedin(getResources().getString(R.string.aic_linkedin));
	socialModel.setBlog(getResources().getString(R.string.aic_blog));
	socialModel.setStorify(getResources().getString(R.string.aic_storify));
	socialModel.setYoutube(getResources().getString(R.string.aic_youtube));
	socialModel
		.setPintrest(getResources().getString(R.string.aic_pintrest));
	socialList.add(socialModel);
	connectusModel.setSocialLists(socialList);
	connectusList.add(connectusModel);

    }
}
