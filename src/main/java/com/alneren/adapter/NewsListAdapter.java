/*
 * Binds a list of NewsModel items to rows that show a title, author and formatted date, plus a
 * share button that slides a panel with two share buttons in or out. Each item's animationEnable
 * flag, kept in the shared list, records whether that row's panel is open. getView reads the flag
 * to restore a recycled row, and the share listener writes it. The share-button tap and the first
 * share button are handed to the host through ShareDeligate. The second share button opens a
 * preview dialog whose send button posts through GetTwitter. Both share buttons check the network
 * first.
 */
package com.alneren.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alneren.R;
import com.alneren.model.NewsModel;
import com.alneren.twitter.GetTwitter;
import com.utils.AlertMessage;
import com.utils.Logger;
import com.utils.NetworkUtils;
import com.utils.UiUtils;
import com.utils.Utils;

import java.util.ArrayList;

public class NewsListAdapter extends BaseAdapter {
	private ArrayList<NewsModel> newsList = null;
	private LayoutInflater mInflater = null;
	private ViewHolder holder = null;
	private Activity activity = null;
	/**
	 * Loaded once in the constructor and applied to all three text views of every row on each
	 * bind.
	 */
	private Typeface tfSanchezregular;
	/**
	 * Host callbacks: onShareButtonClick fires on every share-button tap before the panel toggles,
	 * and onFacebookButtonClick receives the row position.
	 */
	private ShareDeligate shareDeligate;

	public NewsListAdapter(ArrayList<NewsModel> newsList,
			Context context,ShareDeligate shareDeligate) {
		this.newsList = newsList;
		this.mInflater = LayoutInflater.from(context);
		// The context must be an Activity or this cast throws ClassCastException; the activity is
		// later used for resources, the network check, alerts and dialogs.
		this.activity = (Activity) context;	
		tfSanchezregular = UiUtils.getInstance().createTypeFace(context,
				"Sanchezregular.otf");
		this.shareDeligate=shareDeligate;
	}

	@Override
	public int getCount() {
		return newsList.size();
	}

	@Override
	public Object getItem(int position) {
		return newsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an item's id changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		holder = new ViewHolder();
		// Views are looked up only when a row is first inflated; the holder is stored as the tag
		// so recycled rows reuse the lookups.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.view_news_row, null);
			holder.txtNewsTitle = (TextView) convertView
					.findViewById(R.id.txt_news_title);
			holder.txtNewsAuthor = (TextView) convertView
					.findViewById(R.id.txt_news_author);
			holder.txtNewsDate = (TextView) convertView
					.findViewById(R.id.txt_news_date);
			holder.imgHideView=(ImageView)convertView.findViewById(R.id.img_hideview);
			holder.imgShare=(ImageView)convertView.findViewById(R.id.img_btn_share);
			holder.imgFbShare=(ImageView)convertView.findViewById(R.id.ibtn_fb_share);
			holder.imgTTwitterShare=(ImageView)convertView.findViewById(R.id.ibtn_twitter_share);
			holder.rltLayoutAnimation=(RelativeLayout)convertView.findViewById(R.id.rlt_layout_fb_twitter_share_panel);			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A recycled row may still show another item's panel, so the icon and panel visibility are
		// reset from this item's flag on every bind.
		if (newsList.get(position).isAnimationEnable()) {
			holder.imgShare.setImageResource(R.drawable.btn_share_selected);
			holder.rltLayoutAnimation.setVisibility(View.VISIBLE);
			holder.rltLayoutAnimation.setFocusable(true);		
		} else {
			holder.imgShare.setImageResource(R.drawable.btn_share);
			holder.rltLayoutAnimation.setVisibility(View.GONE);			
		}

		holder.txtNewsTitle.setTypeface(tfSanchezregular);
		holder.txtNewsDate.setTypeface(tfSanchezregular);
		holder.txtNewsAuthor.setTypeface(tfSanchezregular);

		holder.txtNewsTitle.setText(newsList.get(position).getTitle() + "");
		holder.txtNewsAuthor.setText(newsList.get(position)
				.getPbn_originator() + "");		
		holder.txtNewsDate.setText(Utils.getFormattedDateonly(newsList.get(position)
				.getPbn_date()) + "");		
		holder.imgHideView.bringToFront();
		holder.imgShare.bringToFront();
		holder.rltLayoutAnimation.setFocusable(true);
		// A new listener is built per bind so it captures this row's position and views rather
		// than those of the item the row showed before.
		holder.imgShare.setOnClickListener(new ShareButtonOnClickListener(holder.rltLayoutAnimation,position,holder.imgFbShare,holder.imgTTwitterShare));
		holder.rltLayoutAnimation.requestFocus();
		return convertView;
	}

	private class ViewHolder {
		TextView txtNewsTitle;
		TextView txtNewsAuthor;
		TextView txtNewsDate;
		ImageView imgFbShare;
		ImageView imgTTwitterShare;
		ImageView imgHideView;
		ImageView imgShare;
		RelativeLayout rltLayoutAnimation;
	}
	
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		Logger.debug("News data changed....");
	}
	
	// Slides the share panel in or out for one row
	private class ShareButtonOnClickListener implements View.OnClickListener{

		int position = -1;
		RelativeLayout rltBg;
		ImageView imgFbShare;
		ImageView imgTwitterShare;
		public ShareButtonOnClickListener(RelativeLayout rltBg,int position,ImageView imgFbShare,ImageView imgTwitterShare) {
			this.rltBg = rltBg;
			this.position = position;
			this.imgFbShare=imgFbShare;
			this.imgTwitterShare=imgTwitterShare;
		}

		@Override
		public void onClick(View v) {
			rltBg.requestFocus();
			shareDeligate.onShareButtonClick();
			Drawable drawable = activity.getResources().getDrawable(R.drawable.share_popup);
			// Opening: every item's flag is cleared first, so once this row's flag is set at
			// animation end, only this item is marked open.
			if (!newsList.get(position).isAnimationEnable()) {
				for (NewsModel newsModel : newsList) {
					newsModel.setAnimationEnable(false);
				}
				// The panel starts shifted left by the popup drawable's width and slides to rest;
				// with a 300 px wide drawable it moves from -300 to 0 over 500 ms.
				TranslateAnimation translateAnimation = new TranslateAnimation(drawable.getIntrinsicWidth() * -1,
						0, 0, 0);
				translateAnimation.setDuration(500);
				rltBg.clearAnimation();
				rltBg.setVisibility(View.VISIBLE);
				rltBg.startAnimation(translateAnimation);				
				((ImageView)v).setImageResource(R.drawable.btn_share_selected);
				// The share buttons get listeners only when the panel opens, each bound to this
				// row's position.
				imgFbShare.setOnClickListener(new FBShareClickListener(position));
				imgTwitterShare.setOnClickListener(new CustomDialogPopup(position));
				translateAnimation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {// nothing
					}

					@Override
					public void onAnimationRepeat(Animation animation) {// nothing
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// The flag is set only when the slide ends; notifyDataSetChanged then
						// rebinds every row, which hides any other panel whose flag was cleared
						// above.
						newsList.get(position).setAnimationEnable(true);
						notifyDataSetChanged();
						rltBg.requestFocus();
						rltBg.setClickable(true);
						imgFbShare.setFocusable(true);
						imgTwitterShare.setFocusable(true);
					}
				});

			} else {
				// Closing: the panel is set INVISIBLE and the flag cleared at once, without a
				// data-set notification, while the slide-out animation plays.
				TranslateAnimation translateAnimation = new TranslateAnimation(0, drawable.getIntrinsicWidth() * -1,
						0, 0);
				translateAnimation.setDuration(500);
				rltBg.clearAnimation();
				rltBg.startAnimation(translateAnimation);
				rltBg.setVisibility(View.INVISIBLE);								
				newsList.get(position).setAnimationEnable(false);
				((ImageView)v).setImageResource(R.drawable.btn_share);
			}
		}
	}
	
	public interface ShareDeligate{
		public void onFacebookButtonClick(int position);
		public void onTwitterButtonClick(int position);
		public void onShareButtonClick();
	}
	
	class FBShareClickListener implements View.OnClickListener{
		int position;		
		
		public FBShareClickListener(int position) {
			this.position = position;
		}
		
		@Override
		public void onClick(View v) {
			// Without a network connection the delegate is not called and an error alert built
			// from string resources is shown instead.
			if (NetworkUtils.getInstance().isNetworkAvailable(activity)) {
				shareDeligate.onFacebookButtonClick(position);
			} else {
				AlertMessage
						.getInstance()
						.showAlert(
								activity,
								activity.getResources().getString(
										R.string.error),
								activity.getResources().getString(
										R.string.network_error), true);
			}
		}		
	}
	
	class CustomDialogPopup implements View.OnClickListener
	
	{

		int position;
		public CustomDialogPopup(int pos) {
			this.position =pos;
		}

		@Override
		public void onClick(View v) {
			Popup(position);
		}
		
		/**
		 * Builds a titleless dialog that the back key can cancel but an outside touch cannot,
		 * previews the share text and wires cancel and send buttons.
		 */
		public void Popup(int newsPosition)
		{
			final Dialog dialog = new Dialog(activity);
			dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_social_share);
			dialog.getWindow().setBackgroundDrawableResource(R.color.dialog);
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(false);
			TextView textContentToShare = (TextView)dialog.findViewById(R.id.txt_content_to_share);
			textContentToShare.setTypeface(tfSanchezregular);				
			String soruceLink = newsList.get(newsPosition).getSourceLink();
			// newsPosition and the position field hold the same value here, because onClick passes
			// the field; the link line is added only when the source link is non-null and
			// non-empty.
			if(soruceLink!=null && !soruceLink.isEmpty() && !soruceLink.equals("")){
				textContentToShare.setText("From Pocket DACA: "+ newsList.get(position).getTitle()+"\r\n"+newsList.get(position).getSourceLink());					
			}else{
				textContentToShare.setText("From Pocket DACA: "+ newsList.get(position).getTitle());					
			}
			ImageButton ibtnCancel = (ImageButton)dialog.findViewById(R.id.ibtn_cancel);
			ibtnCancel.setOnClickListener(new View.OnClickListener() {					
				
				public void onClick(View view) {										
					dialog.cancel();
				}
			});
			
			ImageButton ibntTweet = (ImageButton)dialog.findViewById(R.id.ibtn_share);
			// The send listener gets the dialog so it can dismiss it before sharing.
			ibntTweet.setOnClickListener(new TwitterShareListener(newsPosition, dialog));
			dialog.show();
		}
	}

	class TwitterShareListener implements View.OnClickListener{				

		int position;
		Dialog dialog;		
		
		public TwitterShareListener(int position,Dialog dialog) {
			super();
			this.position = position;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			// The dialog closes before the network check, so with no network only the error alert
			// remains.
			dialog.dismiss();
			if (NetworkUtils.getInstance().isNetworkAvailable(activity)) {											
				GetTwitter login = new GetTwitter(activity);
				String soruceLink = newsList.get(position).getSourceLink();
				// The tweet text follows the same rule as the dialog preview: the source link goes
				// on its own line only when it is non-empty.
				if(soruceLink!=null && !soruceLink.isEmpty() && !soruceLink.equals("")){
					login.setTweetMessage("From Pocket DACA: "+ newsList.get(position).getTitle()+"\r\n"+soruceLink);
				}else{
					login.setTweetMessage("From Pocket DACA: "+ newsList.get(position).getTitle());
				}
				login.loginTwitter();			
			} else {
				AlertMessage.getInstance().showAlert(activity,
						activity.getResources().getString(R.string.error),
						activity.getResources().getString(R.string.network_error), true);
			}		
		}		
	}

}
