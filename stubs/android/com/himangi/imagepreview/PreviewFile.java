// Stand-in for the unserved imagepreview library (written from the app's calls).
package com.himangi.imagepreview;

import java.io.Serializable;

/**
 * One image to preview, its URL and a description, passed between activities in an Intent.
 */
public class PreviewFile implements Serializable {
    private final String imageURL;
    private final String imageDescription;

    public PreviewFile(String imageURL, String imageDescription) {
        this.imageURL = imageURL;
        this.imageDescription = imageDescription;
    }

    public String getImageURL() {
        return imageURL;
    }
}
