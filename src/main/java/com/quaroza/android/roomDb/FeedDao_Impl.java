/*
 * Stores feed entries as rows of the FeedsItem SQLite table through Room and reads them back as
 * FeedsItem objects. The constructor builds one insertion adapter and six reusable SQL statements,
 * all tied to the same RoomDatabase. Each write method acquires its statement, binds its
 * arguments, runs it inside a transaction and releases it in a finally block. The two read methods
 * map every column back through the FeedsItem setters. The likedBy and media lists pass through
 * AppConverter as text in both directions, booleans are stored as 1 or 0, and a LinkPreview is
 * spread over five nullable columns that map back to null when all five are NULL.
 */
package com.quaroza.android.roomDb;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of FeedDao; all queries and the insert column list must stay in step with
 * the FeedsItem table, because reads look columns up by name and throw if one is absent.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FeedDao_Impl implements FeedDao {
  // Database every statement and transaction in this class runs against; also the owner of the
  // pooled statements below.
  private final RoomDatabase __db;

  // Writes whole FeedsItem objects by binding 40 columns to the INSERT OR REPLACE statement; used
  // only by insert(List).
  private final EntityInsertionAdapter<FeedsItem> __insertionAdapterOfFeedsItem;

  // Reusable compiled UPDATE for like count and liked flag; acquired and released once per
  // updateLikes call.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLikes;

  // Reusable UPDATE for the comments column, keyed by feedId.
  private final SharedSQLiteStatement __preparedStmtOfUpdateComments;

  // Reusable UPDATE for the bookmark flag, keyed by feedId.
  private final SharedSQLiteStatement __preparedStmtOfUpdateBookmark;

  // Reusable DELETE that removes every row sharing one pagerId, so one call can remove many rows.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByPagerId;

  // Reusable DELETE for the rows matching one feedId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByFeedId;

  // Reusable DELETE with no WHERE clause, so it empties the whole table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only stores the database and builds statement holders; no SQL is compiled here, because each
  // createQuery string is used only when a statement is first acquired.
  public FeedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies the SQL and the per-object binding, while
    // EntityInsertionAdapter loops over the items and executes the statement once for each.
    this.__insertionAdapterOfFeedsItem = new EntityInsertionAdapter<FeedsItem>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that collides with an existing primary key or unique value delete
        // the old row and insert the new one, so reinserting a fetched page overwrites stale
        // copies instead of failing. The column order here fixes the placeholder numbers used in
        // bind, 1 for date through 40 for url.
        return "INSERT OR REPLACE INTO `FeedsItem` (`date`,`friendsCount`,`isBookmarked`,`role`,`likedBy`,`media`,`type`,`content`,`pageId`,`documentName`,`userImage`,`feedId`,`pagerId`,`pageName`,`userToken`,`dateCompare`,`studentType`,`likes`,`linkPreviewUrl`,`comments`,`isLiked`,`userName`,`youtubeThumbnail`,`roomName`,`documentExtension`,`isReported`,`apiKey`,`feedType`,`position`,`designation`,`time`,`youtubeUrl`,`isFriend`,`documentUrl`,`status`,`imgUrl`,`host`,`description`,`title`,`url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedsItem value) {
        if (value.getDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDate());
        }
        // Primitive int fields are bound directly and never NULL, so friendsCount, pageId, feedId,
        // pagerId, likes, isLiked and isReported are always stored as numbers.
        stmt.bindLong(2, value.getFriendsCount());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the read methods turn
        // any nonzero value back into true.
        _tmp = value.isBookmarked() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getRole() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRole());
        }
        // The likedBy list is flattened to a single string by AppConverter; a null result is
        // written as NULL, and the read path hands the stored text back to
        // AppConverter.fromLikedByItemString.
        final String _tmp_1 = AppConverter.fromLikedByItemArrayList(value.getLikedBy());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        // Same flattening for the media list, read back through AppConverter.fromMediaItemString.
        final String _tmp_2 = AppConverter.fromMediaItemArrayList(value.getMedia());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getType());
        }
        if (value.getContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContent());
        }
        stmt.bindLong(9, value.getPageId());
        if (value.getDocumentName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDocumentName());
        }
        if (value.getUserImage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUserImage());
        }
        stmt.bindLong(12, value.getFeedId());
        stmt.bindLong(13, value.getPagerId());
        if (value.getPageName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPageName());
        }
        if (value.getUserToken() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUserToken());
        }
        if (value.getDateCompare() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDateCompare());
        }
        if (value.getStudentType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getStudentType());
        }
        stmt.bindLong(18, value.getLikes());
        final int _tmp_3;
        // The linkPreviewUrl getter returns a boolean, so column 19 holds 1 or 0, not a URL.
        _tmp_3 = value.isLinkPreviewUrl() ? 1 : 0;
        stmt.bindLong(19, _tmp_3);
        // Column 20 is bound as text here, while updateComments later binds an integer into the
        // same column.
        if (value.getComments() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getComments());
        }
        // isLiked is an int field, not a boolean, so whatever number it holds is stored unchanged
        // and read back with getInt.
        stmt.bindLong(21, value.getIsLiked());
        if (value.getUserName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getUserName());
        }
        if (value.getYoutubeThumbnail() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getYoutubeThumbnail());
        }
        if (value.getRoomName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getRoomName());
        }
        if (value.getDocumentExtension() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDocumentExtension());
        }
        // isReported is also kept as a raw int, just like isLiked.
        stmt.bindLong(26, value.getIsReported());
        if (value.getApiKey() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getApiKey());
        }
        if (value.getFeedType() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getFeedType());
        }
        if (value.getPosition() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getPosition());
        }
        if (value.getDesignation() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getDesignation());
        }
        if (value.getTime() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getTime());
        }
        if (value.getYoutubeUrl() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getYoutubeUrl());
        }
        final int _tmp_4;
        _tmp_4 = value.isFriend() ? 1 : 0;
        stmt.bindLong(33, _tmp_4);
        if (value.getDocumentUrl() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getDocumentUrl());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getStatus());
        }
        // The embedded LinkPreview occupies placeholders 36 to 40; each of its fields is bound
        // separately when the object exists.
        final LinkPreview _tmplinkPreview = value.getLinkPreview();
        if (_tmplinkPreview != null) {
          if (_tmplinkPreview.getImgUrl() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmplinkPreview.getImgUrl());
          }
          if (_tmplinkPreview.getHost() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmplinkPreview.getHost());
          }
          if (_tmplinkPreview.getDescription() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmplinkPreview.getDescription());
          }
          if (_tmplinkPreview.getTitle() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmplinkPreview.getTitle());
          }
          if (_tmplinkPreview.getUrl() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmplinkPreview.getUrl());
          }
        } else {
          // With no LinkPreview all five columns become NULL, which getAll and getAllDelete read
          // back as a null LinkPreview. A LinkPreview whose five fields are all null is stored the
          // same way, so it also comes back as null, not as an empty object.
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
        }
      }
    };
    // Placeholder order in this SQL is likes, isLiked, feedId, which differs from the parameter
    // order of updateLikes.
    this.__preparedStmtOfUpdateLikes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE feedsitem SET likes = ?, isLiked= ? WHERE feedId = ?";
        return _query;
      }
    };
    // Only the comments column changes; all other columns of the matched rows keep their values.
    this.__preparedStmtOfUpdateComments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE feedsitem SET comments = ? WHERE feedId = ?";
        return _query;
      }
    };
    // The bookmark value is bound as 1 or 0, matching how the insert path stores isBookmarked.
    this.__preparedStmtOfUpdateBookmark = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE feedsitem SET isBookmarked = ? WHERE feedId = ?";
        return _query;
      }
    };
    // Trailing space and case differ from the insert's `FeedsItem`; SQLite table names are
    // case-insensitive, so both refer to the same table.
    this.__preparedStmtOfDeleteByPagerId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feedsitem WHERE pagerId =? ";
        return _query;
      }
    };
    // Removes only the rows whose feedId equals the bound value; a feedId with no row deletes
    // nothing and raises no error.
    this.__preparedStmtOfDeleteByFeedId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feedsitem WHERE feedId =? ";
        return _query;
      }
    };
    // No placeholders, so deleteAll binds nothing before executing.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feedsitem ";
        return _query;
      }
    };
  }

  // Inserts or replaces the whole list in one transaction. If an item fails partway through, for
  // example the third of three, endTransaction rolls back and none of the three is kept. An empty
  // list commits an empty transaction and changes nothing.
  @Override
  public void insert(final List<FeedsItem> list) {
    // Guards against calling this blocking DAO method from inside a Room suspending transaction,
    // where it could deadlock.
    __db.assertNotSuspendingTransaction();
    // Begin, setTransactionSuccessful and endTransaction must stay in this order: endTransaction
    // commits only if setTransactionSuccessful ran, so an exception thrown by insert skips that
    // call and the work is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeedsItem.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always closed, even when insert throws.
      __db.endTransaction();
    }
  }

  // Sets the like count and liked flag of the rows matching feedId. The arguments are bound in SQL
  // order, not parameter order: updateLikes(42, 10, 1) binds 10 to likes, 1 to isLiked and 42 to
  // feedId.
  @Override
  public void updateLikes(final int feedId, final int likes, final int isLiked) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement for reuse; the matching release in finally
    // returns it, and skipping the release would keep later calls from reusing it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLikes.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, likes);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, isLiked);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, feedId);
    __db.beginTransaction();
    try {
      // The count of changed rows is ignored, so an unknown feedId passes silently with zero rows
      // updated.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, and in finally, so the statement goes back even when
      // execution throws.
      __preparedStmtOfUpdateLikes.release(_stmt);
    }
  }

  // Overwrites the comments column of the rows matching feedId, inside its own transaction.
  @Override
  public void updateComments(final int feedId, final int comments) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateComments.acquire();
    int _argIndex = 1;
    // An int is bound into a column the insert fills with text. SQLite typing accepts either, and
    // the reads use getString, so a count of 5 comes back as the string "5".
    _stmt.bindLong(_argIndex, comments);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, feedId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateComments.release(_stmt);
    }
  }

  // Sets the bookmark flag for the rows matching feedId, using the same 1/0 encoding as insert.
  @Override
  public void updateBookMarks(final int feedId, final boolean isBookMark) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBookmark.acquire();
    int _argIndex = 1;
    final int _tmp;
    // true becomes 1 and false becomes 0 before binding, because the statement only takes numbers
    // or text.
    _tmp = isBookMark ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, feedId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBookmark.release(_stmt);
    }
  }

  // Deletes every row whose pagerId matches, which can be many rows; the parameter is named
  // pagerId and binds to the pagerId column.
  @Override
  public void deleteItem(final int pagerId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPagerId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, pagerId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPagerId.release(_stmt);
    }
  }

  // Deletes by feedId, one transaction per call; calling it in a loop runs one transaction per id,
  // not one for the whole batch.
  @Override
  public void deleteItemFeed(final int feedId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFeedId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, feedId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByFeedId.release(_stmt);
    }
  }

  // Empties the table in one transaction; the statement has no arguments, so it is executed
  // straight after acquire.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns the rows whose pagerId column equals the argument, newest feedId first. The result is
  // a fully built list, not a live cursor, and is empty when nothing matches.
  @Override
  public List<FeedsItem> getAll(final int pageId) {
    // DESC orders by feedId from high to low: rows with feedIds 3, 7 and 5 come back as 7, 5, 3.
    final String _sql = "SELECT * FROM feedsitem WHERE pagerId =? ORDER BY feedId DESC ";
    // RoomSQLiteQuery objects are pooled; the 1 reserves one argument slot, and release in finally
    // returns the object to the pool for later queries.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound to the pagerId placeholder.
    _statement.bindLong(_argIndex, pageId);
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor into memory first, and null means the query has no
    // cancellation signal; rows are read straight from the live cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, so SELECT * column order does
      // not matter; a missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfFriendsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "friendsCount");
      final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfLikedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "likedBy");
      final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "media");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
      final int _cursorIndexOfDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "documentName");
      final int _cursorIndexOfUserImage = CursorUtil.getColumnIndexOrThrow(_cursor, "userImage");
      final int _cursorIndexOfFeedId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedId");
      final int _cursorIndexOfPagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "pagerId");
      final int _cursorIndexOfPageName = CursorUtil.getColumnIndexOrThrow(_cursor, "pageName");
      final int _cursorIndexOfUserToken = CursorUtil.getColumnIndexOrThrow(_cursor, "userToken");
      final int _cursorIndexOfDateCompare = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCompare");
      final int _cursorIndexOfStudentType = CursorUtil.getColumnIndexOrThrow(_cursor, "studentType");
      final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
      final int _cursorIndexOfLinkPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "linkPreviewUrl");
      final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
      final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfYoutubeThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "youtubeThumbnail");
      final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
      final int _cursorIndexOfDocumentExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "documentExtension");
      final int _cursorIndexOfIsReported = CursorUtil.getColumnIndexOrThrow(_cursor, "isReported");
      final int _cursorIndexOfApiKey = CursorUtil.getColumnIndexOrThrow(_cursor, "apiKey");
      final int _cursorIndexOfFeedType = CursorUtil.getColumnIndexOrThrow(_cursor, "feedType");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfYoutubeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "youtubeUrl");
      final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriend");
      final int _cursorIndexOfDocumentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "documentUrl");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      // Pre-sized to the row count, which also makes the cursor count its rows before iteration
      // starts.
      final List<FeedsItem> _result = new ArrayList<FeedsItem>(_cursor.getCount());
      // moveToNext starts before the first row, so a cursor with no rows skips the loop and
      // returns an empty list.
      while(_cursor.moveToNext()) {
        final FeedsItem _item;
        _item = new FeedsItem();
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final int _tmpFriendsCount;
        _tmpFriendsCount = _cursor.getInt(_cursorIndexOfFriendsCount);
        _item.setFriendsCount(_tmpFriendsCount);
        final boolean _tmpIsBookmarked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsBookmarked);
        // Any nonzero stored value reads as true, so a 2 written by some other path also becomes
        // bookmarked.
        _tmpIsBookmarked = _tmp != 0;
        _item.setBookmarked(_tmpIsBookmarked);
        final String _tmpRole;
        _tmpRole = _cursor.getString(_cursorIndexOfRole);
        _item.setRole(_tmpRole);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfLikedBy);
        // The stored text is turned back into the likedBy list by AppConverter; the two
        // conversions must stay inverses, or lists will not round-trip.
        _item.setLikedBy(AppConverter.fromLikedByItemString(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfMedia);
        _item.setMedia(AppConverter.fromMediaItemString(_tmp_2));
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final int _tmpPageId;
        _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
        _item.setPageId(_tmpPageId);
        final String _tmpDocumentName;
        _tmpDocumentName = _cursor.getString(_cursorIndexOfDocumentName);
        _item.setDocumentName(_tmpDocumentName);
        final String _tmpUserImage;
        _tmpUserImage = _cursor.getString(_cursorIndexOfUserImage);
        _item.setUserImage(_tmpUserImage);
        final int _tmpFeedId;
        _tmpFeedId = _cursor.getInt(_cursorIndexOfFeedId);
        _item.setFeedId(_tmpFeedId);
        final int _tmpPagerId;
        _tmpPagerId = _cursor.getInt(_cursorIndexOfPagerId);
        _item.setPagerId(_tmpPagerId);
        final String _tmpPageName;
        _tmpPageName = _cursor.getString(_cursorIndexOfPageName);
        _item.setPageName(_tmpPageName);
        final String _tmpUserToken;
        _tmpUserToken = _cursor.getString(_cursorIndexOfUserToken);
        _item.setUserToken(_tmpUserToken);
        final String _tmpDateCompare;
        _tmpDateCompare = _cursor.getString(_cursorIndexOfDateCompare);
        _item.setDateCompare(_tmpDateCompare);
        final String _tmpStudentType;
        _tmpStudentType = _cursor.getString(_cursorIndexOfStudentType);
        _item.setStudentType(_tmpStudentType);
        final int _tmpLikes;
        _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
        _item.setLikes(_tmpLikes);
        final boolean _tmpLinkPreviewUrl;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfLinkPreviewUrl);
        _tmpLinkPreviewUrl = _tmp_3 != 0;
        // Restores the boolean flag stored at placeholder 19 by insert.
        _item.setLinkPreviewUrl(_tmpLinkPreviewUrl);
        final String _tmpComments;
        _tmpComments = _cursor.getString(_cursorIndexOfComments);
        _item.setComments(_tmpComments);
        final int _tmpIsLiked;
        _tmpIsLiked = _cursor.getInt(_cursorIndexOfIsLiked);
        // Read as a plain int, so any number stored by updateLikes comes back as it was written.
        _item.setIsLiked(_tmpIsLiked);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpYoutubeThumbnail;
        _tmpYoutubeThumbnail = _cursor.getString(_cursorIndexOfYoutubeThumbnail);
        _item.setYoutubeThumbnail(_tmpYoutubeThumbnail);
        final String _tmpRoomName;
        _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
        _item.setRoomName(_tmpRoomName);
        final String _tmpDocumentExtension;
        _tmpDocumentExtension = _cursor.getString(_cursorIndexOfDocumentExtension);
        _item.setDocumentExtension(_tmpDocumentExtension);
        final int _tmpIsReported;
        _tmpIsReported = _cursor.getInt(_cursorIndexOfIsReported);
        _item.setIsReported(_tmpIsReported);
        final String _tmpApiKey;
        _tmpApiKey = _cursor.getString(_cursorIndexOfApiKey);
        _item.setApiKey(_tmpApiKey);
        final String _tmpFeedType;
        _tmpFeedType = _cursor.getString(_cursorIndexOfFeedType);
        _item.setFeedType(_tmpFeedType);
        final String _tmpPosition;
        _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final String _tmpDesignation;
        _tmpDesignation = _cursor.getString(_cursorIndexOfDesignation);
        _item.setDesignation(_tmpDesignation);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmpYoutubeUrl;
        _tmpYoutubeUrl = _cursor.getString(_cursorIndexOfYoutubeUrl);
        _item.setYoutubeUrl(_tmpYoutubeUrl);
        final boolean _tmpIsFriend;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFriend);
        _tmpIsFriend = _tmp_4 != 0;
        // Stored 1/0 becomes isFriend through setFriend.
        _item.setFriend(_tmpIsFriend);
        final String _tmpDocumentUrl;
        _tmpDocumentUrl = _cursor.getString(_cursorIndexOfDocumentUrl);
        _item.setDocumentUrl(_tmpDocumentUrl);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final LinkPreview _tmpLinkPreview;
        // A LinkPreview is built when at least one of its five columns is non-NULL. A row with
        // only host set still gets an object, with its other four fields null.
        if (! (_cursor.isNull(_cursorIndexOfImgUrl) && _cursor.isNull(_cursorIndexOfHost) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfUrl))) {
          _tmpLinkPreview = new LinkPreview();
          final String _tmpImgUrl;
          _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
          _tmpLinkPreview.setImgUrl(_tmpImgUrl);
          final String _tmpHost;
          _tmpHost = _cursor.getString(_cursorIndexOfHost);
          _tmpLinkPreview.setHost(_tmpHost);
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          _tmpLinkPreview.setDescription(_tmpDescription);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          _tmpLinkPreview.setTitle(_tmpTitle);
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          _tmpLinkPreview.setUrl(_tmpUrl);
        } else {
          // All five columns NULL means no preview, mirroring the insert path, which writes five
          // NULLs for a missing object.
          _tmpLinkPreview = null;
        }
        _item.setLinkPreview(_tmpLinkPreview);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, so an exception during mapping,
      // such as one thrown by a converter, still frees both.
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every row in the table without a filter; the mapping is identical to getAll, so any
  // column change has to be made in both methods.
  @Override
  public List<FeedsItem> getAllDelete() {
    // No ORDER BY, so SQLite gives no guarantee about row order; callers should not depend on it.
    final String _sql = "SELECT * FROM feedsitem ";
    // Zero argument slots, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Same direct, uncopied cursor as in getAll.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfFriendsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "friendsCount");
      final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfLikedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "likedBy");
      final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "media");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
      final int _cursorIndexOfDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "documentName");
      final int _cursorIndexOfUserImage = CursorUtil.getColumnIndexOrThrow(_cursor, "userImage");
      final int _cursorIndexOfFeedId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedId");
      final int _cursorIndexOfPagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "pagerId");
      final int _cursorIndexOfPageName = CursorUtil.getColumnIndexOrThrow(_cursor, "pageName");
      final int _cursorIndexOfUserToken = CursorUtil.getColumnIndexOrThrow(_cursor, "userToken");
      final int _cursorIndexOfDateCompare = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCompare");
      final int _cursorIndexOfStudentType = CursorUtil.getColumnIndexOrThrow(_cursor, "studentType");
      final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
      final int _cursorIndexOfLinkPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "linkPreviewUrl");
      final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
      final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfYoutubeThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "youtubeThumbnail");
      final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
      final int _cursorIndexOfDocumentExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "documentExtension");
      final int _cursorIndexOfIsReported = CursorUtil.getColumnIndexOrThrow(_cursor, "isReported");
      final int _cursorIndexOfApiKey = CursorUtil.getColumnIndexOrThrow(_cursor, "apiKey");
      final int _cursorIndexOfFeedType = CursorUtil.getColumnIndexOrThrow(_cursor, "feedType");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfYoutubeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "youtubeUrl");
      final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriend");
      final int _cursorIndexOfDocumentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "documentUrl");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      // Sized from the full table count; on a large table the whole table is loaded into memory at
      // once.
      final List<FeedsItem> _result = new ArrayList<FeedsItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FeedsItem _item;
        _item = new FeedsItem();
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final int _tmpFriendsCount;
        _tmpFriendsCount = _cursor.getInt(_cursorIndexOfFriendsCount);
        _item.setFriendsCount(_tmpFriendsCount);
        final boolean _tmpIsBookmarked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsBookmarked);
        _tmpIsBookmarked = _tmp != 0;
        _item.setBookmarked(_tmpIsBookmarked);
        final String _tmpRole;
        _tmpRole = _cursor.getString(_cursorIndexOfRole);
        _item.setRole(_tmpRole);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfLikedBy);
        // Converter round-trip for likedBy, same as in getAll.
        _item.setLikedBy(AppConverter.fromLikedByItemString(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfMedia);
        // Media text is converted back into its list form through AppConverter.
        _item.setMedia(AppConverter.fromMediaItemString(_tmp_2));
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final int _tmpPageId;
        _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
        _item.setPageId(_tmpPageId);
        final String _tmpDocumentName;
        _tmpDocumentName = _cursor.getString(_cursorIndexOfDocumentName);
        _item.setDocumentName(_tmpDocumentName);
        final String _tmpUserImage;
        _tmpUserImage = _cursor.getString(_cursorIndexOfUserImage);
        _item.setUserImage(_tmpUserImage);
        final int _tmpFeedId;
        _tmpFeedId = _cursor.getInt(_cursorIndexOfFeedId);
        _item.setFeedId(_tmpFeedId);
        final int _tmpPagerId;
        _tmpPagerId = _cursor.getInt(_cursorIndexOfPagerId);
        _item.setPagerId(_tmpPagerId);
        final String _tmpPageName;
        _tmpPageName = _cursor.getString(_cursorIndexOfPageName);
        _item.setPageName(_tmpPageName);
        final String _tmpUserToken;
        _tmpUserToken = _cursor.getString(_cursorIndexOfUserToken);
        _item.setUserToken(_tmpUserToken);
        final String _tmpDateCompare;
        _tmpDateCompare = _cursor.getString(_cursorIndexOfDateCompare);
        _item.setDateCompare(_tmpDateCompare);
        final String _tmpStudentType;
        _tmpStudentType = _cursor.getString(_cursorIndexOfStudentType);
        _item.setStudentType(_tmpStudentType);
        final int _tmpLikes;
        _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
        _item.setLikes(_tmpLikes);
        final boolean _tmpLinkPreviewUrl;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfLinkPreviewUrl);
        _tmpLinkPreviewUrl = _tmp_3 != 0;
        _item.setLinkPreviewUrl(_tmpLinkPreviewUrl);
        final String _tmpComments;
        _tmpComments = _cursor.getString(_cursorIndexOfComments);
        _item.setComments(_tmpComments);
        final int _tmpIsLiked;
        _tmpIsLiked = _cursor.getInt(_cursorIndexOfIsLiked);
        _item.setIsLiked(_tmpIsLiked);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpYoutubeThumbnail;
        _tmpYoutubeThumbnail = _cursor.getString(_cursorIndexOfYoutubeThumbnail);
        _item.setYoutubeThumbnail(_tmpYoutubeThumbnail);
        final String _tmpRoomName;
        _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
        _item.setRoomName(_tmpRoomName);
        final String _tmpDocumentExtension;
        _tmpDocumentExtension = _cursor.getString(_cursorIndexOfDocumentExtension);
        _item.setDocumentExtension(_tmpDocumentExtension);
        final int _tmpIsReported;
        _tmpIsReported = _cursor.getInt(_cursorIndexOfIsReported);
        _item.setIsReported(_tmpIsReported);
        final String _tmpApiKey;
        _tmpApiKey = _cursor.getString(_cursorIndexOfApiKey);
        _item.setApiKey(_tmpApiKey);
        final String _tmpFeedType;
        _tmpFeedType = _cursor.getString(_cursorIndexOfFeedType);
        _item.setFeedType(_tmpFeedType);
        final String _tmpPosition;
        _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final String _tmpDesignation;
        _tmpDesignation = _cursor.getString(_cursorIndexOfDesignation);
        _item.setDesignation(_tmpDesignation);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmpYoutubeUrl;
        _tmpYoutubeUrl = _cursor.getString(_cursorIndexOfYoutubeUrl);
        _item.setYoutubeUrl(_tmpYoutubeUrl);
        final boolean _tmpIsFriend;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFriend);
        _tmpIsFriend = _tmp_4 != 0;
        _item.setFriend(_tmpIsFriend);
        final String _tmpDocumentUrl;
        _tmpDocumentUrl = _cursor.getString(_cursorIndexOfDocumentUrl);
        _item.setDocumentUrl(_tmpDocumentUrl);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final LinkPreview _tmpLinkPreview;
        // Same rule as getAll: the preview is null only when all five of its columns are NULL.
        if (! (_cursor.isNull(_cursorIndexOfImgUrl) && _cursor.isNull(_cursorIndexOfHost) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfUrl))) {
          _tmpLinkPreview = new LinkPreview();
          final String _tmpImgUrl;
          _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
          _tmpLinkPreview.setImgUrl(_tmpImgUrl);
          final String _tmpHost;
          _tmpHost = _cursor.getString(_cursorIndexOfHost);
          _tmpLinkPreview.setHost(_tmpHost);
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          _tmpLinkPreview.setDescription(_tmpDescription);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          _tmpLinkPreview.setTitle(_tmpTitle);
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          _tmpLinkPreview.setUrl(_tmpUrl);
        } else {
          _tmpLinkPreview = null;
        }
        _item.setLinkPreview(_tmpLinkPreview);
        // Rows are added in cursor order, which here is whatever order SQLite returns.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, the same order as in getAll.
      _cursor.close();
      _statement.release();
    }
  }
}
