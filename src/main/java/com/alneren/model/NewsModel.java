/*
 * Holds one news entry as DACANewsParser reads it: title, summary, source link, originator and
 * date. It also carries an animation flag that starts false.
 */
package com.alneren.model;

public class NewsModel {

	private String title;
	private String summary;
	private String sourceLink;
	private String pbn_originator;
	private String pbn_date;
	private boolean animationEnable;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	/**
	 * DACANewsParser sets this to "" before reading an entry, so an entry without a source or
	 * alternate link gives "" here rather than null.
	 */
	public String getSourceLink() {
		return sourceLink;
	}

	public void setSourceLink(String sourceLink) {
		this.sourceLink = sourceLink;
	}

	public String getPbn_originator() {
		return pbn_originator;
	}

	public void setPbn_originator(String pbn_originator) {
		this.pbn_originator = pbn_originator;
	}

	public String getPbn_date() {
		return pbn_date;
	}

	public void setPbn_date(String pbn_date) {
		this.pbn_date = pbn_date;
	}

	public boolean isAnimationEnable() {
		return animationEnable;
	}

	public void setAnimationEnable(boolean animationEnable) {
		this.animationEnable = animationEnable;
	}

}
