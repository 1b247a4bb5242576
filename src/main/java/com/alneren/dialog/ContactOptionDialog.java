/*
 * Shows a small dialog with two tappable choices and reports the one picked back to the caller.
 * The constructor loads a font and keeps the caller's listener. onCreate inflates the layout,
 * clears the window background and then calls initUI, which finds the three text views, applies
 * the font and wires the two click handlers. Each handler calls its listener method before
 * dismissing the dialog, so the caller runs its work while the dialog is still showing.
 */
package com.alneren.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alneren.R;
import com.utils.UiUtils;

public class ContactOptionDialog extends Dialog{

	private TextView txtCall, txtAddToContact, txtSelectOption;
	private Typeface tfSanchezregular;
	private ContactDialogListener contactDialogListener;
	
	public ContactOptionDialog(Context context, ContactDialogListener contactDialogListener) {
		super(context);
		tfSanchezregular = UiUtils.getInstance().createTypeFace(context,"Sanchezregular.otf");
		// Both click handlers call this listener without a check, so it must not be null.
		this.contactDialogListener = contactDialogListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_contact_dialog);
		// With a transparent window background, only what the layout itself draws is visible.
		this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));   
		initUI();
	}

	private void initUI() {
		txtCall = (TextView)findViewById(R.id.txt_call);
		txtCall.setTypeface(tfSanchezregular);
		
		txtAddToContact = (TextView)findViewById(R.id.txt_add_to_contact);
		txtAddToContact.setTypeface(tfSanchezregular);
		
		// These lookups must follow setContentView in onCreate, because findViewById returns null
		// until a layout is set.
		txtAddToContact.setOnClickListener(new AddToContactClickListener());
		txtCall.setOnClickListener(new CallClickListener());
		
		txtSelectOption = (TextView) findViewById(R.id.txt_select_option);
		txtSelectOption.setTypeface(tfSanchezregular);
	}
	
	private class AddToContactClickListener implements View.OnClickListener{
		
		@Override
		public void onClick(View v) {
			contactDialogListener.addToContactClick();
			dismiss();
		}
	}
	
	private class CallClickListener implements View.OnClickListener{
		
		@Override
		public void onClick(View v) {
			contactDialogListener.callMenuClick();
			dismiss();
		}
	}
	
	public interface ContactDialogListener{
		public void addToContactClick();
		public void callMenuClick();
	}
}
