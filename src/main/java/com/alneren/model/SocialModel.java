/*
 * Holds one link string for each of several social sites, with matching getters and setters that
 * do no checks; ConnectusModel keeps a list of these.
 */
package com.alneren.model;

public class SocialModel {

	private String facebook;
	private String twitter;
	private String blog;
	private String linkedin;
	private String storify;
	private String youtube;
	private String pintrest;

	public String getFacebook() {
		return facebook;
	}

	public void setFacebook(String facebook) {
		this.facebook = facebook;
	}

	public String getTwitter() {
		return twitter;
	}

	public void setTwitter(String twitter) {
		this.twitter = twitter;
	}

	public String getBlog() {
		return blog;
	}

	public void setBlog(String blog) {
		this.blog = blog;
	}

	public String getLinkedin() {
		return linkedin;
	}

	public void setLinkedin(String linkedin) {
		this.linkedin = linkedin;
	}

	public String getStorify() {
		return storify;
	}

	public void setStorify(String storify) {
		this.storify = storify;
	}

	public String getYoutube() {
		return youtube;
	}

	public void setYoutube(String youtube) {
		this.youtube = youtube;
	}

	/**
	 * The field and both of its accessors share the spelling pintrest, so callers must use that
	 * exact name.
	 */
	public String getPintrest() {
		return pintrest;
	}

	public void setPintrest(String pintrest) {
		this.pintrest = pintrest;
	}

}
