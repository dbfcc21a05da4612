/*
 * Holds one requested user's name, key, profession, position and picture as strings. These are set
 * only by the constructors, and the class has no setters. The four-argument constructor leaves
 * picture null, so getPicture returns null for objects built with it.
 */
package com.quaroza.android.sync;

class SyncRequestModel {

    private String position;
    private String name;
    private String profession;
    private String apiKey;
    private String picture;
    public SyncRequestModel(String name, String apiKey,String position, String picture, String profession,
                            String imgThumb, String bt, String nt, String loaded, String completed) {
        this.name = name;
        this.apiKey = apiKey;
        this.position = position;
        this.picture= picture;
        this.profession = profession;
    }
    public SyncRequestModel(String name, String apiKey, String profession, String position) {
        this.name = name;
        this.apiKey = apiKey;
        this.profession = profession;
        this.position = position;
    }
    public String getName() {
        return profession;
    }

    public String getApiKey() {
        return name;
    }

    public String getPicture() {
        return picture;
    }
    public String getUserApi() {
        return apiKey;
    }

    public String getPosition() {
        return position;
    }
}
