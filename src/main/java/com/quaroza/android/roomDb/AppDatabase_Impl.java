/*
 * Builds the SQLite open helper for the feed cache. A RoomOpenHelper delegate creates the
 * FeedsItem table and Room's bookkeeping table in a new file, checks an existing table against the
 * expected columns, and forwards create, open and destructive-migration events to callbacks
 * registered on the Room builder. The invalidation tracker watches FeedsItem, so observers of that
 * table are told of writes. clearAllTables empties the table inside a transaction. feedDao lazily
 * builds one DAO that all callers share.
 */
package com.quaroza.android.roomDb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room's implementation of AppDatabase, in the form room-compiler 2.2 generates (written by hand,
 * since the compiler is not run here). It creates and checks the FeedsItem table and hands out one
 * FeedDao_Impl per database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so that the double-checked locking in feedDao hands other threads a fully built DAO.
  private volatile FeedDao _feedDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version. RoomOpenHelper compares it with the version stored in the file
    // and runs migration handling when they differ.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column list and order follow FeedsItem's fields, with the embedded link preview's
        // five columns last, as FeedDao_Impl binds and reads them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FeedsItem` (`date` TEXT, `friendsCount` INTEGER NOT NULL, `isBookmarked` INTEGER NOT NULL, `role` TEXT, `likedBy` TEXT, `media` TEXT, `type` TEXT, `content` TEXT, `pageId` INTEGER NOT NULL, `documentName` TEXT, `userImage` TEXT, `feedId` INTEGER NOT NULL, `pagerId` INTEGER NOT NULL, `pageName` TEXT, `userToken` TEXT, `dateCompare` TEXT, `studentType` TEXT, `likes` INTEGER NOT NULL, `linkPreviewUrl` INTEGER NOT NULL, `comments` TEXT, `isLiked` INTEGER NOT NULL, `userName` TEXT, `youtubeThumbnail` TEXT, `roomName` TEXT, `documentExtension` TEXT, `isReported` INTEGER NOT NULL, `apiKey` TEXT, `feedType` TEXT, `position` TEXT, `designation` TEXT, `time` TEXT, `youtubeUrl` TEXT, `isFriend` INTEGER NOT NULL, `documentUrl` TEXT, `status` TEXT, `imgUrl` TEXT, `host` TEXT, `description` TEXT, `title` TEXT, `url` TEXT, PRIMARY KEY(`feedId`))");
        // Row 42 of room_master_table holds the identity string. On later opens RoomOpenHelper
        // compares the stored string with the two strings passed after this delegate and throws if
        // none match. The string inserted here must therefore stay equal to the first of those
        // two.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4a24030c2242fd2917b5e03540a2f44e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on destructive migration. The table is dropped before the callbacks are told, so
        // they see the emptied schema.
        _db.execSQL("DROP TABLE IF EXISTS `FeedsItem`");
        // mCallbacks holds the callbacks added on the Room builder and is null when none were
        // added, hence the check.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Fires after createAllTables on a new file, so callbacks already find the table in place.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised and the callbacks run, so both can
        // use this connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before migration steps. Any FTS sync triggers found are removed; this schema
        // declares no FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: with no FTS table in this schema there are no sync triggers to rebuild after a
      // migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // An existing file whose table differs from the entity fails validation instead of being
        // read with the wrong columns.
        final HashMap<String, TableInfo.Column> _columnsFeedsItem = new HashMap<String, TableInfo.Column>(40);
        // Each Column gives name, type, not-null flag and primary-key position. The flag is true
        // exactly for the INTEGER NOT NULL columns, for example date false and friendsCount true.
        // The map has 40 entries, one per column of the CREATE statement.
        _columnsFeedsItem.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedsItem.put("friendsCount", new TableInfo.Column("friendsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedsItem.put("isBookmarked", new TableInfo.Column("isBookmarked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedsItem.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedsItem.put("likedBy", new TableInfo.Column("likedBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedsItem.put("media", new TableInfo.Column("media", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedsItem.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedsItem.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedsItem.put("pageId", new TableInfo.Column("pageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedsItem.put("documentName", new TableInfo.Column("documentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedsItem.put("userImage", new TableInfo.Column("userImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // feedId is the only column with primary-key position 1, which matches PRIMARY
        // KEY(`feedId`); every other column has 0.
        _columnsFeedsItem.put("feedId", new TableInfo.Column("feedId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedsItem.put("pagerId", new TableInfo.Column("pagerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedsItem.put("pageName", new TableInfo.Column("pageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedsItem.put("userToken", new TableInfo.Column("userToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedsItem.put("dateCompare", new TableInfo.Column("dateCompare", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedsItem.put("studentType", new TableInfo.Column("studentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedsItem.put("likes", new TableInfo.Column("likes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedsItem.put("linkPreviewUrl", new TableInfo.Column("linkPreviewUrl", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedsItem.put("comments", new TableInfo.Column("comments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedsItem.put("isLiked", new TableInfo.Column("isLiked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedsItem.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedsItem.put("youtubeThumbnail", new TableInfo.Column("youtubeThumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedsItem.put("roomName", new TableInfo.Column("roomName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedsItem.put("documentExtension", new TableInfo.Column("documentExtension", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedsItem.put("isReported", new TableInfo.Column("isReported", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedsItem.put("apiKey", new TableInfo.Column("apiKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedsItem.put("feedType", new TableInfo.Column("feedType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedsItem.put("position", new TableInfo.Column("position", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedsItem.put("designation", new TableInfo.Column("designation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedsItem.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedsItem.put("youtubeUrl", new TableInfo.Column("youtubeUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedsItem.put("isFriend", new TableInfo.Column("isFriend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedsItem.put("documentUrl", new TableInfo.Column("documentUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedsItem.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedsItem.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedsItem.put("host", new TableInfo.Column("host", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedsItem.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedsItem.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedsItem.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty, so the expected table has no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedsItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedsItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedsItem = new TableInfo("FeedsItem", _columnsFeedsItem, _foreignKeysFeedsItem, _indicesFeedsItem);
        // TableInfo.read reads the live table's columns, keys and indices. The comparison looks
        // columns up by name, so the column order in the file does not matter, but any added,
        // missing or retyped column does.
        final TableInfo _existingFeedsItem = TableInfo.read(_db, "FeedsItem");
        if (! _infoFeedsItem.equals(_existingFeedsItem)) {
          // A false result makes RoomOpenHelper throw. The message prints the expected and found
          // tables side by side so the difference can be read off.
          return new RoomOpenHelper.ValidationResult(false, "FeedsItem(com.quaroza.android.roomDb.FeedsItem).\n"
                  + " Expected:\n" + _infoFeedsItem + "\n"
                  + " Found:\n" + _existingFeedsItem);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4a24030c2242fd2917b5e03540a2f44e", "1a6a3033f07c7ca10cc88f4662905a6e");
    // configuration.name is the file name given to the Room builder; a null name gives an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room configuration, so the builder decides which SQLite
    // implementation opens the file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views. Only the FeedsItem table is tracked, and the name must
    // match the table name used in the SQL above.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FeedsItem");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Goes through the database rather than _db directly, so the invalidation tracker learns of
      // the delete when the transaction ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `FeedsItem`");
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally so that a failed delete still ends the transaction, which then rolls back.
      super.endTransaction();
      // The full WAL checkpoint writes the deletions into the main file. VACUUM then shrinks the
      // file, but only when no outer transaction is open, because VACUUM cannot run inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FeedDao feedDao() {
    // Fast path without the lock. The null check is repeated under the lock, so two threads that
    // both see null still end up with the same instance.
    if (_feedDao != null) {
      return _feedDao;
    } else {
      synchronized(this) {
        if(_feedDao == null) {
          _feedDao = new FeedDao_Impl(this);
        }
        return _feedDao;
      }
    }
  }
}
