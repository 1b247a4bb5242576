/*
 * Builds one poll result row by inflating view_poll_result_row and filling its progress bar,
 * option label and percentage label from a PollOptionModel.
 */
package com.alneren.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alneren.R;
import com.alneren.model.PollOptionModel;
import com.utils.UiUtils;

public class PollResultView extends RelativeLayout {
	private ProgressBar pbPollPer;
	private TextView txtPollOption,txtPollPer;
	private Typeface tfSanchezregular;
	public PollResultView(Context context,PollOptionModel pollOptionModel) {
		super(context);
		tfSanchezregular=UiUtils.getInstance().createTypeFace(context, "Sanchezregular.otf");
		View pollResultView = LayoutInflater.from(context).inflate(R.layout.view_poll_result_row, null);
		pbPollPer=(ProgressBar)pollResultView.findViewById(R.id.pb_1);
		// The trimmed percentage string is parsed as a float and truncated to an int, so "66.7"
		// gives progress 66; a non-numeric string makes parseFloat throw NumberFormatException.
		int per=(int)Float.parseFloat(pollOptionModel.getOptionVotePer().trim());
		pbPollPer.setProgress(per);
		txtPollOption=(TextView)pollResultView.findViewById(R.id.txt_option_1);
		txtPollOption.setText(pollOptionModel.getOptionText().toString());
		txtPollOption.setTypeface(tfSanchezregular);
		txtPollPer=(TextView)pollResultView.findViewById(R.id.txt_option_1_per);
		// The label uses the trimmed string, not the truncated int, so "66.7" shows "66.7%" while
		// the bar sits at 66.
		txtPollPer.setText(pollOptionModel.getOptionVotePer().trim()+"%");
		txtPollPer.setTypeface(tfSanchezregular);
		LayoutParams opton1layoutParams=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// setMargins takes pixels, so rows get 5 px above and below regardless of screen density.
		opton1layoutParams.setMargins(0, 5, 0, 5);
		addView(pollResultView,opton1layoutParams);
	}
}
