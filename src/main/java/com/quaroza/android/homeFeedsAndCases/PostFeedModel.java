package com.quaroza.android.homeFeedsAndCases;

import retrofit2.http.Url;

/**
 * Model class to hold information about images or documents in a post.
 * This class stores the URL string, type, and other related details.
 */
public class PostFeedModel {

    /**
     * Constructor to initialize the model with image URL string and type.
     *
     * @param imageUrlString The string URL of the image.
     * @param type           The type of the post item (image, doc, etc.).
     * @param imageType the type of image can be and an image from the phone or an image from the internet
     */
    public PostFeedModel(String imageUrlString, String type, String imageType) {
        // Used for images; docName stays null with this constructor.
        this.imageUrlString = imageUrlString;
        this.type = type;
        // The third argument is stored as imageType, which the adapter compares with "Url" to
        // choose between URL and local URI loading.
        this.imageType = imageType;
    }

    // Image URL in string format
    private String imageUrlString;

    private String imageType;

    // Post item type (e.g., image, doc)
    private String type;

    // Image URL
    private Url imageUrl;

    private String docName;

    public String getDocName() {
        return docName;
    }

    public String getImageType() {
        return imageType;
    }

    /**
     * imageUrl is only set through setImageUrl and neither constructor fills it.
     */
    public Url getImageUrl() {
        return imageUrl;
    }

    public String getImageUrlString() {
        return imageUrlString;
    }

    public String getType() {
        return type;
    }

    public void setImageUrl(Url imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Used for documents; imageUrlString and imageType stay null, so callers must not call
     * image-only paths such as getImageType().matches on these items.
     */
    public PostFeedModel(String docName, String type){
        this.type = type;
this.docName = docName;
    }
}
