/*
 * Shows a list of FAQ entries as an expandable list in which each question is a group row and its
 * answer is the single child row beneath it. Both rows render their text from HTML in a custom
 * typeface. Rows reuse recycled views through holder objects kept in each view's tag. Links tapped
 * in an answer go to a delegate, which opens the legal-help or DACA screening screen for matching
 * URLs and sends any other link to an ACTION_VIEW intent.
 */
package com.alneren.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alneren.DACAScreeningActivity;
import com.alneren.LegalHelpActivity;
import com.alneren.R;
import com.alneren.model.FAQModel;
import com.utils.AppConstants;
import com.utils.CustomLinkMovementMethod;
import com.utils.HtmlTagHandler;
import com.utils.UiUtils;
import com.utils.ui.AbstractTabsActivity;

import java.util.ArrayList;

public class FAQAdapter extends BaseExpandableListAdapter implements AppConstants{
	
	/**
	 * Group positions index straight into this list, so the list's order and size set the rows
	 * shown.
	 */
	private ArrayList<FAQModel> faqList;	
	private LayoutInflater inflater;
	private Typeface tfSanchezregular;
	private Activity activity;
	
	public FAQAdapter(Activity activity,ArrayList<FAQModel> faqList) {
		this.faqList = faqList;
		inflater = LayoutInflater.from(activity);
		this.activity=activity;
		// The typeface is created once here and shared by every row this adapter binds.
		tfSanchezregular=UiUtils.getInstance().createTypeFace(activity,"Sanchezregular.otf");
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Every group has exactly one child, so childPosition is ignored and the group's
		// description is the child.
		return faqList.get(groupPosition).getDescription();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder childHolder;
		// A recycled view already carries its holder in its tag, so the lookups by view ID run
		// only when a new row is inflated.
		if (convertView == null) {
			childHolder = new ChildHolder();
			convertView = inflater.inflate(R.layout.view_faq_ans, null);
			childHolder.txtAnswer = (TextView) convertView.findViewById(R.id.txt_faq_ans);
			convertView.setTag(childHolder);
		} else {
			childHolder = (ChildHolder) convertView.getTag();
		}
		childHolder.txtAnswer.setTypeface(tfSanchezregular);
		// The tag handler and link movement method are set on every bind, because a recycled view
		// may have shown a different answer.
		childHolder.txtAnswer.setText(Html.fromHtml(faqList.get(groupPosition).getDescription(), null,new HtmlTagHandler()));
		childHolder.txtAnswer.setMovementMethod(new CustomLinkMovementMethod(new LinkClickDeligate()));
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Fixed at one, which keeps getChild and getChildView valid for a childPosition of 0 only.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return faqList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return faqList.size();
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
			convertView = inflater.inflate(R.layout.view_faq_row, null);
			parentHolder.txtQuestion = (TextView) convertView.findViewById(R.id.txt_question);
			parentHolder.imgIndicator = (ImageView)convertView.findViewById(R.id.img_indicator);
			convertView.setTag(parentHolder);
		} else {
			parentHolder = (ParentHolder) convertView.getTag();
		}
		// Question titles are also parsed as HTML, but without the custom tag handler.
		parentHolder.txtQuestion.setText(Html.fromHtml(faqList.get(groupPosition).getQuestionTitle()));
		parentHolder.txtQuestion.setTypeface(tfSanchezregular);
		// Re-set on every bind so a recycled row never keeps the icon of its earlier expanded
		// state.
		if(isExpanded){
			parentHolder.imgIndicator.setImageResource(R.drawable.img_minus);
		}else{
			parentHolder.imgIndicator.setImageResource(R.drawable.img_add);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Returning false matches the IDs, which are just positions and shift when the list
		// changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Taps on answer links still work, because the movement method handles them, not list
		// selection.
		return false;
	}

	private class ParentHolder{
		TextView txtQuestion;
		ImageView imgIndicator;
	}

	private class ChildHolder{
		TextView txtAnswer;
	}
	
	// Routes in-app links to their screens, everything else to the browser
	private class LinkClickDeligate implements CustomLinkMovementMethod.LinkMovementDeligate{

		@Override
		public void linkClicked(String link) {
			// The checks are plain substring tests in order, so a URL containing both patterns
			// goes to legal help.
			if(link.contains("legalhelp")){
				Bundle bundle=new Bundle();
				bundle.putBoolean("is_tab_switch", true);
				UiUtils.getInstance().goToActivity(activity, LegalHelpActivity.class,bundle);
				UiUtils.getInstance().clearActivityStack(AbstractTabsActivity.activityStack);
			}else if(link.contains("lawhelpinteractive.org/login_form?template_id")){
				Bundle bundle=new Bundle();
				bundle.putBoolean("is_tab_switch", true);
				UiUtils.getInstance().goToActivity(activity, DACAScreeningActivity.class,bundle);
				UiUtils.getInstance().clearActivityStack(AbstractTabsActivity.activityStack);
			}else{
				Intent browserIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(link));
				activity.startActivity(browserIntent);
			}
		}

		@Override
		public void mailClicked(String mail) {

		}

		@Override
		public void telPhoneClicked(String tel) {

		}
	}
}
