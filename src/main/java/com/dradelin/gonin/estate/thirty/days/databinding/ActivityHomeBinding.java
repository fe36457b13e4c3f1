/*
 * Binds the home screen: two recycler views fed by the app and event lists, and four buttons
 * routed to the HomeActivity. setAppList and setEventList register each list as an observable
 * field, so a change inside a list marks the binding dirty. Each setter also requests a rebind.
 * bindViews hands each list to its own package's AdapterBindings.bindItem and attaches one shared
 * click listener that dispatches by which button was pressed.
 */
package com.dradelin.gonin.estate.thirty.days.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dradelin.gonin.estate.thirty.days.BR;
import com.dradelin.gonin.estate.thirty.days.R;
import com.dradelin.gonin.estate.thirty.days.data.App;
import com.dradelin.gonin.estate.thirty.days.data.Event;
import com.dradelin.gonin.estate.thirty.days.home.HomeActivity;

/**
 * Stands in for the data binding compiler's output for activity_home.
 */
public class ActivityHomeBinding extends GeneratedBinding {
    public final RecyclerView appRecycler;
    public final RecyclerView eventRecycler;
    private final View startButton;
    private final View shareButton;
    private final View buyButton;
    private final View homeButton;
    private HomeActivity activity;
    private ObservableArrayList<App> appList;
    private ObservableArrayList<Event> eventList;

    private final View.OnClickListener clicks = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Clicks are compared by view identity. Any view other than start, share or buy goes
            // to onHomeClicked.
            if (view == startButton) {
                activity.onStartClicked(view);
            } else if (view == shareButton) {
                activity.onShareClicked(view);
            } else if (view == buyButton) {
                activity.onBuyClicked(view);
            } else {
                activity.onHomeClicked(view);
            }
        }
    };

    public ActivityHomeBinding(DataBindingComponent component, View root) {
        // There are two observable slots: slot 0 for appList and slot 1 for eventList, matching
        // the updateRegistration calls below.
        super(component, root, 2);
        appRecycler = root.findViewById(R.id.appRecycler);
        eventRecycler = root.findViewById(R.id.eventRecycler);
        startButton = root.findViewById(R.id.startButton);
        shareButton = root.findViewById(R.id.shareButton);
        buyButton = root.findViewById(R.id.buyButton);
        homeButton = root.findViewById(R.id.homeButton);
    }

    public void setActivity(HomeActivity activity) {
        this.activity = activity;
        changed();
    }

    public void setAppList(ObservableArrayList<App> appList) {
        // The change listener for slot 0 moves to the new list before the field is replaced, so
        // only the current list's changes cause a rebind.
        updateRegistration(0, appList);
        this.appList = appList;
        changed();
    }

    public void setEventList(ObservableArrayList<Event> eventList) {
        updateRegistration(1, eventList);
        this.eventList = eventList;
        changed();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object value) {
        // Each cast checks only the outer type, such as ObservableArrayList, and not the type of
        // the list's elements.
        switch (variableId) {
            case BR.activity:
                setActivity((HomeActivity) value);
                return true;
            case BR.appList:
                setAppList((ObservableArrayList<App>) value);
                return true;
            case BR.eventList:
                setEventList((ObservableArrayList<Event>) value);
                return true;
        }
        return false;
    }

    @Override
    void bindViews() {
        // The two bindItem methods come from different packages, so each recycler gets its own
        // adapter logic. Both run on every rebind, including the first one, when the lists may
        // still be null.
        com.dradelin.gonin.estate.thirty.days.app.AdapterBindings.bindItem(appRecycler, appList);
        com.dradelin.gonin.estate.thirty.days.home.AdapterBindings.bindItem(eventRecycler, eventList);
        // With no activity set, all four buttons lose their listener, so a click never reaches a
        // null activity.
        View.OnClickListener listener = activity == null ? null : clicks;
        startButton.setOnClickListener(listener);
        shareButton.setOnClickListener(listener);
        buyButton.setOnClickListener(listener);
        homeButton.setOnClickListener(listener);
    }
}
