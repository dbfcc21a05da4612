/*
 * Holds one media attachment: its URL, file name, extension and type. Gson fills each field from
 * the JSON key named in its SerializedName annotation, and the class is also marked as a Room
 * entity.
 */
package com.quaroza.android.roomDb;

import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;

@Entity
public class MediaItem {

    @SerializedName("url")
    private String url;

    @SerializedName("fileName")
    private String fileName;

    @SerializedName("extension")
    private String extension;

    /**
     * Type is kept as a raw string, and no set of allowed values is enforced here.
     */
    @SerializedName("type")
    private String type;

    public String getExtension() {
        return extension;
    }

    public String getFileName() {
        return fileName;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
