package com.utils.ui;

import android.app.Activity;

/**
 * 
 * Helper for tab bar activities; the tab methods themselves are left empty
 * here.
 * 
 */

public class TabBarActivityHelperImpl extends ActivityHelperImpl implements
		TabBarActivityHelper {

	TabBarActivityHelperImpl(Activity activity) {
		super(activity);

	}

	@Override
	public void setupTabs() {
		// Implemented in the tab activities
	}

	@Override
	public void setActiveTab(int tabNo) {
		// Implemented in the tab activities
	}
}
