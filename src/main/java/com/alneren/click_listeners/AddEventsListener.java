/*
 * Opens the device calendar's event editor, prefilled from one EventsModel, when a view is
 * clicked. The model's title and content become the event title and description. Its start and end
 * date strings are turned into Dates by Utils and passed to the calendar as epoch milliseconds.
 */
package com.alneren.click_listeners;

import android.app.Activity;
import android.content.Intent;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.view.View;
import android.view.View.OnClickListener;

import com.alneren.model.EventsModel;
import com.utils.Utils;

import java.util.Calendar;
import java.util.Date;

public class AddEventsListener implements OnClickListener {

    private EventsModel eventsModel;
    private Activity activity;

    public AddEventsListener(Activity activity, EventsModel eventsModel) {
        this.eventsModel = eventsModel;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent calIntent = new Intent(Intent.ACTION_EDIT);
        // The event item MIME type routes this edit intent to a calendar app's event editor.
        calIntent.setType("vnd.android.cursor.item/event");
        calIntent.putExtra(Events.TITLE, eventsModel.getTitle());
        calIntent.putExtra(Events.DESCRIPTION, eventsModel.getContent());

        Calendar beginTime = Calendar.getInstance();
        // Utils parses the stored date string. The Calendar here only turns the resulting Date
        // into milliseconds for the intent extras.
        Date startDate = Utils.getFormattedDateForObj(eventsModel.getStartDate());
        beginTime.setTime(startDate);
        Calendar endTime = Calendar.getInstance();
        Date endDate = Utils.getFormattedDateForObj(eventsModel.getEndDate());
        endTime.setTime(endDate);
        //For the insertion of Start and End date to events Calendar//
        calIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.getTimeInMillis());
        calIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTimeInMillis());

        activity.startActivity(calIntent);
    }

}
