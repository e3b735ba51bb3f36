/*
 * The layout's root is itself the RecyclerView and is cast directly. The catalogs load
 * asynchronously and the adapter is attached only on success, so the list stays empty until then,
 * or for good after the error toast.
 */
package com.solvozo.bravoappstore.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.solvozo.bravoappstore.R;
import com.solvozo.bravoappstore.bravocms.AppCatalogAdapter;
import com.solvozo.bravoappstore.bravocms.AppCatalogs;

/**
 * Lists the app catalogs; tapping one opens it with its id in the "catalogId" argument.
 */
public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_home, container, false);

        // Each catalog tap packs its id into a fresh Bundle under catalogId, the key
        // AppCatalogDetailFragment reads. It then navigates by destination id rather than by an
        // action.
        AppCatalogs.Init(new AppCatalogs.OnLoadedListener<AppCatalogs>() {
            @Override
            public void onLoaded(AppCatalogs item) {
                recyclerView.setAdapter(new AppCatalogAdapter(item.catalogs, catalog -> {
                    Bundle args = new Bundle();
                    args.putString("catalogId", catalog.id);
                    Navigation.findNavController(recyclerView).navigate(R.id.appCatalogDetailFragment, args);
                }));
            }

            @Override
            public void onError(Exception e) {
                // The toast borrows the list's context because the list is the only view this
                // fragment inflates.
                Toast.makeText(recyclerView.getContext(), "Could not load the catalogs", Toast.LENGTH_SHORT).show();
            }
        });
        return recyclerView;
    }
}
