/*
 * Shows apps as square grid tiles inflated from item_app_square, each with name, thumbnail and a
 * row of platform icons. The adapter owns a private list: the constructor copies the given list
 * and setApps replaces its contents, so the caller's lists are not held. setApps does not notify
 * RecyclerView; the caller must call a notify method afterwards, as AppsGridFragment does.
 */
package com.solvozo.bravoappstore.bravocms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvozo.bravoappstore.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class AppsGridAdapter extends RecyclerView.Adapter<AppsGridAdapter.ViewHolder> {

    private final Context context;
    private final List<AppInfo> apps;

    private AppCardAdapter.OnAppClickListener listener;

    /**
     * Replaces contents in place so the final field keeps pointing at the same list object.
     */
    public void setApps(List<AppInfo> newApps) {
        apps.clear();
        apps.addAll(newApps);
    }
    public AppsGridAdapter(Context context, List<AppInfo> apps, AppCardAdapter.OnAppClickListener listener) {
        this.context = context;
        this.apps = new ArrayList<>(apps);
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_app_square, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AppInfo app = apps.get(position);
        holder.name.setText(app.name);

        // Clear existing icons
        holder.platformsContainer.removeAllViews();

        // Add platform icons
        List<ImageView> icons = app.getPlatformIcons(context, 18, new int[] {0, 0, 0, 0});

        // Icons from an earlier bind are removed just above because holders are recycled; without
        // that, each rebind would add another set to the row.
        for (ImageView icon : icons) {
            holder.platformsContainer.addView(icon);
        }

        Glide.with(context)
            .load(app.thumbnail)
            .placeholder(R.drawable.ic_placeholder)
            .error(R.drawable.ic_placeholder)
            .into(holder.icon);

        // Ensure icon view maintains width and dynamically adjusts height
        holder.icon.post(() -> {
            // Runs after layout, when the view has a width; setting the height equal to it keeps
            // the thumbnail square whatever the grid column width.
            int width = holder.icon.getWidth();
            ViewGroup.LayoutParams params = holder.icon.getLayoutParams();
            params.height = width;
            holder.icon.setLayoutParams(params);
        });

        // The listener may be null and receives the app captured at bind time.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onAppClick(app);
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        LinearLayout platformsContainer;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            platformsContainer = itemView.findViewById(R.id.platforms_container);


        }
    }
}
