/*
 * Binds a list of AppInfo records to cards inflated from item_app_card for a RecyclerView. The
 * adapter keeps the caller's list by reference rather than copying it, so a change to that list
 * shows only after the caller notifies the adapter, and getItemCount reads its size on each call.
 * Each bind sets the name, a fixed category text, a status line and the icon, and wires a tap on
 * the whole card to the listener.
 */
package com.solvozo.bravoappstore.bravocms;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvozo.bravoappstore.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class AppCardAdapter extends RecyclerView.Adapter<AppCardAdapter.ViewHolder> {

    public interface OnAppClickListener {
        void onAppClick(AppInfo appInfo);
    }

    private List<AppInfo> apps;
    private OnAppClickListener listener;

    public AppCardAdapter(List<AppInfo> apps, OnAppClickListener listener) {
        this.apps = apps;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_app_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AppInfo app = apps.get(position);

        holder.appName.setText(app.name);
        holder.appCategory.setText("Your category here");
        // Both branches set visibility because holders are recycled: a card last bound to a
        // downloadable app would otherwise keep its status line when rebound to one that is not.
        if (app.downloadable)
        {
            holder.appStatus.setVisibility(View.VISIBLE);
            holder.appStatus.setText("Installed");
        }
        else holder.appStatus.setVisibility(View.GONE);

        // Glide shows the placeholder drawable until the thumbnail has loaded into the icon view.
        Glide.with(holder.appIcon.getContext())
            .load(app.thumbnail)
            .placeholder(R.drawable.bravoicon)
            .into(holder.appIcon);

        // The lambda captures the app bound at this position, and the null check lets the adapter
        // be built with no listener, in which case taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAppClick(app);
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView appIcon;
        TextView appName, appCategory;
        TextView appStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            appIcon = itemView.findViewById(R.id.appIcon);
            appName = itemView.findViewById(R.id.appName);
            appCategory = itemView.findViewById(R.id.appCategory);
            appStatus = itemView.findViewById(R.id.appStatus);
        }
    }
}
