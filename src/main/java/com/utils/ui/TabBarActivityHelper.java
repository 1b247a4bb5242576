package com.utils.ui;

public interface TabBarActivityHelper extends ActivityHelper {

	/**
	 * This method sets up the tab bar UI .
	 */
	public void setupTabs();

	/**
	 * This method defines the active or current selected tab. It disables
	 * the tab button of active tab
	 * 
	 * @param tabNo
	 *            : Active tab number
	 */
	public void setActiveTab(int tabNo);
}
