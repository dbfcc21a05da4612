// Stand-in for the unserved Cloud Firestore SDK: a snapshot listener, called on the main thread.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
