/*
 * Builds the catalog screen from two chained asynchronous loads. The catalog comes first, by the
 * id in the fragment arguments; then the whole Apps collection, sorted by updated, is filtered
 * down to that catalog's ids. The filtered list is passed through SanitizeAppsList and stored in
 * the shared AppStoreRuntime.catalogApps. A tapped card writes AppStoreRuntime.currentApp before
 * navigating to the app detail screen. If either load fails, a short toast appears and the views
 * stay as inflated.
 */
package com.solvozo.bravoappstore.bravocms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.solvozo.bravoappstore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the catalog named by the "catalogId" argument and, as cards, the apps its apps list names,
 * in that order; ids that no app has are skipped.
 */
public class AppCatalogDetailFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_catalog_detail, container, false);
        TextView name = view.findViewById(R.id.catalogName);
        TextView description = view.findViewById(R.id.catalogDescription);
        RecyclerView appsRecyclerView = view.findViewById(R.id.appsRecyclerView);

        // requireArguments throws if the fragment was opened without arguments. The app load
        // starts only after the catalog arrives, because the filter needs catalog.apps.
        AppCatalog.GetAppCatalog(requireArguments().getString("catalogId"), new AppCatalog.OnAppCatalogLoadedListener() {
            @Override
            public void onLoaded(AppCatalog catalog) {
                name.setText(catalog.name);
                description.setText(catalog.description);
                FirestoreUtils.GetAllDocumentsSortedByUpdated("Apps", new FirestoreUtils.OnDocumentsLoadedListener<AppInfo>() {
                    @Override
                    public void onLoaded(List<AppInfo> list) {
                        List<AppInfo> apps = new ArrayList<>();
                        // The outer loop runs over the catalog's ids, so the result follows the
                        // catalog's order rather than the updated order: ids [b, a] over loaded
                        // apps [a, b] give [b, a]. An id with no matching app adds nothing.
                        for (String appId : catalog.apps) {
                            for (AppInfo app : list) {
                                if (appId.equals(app.id)) apps.add(app);
                            }
                        }
                        AppStoreRuntime.catalogApps = AppStoreRuntime.SanitizeAppsList(apps);
                        appsRecyclerView.setAdapter(new AppCardAdapter(AppStoreRuntime.catalogApps, app -> {
                            AppStoreRuntime.currentApp = app;
                            Navigation.findNavController(view).navigate(R.id.action_appCatalogDetailFragment_to_appDetailFragment);
                        }));
                    }

                    @Override
                    public void onError(Exception e) {
                        Toast.makeText(view.getContext(), "Could not load the apps", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(view.getContext(), "Could not load the catalog", Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }
}
