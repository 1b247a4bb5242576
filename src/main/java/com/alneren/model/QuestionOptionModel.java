/*
 * Holds one answer option for a question: an id, a value, a note, a tag, two date strings and the
 * id of the question to go to next. Every field is a package-private string, stored exactly as set
 * and null until then. The dates are held as text, so comparing them requires parsing first.
 */
package com.alneren.model;

public class QuestionOptionModel {
	String optioId;
	String checkDate;
	String checkDateAfter;
	public String getCheckDateAfter() {
		return checkDateAfter;
	}

	public void setCheckDateAfter(String checkDateAfter) {
		this.checkDateAfter = checkDateAfter;
	}

	String value;
	String note;
	String tag;
	String nextQuestionId;

	public String getOptioId() {
		return optioId;
	}

	public String getCheckDate() {
		return checkDate;
	}

	public String getValue() {
		return value;
	}

	public String getNote() {
		return note;
	}

	public String getTag() {
		return tag;
	}

	public String getNextQuestionId() {
		return nextQuestionId;
	}

	public void setOptioId(String optioId) {
		this.optioId = optioId;
	}

	public void setCheckDate(String checkDate) {
		this.checkDate = checkDate;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setNextQuestionId(String nextQuestionId) {
		this.nextQuestionId = nextQuestionId;
	}

}
