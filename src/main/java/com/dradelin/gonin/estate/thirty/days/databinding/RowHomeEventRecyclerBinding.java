/*
 * Holds one event banner row: its image view and the Event it shows. setEvent stores the event and
 * requests a rebind. bindViews sets nothing, so the event only travels with the binding, for code
 * that reads getEvent and fills eventImage itself.
 */
package com.dradelin.gonin.estate.thirty.days.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dradelin.gonin.estate.thirty.days.BR;
import com.dradelin.gonin.estate.thirty.days.R;
import com.dradelin.gonin.estate.thirty.days.data.Event;

/**
 * Stands in for the data binding compiler's output for row_home_event_recycler. The image itself
 * is loaded by HomeEventAdapter.
 */
public class RowHomeEventRecyclerBinding extends GeneratedBinding {
    public final ImageView eventImage;
    private Event event;

    public RowHomeEventRecyclerBinding(DataBindingComponent component, View root) {
        // There are no observable fields, so a rebind is requested only by setEvent.
        super(component, root, 0);
        eventImage = root.findViewById(R.id.eventImage);
    }

    public static RowHomeEventRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates row_home_event_recycler, and DataBindingUtil returns the binding created for
        // that layout.
        return DataBindingUtil.inflate(inflater, R.layout.row_home_event_recycler, root, attachToRoot);
    }

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
        changed();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only BR.event is accepted; every other id returns false.
        if (variableId == BR.event) {
            setEvent((Event) value);
            return true;
        }
        return false;
    }

    @Override
    void bindViews() {
    }
}
