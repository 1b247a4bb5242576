/*
 * Holds an organization's contact, author and location models, a string value and a distance, and
 * can be passed between Android components as a Parcelable. Sorting a list of these orders them by
 * distance, smallest first.
 */
package com.alneren.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.utils.Logger;

public class OrganizationModel implements Parcelable,Comparable<OrganizationModel>{
	
	private ContactModel contactModel =  null;
	private AuthorModel authorModel = null;
	private LocationModel locationModel = null;
	private String privateNonp;
	public String getPrivateNonp() {
		return privateNonp;
	}

	public void setPrivateNonp(String privateNonp) {
		this.privateNonp = privateNonp;
	}

	/**
	 * Package-private, so classes in this package can set it directly; it is the only field
	 * compareTo looks at.
	 */
	float orgDistance;
	
	
	@Override
	public int compareTo(OrganizationModel another) {
		// Float.compare gives ascending order, e.g. 2.5 before 10.0, puts NaN after every other
		// value and treats -0.0 as less than 0.0.
		float distance =  another.getOrgDistance();
		return Float.compare(this.orgDistance, distance);
	}

	public float getOrgDistance() {
		return orgDistance;
	}

	public void setOrgDistance(float orgDistance) {
		this.orgDistance = orgDistance;
	}

	public LocationModel getLocationModel() {
		return locationModel;
	}

	public void setLocationModel(LocationModel locationModel) {
		this.locationModel = locationModel;
	}

	public ContactModel getContactModel() {
		return contactModel;
	}

	public void setContactModel(ContactModel contactModel) {
		this.contactModel = contactModel;
	}

	public AuthorModel getAuthorModel() {
		return authorModel;
	}

	public void setAuthorModel(AuthorModel authorModel) {
		this.authorModel = authorModel;
	}

	public static final Parcelable.Creator<OrganizationModel> CREATOR = new Parcelable.Creator<OrganizationModel>() {
		public OrganizationModel createFromParcel(Parcel in) {
			return new OrganizationModel(in);
		}

		public OrganizationModel[] newArray(int size) {
			return new OrganizationModel[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A Parcel carries no field names, so this write order must match the read order in the
		// Parcel constructor exactly; a new field goes at the same position in both.
		dest.writeParcelable(contactModel,flags);
		dest.writeParcelable(authorModel,flags);
		dest.writeParcelable(locationModel, flags);
		dest.writeString(privateNonp);
		Logger.debug("Distance-->"+orgDistance);
		dest.writeFloat(orgDistance);
	}
	
	public OrganizationModel(Parcel in) {
		// Each nested model is read with its own class loader so its CREATOR can be found; a field
		// written as null comes back as null.
		this.contactModel = in.readParcelable(ContactModel.class.getClassLoader());
		this.authorModel = in.readParcelable(AuthorModel.class.getClassLoader());
		locationModel = in.readParcelable(LocationModel.class.getClassLoader());
		privateNonp = in.readString();
		orgDistance  = in.readFloat();
	}
	
	public OrganizationModel() {
	}
}
