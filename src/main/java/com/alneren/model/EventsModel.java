/*
 * Holds one event as sixteen strings plus nested author, contact and location models, and can be
 * passed through a Parcel inside an Intent or Bundle. writeToParcel and the Parcel constructor
 * walk the fields in the same order: strings first, then the three nested models. Several strings
 * have a setter but no getter, so their values leave the object only through writeToParcel.
 */
package com.alneren.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EventsModel implements Parcelable {

	private String id;
	private String title;
	private String updatedAt;
	private String publishedAt;
	private String content;
	private String category;
	private String link;
	private String startDate;
	private String endDate;
	private String dailyStartTime;
	private String dailyEndTime;
	private String cleCredit;
	private String sponsor;
	private String lscFunded;
	private String coverage;
	private String audience;
	/**
	 * The nested models go through writeParcelable, so each may be null and comes back null after
	 * parceling.
	 */
	private AuthorModel authorModel;
	private ContactModel contactModel;
	private LocationModel locationModel;

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	public void setPublishedAt(String publishedAt) {
		this.publishedAt = publishedAt;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getDailyStartTime() {
		return dailyStartTime;
	}

	public void setDailyStartTime(String dailyStartTime) {
		this.dailyStartTime = dailyStartTime;
	}

	public String getDailyEndTime() {
		return dailyEndTime;
	}

	public void setDailyEndTime(String dailyEndTime) {
		this.dailyEndTime = dailyEndTime;
	}

	public void setCleCredit(String cleCredit) {
		this.cleCredit = cleCredit;
	}

	public void setSponsor(String sponsor) {
		this.sponsor = sponsor;
	}

	public void setLscFunded(String lscFunded) {
		this.lscFunded = lscFunded;
	}

	public void setCoverage(String coverage) {
		this.coverage = coverage;
	}

	public void setAudience(String audience) {
		this.audience = audience;
	}

	public AuthorModel getAuthorModel() {
		return authorModel;
	}

	public void setAuthorModel(AuthorModel authorModel) {
		this.authorModel = authorModel;
	}

	public ContactModel getContactModel() {
		return contactModel;
	}

	public void setContactModel(ContactModel contactModel) {
		this.contactModel = contactModel;
	}

	public LocationModel getLocationModel() {
		return locationModel;
	}

	public void setLocationModel(LocationModel locationModel) {
		this.locationModel = locationModel;
	}

	/**
	 * Android finds this field by name to rebuild the object, so it has to stay public, static,
	 * final and named CREATOR.
	 */
	public static final Parcelable.Creator<EventsModel> CREATOR = new Parcelable.Creator<EventsModel>() {
		public EventsModel createFromParcel(Parcel in) {
			return new EventsModel(in);
		}

		public EventsModel[] newArray(int size) {
			return new EventsModel[size];
		}
	};

	/**
	 * 0 means the contents hold no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the parcel layout: sixteen strings, then author, contact and location.
		// Changing it without the same change in the Parcel constructor makes every later field
		// read the wrong value; for example, dropping updatedAt here alone would put publishedAt
		// into updatedAt on the other side.
		dest.writeString(id);
		dest.writeString(title);
		dest.writeString(updatedAt);
		dest.writeString(publishedAt);
		dest.writeString(content);
		dest.writeString(category);
		dest.writeString(link);
		dest.writeString(startDate);
		dest.writeString(endDate);
		dest.writeString(dailyStartTime);
		dest.writeString(dailyEndTime);
		dest.writeString(cleCredit);
		dest.writeString(sponsor);
		dest.writeString(lscFunded);
		dest.writeString(coverage);
		dest.writeString(audience);
		// writeParcelable stores the class name before each object, which is why the reading side
		// needs a class loader that can resolve it.
		dest.writeParcelable(authorModel, flags);
		dest.writeParcelable(contactModel, flags);
		dest.writeParcelable(locationModel, flags);
	}

	public EventsModel(Parcel in) {
		id = in.readString();
		title = in.readString();
		updatedAt = in.readString();
		publishedAt = in.readString();
		content = in.readString();
		category = in.readString();
		link = in.readString();
		startDate = in.readString();
		endDate = in.readString();
		dailyStartTime = in.readString();
		dailyEndTime = in.readString();
		cleCredit = in.readString();
		sponsor = in.readString();
		lscFunded = in.readString();
		coverage = in.readString();
		audience = in.readString();
		// Each model's own class loader is passed so readParcelable can resolve the stored class
		// name; the default loader used when reading may not see the app's classes.
		authorModel = in.readParcelable(AuthorModel.class.getClassLoader());
		contactModel = in.readParcelable(ContactModel.class.getClassLoader());
		locationModel = in.readParcelable(LocationModel.class.getClassLoader());
	}

	/**
	 * The empty constructor lets callers build an event and fill it field by field through the
	 * setters.
	 */
	public EventsModel() {
	}

}
