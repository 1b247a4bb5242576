/*
 * A bare dialog that passes its context to the platform Dialog and sets no content of its own.
 */
package com.alneren.dialog;

import android.app.Dialog;
import android.content.Context;

public class StateSelectDialog extends Dialog{

	public StateSelectDialog(Context context) {
		super(context);
	}
}
