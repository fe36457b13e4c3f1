/*
 * Declares the home screen's View and Presenter. The Presenter is attached to a View, answers the
 * button actions, loads event images and checks the version. The View turns those results into
 * dialogs, a share chooser, the event row and the move to the note screen.
 */
package com.dradelin.gonin.estate.thirty.days.home;

import android.content.Context;
import android.databinding.ObservableArrayList;

import com.dradelin.gonin.estate.thirty.days.data.Event;

public interface HomeContract {
    interface View {
        void goHomePage(String title, String message, String Description, String url);

        void goBuyPage(String title, String message, String Description, String url);

        void goNoteActivity();

        void showMatchMessage(String message);

        void showShareDialog();

        void showEvents(ObservableArrayList<Event> events);

        void showUpdateDialog(String title, String message, String Description, String url);

        /**
         * The int selects a message; HomeActivity acts only on 1.
         */
        void toastDiscord(int sort);
    }

    interface Presenter {
        void attachView(View view);

        void detachView();

        void versionCheck(Context context);

        void showHomePage();

        void showBuyPage();

        void showNoteActivity();

        void showShareDialog();

        void getEventImages();
    }
}
