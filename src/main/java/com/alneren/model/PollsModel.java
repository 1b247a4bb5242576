/*
 * Describes one poll question with its options, its last vote and its language, and also offers
 * static helpers that store and read polls through PollsDao. Instances can be passed as
 * Parcelables, so writeToParcel and the private Parcel constructor must keep the same field order.
 * Each write helper opens the shared database, runs one DAO call inside a transaction, then ends
 * the transaction and closes the database in finally. A write helper returns true only when its
 * DAO call finishes without an SQLException. getAllPolls reads without a transaction.
 */
package com.alneren.model;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import com.alneren.dao.DbHelper;
import com.alneren.dao.PollsDao;
import com.utils.Logger;

import java.util.ArrayList;

public class PollsModel implements Parcelable{

	private String questionId;
	private String questionText;
	private ArrayList<PollOptionModel> optionModels;
	private String lastVoted;
	private String language;
	
	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getLastVoted() {
		return lastVoted;
	}

	public void setLastVoted(String lastVoted) {
		this.lastVoted = lastVoted;
	}

	public String getQuestionId() {
		return questionId;
	}
	
	public String getQuestionText() {
		return questionText;
	}
	
	public ArrayList<PollOptionModel> getOptionModels() {
		return optionModels;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public void setQuestionText(String questionText) {
		this.questionText = questionText;
	}

	public void setOptionModels(ArrayList<PollOptionModel> optionModels) {
		this.optionModels = optionModels;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(questionId);
		dest.writeString(questionText);
		dest.writeList(optionModels);
		dest.writeString(lastVoted);
		dest.writeString(language);
	}
	
	public static final Parcelable.Creator<PollsModel> CREATOR
	= new Parcelable.Creator<PollsModel>() {
		public PollsModel createFromParcel(Parcel in) {
			return new PollsModel(in);
		}

		public PollsModel[] newArray(int size) {
			return new PollsModel[size];
		}
	};

	private PollsModel(Parcel in) {
		questionId = in.readString();
		questionText = in.readString();
		// readArrayList uses the option class's loader to rebuild each element that writeList
		// stored.
		optionModels = in.readArrayList(PollOptionModel.class.getClassLoader());
		lastVoted=in.readString();
		language=in.readString();
	}

	public PollsModel() {

	}

	/**
	 * The flag is set only after setTransactionSuccessful, so an SQLException leaves it false, and
	 * endTransaction then rolls back every insert from the list. Any other exception is not
	 * caught: finally still ends the transaction and closes the database before that exception
	 * propagates.
	 */
	public static boolean insertPollList(ArrayList<PollsModel> pollsModels) {

		boolean isDbInitialized = false;
		SQLiteDatabase db = DbHelper.sharedDbHelper().getWritableDatabase();
		db.beginTransaction();
		try {
			PollsDao pollsDao=new PollsDao(db);
			pollsDao.insertPollList(pollsModels);
			db.setTransactionSuccessful();
			isDbInitialized=true;
		}catch(SQLException e){
			e.printStackTrace();
			Logger.error(e.getMessage());
		}finally{
			db.endTransaction();
			db.close();
		}
		return isDbInitialized;
	}
	
	
	/**
	 * Passes lan to the DAO and closes the database once the read returns the list.
	 */
	public static ArrayList<PollsModel> getAllPolls(String lan){
		
		SQLiteDatabase db = DbHelper.sharedDbHelper().getReadableDatabase();
		PollsDao pollsDao = new PollsDao(db);
		ArrayList<PollsModel> pollsModels = pollsDao.getAllPolls(lan);
		db.close();
		return pollsModels;
		
	}
	
	/**
	 * Uses the same transaction pattern as insertPollList: it returns true only if the DAO update
	 * completes without an SQLException, and otherwise rolls back.
	 */
	public static boolean updateVote(String questionId,String votedDate){
		
		boolean isDbInitialized = false;
		SQLiteDatabase db = DbHelper.sharedDbHelper().getWritableDatabase();
		db.beginTransaction();
		try {
			PollsDao pollsDao=new PollsDao(db);
			pollsDao.updateVote(questionId,votedDate);
			db.setTransactionSuccessful();
			isDbInitialized=true;
		}catch(SQLException e){
			e.printStackTrace();
			Logger.error(e.getMessage());
		}finally{
			db.endTransaction();
			db.close();
		}
		return isDbInitialized;
	}
	
	/**
	 * Uses the same pattern again: the deletion is committed and true is returned only when the
	 * DAO call throws no SQLException.
	 */
	public static boolean deletePoll(String questionId){
		
		boolean isDbInitialized = false;
		SQLiteDatabase db = DbHelper.sharedDbHelper().getWritableDatabase();
		db.beginTransaction();
		try {
			PollsDao pollsDao=new PollsDao(db);
			pollsDao.deletePoll(questionId);
			db.setTransactionSuccessful();
			isDbInitialized=true;
		}catch(SQLException e){
			e.printStackTrace();
			Logger.error(e.getMessage());
		}finally{
			db.endTransaction();
			db.close();
		}
		return isDbInitialized;
	}
}
