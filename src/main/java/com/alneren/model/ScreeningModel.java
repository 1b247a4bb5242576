/*
 * Plain data holder that gathers a screening's parts: a question count, lists of ScreenModel,
 * QuestionModel and TagModel items, and a CongratulationModel. Setters store the references they
 * are given and getters return them unchanged.
 */
package com.alneren.model;

import com.alneren.xmlparser.CongratulationModel;

import java.util.ArrayList;

public class ScreeningModel {

	/**
	 * The count is kept as text, not a number, so callers must parse it before doing arithmetic.
	 */
	String noOfQuestions;

	ArrayList<ScreenModel> screenList;

	ArrayList<QuestionModel> questionList;

	ArrayList<TagModel> tagList;

	CongratulationModel congratulationModel;

	public CongratulationModel getCongratulationModel() {
		return congratulationModel;
	}

	public void setCongratulationModel(
			CongratulationModel congratulationModel) {
		this.congratulationModel = congratulationModel;
	}

	public String getNoOfQuestions() {
		return noOfQuestions;
	}

	public void setNoOfQuestions(String noOfQuestions) {
		this.noOfQuestions = noOfQuestions;
	}

	public ArrayList<ScreenModel> getScreenList() {
		return screenList;
	}

	public ArrayList<QuestionModel> getQuestionList() {
		return questionList;
	}

	public ArrayList<TagModel> getTagList() {
		return tagList;
	}

	public void setScreenList(ArrayList<ScreenModel> screenList) {
		this.screenList = screenList;
	}

	public void setQuestionList(ArrayList<QuestionModel> questionList) {
		this.questionList = questionList;
	}

	public void setTagList(ArrayList<TagModel> tagList) {
		this.tagList = tagList;
	}
}
