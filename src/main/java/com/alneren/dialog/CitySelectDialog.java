/*
 * A bare dialog that passes its context to the platform Dialog and sets no content of its own.
 */
package com.alneren.dialog;

import android.app.Dialog;
import android.content.Context;

public class CitySelectDialog extends Dialog{

	public CitySelectDialog(Context context) {
		super(context);
	}
}
