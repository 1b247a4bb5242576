/*
 * Holds a name and a url and can be passed through a Parcel.
 */
package com.alneren.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthorModel implements Parcelable {

	private String name;
	private String url;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public static final Parcelable.Creator<AuthorModel> CREATOR = new Parcelable.Creator<AuthorModel>() {
		public AuthorModel createFromParcel(Parcel in) {
			return new AuthorModel(in);
		}

		public AuthorModel[] newArray(int size) {
			return new AuthorModel[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written in the order name, url, and the Parcel constructor reads them back in that same
		// order, so both places must change together.
		dest.writeString(name);
		dest.writeString(url);
	}

	/**
	 * Called by CREATOR; assumes the parcel holds exactly what writeToParcel wrote, and a null
	 * string comes back null.
	 */
	public AuthorModel(Parcel in) {
		name = in.readString();
		url = in.readString();
	}

	public AuthorModel() {
	}

}
