// Stand-in for the unserved Cloud Firestore SDK: a small working replacement of the Firestore
// server. It is an in-memory document store shared by the whole process: collections hold
// documents by id, a document can hold subcollections ("Chat/room1/messages"), and every snapshot
// listener of a collection is told of each document written to it, on the main thread as the real
// SDK does (posted to the main Looper): first all its documents, then one change per write.
// Nothing is persisted; writes complete at once.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    /** Documents by collection path, then by document id. */
    private final Map<String, Map<String, Map<String, Object>>> collections = new HashMap<>();
    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /**
     * Stores a document (merged into the stored one when merge is set) and tells the listeners of
     * its collection. With mustExist, a missing document fails the task as the real update does.
     */
    synchronized Task<Void> write(String collectionPath, String id, Map<String, Object> data,
                                  boolean merge, boolean mustExist) {
        Map<String, Map<String, Object>> documents = collections.get(collectionPath);
        if (documents == null) {
            documents = new HashMap<>();
            collections.put(collectionPath, documents);
        }
        Map<String, Object> old = documents.get(id);
        if (old == null && mustExist) {
            return Tasks.forException(new FirebaseFirestoreException(
                    "NOT_FOUND: No document to update: " + collectionPath + "/" + id));
        }
        Map<String, Object> stored = new HashMap<>();
        if (merge && old != null) {
            stored.putAll(old);
        }
        stored.putAll(data);
        documents.put(id, stored);
        for (Registration registration : registrations) {
            if (registration.query.path.equals(collectionPath)) {
                List<DocumentChange> changes = Collections.singletonList(
                        new DocumentChange(new QueryDocumentSnapshot(id, stored)));
                registration.post(new QuerySnapshot(changes));
            }
        }
        return Tasks.forResult(null);
    }

    /** Registers the listener and sends it the query's documents as they are now. */
    synchronized ListenerRegistration listen(Query query, EventListener<QuerySnapshot> listener) {
        Registration registration = new Registration(query, listener);
        registrations.add(registration);
        List<DocumentChange> changes = new ArrayList<>();
        Map<String, Map<String, Object>> documents = collections.get(query.path);
        if (documents != null) {
            for (QueryDocumentSnapshot document : query.order(documents)) {
                changes.add(new DocumentChange(document));
            }
        }
        registration.post(new QuerySnapshot(changes));
        return registration;
    }

    private synchronized void unregister(Registration registration) {
        registrations.remove(registration);
    }

    private class Registration implements ListenerRegistration {
        final Query query;
        final EventListener<QuerySnapshot> listener;
        volatile boolean removed;

        Registration(Query query, EventListener<QuerySnapshot> listener) {
            this.query = query;
            this.listener = listener;
        }

        void post(QuerySnapshot snapshot) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!removed) {
                    listener.onEvent(snapshot, null);
                }
            });
        }

        @Override
        public void remove() {
            removed = true;
            unregister(this);
        }
    }
}
