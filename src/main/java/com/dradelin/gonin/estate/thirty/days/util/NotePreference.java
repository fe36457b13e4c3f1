/*
 * Keeps the note read last as four strings (day, title, contents, order) and a history flag in one
 * private preferences file. Writes use apply(), so they are visible to reads at once and reach
 * disk in the background. setCurrentNote overwrites only the four note keys, while
 * deleteCurrentNote clears the whole file, flag included.
 */
package com.dradelin.gonin.estate.thirty.days.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The note read last, kept for the resume offer on the note list. NotePresenter.getCurrentDialog
 * reads the same file and keys.
 */
public class NotePreference {
    private static final String HISTORY = "HISTORY";

    private static SharedPreferences preferences(Context context) {
        // Every method reopens the file by this name, so the note keys and the flag share one
        // store and one clear().
        return context.getSharedPreferences("CURRENT_NOTE", Context.MODE_PRIVATE);
    }

    public static void setCurrentNote(Context context, String day, String title, String contents, String order) {
        preferences(context).edit()
                .putString("CURRENT_DAY", day)
                .putString("CURRENT_TITLE", title)
                .putString("CURRENT_CONTENTS", contents)
                .putString("CURRENT_ORDER", order)
                .apply();
    }

    public static void deleteCurrentNote(Context context) {
        preferences(context).edit().clear().apply();
    }

    public static void setHistory(Context context, boolean history) {
        preferences(context).edit().putBoolean(HISTORY, history).apply();
    }

    public static boolean getHistory(Context context) {
        // This gives false when the flag was never written or after deleteCurrentNote cleared it.
        return preferences(context).getBoolean(HISTORY, false);
    }
}
