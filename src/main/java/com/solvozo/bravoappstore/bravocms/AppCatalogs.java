/*
 * Keeps a process-wide AppCatalogs holder whose catalogs list mirrors the Firestore AppCatalog
 * collection. Instance creates an empty holder on first use; LoadFromDatabase, also reached
 * through Init, reads the whole collection and, on success, swaps in a new holder filled with each
 * document mapped to AppCatalog. Code that kept a reference from an earlier Instance call still
 * sees the old list after a reload.
 */
package com.solvozo.bravoappstore.bravocms;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

public class AppCatalogs
{
    public static AppCatalogs _instance = null;
    public List<AppCatalog> catalogs = new ArrayList<>();

    public static AppCatalogs Instance()
    {
        if (_instance == null) _instance = new AppCatalogs();
        return _instance;
    }

    public interface OnLoadedListener<T> {
        void onLoaded(T item);
        void onError(Exception e);
    }

    /**
     * This handler runs on both success and failure; a failed query goes to onError.
     */
    public static void LoadFromDatabase(OnLoadedListener<AppCatalogs> listener)
    {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection("AppCatalog")
            .get()
            .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                @Override
                public void onComplete(@NonNull Task<QuerySnapshot> task) {
                    // On failure the current instance is left as it was, so a list loaded earlier
                    // survives.
                    if (!task.isSuccessful()) {
                        listener.onError(task.getException());
                        return;
                    }
                    // A new holder is built rather than clearing the old one, so repeated loads
                    // never append duplicates to the same list.
                    _instance = new AppCatalogs();
                    for (QueryDocumentSnapshot document : task.getResult())
                    {
                        AppCatalog catalog = document.toObject(AppCatalog.class);
                        _instance.catalogs.add(catalog);
                    }

                    listener.onLoaded(_instance);

                }
            });
    }

    public static void Init(OnLoadedListener<AppCatalogs> listener)
    {
        LoadFromDatabase(listener);

    }

}
