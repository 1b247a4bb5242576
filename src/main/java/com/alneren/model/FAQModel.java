/*
 * Holds one question's title and its description text, with plain getters and setters that do no
 * checks.
 */
package com.alneren.model;

public class FAQModel {

	private String questionTitle;
	private String description;

	public String getQuestionTitle() {
		return questionTitle;
	}

	public void setQuestionTitle(String questionTitle) {
		this.questionTitle = questionTitle;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
