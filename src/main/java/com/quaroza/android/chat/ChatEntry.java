/*
 * Holds one chat's id, name and timestamp plus a deleted flag that starts false. The constructor
 * stores its title argument as the name, and only the deleted flag can change afterwards.
 */
package com.quaroza.android.chat;

class ChatEntry {

    private String id, name, timestamp;

    private boolean deleted;

    ChatEntry(String id, String title, String timestamp , String imageUrl) {
        this.id = id;
        this.name = title;
        this.timestamp = timestamp;

    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getName() {
        return name;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public String getId() {
        return id;
    }
}
