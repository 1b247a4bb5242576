/*
 * Binds a list of OrganizationModel items to rows showing a name, an attorney-type label, a
 * composed address and a distance in miles. The attorney type is chosen from the private/nonprofit
 * field, which sets the label text, its colour and the arrow icon. The address is assembled from
 * whichever location parts are non-null.
 */
package com.alneren.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alneren.R;
import com.alneren.model.LocationModel;
import com.alneren.model.OrganizationModel;
import com.utils.UiUtils;

import java.util.ArrayList;

public class OrganizationListAdapter extends BaseAdapter {
	private ArrayList<OrganizationModel> organizationList = null;
	private LayoutInflater mInflater = null;
	private ViewHolder holder = null;
	private Typeface tfSanchezregular;
	/**
	 * Kept for resource lookups of colours and strings during each bind.
	 */
	Context mcontext;

	public OrganizationListAdapter(ArrayList<OrganizationModel> organizationList, Context context) {
		this.organizationList = organizationList;
		this.mInflater = LayoutInflater.from(context);
		this.mcontext = context;
		tfSanchezregular = UiUtils.getInstance().createTypeFace(context, "Sanchezregular.otf");
	}

	@Override
	public int getCount() {
		return organizationList.size();
	}

	@Override
	public Object getItem(int position) {
		return organizationList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		holder = new ViewHolder();
		// Views are looked up only on first inflation and cached in a holder stored as the row's
		// tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.view_organization_row, null);
			holder.txtLawyerName = (TextView) convertView.findViewById(R.id.txt_organization_title);
			holder.txtLawyerType = (TextView) convertView.findViewById(R.id.txt_organization_lawyertype);
			holder.txtLawyerAddress = (TextView) convertView.findViewById(R.id.txt_organization_address);
			holder.txtLawyerDistance = (TextView) convertView.findViewById(R.id.txt_organization_distance);
			holder.img_org_nextarrow =(ImageView) convertView.findViewById(R.id.img_organization_next);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.txtLawyerName.setTypeface(tfSanchezregular);
		holder.txtLawyerType.setTypeface(tfSanchezregular);
		holder.txtLawyerAddress.setTypeface(tfSanchezregular);
		holder.txtLawyerDistance.setTypeface(tfSanchezregular);
		
		// Only a value equal to "Nonprofit" after trimming, ignoring case, gets the nonprofit
		// label, colour and arrow; anything else is treated as private. A null value throws a
		// NullPointerException.
		if (organizationList.get(position).getPrivateNonp().trim()
				.equalsIgnoreCase("Nonprofit")) {
			holder.img_org_nextarrow.setImageResource(R.drawable.arrow_next);
			holder.txtLawyerType.setTextColor(mcontext.getResources().getColor(R.color.yellow_green));
			holder.txtLawyerType.setText(mcontext.getResources().getString(R.string.non_profit_attorney));
		} else {
			holder.img_org_nextarrow.setImageResource(R.drawable.img_next);
			holder.txtLawyerType.setTextColor(mcontext.getResources().getColor(R.color.private_attorney));
			holder.txtLawyerType.setText(mcontext.getResources().getString(R.string.private_attorney));
		}
		holder.txtLawyerName.setText(organizationList.get(position).getAuthorModel().getName() + "");
		// Each non-null part is trimmed and followed by ", " except the zipcode. A location with
		// only street and city gives "street, city, ", and one with all parts null gives an empty
		// text.
		StringBuilder address=new StringBuilder();
		// The location model is read without a null check, so every organization needs one.
		LocationModel locmodel=organizationList.get(position).getLocationModel();
		if(locmodel.getStreetAddress()!=null){
			address.append(locmodel.getStreetAddress().trim())	;
			address.append(", ");
		}
		if(locmodel.getStreetAddress2()!=null){
			address.append(locmodel.getStreetAddress2().trim())	;
			address.append(", ");	
		}
		if(locmodel.getCity()!=null){
			address.append(locmodel.getCity().trim())	;
			address.append(", ");	
		}
		if(locmodel.getState()!=null){
			address.append(locmodel.getState().trim())	;
			address.append(", ");
		}
		if(locmodel.getZipcode()!=null){
			address.append(locmodel.getZipcode().trim());
		}
		holder.txtLawyerAddress.setText(address);		
		// The distance is appended as it is stored, with " mi" added and no rounding here.
		holder.txtLawyerDistance.setText(organizationList.get(position).getOrgDistance() + " mi");
		return convertView;
	}

	private class ViewHolder {
		TextView txtLawyerName;
		TextView txtLawyerType;
		TextView txtLawyerAddress;
		TextView txtLawyerDistance;
		ImageView img_org_nextarrow;
	}
}
