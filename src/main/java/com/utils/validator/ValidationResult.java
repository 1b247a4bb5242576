/*
 * An empty class in the validator package.
 */
package com.utils.validator;

public class ValidationResult {

}
