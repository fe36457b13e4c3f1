/*
 * Callback for a clicked note row, carrying that note's fields.
 */
package com.dradelin.gonin.estate.thirty.days.note;

public interface NoteItemListener {

    void onNoteItemClicked(int position, String day, String title, int order, String contents);
}
