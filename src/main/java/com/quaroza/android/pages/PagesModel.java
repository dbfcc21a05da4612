/*
 * Holds one page or list entry, nearly all of it as strings. The constructors each fill a
 * different subset of fields; the rest stay null, and followerId stays 0, until setters run. The
 * adapter reads the name, type, follower count, pictures, follow flag and id when binding a row.
 * After a follow change it writes isFollowing and pageFollowers back into the same instance. Flags
 * and counts are strings, and callers compare or parse them.
 */
package com.quaroza.android.pages;

import android.util.Log;

public class PagesModel {
    private static final String TAG = PagesModel.class.getSimpleName();
    /**
     * Which of these fields are non-null depends on the constructor used and on any setters called
     * since.
     */
    private String status, pageTitle, listType, pageId, pageName, personName, pageType, pageDescription, pageverificationStatus, firstLetter, description, followerCount, profileImgUrl, contactInfo, postImageUrl,pageCreatedDate;
    private String pageAbout, pageFollowers, pageImage, isFollowing, pageIsAdmin, statusPrivacy, adminName, adminApiKey, pageCoverPic;
    /**
     * Set only by the three-argument constructor or by setFollowerId; otherwise it is 0.
     */
    private int followerId;


    /**
     * Takes fourteen strings and stores each one as given. Every parameter is a String, so callers
     * must keep this order, because a swapped argument still compiles.
     */
    public PagesModel(String pageId, String pageName, String pageType, String pageDescription, String pageAbout, String pageFollowers, String pageImage, String isFollowing, String pageIsAdmin, String adminName, String pageCoverPic, String statusPrivacy, String adminApiKey, String pageverificationStatus) {
        this.pageId = pageId;
        this.pageName = pageName;
        this.pageType = pageType;
        this.pageDescription = pageDescription;
        this.pageAbout = pageAbout;
        this.pageFollowers = pageFollowers;
        this.pageImage = pageImage;
        this.isFollowing = isFollowing;
        this.pageIsAdmin = pageIsAdmin;
        this.adminName = adminName;
        this.pageCoverPic = pageCoverPic;
        this.statusPrivacy = statusPrivacy;
        this.adminApiKey = adminApiKey;
        this.pageverificationStatus = pageverificationStatus;
    }

    public String getAdminApiKey() {
        return adminApiKey;
    }

    public String getAdminName() {
        return adminName;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public String getDescription() {
        return description;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public String getFollowerCount() {
        return followerCount;
    }

    public int getFollowerId() {
        return followerId;
    }

    /**
     * The adapter treats "1" as following and "0" as not following.
     */
    public String getIsFollowing() {
        return isFollowing;
    }

    public String getListType() {
        return listType;
    }

    public String getPageAbout() {
        return pageAbout;
    }

    public String getPageCoverPic() {
        return pageCoverPic;
    }

    public String getPageCreatedDate() {
        return pageCreatedDate;
    }

    public String getPageDescription() {
        return pageDescription;
    }

    /**
     * Must hold a decimal integer string, because the adapter parses it with Integer.parseInt to
     * add or subtract one.
     */
    public String getPageFollowers() {
        return pageFollowers;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPageImage() {
        return pageImage;
    }

    public String getPageIsAdmin() {
        return pageIsAdmin;
    }

    public String getPageName() {
        return pageName;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getPageType() {
        return pageType;
    }

    public String getPageverificationStatus() {
        return pageverificationStatus;
    }

    public String getPersonName() {
        return personName;
    }

    public String getPostImageUrl() {
        return postImageUrl;
    }

    public String getProfileImgUrl() {
        return profileImgUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusPrivacy() {
        return statusPrivacy;
    }

    public void setAdminApiKey(String adminApiKey) {
        this.adminApiKey = adminApiKey;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public void setFollowerCount(String followerCount) {
        this.followerCount = followerCount;
    }

    public void setFollowerId(int followerId) {
        this.followerId = followerId;
    }

    /**
     * Called by the adapter after a successful follow ("1") or unfollow ("0").
     */
    public void setIsFollowing(String isFollowing) {
        this.isFollowing = isFollowing;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public void setPageAbout(String pageAbout) {
        this.pageAbout = pageAbout;
    }

    public void setPageCreatedDate(String pageCreatedDate) {
        this.pageCreatedDate = pageCreatedDate;
    }

    public void setPageDescription(String pageDescription) {
        this.pageDescription = pageDescription;
    }

    /**
     * The adapter stores the recounted value here as a string, for example "13" after a follow
     * from "12".
     */
    public void setPageFollowers(String pageFollowers) {
        this.pageFollowers = pageFollowers;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPageImage(String pageImage) {
        this.pageImage = pageImage;
    }

    /**
     * Takes an int and stores its decimal string, so 1 is stored as "1" and getPageIsAdmin returns
     * a string.
     */
    public void setPageIsAdmin(int pageIsAdmin) {
        this.pageIsAdmin = String.valueOf(pageIsAdmin);
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setPageverificationStatus(String pageverificationStatus) {
        this.pageverificationStatus = pageverificationStatus;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setPostImageUrl(String postImageUrl) {
        this.postImageUrl = postImageUrl;
    }

    public void setProfileImgUrl(String profileImgUrl) {
        this.profileImgUrl = profileImgUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusPrivacy(String statusPrivacy) {
        this.statusPrivacy = statusPrivacy;
    }

    /*The int status argument is not stored*/
    public PagesModel(String postImageUrl, String personName, String listType, int status) {
        // Fills only postImageUrl, personName and listType; every other field stays at its
        // default.
        this.postImageUrl = postImageUrl;
        this.personName = personName;
        this.listType = listType;
    }

    /**
     * Fills only pageTitle and description.
     */
    public PagesModel(String pageTitle, String description) {
        this.pageTitle = pageTitle;
        this.description = description;
    }

    /**
     * The name goes to pageTitle and the image argument goes to pageId; listType and status are
     * stored as given.
     */
    public PagesModel(String name, String image, String listType, String status) {
        this.pageTitle = name;
        this.pageId = image;
        this.listType = listType;
        this.status = status;
    }

    /**
     * Fills pageName, pageType and followerId, and logs each value under TAG.
     */
    public PagesModel(String pageName, String pageType, int followerId) {
        this.pageName = pageName;
        this.pageType = pageType;
        this.followerId = followerId;
        Log.d(TAG, "pageModalName" + pageName);
        Log.d(TAG, "pageModalName" + pageType);
        Log.d(TAG, "pageMoadaName" + followerId);
    }
}
