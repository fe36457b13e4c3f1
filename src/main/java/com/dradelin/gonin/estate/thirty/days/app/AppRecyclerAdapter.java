/*
 * Shows a list of App items in a RecyclerView, one data-bound row each, and sends taps on a row's
 * image to an AppItemNavigator with that App's URI. The list arrives through setItem, which the
 * "item" binding adapter calls. getItemCount and onBindViewHolder then read that list.
 */
package com.dradelin.gonin.estate.thirty.days.app;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradelin.gonin.estate.thirty.days.BR;
import com.dradelin.gonin.estate.thirty.days.data.App;
import com.dradelin.gonin.estate.thirty.days.databinding.RowHomeAppRecyclerBinding;

import java.util.ArrayList;
import java.util.List;

public class AppRecyclerAdapter extends RecyclerView.Adapter<AppRecyclerAdapter.ViewHolder> {

    private List<App> appList = new ArrayList<>();
    private AppItemNavigator appItemNavigator;

    public AppRecyclerAdapter(AppItemNavigator appItemNavigator) {
        this.appItemNavigator = appItemNavigator;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        RowHomeAppRecyclerBinding binding = RowHomeAppRecyclerBinding.inflate(LayoutInflater.from(parent.getContext())
                , parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.bind(appList.get(position));
        // The listener reads the App from the binding at click time, so a recycled holder reports
        // whichever App it was bound to last.
        holder.binding.eventImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appItemNavigator.onAppDownloadClicked(holder.binding.getApp().getUri());
            }
        });
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }

    void setItem(List<App> app) {
        if (app == null) return;
        // Keeps the caller's list object itself; a null list leaves the previous one in place.
        this.appList = app;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RowHomeAppRecyclerBinding binding;

        ViewHolder(RowHomeAppRecyclerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(App app) {
            binding.setVariable(BR.app, app);
        }
    }
}
