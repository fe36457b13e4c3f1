/*
 * Builds and shows the app's dialogs, each under a fixed fragment tag: "dialog" and "version" for
 * VersionDialog, and "current" for CurrentNoteDialog. FragmentManager can later find a shown
 * dialog by that tag.
 */
package com.dradelin.gonin.estate.thirty.days.util;

import android.support.v4.app.FragmentManager;

public class FragmentUtil {

    /**
     * The same dialog as versionDialogFragment, shown under a different tag.
     */
    public static void addDialogFragment(FragmentManager manager, String title, String message, String description, String url) {
        VersionDialog.newInstance(title, message, description, url).show(manager, "dialog");
    }

    public static void versionDialogFragment(FragmentManager manager, String title, String message, String description, String url) {
        VersionDialog.newInstance(title, message, description, url).show(manager, "version");
    }

    public static void currentDialogFragment(FragmentManager manager, String day, String title, String contents, String order) {
        CurrentNoteDialog.newInstance(day, title, contents, order).show(manager, "current");
    }
}
