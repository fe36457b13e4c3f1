/*
 * Opens the NOTES_DB SQLite database, creating the notes table on first use.
 */
package com.dradelin.gonin.estate.thirty.days.data.source.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TasksDbHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;

    public TasksDbHelper(Context context) {
        super(context, "NOTES_DB", null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(TasksDbContract.SQL_CREATE_ENTRIES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // An upgrade drops the table and recreates it empty, so stored notes are lost when
        // DATABASE_VERSION rises.
        sqLiteDatabase.execSQL(TasksDbContract.SQL_DELETE_ENTRIES);
        onCreate(sqLiteDatabase);
    }
}
