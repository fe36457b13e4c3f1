/*
 * Data-binding adapter for the layout attribute "item": it passes an ObservableArrayList of events
 * to the RecyclerView's HomeEventAdapter.
 */
package com.dradelin.gonin.estate.thirty.days.home;

import android.databinding.BindingAdapter;
import android.databinding.ObservableArrayList;
import android.support.v7.widget.RecyclerView;

import com.dradelin.gonin.estate.thirty.days.data.Event;

public class AdapterBindings {

    @BindingAdapter("item")
    public static void bindItem(RecyclerView recyclerView, ObservableArrayList<Event> itemModels) {
        // The RecyclerView must carry a HomeEventAdapter; when no adapter is set yet, the list is
        // dropped.
        HomeEventAdapter adapter = (HomeEventAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            adapter.setItem(itemModels);
        }
    }
}
