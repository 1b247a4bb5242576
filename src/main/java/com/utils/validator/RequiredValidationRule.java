/*
 * Checks that a required field value is present and non-zero, returning either "Success" or
 * "<name> is required.". It starts from the base class's validateNotNull result and then rejects
 * values that parse to zero as a long or as a double.
 */
package com.utils.validator;

import android.app.Activity;

import com.utils.Logger;

public class RequiredValidationRule extends AbstractValidationRule {
	private Activity context;

	public RequiredValidationRule(Activity ctxt) {
		super(ctxt);
		this.context=ctxt;
	}
	
	
	/*
	 * Validates that a required value is present and not zero.
	 */
	@Override
	public String validate(String value, String name) {
		Logger.debug("in validate method of RequiredValidationRule");
		Logger.debug("fieldId" + value);
		
		// The zero checks below run only when this status equals "Success"; any other status is
		// returned unchanged.
		String validationStatus = validateNotNull(value, name);
		Long longval;
		double dblval;
		
		if ("Success".equals(validationStatus)) {
			
			try {
				  // For example, "0" or "-0" parses to 0 and is rejected, while "abc" throws and
				  // falls through to the double check.
				  longval = Long.parseLong(value.toString());

				if (longval == 0) {
					errorMessage = name + " is required.";
					Logger.debug("errorMessage" + errorMessage);
					
					validationStatus = errorMessage;
					return validationStatus;
				}

			 
			} catch (Exception e) {
				// A parse failure here is only logged and is not treated as a validation error.
				Logger.info("getWholeLongParameter parsing failed: " + e.getMessage());
			}
			
			try {
				 // This catches zero forms that the long parse rejects, such as "0.0" or "0e5".
				 dblval = Double.parseDouble(value.toString());

				if (dblval == 0) {
					errorMessage = name + " is required.";
					Logger.debug("errorMessage" + errorMessage);
					validationStatus = errorMessage;
					return validationStatus;
				}

			 
			} catch (Exception e) {
				Logger.info("getWholeDoubleParameter parsing failed: " + e.getMessage());
			}
			
			if(String.valueOf(value) =="") {
				
				errorMessage = name + " is required.";
				Logger.debug("errorMessage" + errorMessage);
				validationStatus = errorMessage;
			}else
			
			validationStatus = "Success";
		}

		return validationStatus;
	}

}
