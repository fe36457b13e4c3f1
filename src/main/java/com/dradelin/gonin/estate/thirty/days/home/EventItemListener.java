/*
 * Callback that receives the link URL of a tapped event image.
 */
package com.dradelin.gonin.estate.thirty.days.home;

public interface EventItemListener {
    void onEventItemClicked(String url);
}
