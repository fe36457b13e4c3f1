/*
 * Drives DetailActivity against the server and billing set up by RunningApp. The note list is
 * opened first so the served notes reach the local table. Each test then launches a detail by
 * intent for a chosen day and checks its number text, web view, prev and front controls and stored
 * note. The paid-day test goes through the buy dialog, the store request and a delivered purchase
 * result.
 */
package com.dradelin.gonin.estate.thirty.days.detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dradelin.gonin.estate.thirty.days.R;
import com.dradelin.gonin.estate.thirty.days.RunningApp;
import com.dradelin.gonin.estate.thirty.days.data.Info;
import com.dradelin.gonin.estate.thirty.days.note.NoteActivity;
import com.dradelin.gonin.estate.thirty.days.util.NotePreference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DetailActivityTest extends RunningApp {

    /**
     * The note list saves the served notes into the local table that the detail moves through.
     */
    @Before
    public void loadNotes() throws Exception {
        // The list activity is built only for its side effect. Rows appearing means the fetch has
        // finished and filled the table that the detail's moves read.
        NoteActivity list = Robolectric.buildActivity(NoteActivity.class).setup().get();
        final RecyclerView notes = list.findViewById(R.id.recyclerView);
        idleUntil(() -> notes.getChildCount() > 0);
    }

    private DetailActivity open(int day) {
        // Order is 100 plus the day, as in the served notes. Day 2 gives 102, so its neighbours
        // are found at 101 and 103.
        Intent intent = new Intent(app, DetailActivity.class)
                .putExtra(NoteActivity.NOTE_ITEM_DAY, day + "일차")
                .putExtra(NoteActivity.NOTE_ITEM_TITLE, "title")
                .putExtra(NoteActivity.NOTE_ITEM_CONTENTS, "http://localhost:8080/note.png")
                .putExtra(NoteActivity.NOTE_ITEM_ORDER, String.valueOf(100 + day));
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    private static String number(Activity activity) {
        return ((TextView) activity.findViewById(R.id.numberText)).getText().toString();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void showsTheNoteAndMovesThroughTheTable() throws Exception {
        DetailActivity activity = open(2);
        idle();
        // Day 2 is free while unpaid, so the note shows at once and the number text holds just the
        // day's digits.
        assertEquals("2", number(activity));
        String html = shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        // The contents URL is shown as a full-width image tag in HTML loaded with a base URL.
        assertTrue(html.contains("<img src='http://localhost:8080/note.png' width='100%'>"));
        // Opening a note sets the history flag that the note list uses to offer a resume.
        assertTrue(NotePreference.getHistory(activity));

        // Day 1 is the first, so stepping back hides prevButton, shows prevLayout in its place and
        // clears the history flag.
        activity.findViewById(R.id.prevButton).performClick();
        assertEquals("1", number(activity));
        assertEquals(View.GONE, visibility(activity, R.id.prevButton));
        assertEquals(View.VISIBLE, visibility(activity, R.id.prevLayout));
        assertFalse(NotePreference.getHistory(activity));

        // Stepping forward brings prevButton back and saves day 2 under the key that
        // setCurrentNote writes. Mode 0 is MODE_PRIVATE.
        activity.findViewById(R.id.frontButton).performClick();
        assertEquals("2", number(activity));
        assertEquals(View.VISIBLE, visibility(activity, R.id.prevButton));
        assertEquals("2일차", activity.getSharedPreferences("CURRENT_NOTE", 0).getString("CURRENT_DAY", null));
    }

    @Test
    public void theLastDayHidesNext() throws Exception {
        // Day 30 is paid, so the purchase flag is set first. One step from 29 reaches the last
        // day, which hides frontButton and shows frontLayout.
        new Info(app).setPurchase(true);
        DetailActivity activity = open(29);
        idle();
        activity.findViewById(R.id.frontButton).performClick();
        assertEquals("30", number(activity));
        assertEquals(View.GONE, visibility(activity, R.id.frontButton));
        assertEquals(View.VISIBLE, visibility(activity, R.id.frontLayout));
    }

    @Test
    public void aPaidNoteWhileUnpaidAsksToBuyAndShowsAfterThePurchase() throws Exception {
        // Day 7 is paid and the flag is unset, so a dialog appears instead of the note. The number
        // stays empty and the web view is never loaded.
        DetailActivity activity = open(7);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("", number(activity));
        assertNull(shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadDataWithBaseURL());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Accepting asks the billing service for a buy intent and starts it for result with
        // request code 1001.
        assertEquals(1001, shadowOf(activity).getLastIntentSenderRequest().requestCode);

        // What the store delivers once the user has paid.
        Intent paid = new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"" + Info.APP_ID + "\"}");
        // Returning that code with the app's product id marks the purchase, and day 7 is then
        // shown.
        shadowOf(activity).callOnActivityResult(1001, Activity.RESULT_OK, paid);
        assertEquals("7", number(activity));
    }
}
