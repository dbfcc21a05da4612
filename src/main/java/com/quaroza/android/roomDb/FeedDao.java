/*
 * Room access to the cached feeds. Feeds are stored by the page of the feeds endpoint they came
 * from (pagerId), so a page can be replaced as a whole. FeedDao_Impl is its generated code.
 */
package com.quaroza.android.roomDb;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface FeedDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<FeedsItem> list);

    @Query("UPDATE feedsitem SET likes = :likes, isLiked= :isLiked WHERE feedId = :feedId")
    void updateLikes(int feedId, int likes, int isLiked);

    @Query("UPDATE feedsitem SET comments = :comments WHERE feedId = :feedId")
    void updateComments(int feedId, int comments);

    @Query("UPDATE feedsitem SET isBookmarked = :isBookMark WHERE feedId = :feedId")
    void updateBookMarks(int feedId, boolean isBookMark);

    @Query("DELETE FROM feedsitem WHERE pagerId =:pagerId ")
    void deleteItem(int pagerId);

    @Query("DELETE FROM feedsitem WHERE feedId =:feedId ")
    void deleteItemFeed(int feedId);

    @Query("DELETE FROM feedsitem ")
    void deleteAll();

    @Query("SELECT * FROM feedsitem WHERE pagerId =:pageId ORDER BY feedId DESC ")
    List<FeedsItem> getAll(int pageId);

    @Query("SELECT * FROM feedsitem ")
    List<FeedsItem> getAllDelete();
}
