/*
 * One cached feed, as the feeds endpoint sends it (Gson reads the keys named below) and as the
 * FeedsItem table stores it (FeedDao_Impl writes and reads it field by field). The media and
 * likedBy lists are stored as JSON text through AppConverter, and the link preview as five
 * columns of its own.
 */
package com.quaroza.android.roomDb;

import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Entity
public class FeedsItem {

    /**
     * Kept as the text the server sends; this class does no date parsing, and dateCompare below is
     * a separate string.
     */
    @SerializedName("date")
    private String date;

    @SerializedName("friends_count")
    private int friendsCount;

    /**
     * Room stores this boolean as an integer 0 or 1; FeedDao.updateBookMarks rewrites just this
     * column, matched by feedId.
     */
    @SerializedName("isBookmarked")
    private boolean isBookmarked;

    @SerializedName("role")
    private String role;

    /**
     * Gson leaves this null when the key is absent from the response, so readers of a freshly
     * parsed item must allow null as well as an empty list.
     */
    @SerializedName("likedBy")
    private ArrayList<LikedByItem> likedBy;

    @SerializedName("media")
    private ArrayList<MediaItem> media;

    @SerializedName("type")
    private String type;

    @SerializedName("content")
    private String content;

    /**
     * Comes from the server's "page_id" key and has nothing to do with pagerId below, which is the
     * value FeedDao uses to delete and select a cached page.
     */
    @SerializedName("page_id")
    private int pageId;

    @SerializedName("document_name")
    private String documentName;

    @SerializedName("userImage")
    private String userImage;

    @PrimaryKey
    @SerializedName("feedId")
    private int feedId;

    /**
     * The page of the feeds endpoint this feed came from; set by the services, not sent by the
     * server.
     */
    private int pagerId;

    @SerializedName("page_name")
    private String pageName;

    @SerializedName("user_token")
    private String userToken;

    @SerializedName("date_compare")
    private String dateCompare;

    @SerializedName("student_type")
    private String studentType;

    /**
     * likes and isLiked are rewritten together by FeedDao.updateLikes, so a change made through
     * that query must supply both values.
     */
    @SerializedName("likes")
    private int likes;

    /**
     * A separate flag from the linkPreview object below; nothing in this class ties the two
     * together, and each is set only from its own key.
     */
    @SerializedName("link_preview_url")
    private boolean linkPreviewUrl;

    @SerializedName("comments")
    private String comments;

    /**
     * Held as an int, not a boolean, matching the int that FeedDao.updateLikes writes to this
     * column.
     */
    @SerializedName("isLiked")
    private int isLiked;

    @SerializedName("userName")
    private String userName;

    @SerializedName("youtube_thumbnail")
    private String youtubeThumbnail;

    @SerializedName("room_name")
    private String roomName;

    @SerializedName("document_extension")
    private String documentExtension;

    @SerializedName("is_reported")
    private int isReported;

    @SerializedName("api_key")
    private String apiKey;

    @SerializedName("feedType")
    private String feedType;

    @SerializedName("position")
    private String position;

    @SerializedName("designation")
    private String designation;

    @SerializedName("time")
    private String time;

    @SerializedName("youtube_url")
    private String youtubeUrl;

    @SerializedName("is_friend")
    private boolean isFriend;

    @SerializedName("document_url")
    private String documentUrl;

    @SerializedName("status")
    private String status;

    /**
     * Embedded without a prefix, so its imgUrl, host, description, title and url fields become
     * columns of this table under those names. A new field here with one of those names would
     * clash with them. When all five columns are null, Room reads the preview back as null.
     */
    @Embedded
    @SerializedName("link_preview")
    private LinkPreview linkPreview;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getFriendsCount() {
        return friendsCount;
    }

    public void setFriendsCount(int friendsCount) {
        this.friendsCount = friendsCount;
    }

    /**
     * Accessors of the is-prefixed booleans drop the prefix (isBookmarked/setBookmarked, and
     * isFriend/setFriend below). Room pairs them with the private fields by that rule, so renaming
     * a field needs matching accessor names.
     */
    public boolean isBookmarked() {
        return isBookmarked;
    }

    public void setBookmarked(boolean isBookmarked) {
        this.isBookmarked = isBookmarked;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * Returns the stored list itself, so changes made through it change this item.
     */
    public ArrayList<LikedByItem> getLikedBy() {
        return likedBy;
    }

    public void setLikedBy(ArrayList<LikedByItem> likedBy) {
        this.likedBy = likedBy;
    }

    public ArrayList<MediaItem> getMedia() {
        return media;
    }

    public void setMedia(ArrayList<MediaItem> media) {
        this.media = media;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public String getDocumentName() {
        return documentName;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public int getFeedId() {
        return feedId;
    }

    public void setFeedId(int feedId) {
        this.feedId = feedId;
    }

    public int getPagerId() {
        return pagerId;
    }

    /**
     * Must be called before FeedDao.insert; an item left unset is cached under page 0, and only
     * getAll(0) returns it.
     */
    public void setPagerId(int pagerId) {
        this.pagerId = pagerId;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getDateCompare() {
        return dateCompare;
    }

    public void setDateCompare(String dateCompare) {
        this.dateCompare = dateCompare;
    }

    public String getStudentType() {
        return studentType;
    }

    public void setStudentType(String studentType) {
        this.studentType = studentType;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public boolean isLinkPreviewUrl() {
        return linkPreviewUrl;
    }

    public void setLinkPreviewUrl(boolean linkPreviewUrl) {
        this.linkPreviewUrl = linkPreviewUrl;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getYoutubeThumbnail() {
        return youtubeThumbnail;
    }

    public void setYoutubeThumbnail(String youtubeThumbnail) {
        this.youtubeThumbnail = youtubeThumbnail;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getDocumentExtension() {
        return documentExtension;
    }

    public void setDocumentExtension(String documentExtension) {
        this.documentExtension = documentExtension;
    }

    public int getIsReported() {
        return isReported;
    }

    public void setIsReported(int isReported) {
        this.isReported = isReported;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getFeedType() {
        return feedType;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public void setYoutubeUrl(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public void setDocumentUrl(String documentUrl) {
        this.documentUrl = documentUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public LinkPreview getLinkPreview() {
        return linkPreview;
    }

    public void setLinkPreview(LinkPreview linkPreview) {
        this.linkPreview = linkPreview;
    }

}
