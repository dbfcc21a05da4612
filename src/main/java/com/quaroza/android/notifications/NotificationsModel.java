/*
 * Holds one notification's data as seven strings: avatar url, sender name, message, feed id, type,
 * notification id and time stamp. NotificationsAdapter reads them to fill a row, to pass feedId,
 * type and notificationId to the detail screen, and to match a row by notificationId on delete. No
 * value is checked or converted, so nulls pass straight through to the views and extras.
 */
package com.quaroza.android.notifications;

public class NotificationsModel {

    private String feedId;
    private String type;
    private String notificationId;
    private String notificationMessage;
    private String userName;
    private String url;
    private String timeStamp;

    /**
     * The argument order is url, userName, message, feedId, type, notificationId, timeStamp, which
     * is not the field order. Swapping two string arguments still compiles.
     */
    public NotificationsModel(String url, String userName, String notificationMessage, String feedId, String type, String notificationId, String timeStamp) {
        this.url = url;
        this.userName = userName;
        this.notificationMessage = notificationMessage;
        this.feedId = feedId;
        this.notificationId = notificationId;
        this.type = type;
        this.timeStamp = timeStamp;
    }

    public String getFeedId() {
        return this.feedId;
    }

    public String getNotificationId(){
        return this.notificationId;
    }
    public String getNotificationMessage() {
        return notificationMessage;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUserName() {
        return userName;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public void setNotificationMessage(String notificationMessage) {
        this.notificationMessage = notificationMessage;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
