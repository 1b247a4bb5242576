/*
 * Shows an error message as a RelativeLayout that inflates view_error and sets the message text
 * centered in a custom typeface. The constructor does all the work, and getView builds one
 * ErrorView on its first call, keeps it in ref, and returns that same view on later calls even if
 * a different message is passed.
 */
package com.alneren.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alneren.R;
import com.utils.UiUtils;

public class ErrorView extends RelativeLayout {

	public EditText resAddressEditText;
	public EditText resCityEditText;
	public EditText resStateEditText;
	public EditText resZipEditText;
	public EditText offAddressEditText;
	public EditText offCityEditText;
	public EditText offStateEditText;
	public EditText offZipEditText;
	
	ErrorView ref; 

	public ErrorView getView(Activity context, String errorMessage) {
		if (ref == null) {
			ref = new ErrorView(context,errorMessage);

		}
		return ref;
	}

	public ErrorView(Context context, String errorMessage) {
		super(context);
		// Inflating with a null root ignores the XML root's layout params, so addView applies
		// default ones.
		View errorView = LayoutInflater.from(context).inflate(R.layout.view_error, null);
		TextView txtError = (TextView) errorView.findViewById(R.id.txt_error_message);
		txtError.setText(errorMessage);
		txtError.setTypeface(UiUtils.getInstance().createTypeFace(context, "Sanchezregular.otf"));
		txtError.setGravity(Gravity.CENTER);
		addView(errorView);
	}

}
