/*
 * Mutable holder for one row of the chat screens: either a contact or room entry (name, position,
 * picture URL, room, target and user ids, last message, student details) or a pending image or
 * file attachment with its name, extension and content Uri. Four constructors fill different
 * subsets of fields and leave the rest at Java defaults. All further state goes through plain
 * setters, and each getter returns the stored reference unchanged. CreateNewGroup builds friend
 * entries with the empty constructor plus setters, then filters them by connection name.
 */
package com.quaroza.android.chat;

import android.net.Uri;

import java.util.Map;

public class ChatListModel {

    private String groupId, role, userToken;
    /**
     * Keeps the map reference passed to setLastMessageMap, so later changes the caller makes to
     * that map show through getLastMessageMap.
     */
    private Map<String, String> lastMessageMap;
    private String messageTiming;

    private String connectionPosition, connectionImageUrl, roomName, toUid, userId, lastMessage;

    private String studentYear;
    private String studentType;

    // define the list item view type
    private String viewType = " ";

    private String  connectionName;
    private Uri imageUriMessage, fileUriMessage;
    private boolean checked;
    private String fileName, imageName, imageExtension, fileExtension;
    /**
     * listType starts at 0 unless set, and CreateNewGroup marks every friend entry with 1;
     * messageCount starts at 0, so a row never given a count reports 0.
     */
    private int listType, messageCount = 0;
    private String designation, location, isMessaged;
    /**
     * swapItem and selected start at 0 and false; selected is a flag separate from checked, and
     * each has its own getter and setter.
     */
    private int swapItem = 0;
    private boolean selected = false;


    /**
     * Image-attachment constructor that stores the image name, extension and content Uri.
     */
    public ChatListModel(String imageName, String imageExtension, Uri imageUriMessage, String fileName) {
        this.imageName = imageName;
        this.imageExtension = imageExtension;
        this.imageUriMessage = imageUriMessage;
    }

    public String getConnectionImageUrl() {
        return connectionImageUrl;
    }

    public String getConnectionName() {
        return connectionName;
    }

    public String getConnectionPosition() {
        return connectionPosition;
    }

    public String getDesignation() {
        return designation;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public String getFileName() {
        return fileName;
    }

    public Uri getFileUriMessage() {
        return fileUriMessage;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getImageExtension() {
        return imageExtension;
    }

    public String getImageName() {
        return imageName;
    }

    public Uri getImageUriMessage() {
        return imageUriMessage;
    }

    public String getIsMessaged() {
        return isMessaged;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public Map<String, String> getLastMessageMap() {
        return lastMessageMap;
    }

    public int getListType() {
        return listType;
    }

    public String getLocation() {
        return location;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public String getMessageTiming() {
        return messageTiming;
    }

    public String getRole() {
        return role;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getStudentType() {
        return studentType;
    }

    public String getStudentYear() {
        return studentYear;
    }

    public int getSwapItem() {
        return swapItem;
    }

    public String getToUid() {
        return toUid;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserToken() {
        return userToken;
    }

    /**
     * Returns a single space rather than null until setViewType is called.
     */
    public String getViewType() {
        return viewType;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setConnectionImageUrl(String connectionImageUrl) {
        this.connectionImageUrl = connectionImageUrl;
    }

    /**
     * CreateNewGroup's search calls toLowerCase on this value for every row, so rows in that list
     * need a non-null name.
     */
    public void setConnectionName(String connectionName) {
        this.connectionName = connectionName;
    }

    public void setConnectionPosition(String connectionPosition) {
        this.connectionPosition = connectionPosition;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileUriMessage(Uri fileUriMessage) {
        this.fileUriMessage = fileUriMessage;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setImageExtension(String imageExtension) {
        this.imageExtension = imageExtension;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setImageUriMessage(Uri imageUriMessage) {
        this.imageUriMessage = imageUriMessage;
    }

    public void setIsMessaged(String isMessaged) {
        this.isMessaged = isMessaged;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setLastMessageMap(Map<String, String> lastMessageMap) {
        this.lastMessageMap = lastMessageMap;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public void setMessageTiming(String messageTiming) {
        this.messageTiming = messageTiming;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStudentType(String studentType) {
        this.studentType = studentType;
    }

    public void setStudentYear(String studentYear) {
        this.studentYear = studentYear;
    }

    public void setSwapItem(int swapItem) {
        this.swapItem = swapItem;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    /**
     * File-attachment constructor that stores the name, extension and content Uri of a file; the
     * image fields stay null.
     */
    public ChatListModel(String fileName, String fileExtension, Uri fileUriMessage) {
        this.fileName = fileName;
        this.fileExtension = fileExtension;
        this.fileUriMessage = fileUriMessage;
    }


    /**
     * Contact constructor taking twelve values in a fixed order, eleven of them Strings; swapped
     * String arguments still compile, so callers must match this order exactly. Fields not listed
     * here, such as groupId, role, userToken and the attachment fields, stay null.
     */
    public ChatListModel(String connectionName, String connectionPosition, String connectionImageUrl, String roomName, String toUid, String userId, String lastMessage, int listType, String designation, String location, String studentYear, String studentType) {
        this.connectionName = connectionName;
        this.connectionPosition = connectionPosition;
        this.connectionImageUrl = connectionImageUrl;
        this.roomName = roomName;
        this.toUid = toUid;
        this.userId = userId;
        this.lastMessage = lastMessage;
        this.listType = listType;
        this.designation = designation;
        this.location = location;
        this.studentYear = studentYear;
        this.studentType = studentType;
    }

    /**
     * Empty constructor for rows built field by field through setters, as CreateNewGroup does for
     * each friend in the server response.
     */
    public ChatListModel() {
    }
}
