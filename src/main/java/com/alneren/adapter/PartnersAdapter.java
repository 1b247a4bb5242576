/*
 * Feeds an expandable list with one group per entry of the list given to the constructor, and each
 * group has exactly one child. The group row shows the partner's title next to a plus or minus
 * image that follows the expanded state. The child row shows the partner's description, rendered
 * from HTML with tappable links. Both rows reuse a recycled view when the list passes one and
 * otherwise inflate their layout. Both also set the typeface loaded once in the constructor.
 */
package com.alneren.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alneren.R;
import com.alneren.model.PartnersModel;
import com.utils.UiUtils;

import java.util.ArrayList;

/**
 * The partners: their names, each expanding to its description.
 */
public class PartnersAdapter extends BaseExpandableListAdapter {

	/**
	 * The list is read on every call, so its size and order at that moment decide the groups, and
	 * positions index straight into it.
	 */
	private ArrayList<PartnersModel> partnersList;
	private LayoutInflater inflater;
	private Typeface tfSanchezregular;

	public PartnersAdapter(Activity activity, ArrayList<PartnersModel> partnersList) {
		this.partnersList = partnersList;
		inflater = LayoutInflater.from(activity);
		// Created once here, so every row shares one Typeface instead of loading the font again
		// for each row.
		tfSanchezregular = UiUtils.getInstance().createTypeFace(activity, "Sanchezregular.otf");
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return partnersList.get(groupPosition).getPartnersDescription();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, which is why hasStableIds reports false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without a parent, so attributes on the layout root that need a parent's
			// layout params are not applied.
			convertView = inflater.inflate(R.layout.view_faq_ans, null);
		}
		TextView txtDescription = (TextView) convertView.findViewById(R.id.txt_faq_ans);
		txtDescription.setTypeface(tfSanchezregular);
		// Text is set on every call, so a recycled view never keeps another partner's description.
		txtDescription.setText(Html.fromHtml(partnersList.get(groupPosition).getPartnersDescription()));
		// Without this movement method, links parsed from the HTML would be shown but would not
		// respond to taps.
		txtDescription.setMovementMethod(LinkMovementMethod.getInstance());
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each partner has exactly one child, its description, so the list only ever asks for
		// childPosition 0.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return partnersList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return partnersList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.view_faq_row, null);
		}
		TextView txtTitle = (TextView) convertView.findViewById(R.id.txt_question);
		txtTitle.setText(partnersList.get(groupPosition).getPartnersTitle());
		txtTitle.setTypeface(tfSanchezregular);
		((ImageView) convertView.findViewById(R.id.img_indicator))
				.setImageResource(isExpanded ? R.drawable.img_minus : R.drawable.img_add);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
