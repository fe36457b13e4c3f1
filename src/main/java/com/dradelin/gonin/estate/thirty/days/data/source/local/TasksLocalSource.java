/*
 * Keeps notes in the SQLite notes table and implements the local half of TasksDataSource. Each
 * working method opens its own helper and database, does its reads or writes, closes the database,
 * and calls its callback synchronously, so results are ready before the method returns. Notes are
 * written with replace, keyed by day. They are read back ordered by their order column, which also
 * drives the one-step front and back lookups.
 */
package com.dradelin.gonin.estate.thirty.days.data.source.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.databinding.ObservableArrayList;

import com.dradelin.gonin.estate.thirty.days.data.Note;
import com.dradelin.gonin.estate.thirty.days.data.source.TasksDataSource;

import java.util.ArrayList;

public class TasksLocalSource implements TasksDataSource {
    private static TasksLocalSource instance = null;
    /**
     * Replaced by a new helper on each call; only the latest one is kept.
     */
    private TasksDbHelper mHelper;

    public static TasksLocalSource getInstance() {
        if (instance == null) {
            instance = new TasksLocalSource();
        }
        return instance;
    }

    @Override
    public void setNotes(Context context, ArrayList<Note> mNotes, SetNotesToLocal setNotesToLocal) {
        mHelper = new TasksDbHelper(context);
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // An empty list writes nothing but still reports success.
        for (int i = 0; i < mNotes.size(); i++) {
            ContentValues values = new ContentValues();
            values.put(TasksDbContract.NotesEntry.COLUMN_DAY, String.valueOf(mNotes.get(i).getDay()));
            values.put(TasksDbContract.NotesEntry.COLUMN_TITLE, String.valueOf(mNotes.get(i).getTitle()));
            values.put(TasksDbContract.NotesEntry.COLUMN_CONTENTS, String.valueOf(mNotes.get(i).getContents()));
            // The order is stored as text; the INTEGER column's affinity turns numeric text back
            // into an integer.
            values.put(TasksDbContract.NotesEntry.COLUMN_ORDER, String.valueOf(mNotes.get(i).getOrder()));
            // replace inserts the row, or deletes and reinserts it when the day already exists.
            db.replace(TasksDbContract.NotesEntry.TABLE_NAME, null, values);
        }
        db.close();
        setNotesToLocal.setNotesSuccess();
    }

    @Override
    public void getNotes(Context context, GetNotesFromServer getNotesFromServer) {

    }

    @Override
    public void setNotes(SetCallback setCallback) {

    }

    @Override
    public void getData(Context context, GetDataCallback getDataCallback) {

    }

    @Override
    public void setData(Context context, ArrayList<Note> mItems, SetDataCallback setDataCallback) {
        mHelper = new TasksDbHelper(context);
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // Same row mapping as setNotes. Both close the database before reporting.
        for (int i = 0; i < mItems.size(); i++) {
            ContentValues values = new ContentValues();
            values.put(TasksDbContract.NotesEntry.COLUMN_DAY, String.valueOf(mItems.get(i).getDay()));
            values.put(TasksDbContract.NotesEntry.COLUMN_TITLE, String.valueOf(mItems.get(i).getTitle()));
            values.put(TasksDbContract.NotesEntry.COLUMN_CONTENTS, String.valueOf(mItems.get(i).getContents()));
            values.put(TasksDbContract.NotesEntry.COLUMN_ORDER, String.valueOf(mItems.get(i).getOrder()));
            db.replace(TasksDbContract.NotesEntry.TABLE_NAME, null, values);
        }
        db.close();
        setDataCallback.setDataSuccess();
    }

    @Override
    public void getEventTasks(EventCallback eventCallback) {

    }

    @Override
    public void getNotesFromLocal(Context context, GetCallback getCallback) {
        // A new list on each call, so earlier results are not changed by later reads.
        ObservableArrayList<Note> mNotes = new ObservableArrayList<>();
        mHelper = new TasksDbHelper(context);
        SQLiteDatabase db = mHelper.getReadableDatabase();
        // select * returns columns in table order, so indexes 0 to 3 are day, title, contents and
        // orders.
        Cursor cursor = db.rawQuery("select * from notes order by orders", null);
        // moveToFirst is false for an empty table, so the loop is skipped and an empty list is
        // reported as success.
        if (cursor.moveToFirst()) {
            do {
                Note note = new Note();
                note.setDay(cursor.getString(0));
                note.setTitle(cursor.getString(1));
                note.setContents(cursor.getString(2));
                note.setOrder(Integer.parseInt(cursor.getString(3)));
                mNotes.add(note);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        getCallback.getSuccess(mNotes);
    }

    @Override
    public void getVersionCheck(Context context, GetVersionCallback getVersionCallback) {

    }

    @Override
    public void onFrontCursor(Context context, String day, String title, String contents, String order, FrontCursorCallback frontCursorCallback) {
        mHelper = new TasksDbHelper(context);
        SQLiteDatabase db = mHelper.getReadableDatabase();
        // Looks up the row whose order is one higher; for order "3" the query matches orders='4'.
        Cursor cursor = db.rawQuery("select * from notes where orders='" + String.valueOf(Integer.parseInt(order) + 1) + "'", null);
        cursor.moveToFirst();
        // The strings are read before close, so the callback receives plain values rather than a
        // live cursor.
        frontCursorCallback.onFrontSuccess(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3));
        cursor.close();
        db.close();
    }

    @Override
    public void onBackCursor(Context context, String day, String title, String contents, String order, BackCursorCallback backCursorCallback) {
        mHelper = new TasksDbHelper(context);
        SQLiteDatabase db = mHelper.getReadableDatabase();
        // Mirror of onFrontCursor one row lower: order "3" matches orders='2', so "1" looks for
        // orders='0'.
        Cursor cursor = db.rawQuery("select * from notes where orders='" + String.valueOf(Integer.parseInt(order) - 1) + "'", null);
        cursor.moveToFirst();
        backCursorCallback.onBackSuccess(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3));
        cursor.close();
        db.close();
    }
}
