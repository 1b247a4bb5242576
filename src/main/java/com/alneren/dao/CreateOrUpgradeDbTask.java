/*
 * Builds the shared DbHelper on a background thread, then opens and closes a writable database so
 * SQLite creates or upgrades the schema. It reports success or failure to the delegate on the UI
 * thread.
 */
package com.alneren.dao;

import android.content.Context;
import android.database.SQLException;
import android.os.AsyncTask;

import com.utils.Logger;

/**
 * Creates the database, or upgrades it, and answers its delegate.
 * 
 */
public class CreateOrUpgradeDbTask extends AsyncTask<Void, Void, Boolean> {

	public interface DbTaskDelegate {
		public void dbTaskCompletedWithResult(Boolean result);
	}

	private DbTaskDelegate delegate;
	private Context context;

	public CreateOrUpgradeDbTask(DbTaskDelegate delegate, Context context) {
		this.delegate = delegate;
		this.context = context;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			DbHelper.init(context);
			// The database is closed right away because only the create or upgrade step is wanted;
			// an SQLException turns into false.
			DbHelper.sharedDbHelper().getWritableDatabase().close();
			return true;
		} catch (SQLException e) {
			Logger.error(e.getMessage());
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		// The delegate must not be null; it receives false when opening failed.
		delegate.dbTaskCompletedWithResult(result);
	}
}
