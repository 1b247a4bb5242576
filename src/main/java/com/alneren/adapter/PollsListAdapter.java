/*
 * Binds a list of PollsModel items to rows showing the question text and a voted marker. The
 * marker's visibility comes from comparing the stored last-voted timestamp with the current
 * calendar day. Items with no last-voted value always hide the marker.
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
import com.alneren.model.PollsModel;
import com.utils.DateUtils;
import com.utils.UiUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PollsListAdapter extends BaseAdapter {
	private ArrayList<PollsModel> pollsList = null;
	private LayoutInflater mInflater = null;
	private ViewHolder holder = null;
	private Typeface tfSanchezregular;

	public PollsListAdapter(ArrayList<PollsModel> pollsList, Context context) {
		this.pollsList = pollsList;
		this.mInflater = LayoutInflater.from(context);		
		tfSanchezregular = UiUtils.getInstance().createTypeFace(context, "Sanchezregular.otf");
	}

	@Override
	public int getCount() {
		return pollsList.size();
	}

	@Override
	public Object getItem(int position) {
		return pollsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Views are looked up only on first inflation and cached in a holder kept as the row's
		// tag.
		holder = new ViewHolder();
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.view_polls_row, null);
			holder.txtPollTitle = (TextView) convertView.findViewById(R.id.txt_polls_title);
			holder.txtIsVoted = (TextView) convertView.findViewById(R.id.txt_is_voted);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.txtPollTitle.setTypeface(tfSanchezregular);
		holder.txtIsVoted.setTypeface(tfSanchezregular);
		holder.txtPollTitle.setText(pollsList.get(position).getQuestionText() + "");		
		if (pollsList.get(position).getLastVoted() != null) {
			// The voted marker is shown only when the last vote was cast today
			Calendar current = Calendar.getInstance();
		    Calendar created = Calendar.getInstance();
		    Date now = new Date();
		    current.setTime(now);
		    // The stored timestamp is parsed with this pattern in the device's default locale and
		    // time zone, the same zone used for the current calendar.
		    SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		    Date c_data=DateUtils.getInstance().dateFromString(pollsList.get(position).getLastVoted().trim(),sdf);		   		   
		    created.setTime(c_data);	 	
		    int curYear = current.get(Calendar.YEAR);
		    int crtYear = created.get(Calendar.YEAR);
		    // The year, month and day-of-month differences must all be zero. For example, a vote
		    // at 23:59 on the previous day differs by one day and hides the marker.
		    int yearDiff = crtYear - curYear;	    
		    int curMnth = current.get(Calendar.MONTH);
		    int crtMnth = created.get(Calendar.MONTH);
		    int mnthDiff = crtMnth - curMnth;	    
		    int curDay = current.get(Calendar.DAY_OF_MONTH);
		    int crtDay = created.get(Calendar.DAY_OF_MONTH);
		    int daysDiff =  crtDay - curDay ;
			if(yearDiff==0 && mnthDiff==0 && daysDiff==0){
				holder.txtIsVoted.setText(R.string.voted);
				holder.txtIsVoted.setVisibility(View.VISIBLE);
			}else{
				// Both branches reset the text and visibility because a recycled row may still
				// show the marker from another poll.
				holder.txtIsVoted.setText("");
				holder.txtIsVoted.setVisibility(View.GONE);
			}

		} else {
			holder.txtIsVoted.setText("");
			holder.txtIsVoted.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class ViewHolder {
		TextView txtPollTitle;
		TextView txtIsVoted;
	}

}
