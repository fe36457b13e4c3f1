/*
 * Pairs the note screen's view and presenter: the presenter loads the notes and the last-read note
 * and pushes them back through the View methods, wrapping a load in showProgress and hideProgress.
 */
package com.dradelin.gonin.estate.thirty.days.note;

import android.content.Context;
import android.databinding.ObservableArrayList;

import com.dradelin.gonin.estate.thirty.days.data.Note;

public interface NoteContract {

    interface View {

        void showProgress();

        void hideProgress();

        void showNotes(ObservableArrayList<Note> notes);

        void showCurrentNote(String day, String title, String contents, String order);
    }

    interface Presenter {

        void attachView(NoteContract.View mNoteView);

        void detachView();

        void getNotes(Context context);

        void getCurrentDialog(Context context);
    }
}
