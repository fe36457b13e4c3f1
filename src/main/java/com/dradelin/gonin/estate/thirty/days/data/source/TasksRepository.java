/*
 * Single entry point for note and event data that hands every call to either a remote or a local
 * TasksDataSource. Reads of notes, events and data, and the version check, go to the remote
 * source. Writes, local note reads and the neighbour-row cursors go to the local one. Each method
 * wraps the caller's callback in a new one that forwards success and failure unchanged, so the
 * caller sees exactly what the chosen source reports, on the thread it reports from.
 */
package com.dradelin.gonin.estate.thirty.days.data.source;

import android.content.Context;
import android.databinding.ObservableArrayList;

import com.dradelin.gonin.estate.thirty.days.data.Event;
import com.dradelin.gonin.estate.thirty.days.data.Note;
import com.dradelin.gonin.estate.thirty.days.data.source.local.TasksLocalSource;
import com.dradelin.gonin.estate.thirty.days.data.source.remote.TasksRemoteSource;

import java.util.ArrayList;

public class TasksRepository implements TasksDataSource {
    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private static TasksRepository instance = null;
    /**
     * Each repository builds its own sources with new, so the local source here is a different
     * object from TasksLocalSource.getInstance().
     */
    private TasksDataSource mTasksRemoteSource = new TasksRemoteSource();
    private TasksDataSource mTasksLocalSource = new TasksLocalSource();

    public static TasksRepository getInstance() {
        if (instance == null) {
            instance = new TasksRepository();
        }
        return instance;
    }

    @Override
    public void getNotes(Context context, GetNotesFromServer getNotesFromServer) {
        // The anonymous callback captures the caller's callback, which must therefore be non-null
        // when the source reports.
        mTasksRemoteSource.getNotes(context, new GetNotesFromServer() {
            @Override
            public void getNotesSuccess(Context context, ArrayList<Note> mNotes) {
                getNotesFromServer.getNotesSuccess(context, mNotes);
            }

            @Override
            public void getNotesFailure() {
                getNotesFromServer.getNotesFailure();
            }
        });
    }

    @Override
    public void setNotes(Context context, ArrayList<Note> mNotes, SetNotesToLocal setNotesToLocal) {
        // The local source writes each note and calls setNotesSuccess before this method returns.
        mTasksLocalSource.setNotes(context, mNotes, new SetNotesToLocal() {
            @Override
            public void setNotesSuccess() {
                setNotesToLocal.setNotesSuccess();
            }

            @Override
            public void setNotesFailure() {
                setNotesToLocal.setNotesFailure();
            }
        });
    }

    public void getEventTasks(EventCallback eventCallback) {
        // The event list is passed through as the same ObservableArrayList the source produced.
        mTasksRemoteSource.getEventTasks(new EventCallback() {
            @Override
            public void getSuccess(ObservableArrayList<Event> mEvents) {
                eventCallback.getSuccess(mEvents);
            }

            @Override
            public void getFailure() {
                eventCallback.getFailure();
            }
        });
    }

    public void getData(Context context, GetDataCallback getDataCallback) {
        // The Context handed to getDataSuccess is the one the remote source supplies, not
        // necessarily the one passed in here.
        mTasksRemoteSource.getData(context, new GetDataCallback() {
            @Override
            public void getDataSuccess(Context context, ArrayList<Note> mItems) {
                getDataCallback.getDataSuccess(context, mItems);
            }

            @Override
            public void getDataFailure() {
                getDataCallback.getDataFailure();
            }
        });
    }

    @Override
    public void setData(Context context, ArrayList<Note> mItems, SetDataCallback setDataCallback) {
        // Local rows are keyed by day, so saving an item whose day is already stored replaces that
        // row.
        mTasksLocalSource.setData(context, mItems, new SetDataCallback() {
            @Override
            public void setDataSuccess() {
                setDataCallback.setDataSuccess();
            }

            @Override
            public void setDataFailure() {
                setDataCallback.setDataFailure();
            }
        });
    }

    @Override
    public void getVersionCheck(Context context, GetVersionCallback getVersionCallback) {
        // Only the remote source decides between matchVersion and discordVersion.
        mTasksRemoteSource.getVersionCheck(context, new GetVersionCallback() {
            @Override
            public void matchVersion() {
                getVersionCallback.matchVersion();
            }

            @Override
            public void discordVersion() {
                getVersionCallback.discordVersion();
            }
        });
    }

    public void getNotesFromLocal(Context context, GetCallback getCallback) {
        // Local reads return rows sorted by ascending order value; an empty table yields an empty
        // list, not a failure.
        mTasksLocalSource.getNotesFromLocal(context, new GetCallback() {
            @Override
            public void getSuccess(ObservableArrayList<Note> mNotes) {
                getCallback.getSuccess(mNotes);
            }

            @Override
            public void getFailure() {
                getCallback.getFailure();
            }
        });
    }

    @Override
    public void setNotes(SetCallback setCallback) {
        mTasksLocalSource.setNotes(new SetCallback() {
            @Override
            public void setSuccess() {
                setCallback.setSuccess();
            }

            @Override
            public void setFailure() {
                setCallback.setFailure();
            }
        });
    }

    @Override
    public void onBackCursor(Context context, String cDay, String cTitle, String cContents, String cOrder, BackCursorCallback backCursorCallback) {
        // Both cursor calls pass order as a decimal string; the local source parses it and looks
        // one row back or forward.
        mTasksLocalSource.onBackCursor(context, cDay, cTitle, cContents, cOrder, new BackCursorCallback() {
            @Override
            public void onBackSuccess(String day, String title, String contents, String order) {
                backCursorCallback.onBackSuccess(day, title, contents, order);
            }

            @Override
            public void onBackFailure() {
                backCursorCallback.onBackFailure();
            }
        });
    }

    @Override
    public void onFrontCursor(Context context, String cDay, String cTitle, String cContents, String cOrder, FrontCursorCallback frontCursorCallback) {
        mTasksLocalSource.onFrontCursor(context, cDay, cTitle, cContents, cOrder, new FrontCursorCallback() {
            @Override
            public void onFrontSuccess(String day, String title, String contents, String order) {
                frontCursorCallback.onFrontSuccess(day, title, contents, order);
            }

            @Override
            public void onFrontFailure() {
                frontCursorCallback.onFrontFailure();
            }
        });
    }
}
