/*
 * Maps a layout resource id to the binding class that wraps its inflated root view, and a variable
 * id back to its name. getDataBinder picks the binding by layout id, and each binding's
 * constructor looks up its views and schedules a first bind. convertBrIdToString reads BR_NAMES,
 * whose positions must match the constants in BR (index 0 is _all, index 7 is event). A new
 * variable therefore needs an entry in both places at the same index.
 */
package android.databinding;

import android.view.View;

import com.dradelin.gonin.estate.thirty.days.R;
import com.dradelin.gonin.estate.thirty.days.databinding.ActivityDetailBinding;
import com.dradelin.gonin.estate.thirty.days.databinding.ActivityHomeBinding;
import com.dradelin.gonin.estate.thirty.days.databinding.ActivityNoteBinding;
import com.dradelin.gonin.estate.thirty.days.databinding.RowHomeAppRecyclerBinding;
import com.dradelin.gonin.estate.thirty.days.databinding.RowHomeEventRecyclerBinding;
import com.dradelin.gonin.estate.thirty.days.databinding.RowNoteRecyclerBinding;

/**
 * Stands in for the data binding compiler's output: DataBindingUtil asks it for the binding of
 * each layout that has one.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;
    private static final String[] BR_NAMES = {"_all", "app", "note", "activity", "appList", "eventList", "noteList", "event"};

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_home:
                return new ActivityHomeBinding(component, view);
            case R.layout.activity_note:
                return new ActivityNoteBinding(component, view);
            case R.layout.activity_detail:
                return new ActivityDetailBinding(component, view);
            case R.layout.row_home_app_recycler:
                return new RowHomeAppRecyclerBinding(component, view);
            case R.layout.row_home_event_recycler:
                return new RowHomeEventRecyclerBinding(component, view);
            case R.layout.row_note_recycler:
                return new RowNoteRecyclerBinding(component, view);
        }
        // Any layout not listed gets null, so callers must treat null as a layout that has no
        // binding.
        return null;
    }

    /**
     * The form that takes several root views has no layout to match, so it returns null for every
     * id.
     */
    ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * The layouts here carry no binding tags, so no tag names a layout.
     */
    int getLayoutId(String tag) {
        return 0;
    }

    String convertBrIdToString(int id) {
        // Ids outside 0..7 give null instead of an index error; for example, 3 gives "activity"
        // and 8 gives null.
        return id >= 0 && id < BR_NAMES.length ? BR_NAMES[id] : null;
    }
}
