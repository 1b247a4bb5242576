/*
 * Shows a ContactOptionDialog when the view is clicked, then acts on the option chosen for the one
 * phone number given at construction. The call option dials that number through a tel: URI. The
 * add option opens the contacts app to create a contact for it. The inner listener reads the outer
 * instance's activity and contact fields.
 */
package com.alneren.click_listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.View.OnClickListener;

import com.alneren.dialog.ContactOptionDialog;
import com.alneren.dialog.ContactOptionDialog.ContactDialogListener;

public class ContactNumberClickListener implements OnClickListener {

    Activity activity;
    String contact;

    public ContactNumberClickListener(Activity activiy, String contact) {
        this.activity = activiy;
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        ContactOptionDialog dialog = new ContactOptionDialog(activity, new ContactOptionDialogListener());
        dialog.show();
    }

    private class ContactOptionDialogListener implements ContactDialogListener {

        @Override
        public void callMenuClick() {
            // ACTION_CALL places the call without a dialer step, and Android requires the
            // CALL_PHONE permission for it.
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + contact));
            activity.startActivity(intent);
        }

        @Override
        public void addToContactClick() {
            Intent contactIntent = new Intent(ContactsContract.Intents.SHOW_OR_CREATE_CONTACT, Uri.parse("tel:" + contact));
            // EXTRA_FORCE_CREATE skips looking up an existing contact for the number and goes
            // straight to creating a new one.
            contactIntent.putExtra(ContactsContract.Intents.EXTRA_FORCE_CREATE, true);
            activity.startActivity(contactIntent);
        }

    }


}
