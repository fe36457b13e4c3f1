/*
 * Binds the detail screen. It looks up the number text, web view, both navigation buttons with
 * their layouts, and the progress bar once in the constructor. Button clicks are routed to the
 * DetailActivity set as the activity variable. Setting the activity requests a rebind. bindViews
 * then attaches one shared listener to both buttons, or clears it while no activity is set.
 */
package com.dradelin.gonin.estate.thirty.days.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dradelin.gonin.estate.thirty.days.BR;
import com.dradelin.gonin.estate.thirty.days.R;
import com.dradelin.gonin.estate.thirty.days.detail.DetailActivity;

/**
 * Stands in for the data binding compiler's output for activity_detail.
 */
public class ActivityDetailBinding extends GeneratedBinding {
    public final TextView numberText;
    public final WebView webView;
    public final Button prevButton;
    public final FrameLayout prevLayout;
    public final Button frontButton;
    public final FrameLayout frontLayout;
    public final ProgressBar progress;
    private DetailActivity activity;

    private final View.OnClickListener clicks = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Clicks are dispatched by view identity: prevButton goes to onBackClicked, and any
            // other view goes to onFrontClicked.
            if (view == prevButton) {
                activity.onBackClicked(view);
            } else {
                activity.onFrontClicked(view);
            }
        }
    };

    public ActivityDetailBinding(DataBindingComponent component, View root) {
        // There are no observable fields, because the activity is a plain object; only setActivity
        // triggers a rebind.
        super(component, root, 0);
        numberText = root.findViewById(R.id.numberText);
        webView = root.findViewById(R.id.webView);
        prevButton = root.findViewById(R.id.prevButton);
        prevLayout = root.findViewById(R.id.prevLayout);
        frontButton = root.findViewById(R.id.frontButton);
        frontLayout = root.findViewById(R.id.frontLayout);
        progress = root.findViewById(R.id.progress);
    }

    public void setActivity(DetailActivity activity) {
        this.activity = activity;
        changed();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any other variable id returns false, which tells the caller that this layout does not
        // use it.
        if (variableId == BR.activity) {
            setActivity((DetailActivity) value);
            return true;
        }
        return false;
    }

    @Override
    void bindViews() {
        // With no activity set the listener is removed, so a click can never reach a null
        // activity.
        View.OnClickListener listener = activity == null ? null : clicks;
        prevButton.setOnClickListener(listener);
        frontButton.setOnClickListener(listener);
    }
}
