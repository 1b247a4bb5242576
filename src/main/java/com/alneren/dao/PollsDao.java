/*
 * Stores and reads poll state in the POLL_LIST table of the SQLite database given at construction.
 * Each row holds a question id and the date of the last vote. Lists are inserted row by row, read
 * back in descending id order, and single rows are updated or deleted by question id.
 */
package com.alneren.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alneren.model.PollsModel;
import com.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;

public class PollsDao extends AbstractDao {
    public PollsDao(SQLiteDatabase db) {
        this.db = db;
    }

    public void insertPollList(ArrayList<PollsModel> pollList) {
        for (PollsModel pollsModel : pollList) {
            try {
                ContentValues cv = new ContentValues();
                // Only ids above zero are put, so a zero or negative id leaves question_id to the
                // column default. A non-numeric id throws NumberFormatException, which the catch
                // below absorbs so the rest of the list still goes in.
                if (Integer.parseInt(pollsModel.getQuestionId().trim()) > 0)
                    cv.put("question_id", Integer.parseInt(pollsModel.getQuestionId().trim()));
                cv.put("last_vote", pollsModel.getLastVoted());
                // insertOrThrow raises on an SQL error instead of returning -1. A failed row
                // therefore lands in the catch, and only that row is skipped.
                long id = db.insertOrThrow("POLL_LIST", null, cv);
                Logger.debug("Poll added with row id: " + id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Method to get polls from offline
     */
    public ArrayList<PollsModel> getAllPolls(String language) {
        ArrayList<PollsModel> pollList = new ArrayList<PollsModel>();
        String sqlQuery = "SELECT * FROM " + "POLL_LIST" + " order by " + "question_id" + " ASC";
        Cursor cursor = db.rawQuery(sqlQuery, null);
        if (cursor.moveToFirst()) {
            do {
                PollsModel pollsModel = getPollFromCursor(cursor);
                pollList.add(pollsModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        /**
         * Latest poll should come first
         */
        Collections.reverse(pollList);
        return pollList;
    }

    private PollsModel getPollFromCursor(Cursor cursor) {
        PollsModel pollsModel = new PollsModel();
        // This reads column 0 as the question id and column 2 as the last vote, so it depends on
        // the column order that SELECT * returns for POLL_LIST.
        pollsModel.setQuestionId(cursor.getInt(0) + "");
        pollsModel.setLastVoted(cursor.getString(2));
        return pollsModel;
    }

    public void updateVote(String question_id, String vote_date) {
        ContentValues cv = new ContentValues();
        cv.put("last_vote", vote_date);
        // rows is the count of updated rows, which is zero when no poll has that question id.
        long rows = db.update("POLL_LIST", cv, "question_id = ?", new String[]{question_id});
        Logger.debug("Question updated with row id:" + rows);
    }

    /**
     * Method to detete the poll questions from DB
     */
    public void deletePoll(String question_id){
        final String DELETE_POLL_QUERY = "DELETE FROM "+
                "POLL_LIST" +
                " WHERE "+"question_id"+
                " = ?";

        // The id is bound as an argument rather than concatenated into the SQL text.
        db.execSQL(DELETE_POLL_QUERY, new Object[]{question_id});
    }
}
