/*
 * Checks that both repository fetches report failure when the server is down. The test class is
 * itself the notes callback and the events callback. Each failure callback appends a tag to
 * failed, and the test waits for two tags.
 */
package com.dradelin.gonin.estate.thirty.days.data.source;

import android.content.Context;
import android.databinding.ObservableArrayList;

import com.dradelin.gonin.estate.thirty.days.RunningApp;
import com.dradelin.gonin.estate.thirty.days.data.Event;
import com.dradelin.gonin.estate.thirty.days.data.Note;

import org.junit.Test;

import java.util.ArrayList;

public class TasksRepositoryTest extends RunningApp implements TasksDataSource.GetNotesFromServer,
        TasksDataSource.EventCallback {
    private final ArrayList<String> failed = new ArrayList<>();

    @Test
    public void failedFetchesReachTheCaller() throws Exception {
        // The server is stopped before either call, so both requests must fail rather than answer.
        server.stop(0);
        TasksRepository.getInstance().getNotes(app, this);
        TasksRepository.getInstance().getEventTasks(this);
        // idleUntil gives up after 1000 rounds of a looper pass and a 10 ms sleep, so a missing
        // callback fails the test after roughly ten seconds or more.
        idleUntil(() -> failed.size() == 2);
    }

    @Override
    public void getNotesSuccess(Context context, ArrayList<Note> notes) {
    }

    @Override
    public void getNotesFailure() {
        failed.add("notes");
    }

    @Override
    public void getSuccess(ObservableArrayList<Event> events) {
    }

    @Override
    public void getFailure() {
        failed.add("events");
    }
}
