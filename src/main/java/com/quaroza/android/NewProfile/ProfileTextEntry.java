package com.quaroza.android.NewProfile;

/**
 * A profile entry made of a title and a description, as the profile's certification, publication,
 * award and membership lists hold them. The edit flag is 0 when the viewer may not change it.
 */
class ProfileTextEntry {
    private final String title;
    private final String description;
    private final String id;
    private final int editFlag;

    ProfileTextEntry(String title, String description, String id, int editFlag) {
        this.title = title;
        this.description = description;
        this.id = id;
        this.editFlag = editFlag;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public int getEditFlag() {
        return editFlag;
    }
}
