/*
 * Stand-in for the unserved imagepreview library: PreviewFile is one image for the app's
 * ImageViewerActivity, its URL (or Uri string) and a description. Serializable, since callers put
 * lists of them into Intent extras.
 */
package com.himangi.imagepreview;

import java.io.Serializable;

public class PreviewFile implements Serializable {
    private final String imageURL;
    private final String description;

    public PreviewFile(String imageURL, String description) {
        this.imageURL = imageURL;
        this.description = description;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getDescription() {
        return description;
    }
}
