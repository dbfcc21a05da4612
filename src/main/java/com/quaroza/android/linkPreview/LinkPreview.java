/*
 * Holds the parts of a link preview: title, description, site name, link and a local image file.
 * They are plain fields with getters and setters and no checks, so any of them may be null until
 * it is set. Because the class is Serializable, an instance can be written out and restored as a
 * whole.
 */
package com.quaroza.android.linkPreview;

import java.io.File;
import java.io.Serializable;

public class LinkPreview implements Serializable {

    /**
     * These fields are package-private, so code in the same package can assign them directly
     * without going through the setters.
     */
    String description;
    File imageFile;
    String link;
    String siteName;
    String title;

    public String getDescription() {
        return description;
    }

    public File getImageFile() {
        return imageFile;
    }

    public String getLink() {
        return link;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
