package com.alneren.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: the states of the legal help search and the polls
 * voted on.
 * 
 */
public class DbHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "pocket_daca.db";
	private static final int DATABASE_VERSION = 1;
	private static DbHelper sharedDbHelper = null;

	private DbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Makes the shared helper on the application's context.
	 */
	public static void init(Context context) {
		sharedDbHelper = new DbHelper(context.getApplicationContext());
	}

	public static DbHelper sharedDbHelper() {
		return sharedDbHelper;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE STATES (state_id INTEGER PRIMARY KEY, state TEXT, state_code TEXT)");
		db.execSQL("CREATE TABLE POLL_LIST (question_id INTEGER PRIMARY KEY, language TEXT, last_vote TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS STATES");
		db.execSQL("DROP TABLE IF EXISTS POLL_LIST");
		onCreate(db);
	}
}
