/*
 * Switches to FAQActivity when the FAQ tab button is clicked, with an is_tab_switch flag in its
 * arguments, and then clears the activity stack through UiUtils.
 */
package com.alneren.click_listeners;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.alneren.FAQActivity;
import com.utils.AppConstants;
import com.utils.UiUtils;

import java.util.Stack;

public class FAQTabBtnListener implements OnClickListener, AppConstants {

    private Activity activity;
    private Stack<Activity> activityStack;

    public FAQTabBtnListener(Activity activity, Stack<Activity> activityStack) {
        this.activity = activity;
        this.activityStack = activityStack;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        args.putBoolean("is_tab_switch", true);
        UiUtils.getInstance().goToActivity(activity, FAQActivity.class,args);
        // This runs after the FAQ activity is started. It empties the same Stack instance the
        // caller passed in, because the field holds that reference.
        UiUtils.getInstance().clearActivityStack(activityStack);
    }

}
