/*
 * Binds the note list screen: it finds the recycler view, the progress bar and the back button,
 * and feeds noteList to the recycler through the note package's AdapterBindings on every rebind.
 * The list is registered as observable slot 0, so adding or removing notes marks the binding dirty
 * without another call to setNoteList. The back button and progress bar are only looked up here;
 * nothing is bound to them.
 */
package com.dradelin.gonin.estate.thirty.days.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.dradelin.gonin.estate.thirty.days.BR;
import com.dradelin.gonin.estate.thirty.days.R;
import com.dradelin.gonin.estate.thirty.days.data.Note;
import com.dradelin.gonin.estate.thirty.days.note.AdapterBindings;

/**
 * Stands in for the data binding compiler's output for activity_note.
 */
public class ActivityNoteBinding extends GeneratedBinding {
    public final RecyclerView recyclerView;
    public final ProgressBar progress;
    public final Button backButton;
    private ObservableArrayList<Note> noteList;

    public ActivityNoteBinding(DataBindingComponent component, View root) {
        // One observable slot, used by noteList.
        super(component, root, 1);
        recyclerView = root.findViewById(R.id.recyclerView);
        progress = root.findViewById(R.id.progress);
        backButton = root.findViewById(R.id.backButton);
    }

    public void setNoteList(ObservableArrayList<Note> noteList) {
        updateRegistration(0, noteList);
        this.noteList = noteList;
        changed();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.noteList) {
            setNoteList((ObservableArrayList<Note>) value);
            return true;
        }
        return false;
    }

    @Override
    void bindViews() {
        // Called on every rebind, including the first one, when noteList is still null.
        AdapterBindings.bindItem(recyclerView, noteList);
    }
}
