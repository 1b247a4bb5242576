/*
 * A dialog with no title whose only content is a progress spinner on a transparent window
 * background; touching outside it does not dismiss it.
 */
package com.alneren.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The spinner shown while a screen waits for the server.
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Activity activity) {
		super(activity);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since Android refuses window features once content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(new ProgressBar(getContext()));
		this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		setCanceledOnTouchOutside(false);
	}
}
