// Stand-in for the unserved Cloud Firestore SDK: why a write or a listener failed.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    FirebaseFirestoreException(String message) {
        super(message);
    }
}
