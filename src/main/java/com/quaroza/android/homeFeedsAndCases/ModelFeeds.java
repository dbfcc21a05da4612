/*
 * Holds the data for one row of the home feed as plain fields with getters and setters, and does
 * no parsing, checking or formatting of its own. One class serves several kinds of row: ordinary
 * posts with media, links and documents, shared cases, events, ad banner rows and short bookmark
 * entries. Each constructor fills only the fields its kind needs, while the rest keep Java
 * defaults (null, 0 or false). Lists and JSON values are stored and returned by reference, so a
 * caller that edits a returned list changes this model too. PodcastAdapter reads the poster name,
 * poster picture and link preview object from it when binding rows.
 */
package com.quaroza.android.homeFeedsAndCases;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ModelFeeds {

    /**
     * Set only through the case and post constructors; there is no setter, so the friend flag is
     * fixed once the object is built and stays false for every other kind of row.
     */
    private boolean friend;
    private String feedUserName;
    private String feedUserImageUrl;
    private String feedPostTime;
    private String feedPostContent;
    /**
     * commentedPeople is set by both the case and post constructors, but commentedTime is set only
     * by the post constructors and setCommentedTime, so case rows keep a null commentedTime.
     */
    private String commentedPeople;
    private String commentedTime;
    /**
     * Like count kept as text; callers that add or subtract must parse it themselves and write the
     * new value back with setLikes.
     */
    private String likes;
    /**
     * The liked, bookmarked and reported states are Strings, not booleans, so checks compare text,
     * and a null value means the constructor used never set it.
     */
    private String isLiked;
    private String feedId;
    private String isBookmarked;
    /**
     * Kind of row as text; set by the post, case and short bookmark constructors and by
     * setFeedType, and left null by the event and ad banner constructors.
     */
    private String feedType;
    private String strEventImage;
    private String strEventName;
    private String strEventType;
    private String strEventPrice;
    private String strEventLocation;
    private String strEventVenue;
    private String strEventDescription;
    private String strEventCategory;
    private String strEventStartDate;
    private String strEventStartTime;
    private String strEventEndDate;
    private String strEventEndTime;
    /**
     * Event head counts are plain ints despite the str prefix; they start at 0 unless the event
     * constructor or their setters supply values.
     */
    private int strEventRegisteredPeopleCount;
    private int strEventInterestedPeopleCount;
    private String strEventCreatorName;

    private String strEventCreatedDate;

    private String strEventCreatorPic;
    private String strEventFeedId;
    private String strAllApiKey;
    /**
     * Per-user event flags are held as ints rather than booleans; both default to 0 and change
     * only through the event constructor or their setters.
     */
    private int isInterested, isRegistered;
    private String strAccountType;
    private String strCollegeName;
    /**
     * Coordinates stay as text, so callers must parse them before doing any arithmetic; null for
     * rows not built as events.
     */
    private String strLatitude;

    private String strLongitude;

    private String status;
    private String toUid;
    /**
     * role, position, friendsCount and designation are set by both the case and post constructors,
     * so they are the poster details shared by those two kinds of row.
     */
    private String role;
    private String position;
    /**
     * imageList and imageNameList come from separate arguments, and the constructors do not check
     * that they have the same length or that either is non-null.
     */
    private ArrayList<String> imageList;
    private ArrayList<String> imageNameList;
    /**
     * Only the ad banner constructor and setAdBanners fill this list; every other row leaves it
     * null.
     */
    private ArrayList<String> adBanners;
    private String pageId;
    private String pageName;
    private String caseId;
    private String caseTitle;
    private String caseSpeciality;
    /**
     * Liked-by list kept as a raw JSON array; there is no setter, so it can only come from the
     * case or post constructors.
     */
    private JSONArray jsonArrayLikedBy;
    /**
     * Page number set by the case and post constructors or by setBookmarkPage; it stays 0 when
     * none of them ran.
     */
    private int bookmarkPage;
    private String type;
    /**
     * Only the constructor that takes bgImage as its first argument sets this; with no setter,
     * every other path leaves it at 0.
     */
    private int bgImage;
    /**
     * The initializer applies to feedLoaded alone; containMedia gets false as the ordinary field
     * default and changes only through the post constructors or setContainMedia.
     */
    private boolean containMedia, feedLoaded = false;
    private int docListCount;
    private String friendsCount;
    /**
     * roomName, userToken and studentType come from the case constructor and the two longer post
     * constructors, and stay null for the shorter post constructor unless set later.
     */
    private String roomName;
    private String userToken;
    private String studentType;
    private String isReported;
    private String designation;
    private String mediaType;
    private String youTubeUrl;
    private String youTubeThumbnail;
    /**
     * linkPreviewAvailable and linkPreviewObject go together: PodcastAdapter reads img_url and
     * title from the object and, on tap, url and host, so a row marked available needs a non-null
     * object.
     */
    private boolean linkPreviewAvailable;
    private JSONObject linkPreviewObject;
    private String documentName;

    public void setAdBanners(ArrayList<String> adBanners) {
        this.adBanners = adBanners;
    }

    public ArrayList<String> getAdBanners() {
        return adBanners;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    public String getCaseId() {
        return caseId;
    }

    public void setCaseTitle(String caseTitle) {
        this.caseTitle = caseTitle;
    }

    public String getCaseTitle() {
        return caseTitle;
    }

    public void setCaseSpeciality(String caseSpeciality) {
        this.caseSpeciality = caseSpeciality;
    }

    public String getCaseSpeciality() {
        return caseSpeciality;
    }

    /**
     * Reads the int flag written by the event constructor or setIsInterested; it is 0 when neither
     * ran.
     */
    public int getIsInterested() {
        return isInterested;
    }

    public void setIsInterested(int isInterested) {
        this.isInterested = isInterested;
    }

    public int getIsRegistered() {
        return isRegistered;
    }

    public void setIsRegistered(int isRegistered) {
        this.isRegistered = isRegistered;
    }

    /**
     * Document name, URL and extension are set only by the three long post constructors and have
     * no setters, so they cannot change after construction.
     */
    private String documentUrl;
    private String documentExtension;

    /**
     * Builds an empty row with every field at its default; callers fill it through the setters.
     */
    public ModelFeeds() {

    }

    /**
     * Ad banner row: only the banner list is set, so feedType, feedId and all poster fields stay
     * null.
     */
    public ModelFeeds(ArrayList<String> adBanners) {
        this.adBanners = adBanners;
    }

    /**
     * Event row: fills the event fields, coordinates, account type and college name, and leaves
     * every post field (feedId, feedType, poster name, link preview) null or false.
     */
    public ModelFeeds(String strEventImage, String strEventName, String strEventType, String strEventPrice, String strEventLocation, String strEventVenue, String strEventDescription, String strEventCategory, String strEventStartDate, String strEventStartTime, String strEventEndDate, String strEventEndTime, int strEventRegisteredPeopleCount, int strEventInterestedPeopleCount, String strEventCreatorName, String strEventCreatedDate, String strEventCreatorPic, String strEventFeedId, String strAllApiKey, String strLatitude, String strLongitude, int isInterested, int isRegistered, String strAccountType, String strCollegeName) {
        this.strEventImage = strEventImage;
        this.strEventName = strEventName;
        this.strEventType = strEventType;
        this.strEventPrice = strEventPrice;
        this.strEventLocation = strEventLocation;
        this.strEventVenue = strEventVenue;
        this.strEventDescription = strEventDescription;
        this.strEventCategory = strEventCategory;
        this.strEventStartDate = strEventStartDate;
        this.strEventStartTime = strEventStartTime;
        this.strEventEndDate = strEventEndDate;
        this.strEventEndTime = strEventEndTime;
        this.strEventRegisteredPeopleCount = strEventRegisteredPeopleCount;
        this.strEventInterestedPeopleCount = strEventInterestedPeopleCount;
        this.strEventCreatorName = strEventCreatorName;
        this.strEventCreatedDate = strEventCreatedDate;
        this.strEventCreatorPic = strEventCreatorPic;
        this.strEventFeedId = strEventFeedId;
        this.strAllApiKey = strAllApiKey;
        this.strLatitude = strLatitude;
        this.strLongitude = strLongitude;
        this.isInterested = isInterested;
        this.isRegistered = isRegistered;
        this.strAccountType = strAccountType;
        this.strCollegeName = strCollegeName;
    }

    /**
     * Case row: the only constructor that sets type. It also sets caseId, caseTitle and
     * caseSpeciality, while feedId, commentedTime, imageNameList, the media flags and the link
     * preview stay at their defaults.
     */
    public ModelFeeds(String type, boolean friend, String caseId, String feedType, String feedUserName, String feedUserImageUrl, String feedPostTime, String feedPostContent, String likes, String isLiked, String isBookmarked, String caseTitle, String caseSpeciality, String status, int bookmarkPage, ArrayList<String> imageList, JSONArray jsonArrayLikedBy, String commentedPeople, String toUid, String role, String position, String friendsCount, String roomName, String userToken, String studentType, String designation, String isReported) {
        this.type = type;
        this.caseId = caseId;
        this.feedType = feedType;
        this.feedUserName = feedUserName;
        this.feedUserImageUrl = feedUserImageUrl;
        this.feedPostTime = feedPostTime;
        this.feedPostContent = feedPostContent;
        this.likes = likes;
        this.isLiked = isLiked;
        this.isBookmarked = isBookmarked;
        this.caseTitle = caseTitle;
        this.caseSpeciality = caseSpeciality;
        this.status = status;
        this.bookmarkPage = bookmarkPage;
        this.imageList = imageList;
        this.jsonArrayLikedBy = jsonArrayLikedBy;
        this.commentedPeople = commentedPeople;
        this.toUid = toUid;
        this.role = role;
        this.position = position;
        this.friendsCount = friendsCount;
        this.roomName = roomName;
        this.userToken = userToken;
        this.studentType = studentType;
        this.designation = designation;
        this.isReported = isReported;
        this.friend = friend;
    }


    /**
     * Minimal entry holding just feedId, feedType and the bookmark state; all display fields stay
     * null.
     */
    public ModelFeeds(String feedId, String feedType, String isBookmarked) {
        this.feedId = feedId;
        this.feedType = feedType;
        this.isBookmarked = isBookmarked;
    }

    /**
     * Full post row: copies each argument into the matching field, storing linkPrevObj as
     * linkPreviewObject; bgImage stays 0 and the case and event fields stay null.
     */
    public ModelFeeds(String feedId, boolean friend, String feedUserName, String feedUserImageUrl, String feedPostTime, String feedPostContent, String commentedPeople, String commentedTime, String likes, String isLiked, String isBookmarked, boolean containMedia, ArrayList<String> imageList, ArrayList<String> imageNameList, int bookmarkPage, String feedType, JSONArray jsonArrayLikedBy, String status, String toUid, String role, String position, String friendsCount, String roomName, String userToken, String studentType,
                      String designation, String isReported, String youTubeUrl, String youTubeThumbnail, boolean linkPreviewAvailable, JSONObject linkPrevObj,String documentName,String documentUrl,String documentExtension) {
        this.feedUserName = feedUserName;
        this.feedUserImageUrl = feedUserImageUrl;
        this.feedPostTime = feedPostTime;
        this.feedPostContent = feedPostContent;
        this.commentedPeople = commentedPeople;
        this.commentedTime = commentedTime;
        this.containMedia = containMedia;
        this.imageList = imageList;
        this.likes = likes;
        this.isLiked = isLiked;
        this.feedId = feedId;
        this.isBookmarked = isBookmarked;
        this.bookmarkPage = bookmarkPage;
        this.imageNameList = imageNameList;
        this.feedType = feedType;
        this.jsonArrayLikedBy = jsonArrayLikedBy;
        this.status = status;
        this.toUid = toUid;
        this.role = role;
        this.position = position;
        this.friendsCount = friendsCount;
        this.roomName = roomName;
        this.userToken = userToken;
        this.studentType = studentType;
        this.designation = designation;
        this.isReported = isReported;
        this.youTubeUrl = youTubeUrl;
        this.youTubeThumbnail = youTubeThumbnail;
        this.linkPreviewAvailable = linkPreviewAvailable;
        this.linkPreviewObject = linkPrevObj;
        this.friend = friend;
        this.documentName= documentName;
        this.documentUrl= documentUrl;
        this.documentExtension= documentExtension;
    }

    /**
     * Shorter post row: the same as the full post constructor, except that roomName, userToken,
     * studentType and youTubeThumbnail are not taken and stay null.
     */
    public ModelFeeds(String feedId, boolean friend, String feedUserName, String feedUserImageUrl, String feedPostTime, String feedPostContent, String commentedPeople, String commentedTime, String likes, String isLiked, String isBookmarked, boolean containMedia, ArrayList<String> imageList, ArrayList<String> imageNameList, int bookmarkPage, String feedType, JSONArray jsonArrayLikedBy, String status, String toUid, String role, String position, String friendsCount, String designation, String isReported, String youTubeUrl, boolean linkPreviewAvailable, JSONObject linkPrevObj,String documentName,String documentUrl,String documentExtension) {
        this.feedUserName = feedUserName;
        this.feedUserImageUrl = feedUserImageUrl;
        this.feedPostTime = feedPostTime;
        this.feedPostContent = feedPostContent;
        this.commentedPeople = commentedPeople;
        this.commentedTime = commentedTime;
        this.containMedia = containMedia;
        this.imageList = imageList;
        this.likes = likes;
        this.isLiked = isLiked;
        this.feedId = feedId;
        this.isBookmarked = isBookmarked;
        this.bookmarkPage = bookmarkPage;
        this.imageNameList = imageNameList;
        this.feedType = feedType;
        this.jsonArrayLikedBy = jsonArrayLikedBy;
        this.status = status;
        this.toUid = toUid;
        this.role = role;
        this.position = position;
        this.friendsCount = friendsCount;
        this.designation = designation;
        this.isReported = isReported;
        this.youTubeUrl = youTubeUrl;
        this.linkPreviewAvailable = linkPreviewAvailable;
        this.linkPreviewObject = linkPrevObj;
        this.friend = friend;
        this.documentName= documentName;
        this.documentUrl= documentUrl;
        this.documentExtension= documentExtension;
    }



    /**
     * Same as the full post constructor plus bgImage, which no other path sets; doc_Extension is
     * stored as documentExtension.
     */
    public ModelFeeds(int bgImage, String feedId, boolean friend, String feedUserName, String feedUserImageUrl, String feedPostTime, String feedPostContent, String commentedPeople, String commentedTime, String likes, String isLiked, String isBookmarked, boolean containMedia, ArrayList<String> imageList, ArrayList<String> imageNameList, int bookmarkPage, String feedType, JSONArray jsonArrayLikedBy, String status, String toUid, String role, String position, String friendsCount, String roomName, String userToken, String studentType,
                      String designation, String isReported, String youTubeUrl, String youTubeThumbnail, boolean linkPreviewAvailable, JSONObject linkPreviewObject,
                      String documentName,String documentUrl,String doc_Extension) {
        this.bgImage = bgImage;
        this.feedUserName = feedUserName;
        this.feedUserImageUrl = feedUserImageUrl;
        this.feedPostTime = feedPostTime;
        this.feedPostContent = feedPostContent;
        this.commentedPeople = commentedPeople;
        this.commentedTime = commentedTime;
        this.containMedia = containMedia;
        this.imageList = imageList;
        this.likes = likes;
        this.isLiked = isLiked;
        this.feedId = feedId;
        this.isBookmarked = isBookmarked;
        this.bookmarkPage = bookmarkPage;
        this.imageNameList = imageNameList;
        this.feedType = feedType;
        this.jsonArrayLikedBy = jsonArrayLikedBy;
        this.status = status;
        this.toUid = toUid;
        this.role = role;
        this.position = position;
        this.friendsCount = friendsCount;
        this.roomName = roomName;
        this.userToken = userToken;
        this.studentType = studentType;
        this.designation = designation;
        this.isReported = isReported;
        this.youTubeUrl = youTubeUrl;
        this.youTubeThumbnail = youTubeThumbnail;
        this.linkPreviewAvailable = linkPreviewAvailable;
        this.linkPreviewObject = linkPreviewObject;
        this.friend = friend;
        this.documentName= documentName;
        this.documentUrl= documentUrl;
        this.documentExtension= doc_Extension;
    }

    /**
     * Returns the stored array itself, so changes made through it show up on this model.
     */
    public JSONArray getJsonArrayLikedBy() {
        return jsonArrayLikedBy;
    }

    public boolean isFriend() {
        return friend;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Post text exactly as stored; no trimming or length check happens here.
     */
    public String getFeedPostContent() {
        return feedPostContent;
    }

    public void setFeedPostContent(String feedPostContent) {
        this.feedPostContent = feedPostContent;
    }

    public String getFeedPostTime() {
        return feedPostTime;
    }

    public void setFeedPostTime(String feedPostTime) {
        this.feedPostTime = feedPostTime;
    }

    public String getCommentedPeople() {
        return commentedPeople;
    }

    public void setCommentedPeople(String commentedPeople) {
        this.commentedPeople = commentedPeople;
    }

    public String getCommentedTime() {
        return commentedTime;
    }

    public void setCommentedTime(String commentedTime) {
        this.commentedTime = commentedTime;
    }

    public String getFeedUserImageUrl() {
        return feedUserImageUrl;
    }

    public void setFeedUserImageUrl(String feedUserImageUrl) {
        this.feedUserImageUrl = feedUserImageUrl;
    }

    public String getFeedUserName() {
        return feedUserName;
    }

    public void setFeedUserName(String feedUserName) {
        this.feedUserName = feedUserName;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(String isLiked) {
        this.isLiked = isLiked;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    /**
     * isBookmarked() and getIsBookmarked() return the same field, and setBookmarked and
     * setIsBookmarked both write it, so the two pairs are interchangeable.
     */
    public String isBookmarked() {
        return isBookmarked;
    }

    public void setBookmarked(String bookmarked) {
        isBookmarked = bookmarked;
    }

    public String getIsBookmarked() {
        return isBookmarked;
    }

    public void setIsBookmarked(String isBookmarked) {
        this.isBookmarked = isBookmarked;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFeedType() {
        return feedType;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    /**
     * Returns the live list, not a copy, so adding or removing images through it changes this row.
     */
    public ArrayList<String> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    public ArrayList<String> getImageNameList() {
        return imageNameList;
    }

    public void setImageNameList(ArrayList<String> imageNameList) {
        this.imageNameList = imageNameList;
    }

    public boolean isContainMedia() {
        return containMedia;
    }

    public void setContainMedia(boolean containMedia) {
        this.containMedia = containMedia;
    }

    /**
     * False at construction because of the field initializer; only setFeedLoaded changes it.
     */
    public boolean isFeedLoaded() {
        return feedLoaded;
    }

    public void setFeedLoaded(boolean feedLoaded) {
        this.feedLoaded = feedLoaded;
    }

    public int getBookmarkPage() {
        return bookmarkPage;
    }

    public void setBookmarkPage(int bookmarkPage) {
        this.bookmarkPage = bookmarkPage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Reads the value fixed by the bgImage constructor; it is 0 for rows built any other way.
     */
    public int getBgImage() {
        return bgImage;
    }

    public void setDocListCount(int docListCount) {
        this.docListCount = docListCount;
    }

    public int getDocListCount() {
        return docListCount;
    }

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getFriendsCount() {
        return friendsCount;
    }

    public void setFriendsCount(String friendsCount) {
        this.friendsCount = friendsCount;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getStudentType() {
        return studentType;
    }

    public void setStudentType(String studentType) {
        this.studentType = studentType;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getIsReported() {
        return isReported;
    }

    public void setIsReported(String isReported) {
        this.isReported = isReported;
    }

    /**
     * True only when a post constructor was given true; there is no setter, so this flag and
     * getLinkPreviewObject stay as they were constructed.
     */
    public boolean isLinkPreviewAvailable() {
        return linkPreviewAvailable;
    }

    /**
     * youTubeUrl is set by all three post constructors, while youTubeThumbnail, read just below,
     * is left null by the shorter one.
     */
    public String getYouTubeUrl() {
        return youTubeUrl;
    }

    public String getYouTubeThumbnail() {
        return youTubeThumbnail;
    }

    public JSONObject getLinkPreviewObject() {
        return linkPreviewObject;
    }

    public String getDocumentName() {
        return documentName;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public String getDocumentExtension() {
        return documentExtension;
    }

    public String getStrEventImage() {
        return strEventImage;
    }

    public String getStrEventName() {
        return strEventName;
    }

    public String getStrEventType() {
        return strEventType;
    }

    public String getStrEventPrice() {
        return strEventPrice;
    }

    public String getStrEventLocation() {
        return strEventLocation;
    }

    public String getStrEventVenue() {
        return strEventVenue;
    }

    public String getStrEventDescription() {
        return strEventDescription;
    }

    public String getStrEventCategory() {
        return strEventCategory;
    }

    public String getStrEventStartDate() {
        return strEventStartDate;
    }

    public String getStrEventStartTime() {
        return strEventStartTime;
    }

    public String getStrEventEndDate() {
        return strEventEndDate;
    }

    public String getStrEventEndTime() {
        return strEventEndTime;
    }

    /**
     * Returns 0 if neither the event constructor nor setStrEventRegisteredPeopleCount was used.
     */
    public int getStrEventRegisteredPeopleCount() {
        return strEventRegisteredPeopleCount;
    }

    public int getStrEventInterestedPeopleCount() {
        return strEventInterestedPeopleCount;
    }

    public String getStrEventCreatorName() {
        return strEventCreatorName;
    }

    public String getStrEventCreatedDate() {
        return strEventCreatedDate;
    }

    public String getStrEventCreatorPic() {
        return strEventCreatorPic;
    }

    public String getStrEventFeedId() {
        return strEventFeedId;
    }

    public String getStrAllApiKey() {
        return strAllApiKey;
    }

    public void setStrEventImage(String strEventImage) {
        this.strEventImage = strEventImage;
    }

    public void setStrEventName(String strEventName) {
        this.strEventName = strEventName;
    }

    public void setStrEventType(String strEventType) {
        this.strEventType = strEventType;
    }

    public void setStrEventPrice(String strEventPrice) {
        this.strEventPrice = strEventPrice;
    }

    public void setStrEventLocation(String strEventLocation) {
        this.strEventLocation = strEventLocation;
    }

    public void setStrEventVenue(String strEventVenue) {
        this.strEventVenue = strEventVenue;
    }

    public void setStrEventDescription(String strEventDescription) {
        this.strEventDescription = strEventDescription;
    }

    public void setStrEventCategory(String strEventCategory) {
        this.strEventCategory = strEventCategory;
    }

    public void setStrEventStartDate(String strEventStartDate) {
        this.strEventStartDate = strEventStartDate;
    }

    public void setStrEventStartTime(String strEventStartTime) {
        this.strEventStartTime = strEventStartTime;
    }

    public void setStrEventEndDate(String strEventEndDate) {
        this.strEventEndDate = strEventEndDate;
    }

    public void setStrEventEndTime(String strEventEndTime) {
        this.strEventEndTime = strEventEndTime;
    }

    /**
     * There is no range check, so a negative count is stored as given.
     */
    public void setStrEventRegisteredPeopleCount(int strEventRegisteredPeopleCount) {
        this.strEventRegisteredPeopleCount = strEventRegisteredPeopleCount;
    }

    public void setStrEventInterestedPeopleCount(int strEventInterestedPeopleCount) {
        this.strEventInterestedPeopleCount = strEventInterestedPeopleCount;
    }

    public void setStrEventCreatorName(String strEventCreatorName) {
        this.strEventCreatorName = strEventCreatorName;
    }

    public void setStrEventCreatedDate(String strEventCreatedDate) {
        this.strEventCreatedDate = strEventCreatedDate;
    }

    public void setStrEventCreatorPic(String strEventCreatorPic) {
        this.strEventCreatorPic = strEventCreatorPic;
    }

    public void setStrEventFeedId(String strEventFeedId) {
        this.strEventFeedId = strEventFeedId;
    }

    public void setStrAllApiKey(String strAllApiKey) {
        this.strAllApiKey = strAllApiKey;
    }

    public String getStrAccountType() {
        return strAccountType;
    }

    public void setStrAccountType(String strAccountType) {
        this.strAccountType = strAccountType;
    }

    public String getStrCollegeName() {
        return strCollegeName;
    }

    public void setStrCollegeName(String strCollegeName) {
        this.strCollegeName = strCollegeName;
    }

    /**
     * Returned as stored text, with no parsing; null for rows not built as events and never set.
     */
    public String getStrLatitude() {
        return strLatitude;
    }

    public void setStrLatitude(String strLatitude) {
        this.strLatitude = strLatitude;
    }

    public String getStrLongitude() {
        return strLongitude;
    }

    public void setStrLongitude(String strLongitude) {
        this.strLongitude = strLongitude;
    }
}
