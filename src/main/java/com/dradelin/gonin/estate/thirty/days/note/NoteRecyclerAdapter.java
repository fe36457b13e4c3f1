/*
 * Feeds note rows to a RecyclerView through data binding. setItem swaps in a new list and redraws.
 * Each bound row gets its note, a payInfo view shown only in the first five rows for an
 * unpurchased user, and a click handler that passes the note's fields to the NoteItemListener. The
 * list is held by reference, so clear empties whatever list setItem last supplied.
 */
package com.dradelin.gonin.estate.thirty.days.note;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradelin.gonin.estate.thirty.days.BR;
import com.dradelin.gonin.estate.thirty.days.data.Info;
import com.dradelin.gonin.estate.thirty.days.data.Note;
import com.dradelin.gonin.estate.thirty.days.databinding.RowNoteRecyclerBinding;

import java.util.ArrayList;
import java.util.List;

class NoteRecyclerAdapter extends RecyclerView.Adapter<NoteRecyclerAdapter.ViewHolder> {

    private Context context;
    /**
     * Reassigned on every bind, so the purchase flag is read afresh for each row.
     */
    private Info info;
    private List<Note> noteList;
    private NoteItemListener noteItemListener;

    NoteRecyclerAdapter(Context context, NoteItemListener noteItemListener) {
        this.context = context;
        // Starts empty, so getItemCount is 0 until setItem is called.
        noteList = new ArrayList<>();
        this.noteItemListener = noteItemListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowNoteRecyclerBinding binding = RowNoteRecyclerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.bind(noteList.get(position));

        info = new Info(context);
        // Example: without a purchase, positions 0 to 4 show payInfo and 5 onward hide it; after
        // purchase, every row hides it.
        if (!info.isPurchased() && (position < 5)) {
            holder.binding.payInfo.setVisibility(View.VISIBLE);
        } else {
            holder.binding.payInfo.setVisibility(View.GONE);
        }

        // The note is read from the holder's binding at click time, while the position passed is
        // the one captured at bind.
        holder.binding.noteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noteItemListener.onNoteItemClicked(position,
                        holder.binding.getNote().getDay(),
                        holder.binding.getNote().getTitle(),
                        holder.binding.getNote().getOrder(),
                        holder.binding.getNote().getContents());
            }
        });
    }

    void clear() {
        noteList.clear();
    }

    void setItem(List<Note> noteItems) {
        // A null list is ignored and the current list is kept.
        if (noteItems == null) return;
        // Stored by reference, so later changes to the caller's list show here after a redraw.
        noteList = noteItems;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return noteList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RowNoteRecyclerBinding binding;

        ViewHolder(RowNoteRecyclerBinding rowNoteRecyclerBinding) {
            super(rowNoteRecyclerBinding.getRoot());
            binding = rowNoteRecyclerBinding;
        }

        void bind(Note note) {
            // Sets the layout's note variable, which the click handler reads back through getNote.
            binding.setVariable(BR.note, note);
        }
    }
}
