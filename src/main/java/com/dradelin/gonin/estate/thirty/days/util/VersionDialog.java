/*
 * Shows a dialog with a title, two description texts, a button that opens a link in another app,
 * and a close button. Callers build it with newInstance, which stores the four strings in the
 * fragment arguments, and then call show. onCreateView inflates the layout, and onViewCreated
 * reads the arguments back to fill the texts and wire both buttons. Without arguments, the texts
 * keep their layout values and neither button gets a listener.
 */
package com.dradelin.gonin.estate.thirty.days.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dradelin.gonin.estate.thirty.days.R;

public class VersionDialog extends DialogFragment {

    /**
     * Uses commitAllowingStateLoss so that showing the dialog after the host has saved its state
     * does not throw. Any IllegalStateException that is still raised is only printed, not
     * rethrown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * The strings go into the arguments Bundle rather than fields, because Android keeps fragment
     * arguments when it re-creates the fragment.
     */
    public static VersionDialog newInstance(String title, String description1, String description2, String uri) {
        VersionDialog dialog = new VersionDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("description1", description1);
        args.putString("description2", description2);
        args.putString("uri", uri);
        dialog.setArguments(args);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.custom_dialog_version, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A transparent window background leaves only the inflated layout to draw the dialog's
        // background. This is done only on KitKat (API 19) and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView textViewTitle = view.findViewById(R.id.titleText);
        TextView textViewDescription1 = view.findViewById(R.id.descriptionText1);
        TextView textViewDescription2 = view.findViewById(R.id.descriptionText2);
        TextView textViewPositiveButton = view.findViewById(R.id.positiveButton);
        ImageButton textViewNegativeButton = view.findViewById(R.id.negativeButton);

        if (getArguments() != null) {
            textViewTitle.setText(getArguments().getString("title"));
            textViewDescription1.setText(getArguments().getString("description1"));
            textViewDescription2.setText(getArguments().getString("description2"));

            textViewPositiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Open the link passed in the arguments
                    String uriString = getArguments().getString("uri");
                    try {
                        // Throws ActivityNotFoundException when no installed app handles
                        // ACTION_VIEW for this URI.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uriString)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }

                    // The dialog closes after the view intent, also when no app can open the link.
                    dismiss();
                }
            });

            textViewNegativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The close button only dismisses the dialog and starts nothing.
                    dismiss();
                }
            });
        }
    }
}
