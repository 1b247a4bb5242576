/*
 * Plain data holder for a resource: a title, a description and a list of LinkModel entries, each
 * stored and read through setters and getters with no checks.
 */
package com.alneren.model;

import java.util.ArrayList;

public class ResourceModel {

	String resourceTitle;


	public String getResourceDesc() {
		return resourceDesc;
	}

	public void setResourceDesc(String resourceDesc) {
		this.resourceDesc = resourceDesc;
	}

	String resourceDesc;
	
	ArrayList<LinkModel> linkList;

	public ArrayList<LinkModel> getLinkList() {
		return linkList;
	}

	public String getResourceTitle() {
		return resourceTitle;
	}

	public void setResourceTitle(String resourceTitle) {
		this.resourceTitle = resourceTitle;
	}
	
	public void setLinkList(ArrayList<LinkModel> linkList) {
		this.linkList = linkList;
	}
	
}
