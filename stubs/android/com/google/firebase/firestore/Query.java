// Stand-in for the unserved Cloud Firestore SDK: a query over one collection of the in-memory
// store (see FirebaseFirestore), ordered by document id unless orderBy names a field.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Query {

    final FirebaseFirestore firestore;
    final String path;
    private final String orderField;

    Query(FirebaseFirestore firestore, String path, String orderField) {
        this.firestore = firestore;
        this.path = path;
        this.orderField = orderField;
    }

    /** Orders by the field's value, ascending; documents without it come first. */
    public Query orderBy(String field) {
        return new Query(firestore, path, field);
    }

    /** The listener gets the current documents, then every change, on the main thread. */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.listen(this, listener);
    }

    List<QueryDocumentSnapshot> order(Map<String, Map<String, Object>> documents) {
        List<QueryDocumentSnapshot> ordered = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : documents.entrySet()) {
            ordered.add(new QueryDocumentSnapshot(entry.getKey(), entry.getValue()));
        }
        ordered.sort((a, b) -> {
            int byField = orderField == null ? 0
                    : compare(a.getData().get(orderField), b.getData().get(orderField));
            return byField != 0 ? byField : a.getId().compareTo(b.getId());
        });
        return ordered;
    }

    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }
}
