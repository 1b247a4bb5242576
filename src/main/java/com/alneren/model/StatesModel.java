/*
 * Holds one state's id, display text and code, and offers static helpers that write or read state
 * lists through StateDao on a database handle from DbHelper.sharedDbHelper(). insertPollList
 * writes a whole list inside one transaction and reports the outcome as a boolean. getAllStates
 * returns the list that StateDao.getAllStates builds. Each helper opens its own handle and closes
 * it before returning.
 */
package com.alneren.model;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.alneren.dao.DbHelper;
import com.alneren.dao.StateDao;
import com.utils.Logger;

import java.util.ArrayList;

public class StatesModel {

	String stateId;

	String stateText;

	String stateCode;

	public String getStateId() {
		return stateId;
	}

	public String getStateText() {
		return stateText;
	}

	public String getStateCode() {
		return stateCode;
	}

	public void setStateId(String stateId) {
		this.stateId = stateId;
	}

	public void setStateText(String stateText) {
		this.stateText = stateText;
	}

	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}

	public static boolean insertPollList(ArrayList<StatesModel> statesModels) {
		boolean isSuccess = false;
		SQLiteDatabase db = DbHelper.sharedDbHelper().getWritableDatabase();
		db.beginTransaction();
		try {
			try {
				StateDao stateDao = new StateDao(db);
				stateDao.insertSateList(statesModels);
				// The transaction is marked successful only after the insert finishes, so an
				// SQLException leaves it unmarked and endTransaction rolls it back.
				db.setTransactionSuccessful();
				isSuccess = true;
			} catch (SQLException e) {
				e.printStackTrace();
				Logger.error(e.getMessage());
				isSuccess = false;
			}
		} finally {
			db.endTransaction();
			db.close();
		}
		return isSuccess;
	}

	public static ArrayList<StatesModel> getAllStates() {
		SQLiteDatabase db = DbHelper.sharedDbHelper().getReadableDatabase();
		StateDao stateDao = new StateDao(db);
		ArrayList<StatesModel> stateList = stateDao.getAllStates();
		db.close();
		return stateList;
	}

}
