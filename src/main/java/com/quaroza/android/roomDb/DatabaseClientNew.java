/*
 * Holds the second copy of the feed cache database, in its own file, that MyServiceLatestFeeds
 * fills with the latest pages.
 */
package com.quaroza.android.roomDb;

import android.content.Context;

import androidx.room.Room;

public class DatabaseClientNew {

    private static DatabaseClientNew instance;
    private final AppDatabase appDatabase;

    private DatabaseClientNew(Context context) {
        appDatabase = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "LatestFeeds").build();
    }

    public static synchronized DatabaseClientNew getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseClientNew(context);
        }
        return instance;
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }
}
