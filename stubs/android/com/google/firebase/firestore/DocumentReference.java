// Stand-in for the unserved Cloud Firestore SDK: one document of the in-memory store (see
// FirebaseFirestore), which may hold subcollections.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, this.collectionPath + "/" + id + "/" + collectionPath);
    }

    /** Replaces the document's fields, creating it if needed. */
    public Task<Void> set(Map<String, Object> data) {
        return firestore.write(collectionPath, id, data, false, false);
    }

    /** Changes the given fields of an existing document; fails when there is none. */
    public Task<Void> update(Map<String, Object> data) {
        return firestore.write(collectionPath, id, data, true, true);
    }
}
