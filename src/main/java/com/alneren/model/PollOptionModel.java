/*
 * One poll option, with its id, text, vote value and answer index all kept as strings, packed into
 * a Parcel so it can be passed between Android components.
 */
package com.alneren.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PollOptionModel implements Parcelable{
	
	private String optionId;
	private String optionText;
	private String optionVotePer;
	public String getAnswerIndex() {
		return answerIndex;
	}

	public void setAnswerIndex(String answerIndex) {
		this.answerIndex = answerIndex;
	}

	private String answerIndex;
	
	
	
	public String getOptionVotePer() {
		return optionVotePer;
	}
	
	public void setOptionVotePer(String optionVotePer) {
		this.optionVotePer = optionVotePer;
	}

	public String getOptionId() {
		return optionId;
	}
	
	public String getOptionText() {
		return optionText;
	}
	
	public void setOptionId(String optionId) {
		this.optionId = optionId;
	}
	
	public void setOptionText(String optionText) {
		this.optionText = optionText;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Four strings in a fixed order; the Parcel constructor reads them back in this same
		// order, so any new field must be added at the same position in both.
		dest.writeString(optionId);
		dest.writeString(optionText);
		dest.writeString(optionVotePer);
		dest.writeString(answerIndex);
	}
	
	public static final Parcelable.Creator<PollOptionModel> CREATOR
	= new Parcelable.Creator<PollOptionModel>() {
		public PollOptionModel createFromParcel(Parcel in) {
			return new PollOptionModel(in);
		}

		public PollOptionModel[] newArray(int size) {
			return new PollOptionModel[size];
		}
	};

	/**
	 * Private, so parcels become options only through CREATOR.createFromParcel.
	 */
	private PollOptionModel(Parcel in) {
		optionId = in.readString();
		optionText = in.readString();
		optionVotePer = in.readString();
		answerIndex = in.readString();
	}

	public PollOptionModel() {

	}

}
