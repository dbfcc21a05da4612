/*
 * Holds the one feed cache database that MyServiceFeeds fills and CommentActivity updates.
 */
package com.quaroza.android.roomDb;

import android.content.Context;

import androidx.room.Room;

/**
 * Synchronized, so concurrent first calls build a single client; later calls return it and ignore
 * the context they pass.
 */
public class DatabaseClient {

    private static DatabaseClient instance;
    private final AppDatabase appDatabase;

    private DatabaseClient(Context context) {
        // Built from the application context, so no activity is kept alive, against the database
        // file named "Feeds".
        appDatabase = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "Feeds").build();
    }

    public static synchronized DatabaseClient getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseClient(context);
        }
        return instance;
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }
}
