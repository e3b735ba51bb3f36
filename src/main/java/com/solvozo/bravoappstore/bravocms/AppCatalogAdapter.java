/*
 * Shows a list of AppCatalog entries as rows inflated from item_catalog, each with the catalog's
 * name and description. The list is kept by reference rather than copied, so the caller must
 * notify the adapter after changing it. A tap on a row passes that row's catalog to the click
 * listener; with a null listener taps do nothing.
 */
package com.solvozo.bravoappstore.bravocms;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvozo.bravoappstore.R;

import java.util.List;

public class AppCatalogAdapter extends RecyclerView.Adapter<AppCatalogAdapter.ViewHolder> {

    public interface OnCatalogClickListener {
        void onCatalogClick(AppCatalog catalog);
    }

    private List<AppCatalog> catalogList;
    private OnCatalogClickListener listener;

    public AppCatalogAdapter(List<AppCatalog> catalogList, OnCatalogClickListener listener) {
        this.catalogList = catalogList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_catalog, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position comes from RecyclerView and stays below getItemCount, which reads this same
        // list, so the lookup stays in range while list and adapter agree.
        AppCatalog catalog = catalogList.get(position);
        holder.nameView.setText(catalog.name);
        holder.descriptionView.setText(catalog.description);

        // The listener is set again on each bind so a recycled row reports the catalog it shows
        // now, not the one it held before.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCatalogClick(catalog);
            }
        });
    }

    @Override
    public int getItemCount() {
        return catalogList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView descriptionView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.catalogName);
            descriptionView = itemView.findViewById(R.id.catalogDescription);

        }
    }
}
