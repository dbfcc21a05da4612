// Stand-in for the unserved Cloud Firestore SDK: what a snapshot listener receives, the documents
// changed since the previous snapshot (all of them in the first one).
package com.google.firebase.firestore;

import java.util.List;

public class QuerySnapshot {

    private final List<DocumentChange> changes;

    QuerySnapshot(List<DocumentChange> changes) {
        this.changes = changes;
    }

    public List<DocumentChange> getDocumentChanges() {
        return changes;
    }
}
