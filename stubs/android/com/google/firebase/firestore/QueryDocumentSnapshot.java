// Stand-in for the unserved Cloud Firestore SDK: a document's id and a copy of its fields as they
// were when the snapshot was taken.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class QueryDocumentSnapshot {

    private final String id;
    private final Map<String, Object> data;

    QueryDocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = new HashMap<>(data);
    }

    public String getId() {
        return id;
    }

    public Map<String, Object> getData() {
        return new HashMap<>(data);
    }
}
