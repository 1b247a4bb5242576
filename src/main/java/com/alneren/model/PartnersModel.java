/*
 * A plain holder of a title string and a description string. Both fields are package-private, so
 * classes in this package can reach them without the accessors.
 */
package com.alneren.model;

public class PartnersModel {
	
	String partnersTitle;
	String partnersDescription;
	
	public String getPartnersTitle() {
		return partnersTitle;
	}
	public void setPartnersTitle(String partnersTitle) {
		this.partnersTitle = partnersTitle;
	}
	public String getPartnersDescription() {
		return partnersDescription;
	}
	public void setPartnersDescription(String partnersDescription) {
		this.partnersDescription = partnersDescription;
	}
	
	

}
