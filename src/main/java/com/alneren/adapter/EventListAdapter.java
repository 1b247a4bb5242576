/*
 * List adapter that fills view_event_row rows from EventsModel items. Each row shows the trimmed
 * title, the formatted start date and the daily time range, all in the Sanchezregular typeface.
 * Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.alneren.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alneren.R;
import com.alneren.model.EventsModel;
import com.utils.UiUtils;
import com.utils.Utils;

import java.util.ArrayList;

public class EventListAdapter extends BaseAdapter {
    private ArrayList<EventsModel> eventList = null;
    private LayoutInflater mInflater = null;
    /**
     * A single holder overwritten on every getView call. It only refers to the row currently being
     * bound.
     */
    private ViewHolder holder = null;
    private Typeface tfSanchezregular;
    public EventListAdapter(
            ArrayList<EventsModel> eventList, Context context) {
        this.eventList = eventList;
        mInflater = LayoutInflater.from(context);
        // Created once here and reused for every row.
        tfSanchezregular = UiUtils.getInstance().createTypeFace(context, "Sanchezregular.otf");

    }

    @Override
    public int getCount() {
        return eventList.size();
    }

    @Override
    public Object getItem(int position) {
        return eventList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        holder = new ViewHolder();
        // The three text views are looked up only when a view is first inflated. Recycled views
        // take them from the tag.
        if (convertView == null) {
            convertView = mInflater
                    .inflate(R.layout.view_event_row, null);
            holder.eventTitleTv = (TextView) convertView
                    .findViewById(R.id.txt_event_title);

            holder.txtEventDate = (TextView) convertView
                    .findViewById(R.id.txt_event_date);
            holder.txtEventTime = (TextView) convertView
                    .findViewById(R.id.txt_event_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.eventTitleTv.setText("" + eventList.get(position).getTitle().trim());
        // The time text is shown only when both daily times exist, in the form "<formatted start>
        // to <formatted end>". Otherwise it is cleared, so a recycled row does not keep the
        // previous event's time.
        if( eventList.get(position).getDailyStartTime()!=null &&  eventList.get(position).getDailyEndTime()!=null){
            holder.txtEventTime.setText(Utils.getFormattedTime(eventList.get(position)
                    .getDailyStartTime()) + " to " + Utils.getFormattedTime(eventList.get(position)
                    .getDailyEndTime()));
        } else {
            holder.txtEventTime.setText("");
        }
        // The date is cleared in the same way when there is no start date. A present date is
        // formatted by Utils.getFormattedDateForCal.
        if(eventList.get(position).getStartDate() != null){
            holder.txtEventDate.setText(""
                    + Utils.getFormattedDateForCal(eventList.get(position)
                    .getStartDate()));
        } else {
            holder.txtEventDate.setText("");
        }


        holder.eventTitleTv.setTypeface(tfSanchezregular);
        holder.txtEventDate.setTypeface(tfSanchezregular);
        holder.txtEventTime.setTypeface(tfSanchezregular);
        // Keeps the row view from taking focus, so item clicks can be handled by the list itself.
        convertView.setFocusable(false);
        return convertView;
    }


    private class ViewHolder {
       TextView eventTitleTv, txtEventDate, txtEventTime;
    }
}
