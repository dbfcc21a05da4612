package com.quaroza.android.chat;

/**
 * One member row of GroupMembers. The fields keep a contact's names: email holds the member's
 * designation, mobile the group_admin value ("admin" for the group's admin), status the member's
 * api key, and verified whether the signed-in user is the group's admin.
 */
class ContactRecord {

    private final String id, name, pic, email, mobile, status;
    private final boolean verified;

    ContactRecord(String id, String name, String pic, String email, String mobile, String status, boolean verified) {
        this.id = id;
        this.name = name;
        this.pic = pic;
        this.email = email;
        this.mobile = mobile;
        this.status = status;
        this.verified = verified;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getStatus() {
        return status;
    }

    public boolean getVerified() {
        return verified;
    }
}
