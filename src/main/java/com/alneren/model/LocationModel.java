/*
 * Holds a postal address plus latitude and longitude as strings, and can be passed through a
 * Parcel. DACAOrganizationParser fills it and leaves null any part the feed omits or leaves empty,
 * so any getter may return null.
 */
package com.alneren.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LocationModel implements Parcelable {

	private String streetAddress;
	private String streetAddress2;
	private String city;
	private String state;
	private String country;
	private String zipcode;
	private String lat;
	/**
	 * Holds the longitude; DACAOrganizationParser fills it from location.longitude, and its
	 * accessors use the name log as it stands.
	 */
	private String log;

	public String getStreetAddress() {
		return streetAddress;
	}

	public void setStreetAddress(String streetAddress) {
		this.streetAddress = streetAddress;
	}

	public String getStreetAddress2() {
		return streetAddress2;
	}

	public void setStreetAddress2(String streetAddress2) {
		this.streetAddress2 = streetAddress2;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLog() {
		return log;
	}

	public void setLog(String log) {
		this.log = log;
	}

	/**
	 * Android finds this field by name when it rebuilds the object from a Parcel.
	 */
	public static final Parcelable.Creator<LocationModel> CREATOR = new Parcelable.Creator<LocationModel>() {
		public LocationModel createFromParcel(Parcel in) {
			return new LocationModel(in);
		}

		public LocationModel[] newArray(int size) {
			return new LocationModel[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The eight strings are written in this order and read back in the same order by the
		// Parcel constructor. Editing one side alone shifts the fields: dropping streetAddress2
		// here alone would make city come back as streetAddress2.
		dest.writeString(streetAddress);
		dest.writeString(streetAddress2);
		dest.writeString(city);
		dest.writeString(state);
		dest.writeString(country);
		dest.writeString(zipcode);
		dest.writeString(lat);
		dest.writeString(log);
	}

	/**
	 * A null written by writeToParcel reads back as null, so parts that were missing stay missing
	 * after parceling.
	 */
	public LocationModel(Parcel in) {
		streetAddress = in.readString();
		streetAddress2 = in.readString();
		city = in.readString();
		state = in.readString();
		country = in.readString();
		zipcode = in.readString();
		lat = in.readString();
		log = in.readString();
	}

	public LocationModel() {
	}

}
