/*
 * Defines the operations that both the remote and the local note sources implement, and that
 * TasksRepository forwards to one of them. Every operation returns nothing and reports its outcome
 * through a callback interface with two outcome methods. A result may therefore arrive later, or,
 * in the local source, before the call returns.
 */
package com.dradelin.gonin.estate.thirty.days.data.source;

import android.content.Context;
import android.databinding.ObservableArrayList;

import com.dradelin.gonin.estate.thirty.days.data.Event;
import com.dradelin.gonin.estate.thirty.days.data.Note;

import java.util.ArrayList;

public interface TasksDataSource {
    interface GetCallback {
        void getSuccess(ObservableArrayList<Note> mNotes);

        void getFailure();
    }

    interface EventCallback {
        void getSuccess(ObservableArrayList<Event> mEvents);

        void getFailure();
    }

    interface GetNotesFromServer {
        void getNotesSuccess(Context context, ArrayList<Note> mNotes);

        void getNotesFailure();
    }

    interface SetNotesToLocal {
        void setNotesSuccess();

        void setNotesFailure();
    }

    interface SetCallback {
        void setSuccess();

        void setFailure();
    }

    interface GetDataCallback {
        void getDataSuccess(Context context, ArrayList<Note> mNotes);

        void getDataFailure();
    }

    interface SetDataCallback {
        void setDataSuccess();

        void setDataFailure();
    }

    /**
     * Reports only which of two outcomes the check reached; neither method carries data.
     */
    interface GetVersionCallback {
        void matchVersion();

        void discordVersion();
    }

    /**
     * Success delivers one note row as four strings: day, title, contents and order. In
     * TasksLocalSource, front returns the row whose order is one higher and back the row one
     * lower.
     */
    interface FrontCursorCallback {
        void onFrontSuccess(String day, String title, String contents, String order);

        void onFrontFailure();
    }

    interface BackCursorCallback {
        void onBackSuccess(String day, String title, String contents, String order);

        void onBackFailure();
    }

    void getNotes(Context context, GetNotesFromServer getNotesFromServer);
    /**
     * setNotes and setData write the same four columns in TasksLocalSource, and both close the
     * database afterwards.
     */
    void setNotes(Context context, ArrayList<Note> mNotes, SetNotesToLocal setNotesToLocal);
    void getEventTasks(EventCallback eventCallback);
    void getNotesFromLocal(Context context, GetCallback getCallback);
    /**
     * This overload takes only a callback; it differs from the three-argument setNotes by its
     * parameters alone.
     */
    void setNotes(SetCallback setCallback);
    void getData(Context context, GetDataCallback getDataCallback);
    void setData(Context context, ArrayList<Note> result, SetDataCallback setDataCallback);
    void getVersionCheck(Context context, GetVersionCallback getVersionCallback);
    void onFrontCursor(Context context, String cDay, String cTitle, String cContents, String cOrder, FrontCursorCallback frontCursorCallback);
    void onBackCursor(Context context, String cDay, String cTitle, String cContents, String cOrder, BackCursorCallback backCursorCallback);
}
