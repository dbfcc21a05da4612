/*
 * Holds one image Uri in a Serializable object; the constructor sets it and the setter can replace
 * it.
 */
package com.quaroza.android.events;

import android.net.Uri;

import java.io.Serializable;

public class CreateEventGalleryModel implements Serializable  {
    private Uri imageUri;

    public CreateEventGalleryModel(Uri mImageUri) {

        this.imageUri = mImageUri;
    }
    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }
}
