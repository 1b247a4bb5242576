/*
 * List adapter that shows one row per ConnectusModel: a title plus up to seven social link blocks
 * (Facebook, Twitter, blog, LinkedIn, YouTube, Pinterest and Storify). getView inflates or
 * recycles a row and hides each block whose stored link is the text null. It then attaches to each
 * block a new click listener that carries the row position. On click, a listener reads the link
 * again and opens it with an ACTION_VIEW intent, or shows the not_available toast when the link is
 * null or empty. Both getView and the listeners take the social entry at the row's own index
 * inside that row's social list.
 */
package com.alneren.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alneren.R;
import com.alneren.model.ConnectusModel;
import com.alneren.model.SocialModel;
import com.utils.AppConstants;
import com.utils.Logger;
import com.utils.UiUtils;

import java.util.ArrayList;

public class ConnectusAdapter extends BaseAdapter implements AppConstants {

    private LayoutInflater mInflater = null;
    private ArrayList<ConnectusModel> connectusList;
    /**
     * A single holder shared by all getView calls. Each call overwrites it, so it only refers to
     * the row currently being bound.
     */
    private ViewHolder holder = null;

    /**
     * Kept as an Activity so the listeners can start intents, load strings and show toasts from
     * it.
     */
    Activity activity;

    /**
     * Created once in the constructor from the Sanchezregular.otf asset and reused for every row.
     */
    private Typeface tfSanchezregular;

    public ConnectusAdapter(ArrayList<ConnectusModel> connectusList, Activity activity, Bundle bundle) {

        // The list is stored by reference, not copied, so changes to it appear after the adapter
        // is told its data changed.
        this.connectusList = connectusList;
        mInflater = LayoutInflater.from(activity);
        this.activity = activity;
        tfSanchezregular = UiUtils.getInstance().createTypeFace(activity,
                "Sanchezregular.otf");

    }

    @Override
    public int getCount() {
        return connectusList.size();

    }

    @Override
    public Object getItem(int position) {
        return connectusList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay stable when items are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        holder = new ViewHolder();
        // A newly inflated view has its children looked up once and cached as its tag. A recycled
        // view reuses that cached holder and skips every findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.view_connectus_row, null);

            holder.txtConnectTitle = (TextView) convertView
                    .findViewById(R.id.txt_connectus_title);
            holder.txtFacebook = (TextView) convertView
                    .findViewById(R.id.txt_connnectfb);
            holder.txtTwitter = (TextView) convertView
                    .findViewById(R.id.txt_connnecttwitter);
            holder.txtBlog = (TextView) convertView
                    .findViewById(R.id.txt_connnectblog);
            holder.txtLinkedin = (TextView) convertView
                    .findViewById(R.id.txt_connnectlinkedin);
            holder.txtYoutube = (TextView) convertView
                    .findViewById(R.id.txt_connnectyoutube);
            holder.txtPintrest = (TextView) convertView
                    .findViewById(R.id.txt_connnectpintrest);
            holder.txtStorify = (TextView) convertView
                    .findViewById(R.id.txt_connnectstorify);
            holder.imgFb = (ImageView) convertView
                    .findViewById(R.id.img_connectfb);
            holder.imgTwitter = (ImageView) convertView
                    .findViewById(R.id.img_connecttwitter);
            holder.imgBlog = (ImageView) convertView
                    .findViewById(R.id.img_connectblog);
            holder.imgLinkedin = (ImageView) convertView
                    .findViewById(R.id.img_connectlinkedin);
            holder.imgYoutube = (ImageView) convertView
                    .findViewById(R.id.img_connectyoutube);
            holder.imgPintrest = (ImageView) convertView
                    .findViewById(R.id.img_connectpintrest);
            holder.imgStorify = (ImageView) convertView
                    .findViewById(R.id.img_connectstorify);

            holder.lnConnectFacebook = (LinearLayout) convertView
                    .findViewById(R.id.ln_layout_connectfb);
            holder.lnConnectTwitter = (LinearLayout) convertView
                    .findViewById(R.id.ln_layout_connecttwitter);
            holder.lnConnectBlog = (LinearLayout) convertView
                    .findViewById(R.id.ln_layout_connectblog);
            holder.lnConnectLinkedin = (LinearLayout) convertView
                    .findViewById(R.id.ln_layout_connectlinkedin);
            holder.lnConnectStorify = (LinearLayout) convertView
                    .findViewById(R.id.ln_layout_connectstorify);
            holder.lnConnectYoutube = (LinearLayout) convertView
                    .findViewById(R.id.ln_layout_connectyoutube);
            holder.lnConnectPintrest = (LinearLayout) convertView
                    .findViewById(R.id.ln_layout_connectpintrest);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Typefaces are set on every bind, whether the view is new or recycled.
        holder.txtFacebook.setTypeface(tfSanchezregular);
        holder.txtTwitter.setTypeface(tfSanchezregular);
        holder.txtBlog.setTypeface(tfSanchezregular);
        holder.txtLinkedin.setTypeface(tfSanchezregular);
        holder.txtYoutube.setTypeface(tfSanchezregular);
        holder.txtPintrest.setTypeface(tfSanchezregular);
        holder.txtStorify.setTypeface(tfSanchezregular);
        holder.txtConnectTitle.setTypeface(tfSanchezregular);
        // The empty-string concatenation turns a null title into the text null instead of
        // throwing.
        holder.txtConnectTitle.setText(""
                + connectusList.get(position).getTitle());
        // Each block is hidden when its link, trimmed, equals null ignoring case. For example, "
        // NULL " hides the block, while an empty string leaves it visible and only toasts when
        // clicked. Every lookup here needs the row's social list to hold at least position + 1
        // entries. Both branches set visibility because a recycled row may still carry the state
        // of an earlier item.
        if (connectusList.get(position).getSocialLists().get(position)
                .getFacebook().trim().equalsIgnoreCase("null")) {

            holder.lnConnectFacebook.setVisibility(View.GONE);

        } else {
            // The icon is also made visible, so it shows even if an earlier bind or the layout
            // left it hidden.
            holder.lnConnectFacebook.setVisibility(View.VISIBLE);
            holder.imgFb.setVisibility(View.VISIBLE);

        }
        if (connectusList.get(position).getSocialLists().get(position)
                .getTwitter().trim().equalsIgnoreCase("null")) {

            holder.lnConnectTwitter.setVisibility(View.GONE);

        } else {

            holder.lnConnectTwitter.setVisibility(View.VISIBLE);
            holder.imgTwitter.setVisibility(View.VISIBLE);

        }
        if (connectusList.get(position).getSocialLists().get(position)
                .getBlog().trim().equalsIgnoreCase("null")) {
            holder.lnConnectBlog.setVisibility(View.GONE);

        } else {
            holder.lnConnectBlog.setVisibility(View.VISIBLE);
            holder.imgBlog.setVisibility(View.VISIBLE);

        }
        if (connectusList.get(position).getSocialLists().get(position)
                .getLinkedin().trim().equalsIgnoreCase("null")) {
            holder.lnConnectLinkedin.setVisibility(View.GONE);

        } else {

            holder.lnConnectLinkedin.setVisibility(View.VISIBLE);
            holder.imgLinkedin.setVisibility(View.VISIBLE);

        }

        if (connectusList.get(position).getSocialLists().get(position)
                .getStorify().trim().equalsIgnoreCase("null")) {

            holder.lnConnectStorify.setVisibility(View.GONE);

        } else {
            holder.lnConnectStorify.setVisibility(View.VISIBLE);
            holder.imgStorify.setVisibility(View.VISIBLE);

        }
        if (connectusList.get(position).getSocialLists().get(position)
                .getYoutube().trim().equalsIgnoreCase("null")) {

            holder.lnConnectYoutube.setVisibility(View.GONE);

        } else {
            holder.lnConnectYoutube.setVisibility(View.VISIBLE);
            holder.imgYoutube.setVisibility(View.VISIBLE);

        }

        if (connectusList.get(position).getSocialLists().get(position)
                .getPintrest().trim().equalsIgnoreCase("null")) {

            holder.lnConnectPintrest.setVisibility(View.GONE);

        } else {

            holder.lnConnectPintrest.setVisibility(View.VISIBLE);
            holder.imgPintrest.setVisibility(View.VISIBLE);

        }

        // New listeners are built on every bind, so a recycled row acts on its current position
        // rather than the one it was first bound with. Building the Facebook and Twitter listeners
        // also switches their icons to the pressed drawables right away.
        holder.lnConnectFacebook.setOnClickListener(new FacebookConnectListener(position,holder.imgFb));
        holder.lnConnectTwitter.setOnClickListener(new TwitterConnectListener(position,holder.imgTwitter));
        holder.lnConnectBlog.setOnClickListener(new BlogConnectListener(position));
        holder.lnConnectStorify.setOnClickListener(new StorifyConnectListener(position));
        holder.lnConnectYoutube.setOnClickListener(new YoutubeConnectListener(position));
        holder.lnConnectLinkedin.setOnClickListener(new LinkedinConnectListener(position));
        holder.lnConnectPintrest.setOnClickListener(new PintrestConnectListener(position));

        return convertView;
    }

    /**
     * Caches the child views of one row. It is stored as the row view's tag so recycled rows can
     * skip the lookups.
     */
    private class ViewHolder {

        TextView txtFacebook, txtTwitter, txtBlog, txtLinkedin, txtYoutube,
                txtPintrest, txtStorify, txtConnectTitle;

        ImageView imgFb, imgTwitter, imgBlog, imgLinkedin, imgYoutube,
                imgPintrest, imgStorify;
        LinearLayout lnConnectFacebook, lnConnectTwitter, lnConnectBlog,
                lnConnectLinkedin, lnConnectYoutube, lnConnectPintrest,
                lnConnectStorify;

    }

    /**
     * Opens the row's Facebook link. Its constructor has a side effect: the icon gets the fb_press
     * background as soon as the row is bound, not when it is clicked.
     */
    private class FacebookConnectListener implements View.OnClickListener {
        int position;
        ImageView imgview;
        public FacebookConnectListener(int p,ImageView imgview) {

            position = p;
            this.imgview=imgview;
            this.imgview.setBackgroundResource(R.drawable.fb_press);

        }

        @Override
        public void onClick(View v) {

            // The link is read again at click time from connectusList, so the value opened is
            // whatever the list holds now, not what was shown at bind time.
            Logger.debug("Facebook Url:-->"
                    + connectusList.get(position).getSocialLists()
                    .get(position).getFacebook());
            String sourceLink = connectusList.get(position).getSocialLists()
                    .get(position).getFacebook();
            // A null or empty link shows not_available. A link equal to the text null never
            // arrives here, because getView hides that block. Uri.parse does not validate the
            // value, and startActivity throws ActivityNotFoundException when no installed app
            // handles the resulting URI.
            if (sourceLink != null && !sourceLink.isEmpty()) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(sourceLink));
                activity.startActivity(browserIntent);
            } else {
                Toast.makeText(activity,
                        activity.getResources().getString(R.string.not_available),
                        Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Opens the row's Twitter link. Like the Facebook listener, its constructor sets the twt_press
     * background on the icon at bind time.
     */
    private class TwitterConnectListener implements View.OnClickListener {
        int position;
        ImageView imgview;
        public TwitterConnectListener(int p,ImageView imgview) {

            position = p;
            this.imgview=imgview;
            this.imgview.setBackgroundResource(R.drawable.twt_press);

        }

        @Override
        public void onClick(View v) {

            Logger.debug("Twitter Url:-->"
                    + connectusList.get(position).getSocialLists().get(position)
                    .getTwitter());

            // Reads the same getTwitter value that getView checked for the text null.
            String sourceLink = connectusList.get(position).getSocialLists()
                    .get(position).getTwitter();

            // Same rule as Facebook: a null or empty value gives the not_available toast, and
            // anything else goes to the system as a view intent.
            if (sourceLink != null && !sourceLink.isEmpty()) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(sourceLink));
                activity.startActivity(browserIntent);
            } else {
                Toast.makeText(activity,
                        activity.getResources().getString(R.string.not_available),
                        Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Opens the row's blog link. Unlike the Facebook and Twitter listeners, it keeps no icon and
     * changes nothing when constructed.
     */
    private class BlogConnectListener implements View.OnClickListener {
        int position;

        public BlogConnectListener(int p) {

            position = p;

        }

        @Override
        public void onClick(View v) {

            Logger.debug("Blog Url:-->"
                    + connectusList.get(position).getSocialLists().get(position)
                    .getBlog());
            // Resolved again from connectusList by the stored position each time the block is
            // tapped.
            String sourceLink = connectusList.get(position).getSocialLists()
                    .get(position).getBlog();
            // For example, an empty blog value leaves the block visible in getView, and a tap
            // lands here in the toast branch.
            if (sourceLink != null && !sourceLink.isEmpty()) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(sourceLink));
                activity.startActivity(browserIntent);
            } else {
                Toast.makeText(activity,
                        activity.getResources().getString(R.string.not_available),
                        Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Opens the row's LinkedIn link. Only the row position is kept, and the link is looked up when
     * tapped.
     */
    private class LinkedinConnectListener implements View.OnClickListener {
        int position;

        public LinkedinConnectListener(int p) {

            position = p;

        }

        @Override
        public void onClick(View v) {

            Logger.debug("Linkedin Url:-->"
                    + connectusList.get(position).getSocialLists().get(position)
                    .getLinkedin());
            // Uses the same row-index lookup into the social list as getView, so the same size
            // precondition applies.
            String sourceLink = connectusList.get(position).getSocialLists()
                    .get(position).getLinkedin();
            // A null or empty value produces the not_available toast. Any other value is parsed
            // and opened.
            if (sourceLink != null && !sourceLink.isEmpty()) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(sourceLink));
                activity.startActivity(browserIntent);
            } else {
                Toast.makeText(activity,
                        activity.getResources().getString(R.string.not_available),
                        Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Opens the row's YouTube link. It is bound to the block whose visibility getView sets from
     * getYoutube.
     */
    private class YoutubeConnectListener implements View.OnClickListener {
        int position;

        public YoutubeConnectListener(int p) {

            position = p;

        }

        @Override
        public void onClick(View v) {

            Logger.debug("Youtube Url:-->"
                    + connectusList.get(position).getSocialLists().get(position)
                    .getYoutube());
            // Read fresh on each tap, never cached in the listener.
            String sourceLink = connectusList.get(position).getSocialLists()
                    .get(position).getYoutube();

            // A null or empty value shows not_available. Otherwise the value goes to an
            // ACTION_VIEW intent started from the activity.
            if (sourceLink != null && !sourceLink.isEmpty()) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(sourceLink));
                activity.startActivity(browserIntent);
            } else {
                Toast.makeText(activity,
                        activity.getResources().getString(R.string.not_available),
                        Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Opens the row's Pinterest link, using getPintrest as spelled in the model.
     */
    private class PintrestConnectListener implements View.OnClickListener {
        int position;

        public PintrestConnectListener(int p) {

            position = p;

        }

        @Override
        public void onClick(View v) {

            Logger.debug("Pintrest Url:-->"
                    + connectusList.get(position).getSocialLists().get(position)
                    .getPintrest());
            // Looked up through the same position twice: once for the row and once inside its
            // social list.
            String sourceLink = connectusList.get(position).getSocialLists()
                    .get(position).getPintrest();
            // The empty and null checks match the other listeners: toast on either, otherwise
            // start the view intent.
            if (sourceLink != null && !sourceLink.isEmpty()) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(sourceLink));
                activity.startActivity(browserIntent);
            } else {
                Toast.makeText(activity,
                        activity.getResources().getString(R.string.not_available),
                        Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Opens the row's Storify link. It is attached to lnConnectStorify in getView.
     */
    private class StorifyConnectListener implements View.OnClickListener {
        int position;

        public StorifyConnectListener(int p) {

            position = p;

        }

        @Override
        public void onClick(View v) {
            Logger.debug("Storify Url:-->"
                    + connectusList.get(position).getSocialLists().get(position)
                    .getStorify());
            // Read at click time from the current list contents.
            String sourceLink = connectusList.get(position).getSocialLists()
                    .get(position).getStorify();
            // A null or empty value shows the not_available toast. Any other text is handed to the
            // system as a URI to view.
            if (sourceLink != null && !sourceLink.isEmpty()) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(sourceLink));
                activity.startActivity(browserIntent);
            } else {
                Toast.makeText(activity,
                        activity.getResources().getString(R.string.not_available),
                        Toast.LENGTH_SHORT).show();
            }

        }

    }

}
