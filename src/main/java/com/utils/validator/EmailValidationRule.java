/*
 * Checks that a form value is present, then that its trimmed text matches Android's e-mail
 * pattern, answering "Success" or the error message.
 */
package com.utils.validator;

import android.app.Activity;
import android.util.Patterns;

/**
 * A value must be an e-mail address.
 * 
 */
public class EmailValidationRule extends AbstractValidationRule {

	public EmailValidationRule(Activity activity) {
		super(activity);
	}

	public boolean isValidEmail(String value) {
		return value != null && Patterns.EMAIL_ADDRESS.matcher(value).matches();
	}

	@Override
	public String validate(String value, String name) {
		String validationStatus = validateNotNull(value, name);
		if ("Success".equals(validationStatus) && !isValidEmail(value.trim())) {
			errorMessage = name + " is not valid.";
			validationStatus = errorMessage;
		}
		return validationStatus;
	}
}
