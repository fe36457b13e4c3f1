/*
 * Data-binding adapter for the "item" attribute: it passes the bound list to the RecyclerView's
 * AppRecyclerAdapter, and does nothing while no adapter is attached.
 */
package com.dradelin.gonin.estate.thirty.days.app;

import android.databinding.BindingAdapter;
import android.databinding.ObservableArrayList;
import android.support.v7.widget.RecyclerView;

import com.dradelin.gonin.estate.thirty.days.data.App;

public class AdapterBindings {
    @BindingAdapter("item")
    public static void bindItem(RecyclerView recyclerView, ObservableArrayList<App> items) {
        AppRecyclerAdapter adapter = (AppRecyclerAdapter) recyclerView.getAdapter();
        if(adapter != null) {
            adapter.setItem(items);
        }
    }
}
