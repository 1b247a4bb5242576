/*
 * Plain data holder for one user option: an option type and its text, both Strings stored as
 * given.
 */
package com.alneren.model;

public class UserOptionModel {

	String optionType;

	String optionText;

	public String getOptionType() {
		return optionType;
	}

	public String getOptionText() {
		return optionText;
	}

	public void setOptionType(String optionType) {
		this.optionType = optionType;
	}

	public void setOptionText(String optionText) {
		this.optionText = optionText;
	}
}
