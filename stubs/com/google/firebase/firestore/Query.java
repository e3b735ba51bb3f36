// Part of the Cloud Firestore stand-in (see FirebaseFirestore): a collection's documents, in
// document order or ordered by one field; documents without that field are left out, as Firestore
// does.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final String orderField;
    private final Direction direction;

    Query(FirebaseFirestore firestore, String collectionPath, String orderField, Direction direction) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.orderField = orderField;
        this.direction = direction;
    }

    /**
     * Each call replaces any earlier ordering in this stub; Firestore adds orderings one after
     * another.
     */
    public Query orderBy(String field, Direction direction) {
        return new Query(firestore, collectionPath, field, direction);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Task<QuerySnapshot> get() {
        if (!firestore.networkEnabled) {
            return Tasks.forException(new Exception("Failed to get documents because the client is offline."));
        }
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : firestore.documents(collectionPath).entrySet()) {
            if (orderField == null || entry.getValue().get(orderField) != null) {
                documents.add(new QueryDocumentSnapshot(entry.getKey(), entry.getValue()));
            }
        }
        if (orderField != null) {
            Comparator<QueryDocumentSnapshot> order =
                    Comparator.comparing(document -> (Comparable) document.data.get(orderField));
            documents.sort(direction == Direction.DESCENDING ? order.reversed() : order);
        }
        return Tasks.forResult(new QuerySnapshot(documents));
    }
}
