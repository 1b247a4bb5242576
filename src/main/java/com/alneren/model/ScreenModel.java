/*
 * Plain data holder for one screen: a header title, a screen title, body text and a list of
 * UserOptionModel choices, each stored as given by a setter and returned as is by a getter.
 */
package com.alneren.model;

import java.util.ArrayList;

public class ScreenModel {

	String headerTitle;

	String screenTitle;

	String screenText;

	/**
	 * Stays null until setUserOptionList is called.
	 */
	ArrayList<UserOptionModel> userOptionList;

	public String getHeaderTitle() {
		return headerTitle;
	}

	public String getScreenTitle() {
		return screenTitle;
	}

	public String getScreenText() {
		return screenText;
	}

	public ArrayList<UserOptionModel> getUserOptionList() {
		return userOptionList;
	}

	public void setHeaderTitle(String headerTitle) {
		this.headerTitle = headerTitle;
	}

	public void setScreenTitle(String screenTitle) {
		this.screenTitle = screenTitle;
	}

	public void setScreenText(String screenText) {
		this.screenText = screenText;
	}

	public void setUserOptionList(ArrayList<UserOptionModel> userOptionList) {
		this.userOptionList = userOptionList;
	}
}
