/*
 * The link preview of a feed as the feeds endpoint sends it under "link_preview". FeedsItem embeds
 * it, so its five fields are stored as five columns of the FeedsItem table.
 */
package com.quaroza.android.roomDb;

import com.google.gson.annotations.SerializedName;

public class LinkPreview {

    @SerializedName("img_url")
    private String imgUrl;

    @SerializedName("host")
    private String host;

    @SerializedName("description")
    private String description;

    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String url;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getHost() {
        return host;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
