/*
 * Holds one catalog document from the Firestore AppCatalog collection, with public fields that
 * Firestore fills by name through toObject, and fetches a single catalog by document id.
 * GetAppCatalog answers each call with exactly one callback: onLoaded with the mapped catalog, or
 * onError for a missing document or a failed read.
 */
package com.solvozo.bravoappstore.bravocms;

import android.util.Log;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.List;

public class AppCatalog {
    public String id;
    public String description;
    public boolean isPublic;
    public String metaData;
    public String name;
    public String password;
    public String url;

    public List<String> media;
    public List<String> tags;

    public List<String> apps;
    public String styling;

    public interface OnAppCatalogLoadedListener {
        void onLoaded(AppCatalog item);
        void onError(Exception e);
    }

    public static void GetAppCatalog(String docId, OnAppCatalogLoadedListener listener) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection("AppCatalog")
                .document(docId)
                .get()
                .addOnSuccessListener(documentSnapshot -> {
                    // toObject gives null when the document does not exist.
                    AppCatalog item = documentSnapshot.toObject(AppCatalog.class);
                    // A missing document goes to the same onError path as a failed read, and the
                    // return keeps onLoaded from ever receiving null.
                    if (item == null) {
                        listener.onError(new IllegalArgumentException("No app catalog " + docId));
                        return;
                    }
                    Log.d("MyTag", String.valueOf(item.name));
                    listener.onLoaded(item);
                })
                .addOnFailureListener(listener::onError);
    }

}
