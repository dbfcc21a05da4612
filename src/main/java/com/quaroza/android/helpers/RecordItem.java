package com.quaroza.android.helpers;

/**
 * One media record of RecordListActivity: its display name and the path its image loads from.
 */
public class RecordItem {

    private final String name;
    private final String path;

    public RecordItem(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
