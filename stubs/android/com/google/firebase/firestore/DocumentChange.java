// Stand-in for the unserved Cloud Firestore SDK: one document of a snapshot, added to the
// collection or modified in it.
package com.google.firebase.firestore;

public class DocumentChange {

    private final QueryDocumentSnapshot document;

    DocumentChange(QueryDocumentSnapshot document) {
        this.document = document;
    }

    public QueryDocumentSnapshot getDocument() {
        return document;
    }
}
