/*
 * A dialog fragment that asks whether to resume the last viewed note. newInstance stores day,
 * title, contents and order in the fragment's arguments under NoteActivity's extra keys.
 * onCreateDialog reads them back to build the message. The positive button forwards the same
 * bundle as extras to DetailActivity.
 */
package com.dradelin.gonin.estate.thirty.days.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.dradelin.gonin.estate.thirty.days.detail.DetailActivity;
import com.dradelin.gonin.estate.thirty.days.note.NoteActivity;

/**
 * Offers the note read last; accepting opens it on the detail screen.
 */
public class CurrentNoteDialog extends DialogFragment {

    /**
     * All four values are passed as strings, including order, and they travel under NoteActivity's
     * keys.
     */
    public static CurrentNoteDialog newInstance(String day, String title, String contents, String order) {
        CurrentNoteDialog dialog = new CurrentNoteDialog();
        Bundle args = new Bundle();
        args.putString(NoteActivity.NOTE_ITEM_DAY, day);
        args.putString(NoteActivity.NOTE_ITEM_TITLE, title);
        args.putString(NoteActivity.NOTE_ITEM_CONTENTS, contents);
        args.putString(NoteActivity.NOTE_ITEM_ORDER, order);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The values are kept in the arguments because the framework recreates a fragment through
        // its no-argument constructor and restores only its arguments.
        final Bundle args = getArguments();
        return new AlertDialog.Builder(getActivity())
                .setTitle("이어보기")
                .setMessage(args.getString(NoteActivity.NOTE_ITEM_DAY) + " " + args.getString(NoteActivity.NOTE_ITEM_TITLE)
                        + "\n마지막으로 본 노트를 이어서 보시겠습니까?")
                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The whole args bundle becomes the intent's extras, so the detail screen
                        // receives day, title, contents and order.
                        startActivity(new Intent(getActivity(), DetailActivity.class).putExtras(args));
                    }
                })
                .setNegativeButton("취소", null)
                .create();
    }
}
