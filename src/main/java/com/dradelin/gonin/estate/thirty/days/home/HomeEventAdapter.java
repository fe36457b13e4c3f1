/*
 * RecyclerView adapter that inflates one data-bound row per event, loads the event image with
 * Glide, and reports taps to an EventItemListener with the event's URL. The list is replaced
 * through setItem, which the "item" binding adapter calls. Each row binding holds its event, and
 * the image load and click listener read it back from there.
 */
package com.dradelin.gonin.estate.thirty.days.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dradelin.gonin.estate.thirty.days.BR;
import com.dradelin.gonin.estate.thirty.days.data.Event;
import com.dradelin.gonin.estate.thirty.days.databinding.RowHomeEventRecyclerBinding;

import java.util.ArrayList;
import java.util.List;

public class HomeEventAdapter extends RecyclerView.Adapter<HomeEventAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts empty, so getItemCount is 0 until setItem supplies a list.
     */
    private List<Event> eventList = new ArrayList<>();
    private EventItemListener eventItemListener;


    public HomeEventAdapter(Context context, EventItemListener eventItemListener) {
        this.eventItemListener = eventItemListener;
        this.context = context;
    }

    @NonNull
    @Override
    public HomeEventAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowHomeEventRecyclerBinding binding = RowHomeEventRecyclerBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.bind(eventList.get(position));
        // The image comes from the event that bind just set; Glide gets the application context,
        // so the load is not tied to the activity's lifecycle.
        Glide.with(context.getApplicationContext()).load(holder.binding.getEvent().getImage()).into(holder.binding.eventImage);
        holder.binding.eventImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is read from the binding at tap time, so a recycled holder reports the
                // item it currently shows, not the one it was created with.
                eventItemListener.onEventItemClicked(holder.binding.getEvent().getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return eventList.size();
    }

    /**
     * A null list is ignored and the old list is kept; otherwise the given list is stored by
     * reference, not copied, and every row is redrawn.
     */
    public void setItem(List<Event> eventItems) {
        if(eventItems == null) return;
        this.eventList = eventItems;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RowHomeEventRecyclerBinding binding;

        public ViewHolder(RowHomeEventRecyclerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(Event eventItem) {
            // Stores the event in the row's event variable, which onBindViewHolder and the click
            // listener read back through getEvent.
            binding.setVariable(BR.event, eventItem);
        }
    }
}
