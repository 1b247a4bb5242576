package com.utils.validator;

import android.app.Activity;

/**
 * A rule that a value of a form must keep; validate answers "Success" or the
 * error message.
 * 
 */
public abstract class AbstractValidationRule {

	protected String errorMessage;

	public AbstractValidationRule(Activity activity) {
	}

	public abstract String validate(String value, String name);

	protected String validateNotNull(String value, String name) {
		if (value == null || value.trim().length() == 0) {
			errorMessage = name + " is required.";
			return errorMessage;
		}
		return "Success";
	}
}
