/*
 * One page of the apps grid: a three-column RecyclerView of AppsGridAdapter tiles filled from the
 * Firestore Apps collection. The sort argument set through newInstance picks the query: the exact
 * string updated uses the updated-sorted load, and any other value uses the created-sorted one.
 * Loaded apps pass through AppStoreRuntime.SanitizeAppsList before display, and both the success
 * and the error path hide the dashboard's progress bar. Tapping a tile stores the app as the
 * current app and opens the detail screen.
 */
package com.solvozo.bravoappstore.bravocms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvozo.bravoappstore.R;
import com.solvozo.bravoappstore.ui.dashboard.DashboardFragment;

import java.util.ArrayList;
import java.util.List;

public class AppsGridFragment extends Fragment {
    private static final String ARG_SORT = "sort";
    private String sortMode = "updated"; // default

    /**
     * Passing the mode through arguments rather than a field lets it survive when the system
     * recreates the fragment.
     */
    public static AppsGridFragment newInstance(String sort) {
        AppsGridFragment fragment = new AppsGridFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SORT, sort);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sortMode = getArguments().getString(ARG_SORT, "updated");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_apps_grid, container, false);
        RecyclerView recyclerView = v.findViewById(R.id.appsGrid);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        // The adapter starts empty and is filled in place when the query returns, so the grid
        // shows nothing until then.
        AppsGridAdapter adapter = new AppsGridAdapter(requireContext(), new ArrayList<>(), new AppCardAdapter.OnAppClickListener()
        {
            @Override
            public void onAppClick(AppInfo appInfo) {
                // Must run before navigate, because AppDetailFragment reads every field from
                // currentApp rather than from the appId argument.
                AppStoreRuntime.currentApp = appInfo;
                Bundle args = new Bundle();
                args.putString("appId", appInfo.id);
                Navigation.findNavController(requireView()).navigate(R.id.appDetailFragment, args);
            }

        });

        recyclerView.setAdapter(adapter);

        FirestoreUtils.OnDocumentsLoadedListener<AppInfo> listener = new FirestoreUtils.OnDocumentsLoadedListener<AppInfo>() {
            @Override
            public void onLoaded(List<AppInfo> list) {
                adapter.setApps(AppStoreRuntime.SanitizeAppsList(list));
                adapter.notifyDataSetChanged();
                DashboardFragment.HideProgressBar();
            }

            @Override
            public void onError(Exception e) {
                DashboardFragment.HideProgressBar();
                Toast.makeText(recyclerView.getContext(), "Could not load the apps", Toast.LENGTH_SHORT).show();
            }
        };

        if ("updated".equals(sortMode)) {
            FirestoreUtils.GetAllDocumentsSortedByUpdated("Apps", listener);
        } else {
            FirestoreUtils.GetAllDocumentsSortedByCreated("Apps", listener);
        }



        return v;
    }
}
