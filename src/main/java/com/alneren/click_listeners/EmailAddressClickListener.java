/*
 * When the view it is attached to is clicked, starts whatever app handles mailto links, addressed
 * to the email passed in.
 */
package com.alneren.click_listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opens the mail app at the address.
 */
public class EmailAddressClickListener implements OnClickListener {

    Activity activity;
    String email;

    public EmailAddressClickListener(Activity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    public void onClick(View v) {
        // trim keeps surrounding whitespace out of the address; a null email throws
        // NullPointerException here.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email.trim()));
        activity.startActivity(intent);
    }
}
