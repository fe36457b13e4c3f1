/*
 * Provides the data-binding adapter for an "item" attribute, passing a note list bound in layout
 * XML to the RecyclerView's NoteRecyclerAdapter.
 */
package com.dradelin.gonin.estate.thirty.days.note;

import android.databinding.BindingAdapter;
import android.databinding.ObservableArrayList;
import android.support.v7.widget.RecyclerView;

import com.dradelin.gonin.estate.thirty.days.data.Note;

public class AdapterBindings {

    @BindingAdapter("item")
    public static void bindItem(RecyclerView recyclerView, ObservableArrayList<Note> items) {
        // The cast expects a NoteRecyclerAdapter; while no adapter is set, the list is ignored.
        NoteRecyclerAdapter adapter = (NoteRecyclerAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            adapter.setItem(items);
        }
    }
}
