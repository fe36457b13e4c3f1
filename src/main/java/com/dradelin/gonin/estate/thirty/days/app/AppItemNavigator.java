/*
 * Callback through which the app row adapter reports a tapped download URI.
 */
package com.dradelin.gonin.estate.thirty.days.app;

public interface AppItemNavigator {
    void onAppDownloadClicked(String url);
}
