/*
 * When the view it is attached to is clicked, asks the system to show the stored address in
 * whatever app handles ACTION_VIEW for it.
 */
package com.alneren.click_listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opens the browser at the address.
 */
public class WebAddressClickListener implements OnClickListener {

    Activity activity;
    String webAddress;

    public WebAddressClickListener(Activity activity, String webAddress) {
        this.activity = activity;
        this.webAddress = webAddress;
    }

    @Override
    public void onClick(View v) {
        // trim keeps stray spaces around the address out of the parsed Uri; a null address throws
        // here.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webAddress.trim()));
        activity.startActivity(intent);
    }
}
