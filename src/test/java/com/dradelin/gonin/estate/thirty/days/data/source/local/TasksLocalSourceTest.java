/*
 * Exercises TasksLocalSource directly with the Robolectric app context. Notes are saved through
 * setData, then read back with getNotesFromLocal or stepped through with the front and back
 * cursors. The test class is every callback: listed notes are copied into listed and each cursor
 * hit into moved as a space-joined string. The assertions follow the calls with no idling, so they
 * rely on each callback having run before its call returns.
 */
package com.dradelin.gonin.estate.thirty.days.data.source.local;

import android.content.Context;
import android.databinding.ObservableArrayList;

import com.dradelin.gonin.estate.thirty.days.data.Note;
import com.dradelin.gonin.estate.thirty.days.data.source.TasksDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TasksLocalSourceTest implements TasksDataSource.SetDataCallback, TasksDataSource.GetCallback,
        TasksDataSource.FrontCursorCallback, TasksDataSource.BackCursorCallback {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so the source, listed and moved start fresh every
     * time.
     */
    private final TasksLocalSource source = new TasksLocalSource();
    private final ArrayList<Note> listed = new ArrayList<>();
    private final ArrayList<String> moved = new ArrayList<>();

    /**
     * Contents are the day label plus .png, so a contents value in moved can be matched back to
     * its day.
     */
    private static Note note(String day, String title, int order) {
        Note note = new Note();
        note.setDay(day);
        note.setTitle(title);
        note.setContents(day + ".png");
        note.setOrder(order);
        return note;
    }

    private void save(Note... notes) {
        source.setData(context, new ArrayList<>(Arrays.asList(notes)), this);
    }

    @Test
    public void aSavedDayReplacesItsRowAndTheListFollowsTheOrder() {
        // The notes are saved out of order (103, 101, 102). Saving the first day again with the
        // same order 101 must replace its row, not add a fourth. The read then sorts by order:
        // index 0 is the replaced note, 1 has 102 and 2 is the third day.
        save(note("3일차", "c", 103), note("1일차", "a", 101), note("2일차", "b", 102));
        save(note("1일차", "new a", 101));
        source.getNotesFromLocal(context, this);
        assertEquals(3, listed.size());
        assertEquals("new a", listed.get(0).getTitle());
        assertEquals(102, listed.get(1).getOrder());
        assertEquals("3일차", listed.get(2).getDay());
    }

    @Test
    public void theCursorsGiveTheNeighbouringOrders() {
        save(note("1일차", "a", 101), note("2일차", "b", 102), note("3일차", "c", 103));
        // Both cursors get the middle note's fields with order as a string. Front yields the row
        // with order 103 and back the row with 101. They are appended in call order, which is why
        // front's result is first in moved.
        source.onFrontCursor(context, "2일차", "b", "2일차.png", "102", this);
        source.onBackCursor(context, "2일차", "b", "2일차.png", "102", this);
        assertEquals(Arrays.asList("3일차 c 3일차.png 103", "1일차 a 1일차.png 101"), moved);
    }

    @Override
    public void getSuccess(ObservableArrayList<Note> notes) {
        listed.addAll(notes);
    }

    @Override
    public void onFrontSuccess(String day, String title, String contents, String order) {
        moved.add(day + " " + title + " " + contents + " " + order);
    }

    @Override
    public void onBackSuccess(String day, String title, String contents, String order) {
        moved.add(day + " " + title + " " + contents + " " + order);
    }

    @Override
    public void setDataSuccess() {
    }

    @Override
    public void setDataFailure() {
    }

    @Override
    public void getFailure() {
    }

    @Override
    public void onFrontFailure() {
    }

    @Override
    public void onBackFailure() {
    }
}
