/*
 * Binds each position to one ImageView that Glide loads from the URL at that index. The
 * constructor keeps the caller's list by reference, so changes to that list appear only after the
 * adapter is notified.
 */
package com.solvozo.bravoappstore.bravocms;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvozo.bravoappstore.R;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Shows an app's media URLs as item_gallery_image rows; an app without media shows none.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    private final List<String> media;

    public GalleryAdapter(List<String> media) {
        this.media = media;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_gallery_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Glide shows ic_placeholder while loading and again if the load fails, so a bad URL
        // leaves the placeholder rather than an empty cell.
        Glide.with(holder.galleryImage.getContext())
            .load(media.get(position))
            .placeholder(R.drawable.ic_placeholder)
            .error(R.drawable.ic_placeholder)
            .into(holder.galleryImage);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so onBindViewHolder never runs and never dereferences
        // it.
        return media == null ? 0 : media.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView galleryImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            galleryImage = itemView.findViewById(R.id.galleryImage);
        }
    }
}
