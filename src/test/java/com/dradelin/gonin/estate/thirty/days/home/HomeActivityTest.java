/*
 * Checks HomeActivity's links and dialogs once its events have come from the server. launch waits
 * for two event rows. Each test then clicks a control and checks the next started intent or the
 * dialog fragment found by tag. The version tests depend on whether a package with the Play
 * services name is installed, which decides between an update dialog and a toast. Back-press
 * timing is driven by Robolectric's system clock.
 */
package com.dradelin.gonin.estate.thirty.days.home;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradelin.gonin.estate.thirty.days.R;
import com.dradelin.gonin.estate.thirty.days.RunningApp;
import com.dradelin.gonin.estate.thirty.days.note.NoteActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends RunningApp {

    private HomeActivity launch() throws Exception {
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final RecyclerView events = activity.findViewById(R.id.eventRecycler);
        // Two rows is what the served events yield, and the event test clicks the second, so a
        // smaller wait could leave it unbound.
        idleUntil(() -> events.getChildCount() == 2);
        return activity;
    }

    @Test
    public void appsAndEventsOpenTheirPages() throws Exception {
        HomeActivity activity = launch();
        RecyclerView apps = activity.findViewById(R.id.appRecycler);
        // The app list must hold eight entries. Its first row's name is compared to the exact
        // string, and its image opens a store page.
        assertEquals(8, apps.getAdapter().getItemCount());
        View firstApp = apps.getChildAt(0);
        assertEquals("문제풀이", ((TextView) firstApp.findViewById(R.id.nameText)).getText().toString());
        firstApp.findViewById(R.id.eventImage).performClick();
        assertView("https://play.google.com/store/apps/details?id=com.dradelin.gongin", nextStartedActivity());

        RecyclerView events = activity.findViewById(R.id.eventRecycler);
        // The click goes to the whole second row, which opens that event's link as a VIEW intent.
        events.getChildAt(1).performClick();
        assertView("https://m.academy.example/event/2", nextStartedActivity());
    }

    @Test
    public void newerServedVersionOffersTheUpdateWithPlayServices() throws Exception {
        // With this package installed, GoogleApiAvailability here reports SUCCESS, so the update
        // dialog is shown instead of the toast.
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(playServices);
        HomeActivity activity = launch();

        // The update offer is a DialogFragment under the tag version. Its positive button opens
        // the app's market page.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("version");
        assertEquals("최신버전 업데이트", ((TextView) dialog.getView().findViewById(R.id.titleText)).getText().toString());
        dialog.getView().findViewById(R.id.positiveButton).performClick();
        assertView("market://details?id=com.dradelin.gonin.estate.thirty.days", nextStartedActivity());
        idle();
        // Dismissal of a fragment is committed on the looper, so idle must run before the tag
        // lookup gives null.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("version"));
    }

    @Test
    public void newerServedVersionWithoutPlayServicesToasts() throws Exception {
        HomeActivity activity = launch();
        // No Play services package is installed here, so the newer version only produces this
        // toast and no version dialog is added.
        assertEquals("휴대폰 내에 구글스토어가 없습니다.", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("version"));
    }

    @Test
    public void homepageAndShopButtonsShowTheirLinks() throws Exception {
        HomeActivity activity = launch();
        // The buy and home buttons both show a DialogFragment under the tag dialog. Each idle lets
        // the fragment transaction run before the lookup.
        activity.findViewById(R.id.buyButton).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals("서브노트 교재 구매", ((TextView) dialog.getView().findViewById(R.id.titleText)).getText().toString());
        // The negative button only dismisses; the later positive button on the home dialog opens
        // the homepage.
        dialog.getView().findViewById(R.id.negativeButton).performClick();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));

        activity.findViewById(R.id.homeButton).performClick();
        idle();
        dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        dialog.getView().findViewById(R.id.positiveButton).performClick();
        assertView("http://m.academy.example/", nextStartedActivity());
    }

    @Test
    public void shareAndStartButtons() throws Exception {
        HomeActivity activity = launch();
        // Share starts a chooser wrapping a SEND intent whose text carries the app's store id.
        activity.findViewById(R.id.shareButton).performClick();
        Intent chooser = nextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.dradelin.gonin.estate.thirty.days"));

        activity.findViewById(R.id.startButton).performClick();
        assertEquals(NoteActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesOnlyOnASecondPressWithinTwoSeconds() throws Exception {
        // The first press only toasts and starts the two-second window. After 2500 ms the second
        // press falls outside it, so it again does not finish but restarts the window. 1500 ms
        // later the third press is inside it and finishes the activity.
        HomeActivity activity = launch();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("'뒤로' 버튼을 한번 더 누르시면 종료됩니다.", ShadowToast.getTextOfLatestToast());
        ShadowSystemClock.advanceBy(Duration.ofMillis(2500));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Checks both the action and the exact data string. If nothing was started, the intent is null
     * and the first line throws.
     */
    private static void assertView(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }
}
