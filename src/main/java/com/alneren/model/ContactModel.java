/*
 * Holds one contact's name, organization, email, phone and website, and can be passed through a
 * Parcel. Name and organization have setters but no getters, so outside this class their values
 * are read only through writeToParcel.
 */
package com.alneren.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactModel implements Parcelable {

	private String name;
	private String organization;
	private String email;
	private String phone;
	private String website;

	public void setName(String name) {
		this.name = name;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public static final Parcelable.Creator<ContactModel> CREATOR = new Parcelable.Creator<ContactModel>() {
		public ContactModel createFromParcel(Parcel in) {
			return new ContactModel(in);
		}

		public ContactModel[] newArray(int size) {
			return new ContactModel[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order is the parcel layout. The Parcel constructor must read in exactly this
		// order, or each field after the first mismatch lands in its neighbour, for example email
		// read into organization.
		dest.writeString(name);
		dest.writeString(organization);
		dest.writeString(email);
		dest.writeString(phone);
		dest.writeString(website);
	}

	/**
	 * Reads back what writeToParcel wrote; a null string that was written comes back null.
	 */
	public ContactModel(Parcel in) {
		name = in.readString();
		organization = in.readString();
		email = in.readString();
		phone = in.readString();
		website = in.readString();
	}

	public ContactModel() {
	}

}
