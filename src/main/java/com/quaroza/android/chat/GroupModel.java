package com.quaroza.android.chat;

/**
 * One group chat of the messenger's group list. lastMessage and timing come from the room's
 * Firestore document and stay empty until it has one. sortLevel is the listType the chat screen
 * gets: 0, a group chat, for which MessageAdapter shows the other senders' avatars.
 */
public class GroupModel {

    private int groupId, unreadCount, sortLevel;
    private String name, pic, room, role;
    private String lastMessage = "", timing = "";

    public GroupModel() {
    }

    public GroupModel(int groupId, String name, String pic, String room, String role, int sortLevel) {
        this.groupId = groupId;
        this.name = name;
        this.pic = pic;
        this.room = room;
        this.role = role;
        this.sortLevel = sortLevel;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public String getRoom() {
        return room;
    }

    public String getRole() {
        return role;
    }

    public int getSortLevel() {
        return sortLevel;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getTiming() {
        return timing;
    }

    public void setTiming(String timing) {
        this.timing = timing;
    }
}
