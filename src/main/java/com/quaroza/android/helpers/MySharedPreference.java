/*
 * Wraps the private "AppPreferences" file as a process-wide singleton with a typed getter and
 * setter for each stored value. getInstance(Context) must run before instance() or any accessor,
 * because init is what fills prefs and editor. Every setter writes through the one shared Editor
 * and calls commit, which writes to disk synchronously on the calling thread. Getters fall back to
 * "", 0, false or, for several string counters, "0" when a key was never written.
 */
package com.quaroza.android.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class MySharedPreference {

    /**
     * Shared by every accessor. Both are null until init runs through getInstance, so an accessor
     * on an uninitialized object throws NullPointerException.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    /**
     * The single instance, created by the first getInstance call.
     */
    private static MySharedPreference sInstance;

    /**
     * Opens the file in MODE_PRIVATE, so only this app can read it, and creates the one Editor
     * that all setters reuse.
     */
    private void init(Context context) {

        prefs = context.getSharedPreferences("AppPreferences",
                Context.MODE_PRIVATE);

        editor = prefs.edit();
        editor.apply();
    }

    /**
     * Creates and initializes the instance on the first call only; later calls return the same
     * object and ignore their context.
     */
    public static MySharedPreference getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MySharedPreference();
            sInstance.init(context);
        }
        return sInstance;
    }

    /**
     * Returns null until getInstance has run at least once, so a caller that uses this first fails
     * on its next accessor call.
     */
    public static MySharedPreference instance() {
        return sInstance;
    }

    public String getEmail() {
        return prefs.getString("email", "");
    }

    public String getCountryCode() {
        return prefs.getString("selectedCountryCode", "");
    }

    public String getCountryFlag() {
        return prefs.getString("selectedCountryFlag", "");
    }

    public String getFirebaseToken() {
        return prefs.getString("firebaseToken", "");
    }

    public String getMobileNo() {
        return prefs.getString("mobile", "");
    }

    public String getPic() {
        return prefs.getString("pic", "");
    }

    /**
     * Three separate page counters: "TOTAL_PAGES" is set by setTotalPage, "DBPageCount" by
     * setPageCount, and "latest_count" by setPageNewCount. getPageLatestCount pairs with
     * setPageNewCount even though the names differ.
     */
    public int getTotalPage() {
        return prefs.getInt("TOTAL_PAGES", 0);
    }

    public int getPageCount() {
        return prefs.getInt("DBPageCount", 0);
    }

    public int getPageLatestCount() {
        return prefs.getInt("latest_count", 0);
    }

    public String getUid() {
        return prefs.getString("uid", "");
    }

    public String getRole() {
        return prefs.getString("role", "");
    }

    public String getStudentType() {
        return prefs.getString("studentType", "");
    }

    public String getUserName() {
        return prefs.getString("userName", "");
    }

    /**
     * Reads the "loggedInByGoogle" flag that setIsLoggedIn writes; it is false when never set.
     */
    public boolean isLoggedIn() {
        return prefs.getBoolean("loggedInByGoogle", false);
    }

    public int getNotifCount() {
        return prefs.getInt("notifCount", 0);
    }

    /**
     * Overwrites only the name and picture keys, which setUser also writes, and leaves uid, email,
     * role and mobile as they were.
     */
    public void setUserNameAndPic(String name, String pic) {
        editor.putString("userName", name);
        editor.putString("pic", pic);
        editor.commit();
    }

    public String getKeyAlternateUid() {
        return prefs.getString("alternateUid", "");
    }

    public void setAlternateUid(String alternateUid) {
        editor.putString("alternateUid", alternateUid);
        editor.commit();
    }

    public void setIsLoggedIn(boolean isLoggedIn) {
        editor.putBoolean("loggedInByGoogle", isLoggedIn);
        editor.commit();
    }

    public void setFirebaseToken(String token) {
        editor.putString("firebaseToken", token);
        editor.commit();
    }

    public void setCountryCode(String country) {
        editor.putString("selectedCountryCode", country);
        editor.commit();
    }

    public void setCountryFlag(String countryFlag) {
        editor.putString("selectedCountryFlag", countryFlag);
        editor.commit();
    }

    /**
     * Writes all six profile fields in one commit so they are applied together. Passing null for
     * any of them removes that key, and its getter returns "" again.
     */
    public void setUser(String uid, String email, String role, String name,String pic, String mobile) {
        editor.putString("uid", uid);
        editor.putString("email", email);
        editor.putString("role", role);
        editor.putString("userName", name);
        editor.putString("pic", pic);
        editor.putString("mobile", mobile);
        editor.commit();
    }

    public void setPageCount(int pageCount) {
        editor.putInt("DBPageCount", pageCount);
        editor.commit();
    }

    public void setPageNewCount(int count) {
        editor.putInt("latest_count", count);
        editor.commit();
    }

    public void setTotalPage(int Count) {
        editor.putInt("TOTAL_PAGES", Count);
        editor.commit();
    }


    public void setNotifCount(int notifCount) {
        editor.putInt("notifCount", notifCount);
        editor.commit();
    }

    /**
     * Each of the four showcase flags reads false until its setter has stored a value.
     */
    public boolean getKeyCreatePageInfo() {
        return prefs.getBoolean("createCaseInfoShowCaseView", false);
    }

    public void setKeyCreatePageInfo(boolean isShowCase) {
        editor.putBoolean("createCaseInfoShowCaseView", isShowCase);
        editor.commit();
    }

    public boolean getKeyCaseInfo() {
        return prefs.getBoolean("casesInfoShowCaseView", false);
    }

    public void setKeyCaseInfo(boolean isShowCase) {
        editor.putBoolean("casesInfoShowCaseView", isShowCase);
        editor.commit();
    }

    public boolean getKeyHomeInfo() {
        return prefs.getBoolean("homeInfoShowCaseView", false);
    }

    public void setKeyHomeInfo(boolean isShowCase) {
        editor.putBoolean("homeInfoShowCaseView", isShowCase);
        editor.commit();
    }

    public boolean getKeyPostFeedInfo() {
        return prefs.getBoolean("postFeedInfoShowCaseView", false);
    }

    public void setKeyPostFeedInfo(boolean isShowCase) {
        editor.putBoolean("postFeedInfoShowCaseView", isShowCase);
        editor.commit();
    }

    public void setKeyIsEdusyncPopupShowed(boolean isPopupShowed) {
        editor.putBoolean("notificationPopup", isPopupShowed);
        editor.commit();
    }

    public boolean getKeyIsEdusyncPopupShowed() {
        return prefs.getBoolean("notificationPopup", false);
    }

    public int getKeyEventIsInterested() {
        return prefs.getInt("isInterested", 0);
    }

    public void setKeyEventIsInterested(int isInterested) {
        editor.putInt("isInterested", isInterested);
        editor.commit();
    }

    /**
     * This counter and the other notification counters below are stored as strings with a default
     * of "0", so callers must parse them. Reading these keys with getInt would throw
     * ClassCastException.
     */
    public void setKeyUnitsNotificationCount(String unitsNotificationCount) {
        editor.putString("unitsCount", unitsNotificationCount);
        editor.commit();
    }

    public String getKeyUnitsNotificationCount() {
        return prefs.getString("unitsCount", "0");
    }

    /**
     * Stored under "myUnitsIdList", a separate key from the "myUnitsList" set that setMyUnitsList
     * writes.
     */
    public void setMyUnitsIdList(Set<String> myUnitsIdList) {
        editor.putStringSet("myUnitsIdList", myUnitsIdList);
        editor.commit();
    }

    public String getKeyChatActivityRoomName() {
        return prefs.getString("chatActivityRoomName", "0");
    }

    public void setKeyChatActivityRoomName(String chatActivityRoomName) {
        editor.putString("chatActivityRoomName", chatActivityRoomName);
        editor.commit();
    }

    public String getKeyVerificationStatus() {
        return prefs.getString("verificationStatus", "0");
    }

    public void setKeyVerificationStatus(String verificationStatus) {
        editor.putString("verificationStatus", verificationStatus);
        editor.commit();
    }

    public String getKeyNotificationFeedsCount() {
        return prefs.getString("notificationFeedsCount", "0");
    }

    public void setKeyNotificationFeedsCount(String notificationFeedsCount) {
        editor.putString("notificationFeedsCount", notificationFeedsCount);
        editor.commit();
    }

    public String getKeyNotificationPersonalChatCount() {
        return prefs.getString("notificationPersonalChatCount", "0");
    }

    public void setKeyNotificationPersonalChatCount(String notificationPersonalChatCount) {
        editor.putString("notificationPersonalChatCount", notificationPersonalChatCount);
        editor.commit();
    }

    public String getKeyNotificationFriendRequestCount() {
        return prefs.getString("notificationFriendRequestCount", "0");
    }

    public void setKeyNotificationFriendRequestCount(String notificationFriendRequestCount) {
        editor.putString("notificationFriendRequestCount", notificationFriendRequestCount);
        editor.commit();
    }

    public int getKeyFriendChatCount() {
        return prefs.getInt("friendChatCount", 0);
    }

    public void setKeyFriendChatCount(int FriendChatCount) {
        editor.putInt("friendChatCount", FriendChatCount);
        editor.commit();
    }

    public int getKeyGroupChatCount() {
        return prefs.getInt("groupChatCount", 0);
    }

    public void setKeyGroupChatCount(int GroupChatCount) {
        editor.putInt("groupChatCount", GroupChatCount);
        editor.commit();
    }

    /**
     * Holds a whole map as a single string under "notificationHashMap"; how it is encoded is up to
     * the callers.
     */
    public String getKeyNotificationHashmap() {
        return prefs.getString("notificationHashMap", "0");
    }

    public void setKeyNotificationHashmap(String notificationHashmap) {
        editor.putString("notificationHashMap", notificationHashmap);
        editor.commit();
    }

    public String getEventId() {
        return prefs.getString("eventId", "");
    }

    public void setEventId(String eventId) {
        editor.putString("eventId", eventId);
        editor.commit();
    }

    public String getOrderId() {
        return prefs.getString("orderId", "");
    }

    public void setOrderId(String orderId) {
        editor.putString("orderId", orderId);
        editor.commit();
    }

    /**
     * Stores a boolean flag, not a number, under "messengerBadgeCount".
     */
    public boolean getKeyMessengerBadgeCountReduced() {
        return prefs.getBoolean("messengerBadgeCount", false);
    }

    public void setKeyMessengerBadgeCountReduced(boolean isMessageCountReduced) {
        editor.putBoolean("messengerBadgeCount", isMessageCountReduced);
        editor.commit();
    }

    // The first count is accepted but not stored.
    public void setNavNotificationCount(int notificationCount, int eventsCount, int jobCount, int pageCount) {
        // Commits three counters together; getKeyEventsCount, getKeyJobCount and getKeyPageCount
        // read them back. "pageCount" is a different key from "DBPageCount" and "TOTAL_PAGES".
        editor.putInt("eventsCount",eventsCount);
        editor.putInt("jobCount",jobCount);
        editor.putInt("pageCount",pageCount);
        editor.commit();
    }

    public int getKeyEventsCount(){
        return prefs.getInt("eventsCount",0);
    }

    public int getKeyJobCount(){
        return prefs.getInt("jobCount",0);
    }

    public int getKeyPageCount() {
        return prefs.getInt("pageCount", 0);
    }

    public void setStudentType(String studentType) {
        editor.putString("studentType", studentType);
        editor.commit();
    }

    public void setMyUnitsList(Set<String> myUnitsList) {
        editor.putStringSet("myUnitsList", myUnitsList);
        editor.commit();
    }

    public int getKeyLiveEventsCount(){
        return prefs.getInt("liveEventsCount",0);
    }

    /**
     * The key "livejobCount" has a lowercase j, and setLiveJobCount uses the same spelling, so
     * renaming it means changing both places.
     */
    public int getKeyLiveJobCount(){
        return prefs.getInt("livejobCount",0);
    }

    public int getKeyLivePageCount(){
        return prefs.getInt("livePageCount",0);
    }

    public void setLiveEventCount(int count) {
        editor.putInt("liveEventsCount",count);
        editor.commit();
    }

    public void setLiveJobCount(int count) {
        editor.putInt("livejobCount",count);
        editor.commit();
    }

    public void setLivePageCount(int count) {
        editor.putInt("livePageCount",count);
        editor.commit();
    }
}
