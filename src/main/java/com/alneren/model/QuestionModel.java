/*
 * Holds one question: its id, number, header title, text, a control type string and a list of
 * QuestionOptionModel answers. The fields are package-private strings with plain accessors, and
 * questionNo is also kept as text. The option list is stored and returned by reference. Because
 * each option can name a next question id, a set of these models can link into a sequence.
 */
package com.alneren.model;

import java.util.ArrayList;

public class QuestionModel {
	
	String questionId;
	String headerTitle;
	String questionText;
	String controlType;
	ArrayList<QuestionOptionModel> optionList;
	String questionNo;

	public String getQuestionNo() {
		return questionNo;
	}

	public void setQuestionNo(String questionNo) {
		this.questionNo = questionNo;
	}

	public String getQuestionId() {
		return questionId;
	}

	public String getHeaderTitle() {
		return headerTitle;
	}

	public String getQuestionText() {
		return questionText;
	}

	public String getControlType() {
		return controlType;
	}

	public ArrayList<QuestionOptionModel> getOptionList() {
		return optionList;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public void setHeaderTitle(String headerTitle) {
		this.headerTitle = headerTitle;
	}

	public void setQuestionText(String questionText) {
		this.questionText = questionText;
	}

	public void setControlType(String controlType) {
		this.controlType = controlType;
	}

	public void setOptionList(ArrayList<QuestionOptionModel> optionList) {
		this.optionList = optionList;
	}

}
