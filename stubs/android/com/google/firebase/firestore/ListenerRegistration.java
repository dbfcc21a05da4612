// Stand-in for the unserved Cloud Firestore SDK: removing it stops a snapshot listener.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
