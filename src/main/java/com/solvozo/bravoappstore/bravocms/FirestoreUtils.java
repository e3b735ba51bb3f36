/*
 * Both public loaders delegate to one private query. It orders the collection descending by the
 * named field, maps each returned document to AppInfo, and hands the whole list to the listener at
 * once, or passes the failure to onError.
 */
package com.solvozo.bravoappstore.bravocms;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads every document of a collection, newest first by its "updated" or "created" field. The
 * result arrives on a later callback on the main thread.
 */
public class FirestoreUtils {

    public interface OnDocumentsLoadedListener<T> {
        void onLoaded(List<T> list);
        void onError(Exception e);
    }

    public static void GetAllDocumentsSortedByUpdated(String collection, OnDocumentsLoadedListener<AppInfo> listener) {
        GetAllDocumentsSortedBy(collection, "updated", listener);
    }

    public static void GetAllDocumentsSortedByCreated(String collection, OnDocumentsLoadedListener<AppInfo> listener) {
        GetAllDocumentsSortedBy(collection, "created", listener);
    }

    /**
     * The listener is generic, but every document is converted with toObject(AppInfo.class).
     * Firestore's orderBy leaves out documents that lack the field. An empty collection still
     * reaches onLoaded with an empty list, not onError.
     */
    private static void GetAllDocumentsSortedBy(String collection, String field, OnDocumentsLoadedListener<AppInfo> listener) {
        FirebaseFirestore.getInstance()
                .collection(collection)
                .orderBy(field, Query.Direction.DESCENDING)
                .get()
                .addOnSuccessListener(querySnapshot -> {
                    List<AppInfo> list = new ArrayList<>();
                    for (QueryDocumentSnapshot document : querySnapshot) {
                        list.add(document.toObject(AppInfo.class));
                    }
                    listener.onLoaded(list);
                })
                .addOnFailureListener(listener::onError);
    }
}
