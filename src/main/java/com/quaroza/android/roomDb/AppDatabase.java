/*
 * The Room database of the feed cache: one table, FeedsItem. AppDatabase_Impl is its generated
 * code; DatabaseClient and DatabaseClientNew each open one copy of it under their own file name.
 */
package com.quaroza.android.roomDb;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

@Database(entities = {FeedsItem.class}, version = 1, exportSchema = false)
@TypeConverters(AppConverter.class)
public abstract class AppDatabase extends RoomDatabase {

    public abstract FeedDao feedDao();
}
