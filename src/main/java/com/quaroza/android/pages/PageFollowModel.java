/*
 * Holds one follower of a page: a name, an image url and an api key string, with getters and
 * setters whose names start with a lower-case "user". PageFollowersAdapter reads the name and the
 * image; it does not read the key.
 */
package com.quaroza.android.pages;

public class PageFollowModel {

    private String userNameFollower;
    private String userImageFollower;

    private String userApiKeyFollower;

    /**
     * Leaves all three fields null until the setters run.
     */
    public PageFollowModel(){

    }

    public String getuserImageFollower() {
        return this.userImageFollower;
    }

    public String getuserNameFollower() {
        return this.userNameFollower;
    }

    public String getuserapiKeyFollower() {
        return this.userApiKeyFollower;
    }

    public void setuserImageFollower(String userImageFollower) {
        this.userImageFollower = userImageFollower;
    }

    public void setuserNameFollower(String userNameFollower) {
        this.userNameFollower = userNameFollower;
    }

    public void setuserapiKeyFollower(String userApiKeyFollower) {
        this.userApiKeyFollower = userApiKeyFollower;
    }

    /**
     * Argument order is name, image, key.
     */
    public PageFollowModel(String userNameFollower, String userImageFollower, String userApiKeyFollower) {
        this.userNameFollower= userNameFollower;
        this.userImageFollower = userImageFollower;
        this.userApiKeyFollower = userApiKeyFollower;
    }
}
