/*
 * Feeds an expandable list with one group row per resource and one child row per link in that
 * resource's link list. Each of the two view methods reuses a recycled row by reading the holder
 * stored in its tag, then rebinds every property that differs between cases. The list given to the
 * constructor is stored by reference and read on each call.
 */
package com.alneren.adapter;

import android.app.Activity;
import android.graphics.Color;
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
import com.alneren.model.LinkModel;
import com.alneren.model.ResourceModel;
import com.utils.UiUtils;

import java.util.ArrayList;

/**
 * The Class ResourceListAdapter.
 * 
 */
public class ResourceListAdapter extends BaseExpandableListAdapter {

	
	/** The inflater. */
	private LayoutInflater inflater;
	
	/** The tf sanchezregular. */
	private Typeface tfSanchezregular;
	
	/**
	 * Instantiates a new resource list adapter.
	 * 
	 * @param activity
	 *            the activity
	 * @param resourcesList
	 *            the resources list
	 */
	public ResourceListAdapter(Activity activity,
			ArrayList<ResourceModel> resourcesList) {
		this.resourcesList = resourcesList;
		// The inflater and typeface are created once here, so binding a row never has to load them
		// again.
		this.inflater = LayoutInflater.from(activity);
		tfSanchezregular = UiUtils.getInstance().createTypeFace(activity,
				"Sanchezregular.otf");

		// Kept so child rows can look up the link-title colour resource when they are bound.
		this.activity = activity;
	}

	/** The activity. */
	private Activity activity;

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Looks up the resource by group index and then the link by child index, the same lookup
		// getChildView uses.
		return resourcesList.get(groupPosition).getLinkList().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		ChildHolder childHolder;

		// A null convertView means no recycled row is available, so a new row is inflated and its
		// views are found once.
		if (convertView == null) {
			childHolder = new ChildHolder();
			convertView = inflater.inflate(R.layout.view_resource_row, null);
			childHolder.txtLinkTitle = (TextView) convertView
					.findViewById(R.id.txt_linktitle);
			childHolder.imgResourceNextArrow = (ImageView) convertView
					.findViewById(R.id.img_resource_nextarrow);

			// The tag carries the holder, so a recycled row goes through the else branch and needs
			// no findViewById calls.
			convertView.setTag(childHolder);
		} else {
			childHolder = (ChildHolder) convertView.getTag();
		}

		LinkModel linkModel = (LinkModel) resourcesList.get(groupPosition)
				.getLinkList().get(childPosition);

		// A link with an empty URL is shown as HTML-formatted text with tappable links and no
		// arrow. Otherwise it is a plain title with an arrow and a selector background.
		if(linkModel.getUrl().equals("")){
			childHolder.txtLinkTitle.setText(Html.fromHtml(linkModel
					.getTitle().trim()));
			childHolder.txtLinkTitle.setTypeface(tfSanchezregular);
			// Background, colour, movement method and arrow visibility are set in both branches,
			// because a recycled row may still carry the other branch's settings.
			convertView.setBackgroundColor(Color.TRANSPARENT);
			childHolder.txtLinkTitle.setTextColor(Color.BLACK);
			childHolder.txtLinkTitle.setMovementMethod(LinkMovementMethod.getInstance());
			childHolder.imgResourceNextArrow.setVisibility(View.GONE);
		}else{

			childHolder.txtLinkTitle.setText(linkModel.getTitle());
			childHolder.txtLinkTitle.setTypeface(tfSanchezregular);
			childHolder.imgResourceNextArrow.setVisibility(View.VISIBLE);
			// Clears any link-tapping behaviour left on a recycled row that last showed an
			// empty-URL entry.
			childHolder.txtLinkTitle.setMovementMethod(null);
			childHolder.txtLinkTitle.setTextColor(activity.getResources().getColor(R.color.resource_linktitle));
			convertView.setBackgroundResource(R.drawable.polls_list_selector);
			convertView.setFocusable(false);
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The size of a resource's link list is the number of child rows shown under that group.
		return resourcesList.get(groupPosition).getLinkList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return resourcesList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// Each entry in the list becomes exactly one group row.
		return resourcesList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		ParentHolder parentHolder;

		if (convertView == null) {
			parentHolder = new ParentHolder();
			convertView = inflater.inflate(R.layout.view_resources_parent_row,
					null);
			parentHolder.txtResourceTitle = (TextView) convertView
					.findViewById(R.id.txt_resource_title);
			parentHolder.imgIndicator = (ImageView) convertView
					.findViewById(R.id.img_indicator);

			convertView.setTag(parentHolder);
		} else {
			parentHolder = (ParentHolder) convertView.getTag();
		}

		// The title is trimmed, so leading or trailing whitespace from the model is not shown.
		parentHolder.txtResourceTitle.setText(resourcesList.get(groupPosition)
				.getResourceTitle().trim());
		parentHolder.txtResourceTitle.setTypeface(tfSanchezregular);

		// The indicator shows minus while a group is open and plus while it is closed, and it is
		// updated on every bind.
		if (isExpanded) {
			parentHolder.imgIndicator.setImageResource(R.drawable.img_minus);
		} else {
			parentHolder.imgIndicator.setImageResource(R.drawable.img_add);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/** The resources list. */
	private ArrayList<ResourceModel> resourcesList;

	/**
	 * The Class ParentHolder.
	 */
	class ParentHolder {

		/** The txt resource title. */
		TextView txtResourceTitle;

		/** The img indicator. */
		ImageView imgIndicator;

	}

	/**
	 * The Class ChildHolder.
	 */
	class ChildHolder {

		/** The txt link title. */
		TextView txtLinkTitle;

		/** The img resource next arrow. */
		ImageView imgResourceNextArrow;

	}
}
