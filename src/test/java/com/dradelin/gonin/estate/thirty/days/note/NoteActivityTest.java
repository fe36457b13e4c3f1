/*
 * Checks NoteActivity's list of thirty served notes and its marks for free days while unpaid. It
 * also checks the fallback to stored notes when the server is down, opening free and paid days,
 * and the offer to resume the note read last. launch waits for all thirty adapter items and more
 * than five laid-out rows, so rows 0 to 5 can be read directly. Paid-day tests go through an
 * AlertDialog, the billing service bound at start and a purchase result delivered by hand.
 */
package com.dradelin.gonin.estate.thirty.days.note;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradelin.gonin.estate.thirty.days.R;
import com.dradelin.gonin.estate.thirty.days.RunningApp;
import com.dradelin.gonin.estate.thirty.days.data.Info;
import com.dradelin.gonin.estate.thirty.days.detail.DetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NoteActivityTest extends RunningApp {

    private NoteActivity launch() throws Exception {
        NoteActivity activity = Robolectric.buildActivity(NoteActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Thirty is the served note count. More than five children makes index 5, the sixth day,
        // readable through row.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 30 && list.getChildCount() > 5);
        return activity;
    }

    private static View row(Activity activity, int position) {
        // getChildAt indexes laid-out rows, not adapter positions, so it matches the day only
        // while the list sits at the top.
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(position);
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.noteView)).getText().toString();
    }

    @Test
    public void listsTheServedNotesInOrderAndMarksTheFreeDaysWhileUnpaid() throws Exception {
        NoteActivity activity = launch();
        // The row text is the day label, two spaces and the title.
        assertEquals("1일차  민법 총칙", text(row(activity, 0)));
        assertEquals("2일차  권리의 주체", text(row(activity, 1)));
        // payInfo shows on the fifth day and not the sixth, the boundary of the free days while
        // unpaid.
        assertEquals(View.VISIBLE, row(activity, 4).findViewById(R.id.payInfo).getVisibility());
        assertEquals(View.GONE, row(activity, 5).findViewById(R.id.payInfo).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        // At least one bound connection shows the list bound the billing service when it started.
        assertTrue(shadowOf(app).getBoundServiceConnections().size() > 0);

        activity.findViewById(R.id.backButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedFetchListsTheNotesStoredBefore() throws Exception {
        // The first launch stores the served notes. With the server stopped, the second launch can
        // only list those stored rows, whose last is day 30.
        launch();
        server.stop(0);
        NoteActivity again = launch();
        assertEquals("30일차  총정리", text(lastRow(again)));
    }

    private static View lastRow(NoteActivity activity) throws Exception {
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Position 29 is off screen, so the list is scrolled and the looper run until that holder
        // is laid out.
        list.scrollToPosition(29);
        idleUntil(() -> list.findViewHolderForAdapterPosition(29) != null);
        return list.findViewHolderForAdapterPosition(29).itemView;
    }

    @Test
    public void aFreeDayOpensTheDetail() throws Exception {
        NoteActivity activity = launch();
        // Row 2 is day 3, a free day, so the click starts DetailActivity at once with the note's
        // fields as extras and order 103.
        row(activity, 2).findViewById(R.id.noteView).performClick();
        Intent intent = nextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3일차", intent.getStringExtra(NoteActivity.NOTE_ITEM_DAY));
        assertEquals("법률행위", intent.getStringExtra(NoteActivity.NOTE_ITEM_TITLE));
        assertEquals("103", intent.getStringExtra(NoteActivity.NOTE_ITEM_ORDER));
        assertEquals("http://localhost:8080/note.png", intent.getStringExtra(NoteActivity.NOTE_ITEM_CONTENTS));
    }

    @Test
    public void aPaidDayAsksToBuyAndAPurchaseOpensIt() throws Exception {
        NoteActivity activity = launch();
        // Row 5 is day 6, which is paid. Declining the offer unbinds the billing service, counted
        // as one unbound connection.
        row(activity, 5).findViewById(R.id.noteView).performClick();
        AlertDialog offer = awaitDialog(null);
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());

        row(activity, 5).findViewById(R.id.noteView).performClick();
        // The first offer is passed in so awaitDialog waits for a new dialog rather than returning
        // the dismissed one.
        awaitDialog(offer).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The buy intent from the billing service is started for request code 1001 and carries the
        // store's purchase action.
        assertEquals(1001, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        assertEquals("com.android.vending.billing.PURCHASE", nextStartedActivity().getAction());

        // What the store delivers once the user has paid.
        Intent paid = new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"" + Info.APP_ID + "\"}");
        // A result with the app's product id marks the purchase. The wait reads payInfo on row 0
        // only once that row exists, since the list is redrawn after the purchase.
        shadowOf(activity).callOnActivityResult(1001, Activity.RESULT_OK, paid);
        idleUntil(() -> row(activity, 0) != null && row(activity, 0).findViewById(R.id.payInfo).getVisibility() == View.GONE);
        row(activity, 5).findViewById(R.id.noteView).performClick();
        // Day 6 now opens directly, and its order is 106.
        assertEquals("106", nextStartedActivity().getStringExtra(NoteActivity.NOTE_ITEM_ORDER));
    }

    @Test
    public void theNoteReadLastIsOfferedAgain() throws Exception {
        // Opening day 3 and building DetailActivity from the started intent saves day 3 as the
        // current note and sets the history flag.
        row(launch(), 2).findViewById(R.id.noteView).performClick();
        Robolectric.buildActivity(DetailActivity.class, nextStartedActivity()).setup();

        launch();
        // The new list offers that note in an AlertDialog whose message starts with its day label
        // and title. Accepting starts DetailActivity with the stored order and contents.
        AlertDialog offer = awaitDialog(null);
        assertTrue(((TextView) offer.findViewById(android.R.id.message)).getText().toString().startsWith("3일차 법률행위"));
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent intent = nextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("103", intent.getStringExtra(NoteActivity.NOTE_ITEM_ORDER));
        assertEquals("http://localhost:8080/note.png", intent.getStringExtra(NoteActivity.NOTE_ITEM_CONTENTS));
    }

    private static AlertDialog awaitDialog(Dialog previous) throws Exception {
        // The check compares by reference: any dialog other than previous counts as new, and with
        // null any dialog does.
        idleUntil(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog() != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
