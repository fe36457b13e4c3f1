/*
 * Binds one row of the home screen's app list. setApp stores the App and requests a rebind.
 * bindViews then copies the app's icon resource and name into the row's image and text views.
 * inflate builds the row through DataBindingUtil, which reaches this constructor through the
 * layout mapping.
 */
package com.dradelin.gonin.estate.thirty.days.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradelin.gonin.estate.thirty.days.BR;
import com.dradelin.gonin.estate.thirty.days.R;
import com.dradelin.gonin.estate.thirty.days.data.App;

/**
 * Stands in for the data binding compiler's output for row_home_app_recycler: the app's icon and
 * name.
 */
public class RowHomeAppRecyclerBinding extends GeneratedBinding {
    public final ImageView eventImage;
    public final TextView nameText;
    private App app;

    public RowHomeAppRecyclerBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        eventImage = root.findViewById(R.id.eventImage);
        nameText = root.findViewById(R.id.nameText);
    }

    public static RowHomeAppRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil inflates row_home_app_recycler and returns the binding created for that
        // layout, so the result has this class's type.
        return DataBindingUtil.inflate(inflater, R.layout.row_home_app_recycler, root, attachToRoot);
    }

    public App getApp() {
        return app;
    }

    public void setApp(App app) {
        this.app = app;
        changed();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only BR.app is accepted; every other id returns false.
        if (variableId == BR.app) {
            setApp((App) value);
            return true;
        }
        return false;
    }

    @Override
    void bindViews() {
        // A null app skips binding, so the views keep whatever they showed before.
        if (app != null) {
            eventImage.setImageResource(app.getIcon());
            nameText.setText(app.getName());
        }
    }
}
