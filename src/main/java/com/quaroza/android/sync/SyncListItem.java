package com.quaroza.android.sync;

/**
 * One row of RequestedAdapter: a member's name, profession line and picture URL.
 */
public class SyncListItem {

    private final String name, profession, picture;

    public SyncListItem(String name, String profession, String picture) {
        this.name = name;
        this.profession = profession;
        this.picture = picture;
    }

    public String getName() {
        return name;
    }

    public String getProfession() {
        return profession;
    }

    public String getPicture() {
        return picture;
    }
}
