/*
 * Shows the project's partners as an expandable list of title and description entries, with two
 * tab buttons switching between a project-partner set and a technical-partner set. onCreate
 * registers the screen on the shared activityStack, selects the navigation tab passed in the
 * extras, and binds views through initUI before building an adapter over partnersLists. Both fill
 * methods clear and refill that one shared list from string resources, then swap the tab button
 * backgrounds and collapse every group. An expand listener keeps at most one group open at a time.
 */
package com.alneren;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alneren.adapter.PartnersAdapter;
import com.alneren.model.PartnersModel;
import com.facebook.AppEventsLogger;
import com.utils.ui.AbstractTabsActivity;

import java.util.ArrayList;

public class PartnersActivity extends AbstractTabsActivity {

	/**
	 * Kept so the inner listener classes and the adapter can use the Activity as a Context.
	 */
	private Activity activity = this;

	/**
	 * Stays 0 when no extras arrive, because an int field defaults to zero.
	 */
	private int selectedTab;

	private Bundle bundle;

	private ImageButton ibtnHome;
	private Button btnTabProjectPartners;
	private Button btnTabTechnicalPartners;

	private TextView txtPartnerHeader;

	private ExpandableListView expLvPartners = null;

	/**
	 * One list instance serves both tabs; the fill methods clear and refill it rather than
	 * replacing it.
	 */
	private ArrayList<PartnersModel> partnersLists;
	private PartnersModel partnerModel;
	private PartnersAdapter partnerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		bundle = getIntent().getExtras();
		// The layout must be set before setupTabs and initUI look up views in it.
		setContentView(R.layout.activity_partners);
		
		// Pushed here and popped in onBackPressed, so the two calls stay balanced for this screen.
		activityStack.push(activity);
		
		setupTabs();
		if (bundle != null) {
			selectedTab = bundle.getInt("selected_tab");
		}
		setActiveTab(selectedTab);

		// initUI must run before the adapter is attached, because expLvPartners is only assigned
		// there.
		initUI();

		partnersLists = new ArrayList<PartnersModel>();
		partnerAdapter = new PartnersAdapter(activity, partnersLists);
		expLvPartners.setAdapter(partnerAdapter);

		// Opens on the project-partner tab, which also gives the tab buttons their initial
		// backgrounds.
		serProjectPartner();
	}

	@Override
	protected void onResume() {
		AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
		super.onResume();
	}

	@Override
	public void initUI() {
		super.initUI();
		txtPartnerHeader = (TextView) findViewById(R.id.txt_header_partners);
		txtPartnerHeader.setTypeface(tfSanchezregular);

		ibtnHome = (ImageButton) findViewById(R.id.ibtn_back);
		ibtnHome.setOnClickListener(new BackBtnListener());

		btnTabProjectPartners = (Button) findViewById(R.id.btn_projectspartners_tab);
		btnTabProjectPartners.setOnClickListener(new ProjectPartnerListener());

		btnTabTechnicalPartners = (Button) findViewById(R.id.btn_technicalpartners_tab);
		btnTabTechnicalPartners.setOnClickListener(new TechnicalPartnerListener());

		btnTabProjectPartners.setTypeface(tfSanchezregular);
		btnTabTechnicalPartners.setTypeface(tfSanchezregular);

		expLvPartners = (ExpandableListView) findViewById(R.id.exp_lv_partners);
		expLvPartners.setOnGroupExpandListener(new PartnerExpandListener());
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Popped after the framework handles back, undoing the push done in onCreate.
		activityStack.pop();
		finish();
	}

	private class BackBtnListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			onBackPressed();
		}
	}

	private class ProjectPartnerListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			serProjectPartner();
		}
	}

	private class TechnicalPartnerListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			setTechnicalPartner();
		}
	}

	private class PartnerExpandListener implements ExpandableListView.OnGroupExpandListener {

		@Override
		public void onGroupExpand(int groupPosition) {

			// Collapses every group except the one just expanded, for example expanding group 1 of
			// 3 collapses groups 0 and 2.
			int len = partnerAdapter.getGroupCount();
			for (int i = 0; i < len; i++) {
				if (i != groupPosition) {
					expLvPartners.collapseGroup(i);
				}
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void serProjectPartner() {
		// Clearing first means switching tabs repeatedly never accumulates entries.
		partnersLists.clear();

		partnerModel = new PartnersModel();
		partnerModel.setPartnersTitle(getResources().getString(R.string.project_partner_title1));
		partnerModel.setPartnersDescription(getResources().getString(R.string.project_partner_desc1));
		partnersLists.add(partnerModel);

		partnerModel = new PartnersModel();
		partnerModel.setPartnersTitle(getResources().getString(R.string.project_partner_title2));
		partnerModel.setPartnersDescription(getResources().getString(R.string.project_partner_desc2));
		partnersLists.add(partnerModel);

		partnerModel = new PartnersModel();
		partnerModel.setPartnersTitle(getResources().getString(R.string.project_partner_title3));
		partnerModel.setPartnersDescription(getResources().getString(R.string.project_partner_desc3));
		partnersLists.add(partnerModel);

		btnTabProjectPartners.setBackgroundResource(R.drawable.btn_organization_selected);
		btnTabTechnicalPartners.setBackgroundResource(R.drawable.btn_events);

		// The list is changed in place, so the existing adapter only needs a notification to
		// redraw; collapsing afterwards resets any group left open from the other tab.
		partnerAdapter.notifyDataSetChanged();
		int len = partnerAdapter.getGroupCount();
		for (int i = 0; i < len; i++) {
			expLvPartners.collapseGroup(i);
		}
	}

	@SuppressWarnings("deprecation")
	private void setTechnicalPartner() {

		partnersLists.clear();

		partnerModel = new PartnersModel();
		partnerModel.setPartnersTitle(getResources().getString(R.string.technical_partner_title1));
		partnerModel.setPartnersDescription(getResources().getString(R.string.technical_partner_desc1));
		partnersLists.add(partnerModel);

		partnerModel = new PartnersModel();
		partnerModel.setPartnersTitle(getResources().getString(R.string.technical_partner_title2));
		partnerModel.setPartnersDescription(getResources().getString(R.string.technical_partner_desc2));
		partnersLists.add(partnerModel);

		// Unlike serProjectPartner, this attaches a fresh adapter over the same list;
		// partnerAdapter then refers to it, so later notifications and group counts from either
		// tab go through this newer instance.
		partnerAdapter = new PartnersAdapter(activity, partnersLists);
		expLvPartners.setAdapter(partnerAdapter);

		btnTabTechnicalPartners.setBackgroundResource(R.drawable.btn_events_selected);
		btnTabProjectPartners.setBackgroundResource(R.drawable.btn_organization);

		partnerAdapter.notifyDataSetChanged();
		int len = partnerAdapter.getGroupCount();
		for (int i = 0; i < len; i++) {
			expLvPartners.collapseGroup(i);
		}
	}
}
