/*
 * Base for data-access classes, holding a database handle for subclasses.
 */
package com.alneren.dao;

import android.database.sqlite.SQLiteDatabase;

public abstract class AbstractDao {
	protected SQLiteDatabase db;
}
