/*
 * Plain data holder pairing a tag id with its text, both stored as Strings without checks.
 */
package com.alneren.model;

public class TagModel {

	String tagId;

	String tagText;

	public String getTagId() {
		return tagId;
	}

	public String getTagText() {
		return tagText;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public void setTagText(String tagText) {
		this.tagText = tagText;
	}

}
