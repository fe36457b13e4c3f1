/*
 * Names the single notes table and its columns and builds the SQL that creates and drops it.
 */
package com.dradelin.gonin.estate.thirty.days.data.source.local;

import android.provider.BaseColumns;

public final class TasksDbContract {

    private TasksDbContract() {}

    public static class NotesEntry implements BaseColumns {
        static final String TABLE_NAME = "notes";
        static final String COLUMN_DAY = "day";
        static final String COLUMN_TITLE = "title";
        static final String COLUMN_CONTENTS = "contents";
        static final String COLUMN_ORDER = "orders";
    }

    /**
     * day is the primary key, so a replace with an existing day overwrites that row; the column
     * order here fixes the indexes 0 to 3 read back in TasksLocalSource.
     */
    static final String SQL_CREATE_ENTRIES = "CREATE TABLE IF NOT EXISTS " +
            NotesEntry.TABLE_NAME + " ( " +
            NotesEntry.COLUMN_DAY + " TEXT PRIMARY KEY, " +
            NotesEntry.COLUMN_TITLE + " TEXT, " +
            NotesEntry.COLUMN_CONTENTS + " TEXT, " +
            NotesEntry.COLUMN_ORDER + " INTEGER);";

    public static final String SQL_DELETE_ENTRIES = "DROP TABLE IF EXISTS " + NotesEntry.TABLE_NAME;
}
