/*
 * Defines the two sides of the note screen: the View draws a note and toggles progress and error
 * messages, and the Presenter is attached to a View and fetches the note before or after a given
 * one.
 */
package com.dradelin.gonin.estate.thirty.days.detail;

import android.content.Context;

public interface DetailContract {
    interface View {
        void showNoteImage(String day, String title, String contents, String order);
        void showProgress();
        void hideProgress();
        void showErrorMessage(String message);
    }
    interface Presenter {
        void attachView(View view);
        void detachView();
        void showBackImage(Context context, String day, String title, String contents, String order);
        void showFrontImage(Context context, String day, String title, String contents, String order);
    }
}
