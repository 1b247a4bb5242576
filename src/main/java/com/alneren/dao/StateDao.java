/*
 * Saves and loads the list of states in the STATES table of the SQLite database passed in. Each
 * row keeps a state id, name and code. Inserts go one row at a time, and a load maps every row
 * back to a StatesModel.
 */
package com.alneren.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alneren.model.StatesModel;
import com.utils.Logger;

import java.util.ArrayList;

public class StateDao extends AbstractDao {
    public StateDao(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Add state list
     */
    public void insertSateList(ArrayList<StatesModel> stateList) {
        for (StatesModel statesModel : stateList) {
            ContentValues cv = new ContentValues();
            // Unlike PollsDao there is no catch here. A non-numeric id or a failed insert throws
            // out of the loop, so the remaining states are not inserted, while the rows already
            // written stay.
            if (Integer.parseInt(statesModel.getStateId().trim()) > 0)
                cv.put("state_id", Integer.parseInt(statesModel.getStateId().trim()));
            cv.put("state", statesModel.getStateText());
            cv.put("state_code", statesModel.getStateCode());
            long id = db.insertOrThrow("STATES", null, cv);
            Logger.debug("States added with row id: " + id);
        }
    }

    public ArrayList<StatesModel> getAllStates() {
        ArrayList<StatesModel> stateList = new ArrayList<StatesModel>();
        // With no ORDER BY, the list comes back in whatever order SQLite returns the rows.
        String sqlQuery = "SELECT * FROM " + "STATES";
        Cursor cursor = db.rawQuery(sqlQuery, null);
        if (cursor.moveToFirst()) {
            do {
                StatesModel statesModel = getStateFromCursor(cursor);
                stateList.add(statesModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return stateList;
    }

    private StatesModel getStateFromCursor(Cursor cursor) {
        StatesModel statesModel = new StatesModel();
        // Columns are read by position: 0 is the id, 1 the name and 2 the code, matching the keys
        // put at insert.
        statesModel.setStateId(cursor.getInt(0) + "");
        statesModel.setStateText(cursor.getString(1));
        statesModel.setStateCode(cursor.getString(2));
        return statesModel;
    }
}
