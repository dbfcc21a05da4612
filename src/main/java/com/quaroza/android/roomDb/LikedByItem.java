/*
 * One person in a feed's "likedBy" list, with the keys the liked-people endpoint uses for the same
 * people. FeedsItem keeps the list in one column through AppConverter.
 */
package com.quaroza.android.roomDb;

import com.google.gson.annotations.SerializedName;

public class LikedByItem {

    @SerializedName("userName")
    private String userName;

    @SerializedName("userPic")
    private String userPic;

    @SerializedName("role")
    private String role;

    @SerializedName("api_key")
    private String apiKey;
}
