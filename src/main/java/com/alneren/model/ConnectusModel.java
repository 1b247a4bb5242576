/*
 * Pairs a title with a list of SocialModel entries; the list reference is stored and returned as
 * given, not copied.
 */
package com.alneren.model;

import java.util.ArrayList;

public class ConnectusModel {

	private String title;
	private ArrayList<SocialModel> socialLists;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public ArrayList<SocialModel> getSocialLists() {
		return socialLists;
	}

	public void setSocialLists(ArrayList<SocialModel> socialLists) {
		this.socialLists = socialLists;
	}

}
