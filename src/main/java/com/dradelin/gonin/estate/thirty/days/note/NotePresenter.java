/*
 * Loads notes for a NoteContract.View. getNotes fetches notes, saves them locally, then reads the
 * list back from local storage on every path, so the view shows what is stored even when the fetch
 * or the save fails. The local read answers through this object's getSuccess, which hands the list
 * to the view and hides the progress indicator shown at the start. getCurrentDialog reads the
 * last-read note from shared preferences. attachView must run first because it creates the
 * repository.
 */
package com.dradelin.gonin.estate.thirty.days.note;

import android.content.Context;
import android.content.SharedPreferences;
import android.databinding.ObservableArrayList;

import com.dradelin.gonin.estate.thirty.days.data.Note;
import com.dradelin.gonin.estate.thirty.days.data.source.TasksDataSource;
import com.dradelin.gonin.estate.thirty.days.data.source.TasksRepository;

import java.util.ArrayList;

public class NotePresenter implements NoteContract.Presenter, TasksDataSource.GetCallback {

    private NoteContract.View mNoteView;
    private TasksDataSource mTaskRepository;

    public NotePresenter() {
    }

    @Override
    public void attachView(NoteContract.View view) {
        mNoteView = view;
        mTaskRepository = new TasksRepository();
    }

    @Override
    public void detachView() {
        mNoteView = null;
    }

    @Override
    public void getNotes(final Context context) {
        mNoteView.showProgress();
        // Three nested steps, fetch, store and read back, with each branch ending in
        // getNotesFromLocal.
        mTaskRepository.getData(context, new TasksDataSource.GetDataCallback() {
            @Override
            public void getDataSuccess(Context context, ArrayList<Note> notes) {
                mTaskRepository.setData(context, notes, new TasksDataSource.SetDataCallback() {
                    @Override
                    public void setDataSuccess() {
                        mTaskRepository.getNotesFromLocal(context, NotePresenter.this);
                    }

                    @Override
                    public void setDataFailure() {
                        // A failed save still reads back whatever the local store already holds.
                        mTaskRepository.getNotesFromLocal(context, NotePresenter.this);
                    }
                });
            }

            // A failed fetch still lists the notes saved before.
            @Override
            public void getDataFailure() {
                mTaskRepository.getNotesFromLocal(context, NotePresenter.this);
            }
        });
    }

    @Override
    public void getCurrentDialog(Context context) {
        // Each missing key falls back to "0"; with nothing saved, the view gets "0" in all four
        // fields.
        SharedPreferences sp = context.getSharedPreferences("CURRENT_NOTE", Context.MODE_PRIVATE);

        String day = sp.getString("CURRENT_DAY", "0");
        String title = sp.getString("CURRENT_TITLE", "0");
        String contents = sp.getString("CURRENT_CONTENTS", "0");
        String order = sp.getString("CURRENT_ORDER", "0");

        mNoteView.showCurrentNote(day, title, contents, order);
    }

    @Override
    public void getSuccess(ObservableArrayList<Note> notes) {
        // The notes are shown before the progress indicator is hidden.
        mNoteView.showNotes(notes);
        mNoteView.hideProgress();
    }

    @Override
    public void getFailure() {

    }
}
