/*
 * Plain data holder for one event-feed row, also reused for payment-order and attendee records:
 * each value sits in a private field behind a getter and setter, with no validation or derived
 * values. Each constructor fills a different subset of fields and leaves the rest at null, zero or
 * an empty image list. EventsAdapter reads the event fields while binding a row and writes the
 * interest flag back into the same object when the heart is toggled or a request fails. A model is
 * therefore shared mutable state between the list and the screens it opens.
 */
package com.quaroza.android.events;

import java.util.ArrayList;

public class EventModel {
    /**
     * Starts as an empty list, so the category, price, order and attendee constructors leave it
     * non-null with size 0. EventsAdapter calls size() on it during binding and shows a
     * placeholder poster at 0, so a null list here would throw when the row is shown.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    /**
     * All strings start null. EventsAdapter calls methods on the price, created-date and api-key
     * strings without null checks, so event rows need them set. The price must be "FREE" or a
     * number, and the created date must be "yyyy-MM-dd H:mm:ss" with a space, which the adapter
     * splits at the first space.
     */
    private String strEventName, strEventType, strEventPrice, strEventVenue,
            strEventDescription, strEventStartDate, strEventStartTime, strEventEndDate,
            strEventEndTime, strEventCategory, strEventCreatorName, strEventCreatorPic,
            strMyApiKey, strInterestedApiKey, strRegisteredApiKey, strRegisterCode,
            strEventCreatedDate, strEventCreatedTime, newOrderId, strLatitude, strLongitude,
            orderStatus, instaOrderId, instaLongUrl, strEventLocation, strAccountType,
            strCollegeName, strPersonName, strPersonImage, strPersonAccountType,
            strPriceType, strPricePaid, strAllApiKey, strPhoneNumber, strEventFeedId;
    /**
     * All four start at 0. The adapter treats isInterested 0 as not liked and any other value as
     * liked, and itself writes only 0 or 1; the two counts are shown as passed, with no bounds
     * check.
     */
    private int isInterested, strEventInterestedPeopleCount, isRegistered, strEventRegisteredPeopleCount;

    /**
     * Leaves every string null, every int 0 and imageList empty; fields are then filled through
     * the setters.
     */
    public EventModel() {
    }

    /**
     * Returns the stored list itself, not a copy, so changing it alters what the adapter's slider
     * and image viewer show on the next bind.
     */
    public ArrayList<String> getImageList() {
        return imageList;
    }

    /**
     * Keeps the caller's list by reference; a null argument makes the adapter's size() call throw
     * when this row is bound.
     */
    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    public String getInstaLongUrl() {
        return instaLongUrl;
    }

    public void setInstaLongUrl(String instaLongUrl) {
        this.instaLongUrl = instaLongUrl;
    }

    public String getInstaOrderId() {
        return instaOrderId;
    }

    public void setInstaOrderId(String instaOrderId) {
        this.instaOrderId = instaOrderId;
    }

    /**
     * EventsAdapter sets the heart from this on every bind and passes it to the detail screen as
     * event_is_interested.
     */
    public int getIsInterested() {
        return isInterested;
    }

    /**
     * Written by EventsAdapter with 1 on like and 0 on unlike. When the interest request fails it
     * is reset to the opposite value on every row sharing the feed id.
     */
    public void setIsInterested(int isInterested) {
        this.isInterested = isInterested;
    }

    public int getIsRegistered() {
        return isRegistered;
    }

    public void setIsRegistered(int isRegistered) {
        this.isRegistered = isRegistered;
    }

    public String getNewOrderId() {
        return newOrderId;
    }

    public void setNewOrderId(String newOrderId) {
        this.newOrderId = newOrderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getStrAccountType() {
        return strAccountType;
    }

    public void setStrAccountType(String strAccountType) {
        this.strAccountType = strAccountType;
    }

    /**
     * On event rows the adapter compares this with the logged-in uid to hide the heart on the
     * viewer's own events, and opens the creator's profile with it.
     */
    public String getStrAllApiKey() {
        return strAllApiKey;
    }

    public void setStrAllApiKey(String strAllApiKey) {
        this.strAllApiKey = strAllApiKey;
    }

    public String getStrCollegeName() {
        return strCollegeName;
    }

    public void setStrCollegeName(String strCollegeName) {
        this.strCollegeName = strCollegeName;
    }

    public String getStrEventCategory() {
        return strEventCategory;
    }

    public void setStrEventCategory(String strEventCategory) {
        this.strEventCategory = strEventCategory;
    }

    /**
     * Expected to hold both date and time separated by a space; the adapter takes the created time
     * from here, and the full constructor never sets strEventCreatedTime.
     */
    public String getStrEventCreatedDate() {
        return strEventCreatedDate;
    }

    public void setStrEventCreatedDate(String strEventCreatedDate) {
        this.strEventCreatedDate = strEventCreatedDate;
    }

    public String getStrEventCreatedTime() {
        return strEventCreatedTime;
    }

    public void setStrEventCreatedTime(String strEventCreatedTime) {
        this.strEventCreatedTime = strEventCreatedTime;
    }

    public String getStrEventCreatorName() {
        return strEventCreatorName;
    }

    public void setStrEventCreatorName(String strEventCreatorName) {
        this.strEventCreatorName = strEventCreatorName;
    }

    public String getStrEventCreatorPic() {
        return strEventCreatorPic;
    }

    public void setStrEventCreatorPic(String strEventCreatorPic) {
        this.strEventCreatorPic = strEventCreatorPic;
    }

    public String getStrEventDescription() {
        return strEventDescription;
    }

    public void setStrEventDescription(String strEventDescription) {
        this.strEventDescription = strEventDescription;
    }

    /**
     * The adapter converts this through MyHelper.convertDateFormat and compares it with the
     * current date to mark the row expired and pick the detail screen's button visibility.
     */
    public String getStrEventEndDate() {
        return strEventEndDate;
    }

    public void setStrEventEndDate(String strEventEndDate) {
        this.strEventEndDate = strEventEndDate;
    }

    public String getStrEventEndTime() {
        return strEventEndTime;
    }

    public void setStrEventEndTime(String strEventEndTime) {
        this.strEventEndTime = strEventEndTime;
    }

    /**
     * Acts as the event id: the adapter sends it in interest and deactivate calls and matches rows
     * by it when undoing a failed interest change.
     */
    public String getStrEventFeedId() {
        return strEventFeedId;
    }

    public void setStrEventFeedId(String strEventFeedId) {
        this.strEventFeedId = strEventFeedId;
    }

    /**
     * Passed to the detail screen unchanged; liking a row does not change this count locally.
     */
    public int getStrEventInterestedPeopleCount() {
        return strEventInterestedPeopleCount;
    }

    public void setStrEventInterestedPeopleCount(int strEventInterestedPeopleCount) {
        this.strEventInterestedPeopleCount = strEventInterestedPeopleCount;
    }

    public String getStrEventLocation() {
        return strEventLocation;
    }

    public void setStrEventLocation(String strEventLocation) {
        this.strEventLocation = strEventLocation;
    }

    public String getStrEventName() {
        return strEventName;
    }

    public void setStrEventName(String strEventName) {
        this.strEventName = strEventName;
    }

    /**
     * Kept as text so "FREE" and numeric prices share one field; the adapter parses any value that
     * is not "FREE" with Double.parseDouble.
     */
    public String getStrEventPrice() {
        return strEventPrice;
    }

    public void setStrEventPrice(String strEventPrice) {
        this.strEventPrice = strEventPrice;
    }

    public int getStrEventRegisteredPeopleCount() {
        return strEventRegisteredPeopleCount;
    }

    public void setStrEventRegisteredPeopleCount(int strEventRegisteredPeopleCount) {
        this.strEventRegisteredPeopleCount = strEventRegisteredPeopleCount;
    }

    public String getStrEventStartDate() {
        return strEventStartDate;
    }

    public void setStrEventStartDate(String strEventStartDate) {
        this.strEventStartDate = strEventStartDate;
    }

    public String getStrEventStartTime() {
        return strEventStartTime;
    }

    public void setStrEventStartTime(String strEventStartTime) {
        this.strEventStartTime = strEventStartTime;
    }

    public String getStrEventType() {
        return strEventType;
    }

    public void setStrEventType(String strEventType) {
        this.strEventType = strEventType;
    }

    public String getStrEventVenue() {
        return strEventVenue;
    }

    public void setStrEventVenue(String strEventVenue) {
        this.strEventVenue = strEventVenue;
    }

    public String getStrInterestedApiKey() {
        return strInterestedApiKey;
    }

    public void setStrInterestedApiKey(String strInterestedApiKey) {
        this.strInterestedApiKey = strInterestedApiKey;
    }

    /**
     * Latitude and longitude stay as text and are handed to the detail screen as strings without
     * parsing.
     */
    public String getStrLatitude() {
        return strLatitude;
    }

    public void setStrLatitude(String strLatitude) {
        this.strLatitude = strLatitude;
    }

    public String getStrLongitude() {
        return strLongitude;
    }

    public void setStrLongitude(String strLongitude) {
        this.strLongitude = strLongitude;
    }

    public String getStrMyApiKey() {
        return strMyApiKey;
    }

    public void setStrMyApiKey(String strMyApiKey) {
        this.strMyApiKey = strMyApiKey;
    }

    public String getStrPersonAccountType() {
        return strPersonAccountType;
    }

    public void setStrPersonAccountType(String strPersonAccountType) {
        this.strPersonAccountType = strPersonAccountType;
    }

    public String getStrPersonImage() {
        return strPersonImage;
    }

    public void setStrPersonImage(String strPersonImage) {
        this.strPersonImage = strPersonImage;
    }

    public String getStrPersonName() {
        return strPersonName;
    }

    public void setStrPersonName(String strPersonName) {
        this.strPersonName = strPersonName;
    }

    public String getStrPhoneNumber() {
        return strPhoneNumber;
    }

    public void setStrPhoneNumber(String strPhoneNumber) {
        this.strPhoneNumber = strPhoneNumber;
    }

    public String getStrPricePaid() {
        return strPricePaid;
    }

    public void setStrPricePaid(String strPricePaid) {
        this.strPricePaid = strPricePaid;
    }

    public String getStrPriceType() {
        return strPriceType;
    }

    public void setStrPriceType(String strPriceType) {
        this.strPriceType = strPriceType;
    }

    public String getStrRegisterCode() {
        return strRegisterCode;
    }

    public void setStrRegisterCode(String strRegisterCode) {
        this.strRegisterCode = strRegisterCode;
    }

    public String getStrRegisteredApiKey() {
        return strRegisteredApiKey;
    }

    public void setStrRegisteredApiKey(String strRegisteredApiKey) {
        this.strRegisteredApiKey = strRegisteredApiKey;
    }

    /**
     * Fills only the category; the adapter dereferences price and created date, so a row built
     * this way cannot be bound as an event card.
     */
    public EventModel(String strEventCategory) {
        this.strEventCategory = strEventCategory;
    }

    /**
     * Sets only price, order id and the registered flag; everything else stays null or 0.
     */
    public EventModel(String strEventPrice, String instaOrderId, int isRegistered) {
        this.strEventPrice = strEventPrice;
        this.instaOrderId = instaOrderId;
        this.isRegistered = isRegistered;
    }

    /**
     * Payment-order shape with the long URL, both order ids and status; no event fields are set.
     */
    public EventModel(String instaLongUrl, String instaOrderId, String newOrderId, String orderStatus) {
        this.instaLongUrl = instaLongUrl;
        this.instaOrderId = instaOrderId;
        this.newOrderId = newOrderId;
        this.orderStatus = orderStatus;
    }

    /**
     * Attendee shape; strPhoneNumber is stored and returned by getStrPhoneNumber().
     */
    public EventModel(String strPersonName, String strPersonImage, String strPersonAccountType, String strRegisterCode, String strPriceType, String strPricePaid, String strAllApiKey, String strPhoneNumber) {
        // Sets none of the event, order or flag fields; imageList stays empty.
        this.strPersonName = strPersonName;
        this.strPersonImage = strPersonImage;
        this.strPersonAccountType = strPersonAccountType;
        this.strRegisterCode = strRegisterCode;
        this.strPriceType = strPriceType;
        this.strPricePaid = strPricePaid;
        this.strAllApiKey = strAllApiKey;
        this.strPhoneNumber = strPhoneNumber;
    }

    /**
     * Argument order must match exactly: the registered count comes before the interested count
     * and isInterested before isRegistered, all plain ints, so a swapped call still compiles.
     * strEventCreatedTime, the my/interested/registered keys, strRegisterCode and the order and
     * person fields are left unset.
     */
    public EventModel(ArrayList<String> imageList, String strEventName, String strEventType, String strEventPrice, String strEventLocation, String strEventVenue, String strEventDescription, String strEventCategory, String strEventStartDate, String strEventStartTime, String strEventEndDate, String strEventEndTime, int strEventRegisteredPeopleCount, int strEventInterestedPeopleCount, String strEventCreatorName, String strEventCreatedDate, String strEventCreatorPic, String strEventFeedId, String strAllApiKey, String strLatitude, String strLongitude, int isInterested, int isRegistered, String strAccountType, String strCollegeName, String strPhoneNumber) {
        // Kept by reference, so the list stays shared with whoever built it.
        this.imageList = imageList;
        this.strEventName = strEventName;
        this.strEventType = strEventType;
        this.strEventPrice = strEventPrice;
        this.strEventLocation = strEventLocation;
        this.strEventVenue = strEventVenue;
        this.strEventDescription = strEventDescription;
        this.strEventCategory = strEventCategory;
        this.strEventStartDate = strEventStartDate;
        this.strEventStartTime = strEventStartTime;
        this.strEventEndDate = strEventEndDate;
        this.strEventEndTime = strEventEndTime;
        this.strEventRegisteredPeopleCount = strEventRegisteredPeopleCount;
        this.strEventInterestedPeopleCount = strEventInterestedPeopleCount;
        this.strEventCreatorName = strEventCreatorName;
        this.strEventCreatedDate = strEventCreatedDate;
        this.strEventCreatorPic = strEventCreatorPic;
        this.strEventFeedId = strEventFeedId;
        this.strAllApiKey = strAllApiKey;
        this.strLatitude = strLatitude;
        this.strLongitude = strLongitude;
        this.isInterested = isInterested;
        this.isRegistered = isRegistered;
        this.strAccountType = strAccountType;
        this.strCollegeName = strCollegeName;
        this.strPhoneNumber = strPhoneNumber;
    }
}
