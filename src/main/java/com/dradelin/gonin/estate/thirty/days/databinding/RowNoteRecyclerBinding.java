/*
 * Binds one row of the note list. setNote stores the Note and requests a rebind, and bindViews
 * writes the note's day and title into noteView. payInfo is looked up so that callers can reach
 * it, but nothing here binds it.
 */
package com.dradelin.gonin.estate.thirty.days.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradelin.gonin.estate.thirty.days.BR;
import com.dradelin.gonin.estate.thirty.days.R;
import com.dradelin.gonin.estate.thirty.days.data.Note;

/**
 * Stands in for the data binding compiler's output for row_note_recycler: the note's day and
 * title.
 */
public class RowNoteRecyclerBinding extends GeneratedBinding {
    public final TextView noteView;
    public final TextView payInfo;
    private Note note;

    public RowNoteRecyclerBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        noteView = root.findViewById(R.id.noteView);
        payInfo = root.findViewById(R.id.payInfo);
    }

    public static RowNoteRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates row_note_recycler, and DataBindingUtil returns the binding created for that
        // layout.
        return DataBindingUtil.inflate(inflater, R.layout.row_note_recycler, root, attachToRoot);
    }

    public Note getNote() {
        return note;
    }

    public void setNote(Note note) {
        this.note = note;
        changed();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only BR.note is accepted; every other id returns false.
        if (variableId == BR.note) {
            setNote((Note) value);
            return true;
        }
        return false;
    }

    @Override
    void bindViews() {
        // A null note skips binding, so noteView keeps its previous text.
        if (note != null) {
            // The day and title are joined by two spaces; for example, "Day 1" and "Intro" give
            // "Day 1  Intro". A null day or title shows as the text null.
            noteView.setText(note.getDay() + "  " + note.getTitle());
        }
    }
}
