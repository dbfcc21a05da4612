/*
 * Holds the fixed endpoint addresses the app calls, as public static final String constants with
 * no other members or logic. Each constant is a compile-time constant, so Java copies its value
 * into every class that reads it, and a change here takes effect only once those classes are
 * recompiled too. The first three constants point at an external one-time-password service, with
 * separate send, resend and verify addresses. Every later constant shares a single backend host
 * and the same path prefix, and they differ only in the final action segment.
 */
package com.quaroza.android.helpers;

/**
 * Has only static fields, so callers read them as Config.NAME without creating an instance.
 */
public class Config {

    /**
     * Carries no query string, so whoever makes the request must add any parameters the OTP
     * service needs.
     */
    public static final String SEND_OTP =
            "https://control.msg91.com/api/sendotp.php";

    /**
     * Resend counterpart of SEND_OTP, on the same external host.
     */
    public static final String SEND_OTP_AGAIN =
            "https://control.msg91.com/api/retryotp.php";

    /**
     * Completes the send and resend pair. These three live on the external host, so moving the
     * backend host leaves them unchanged.
     */
    public static final String VERIFY_OTP =
            "https://control.msg91.com/api/verifyRequestOTP.php";

    /**
     * From here on, each constant is the shared backend prefix plus one action segment. Login,
     * social login and register are the separate account entry points.
     */
    public static final String URL_LOGIN =
            "https://www.backend.example/apis/index/login";

    public static final String URL_SOCIAL_LOGIN =
            "https://www.backend.example/apis/index/social_login";

    public static final String URL_REGISTER =
            "https://www.backend.example/apis/index/registeruser";

    public static final String URL_LOGOUT =
            "https://www.backend.example/apis/index/logout";

    /**
     * Unfriend has its own segment, separate from URL_REMOVE_FRIEND_FROM_CHAT and
     * URL_WITHDRAW_REQUEST, which target stop_messaging and withdraw_friend_request.
     */
    public static final String URL_UNFRIEND =
            "https://www.backend.example/apis/index/unfriend";

    /**
     * The name says user info, but the segment is editprofile, while URL_FETCH_PROFILE targets
     * profile. Choose by the action the server should perform, not by the constant name.
     */
    public static final String URL_PROFILE_USER_INFO =
            "https://www.backend.example/apis/index/editprofile";

    public static final String URL_INSTITUTIONS =
            "https://www.backend.example/apis/index/institutions";

    public static final String URL_FETCH_PROFILE =
            "https://www.backend.example/apis/index/profile";

    /**
     * Education uses addeducation and edit_education, which mix joined and underscored styles, so
     * each segment must be copied exactly as the server spells it.
     */
    public static final String URL_ADD_EDUCATION =
            "https://www.backend.example/apis/index/addeducation";

    public static final String URL_EDIT_EDUCATION =
            "https://www.backend.example/apis/index/edit_education";

    /**
     * Add and update here use the add_academician_exp and update_academician_exp segments.
     * URL_ADD_EXPERIENCE_NEW and URL_ADD_OTHER_EXPERIENCE further down are distinct segments, not
     * aliases.
     */
    public static final String URL_ADD_EXPERIENCE =
            "https://www.backend.example/apis/index/add_academician_exp";

    public static final String URL_EDIT_EXPERIENCE =
            "https://www.backend.example/apis/index/update_academician_exp";
    /**
     * Its segment is delete_experience, while URL_DELETE_OTHER_EXPERIENCE uses
     * delete_other_experience.
     */
    public static final String URL_DELETE_EXPERIENCE =
            "https://www.backend.example/apis/index/delete_experience";

    public static final String URL_ADD_CERTIFICATIONS =
            "https://www.backend.example/apis/index/addcertifications";

    public static final String URL_ADD_MEMBERSHIPS =
            "https://www.backend.example/apis/index/addmemberships";

    public static final String URL_ADD_PUBLICATIONS =
            "https://www.backend.example/apis/index/addpublications";

    public static final String URL_ADD_AWARDS =
            "https://www.backend.example/apis/index/addawards";

    /**
     * Sending a request goes to the bare request segment. Accept, reject and withdraw each have
     * their own segment, and REQUESTED_FRAG targets requested.
     */
    public static final String URL_ADD_FRIEND =
            "https://www.backend.example/apis/index/request";

    public static final String URL_FETCH_RECOMMENDED_LIST =
            "https://www.backend.example/apis/index/recommended";

    /**
     * The filtered variant of the recommended list uses the sync_filter segment, not a
     * recommended-prefixed one.
     */
    public static final String URL_FETCH_FILTERED_RECOMMENDED_LIST =
            "https://www.backend.example/apis/index/sync_filter";

    public static final String URL_FETCH_FRIEND_CHAT_LIST =
            "https://www.backend.example/apis/index/friends";

    public static final String URL_WITHDRAW_REQUEST =
            "https://www.backend.example/apis/index/withdraw_friend_request";

    /**
     * One delete segment serves profile details in general. Experience, other experience and
     * recommendations have dedicated delete segments instead.
     */
    public static final String URL_DELETE_COMMON_API =
            "https://www.backend.example/apis/index/delete_profile_details";

    public static final String URL_ADD_RESUME =
            "https://www.backend.example/apis/index/add_resume";

    /**
     * Case listings are spread over several segments: cases, feedsCases and my_feeds_cases here,
     * plus GET_CASE_LIST, SHARED_CASES and two separate detail constants further down.
     */
    public static final String URL_NEWSFEED_CASES =
            "https://www.backend.example/apis/index/cases";

    public static final String URL_NEWSFEED_ALL =
            "https://www.backend.example/apis/index/feedsCases";

    public static final String URL_CASE_COMMENT_LIST =
            "https://www.backend.example/apis/index/caseComments";

    public static final String URL_CASE_REPLY_LIST =
            "https://www.backend.example/apis/index/caseReplies";

    /**
     * Case likes, comments and replies use camelCase segments (addCaseLike, postCaseComment,
     * postCaseCommentReply). They parallel the feed versions URL_LIKES, URL_POST_COMMENT and
     * URL_POST_REPLY, which use lowercase segments.
     */
    public static final String URL_CASE_LIKES =
            "https://www.backend.example/apis/index/addCaseLike";

    public static final String URL_POST_CASE_COMMENT =
            "https://www.backend.example/apis/index/postCaseComment";

    public static final String URL_POST_CASE_REPLY =
            "https://www.backend.example/apis/index/postCaseCommentReply";

    public static final String URL_MY_FEEDS_CASES =
            "https://www.backend.example/apis/index/my_feeds_cases";

    public static final String URL_MY_UNITS =
            "https://www.backend.example/apis/index/units";

    /**
     * The filtered counterpart of URL_MY_UNITS, at the unitsfilter segment.
     */
    public static final String URL_OTHER_UNITS =
            "https://www.backend.example/apis/index/unitsfilter";

    public static final String URL_FETCH_GROUPS =
            "https://www.backend.example/apis/index/groups";

    /**
     * Despite the add prefix in the name, the segment is just skills.
     */
    public static final String URL_ADD_SKILLS =
            "https://www.backend.example/apis/index/skills";

    public static final String URL_EDIT_COMMON_FIELDS =
            "https://www.backend.example/apis/index/edit_common_fields";

    public static final String URL_COMMENTS =
            "https://www.backend.example/apis/index/comments";

    public static final String URL_REMOVE_FRIEND_FROM_CHAT =
            "https://www.backend.example/apis/index/stop_messaging";

    public static final String URL_FEED =
            "https://www.backend.example/apis/index/feeds";

    public static final String URL_REPLIES =
            "https://www.backend.example/apis/index/replies";

    public static final String URL_FORGET_PASSWORD =
            "https://www.backend.example/apis/index/forgetpassword";

    public static final String URL_CHECK_EMAIL =
            "https://www.backend.example/apis/index/checkemail";

    public static final String URL_ADD_GROUP =
            "https://www.backend.example/apis/index/addgroup";

    public static final String URL_LIKES =
            "https://www.backend.example/apis/index/addlike";

    public static final String URL_POST_COMMENT =
            "https://www.backend.example/apis/index/postcomment";

    public static final String URL_POST_REPLY =
            "https://www.backend.example/apis/index/postreply";

    public static final String URL_POST_FEED =
            "https://www.backend.example/apis/index/postfeed";

    public static final String URL_PENDING =
            "https://www.backend.example/apis/index/pending";

    /**
     * The name says announcement, but the segment is editfeeds.
     */
    public static final String URL_EDIT_ANNOUNCEMENT =
            "https://www.backend.example/apis/index/editfeeds";

    public static final String URL_EDIT_REG_NO =
            "https://www.backend.example/apis/index/editreg";

    public static final String URL_ACCEPT_REQUEST =
            "https://www.backend.example/apis/index/accept";

    public static final String URL_REJECT_REQUEST =
            "https://www.backend.example/apis/index/reject";

    public static final String URL_DEACTIVATE_ACCOUNT =
            "https://www.backend.example/apis/index/deactivate";

    public static final String URL_CHANGE_PASSWORD =
            "https://www.backend.example/apis/index/changepassword";

    /**
     * Every segment in this marketplace run begins with marketplace_, from home down to
     * deactivate_product.
     */
    public static final String URL_MARKETPLACE_HOME =
            "https://www.backend.example/apis/index/marketplace_home";

    public static final String URL_MARKETPLACE_CATEGORIES =
            "https://www.backend.example/apis/index/marketplace_categories";

    public static final String URL_MARKETPLACE_CATEGORY_PRODUCTS =
            "https://www.backend.example/apis/index/marketplace_category_products";

    public static final String URL_MARKETPLACE_ADD_TO_WISHLIST =
            "https://www.backend.example/apis/index/marketplace_add_to_wishlist";

    public static final String URL_MARKETPLACE_MY_WISHLIST =
            "https://www.backend.example/apis/index/marketplace_my_wishlist";

    public static final String URL_MARKETPLACE_WISHLIST_PEOPLE =
            "https://www.backend.example/apis/index/marketplace_wishlist_people";

    public static final String URL_MARKETPLACE_ADD_TO_CART =
            "https://www.backend.example/apis/index/marketplace_add_to_cart";

    public static final String URL_MARKETPLACE_CART =
            "https://www.backend.example/apis/index/marketplace_cart";

    public static final String URL_MARKETPLACE_MY_PURCHASES =
            "https://www.backend.example/apis/index/marketplace_my_purchases";

    public static final String URL_MARKETPLACE_PURCHASED_PEOPLE =
            "https://www.backend.example/apis/index/marketplace_purchased_people";

    public static final String URL_MARKETPLACE_PRODUCT_DETAIL =
            "https://www.backend.example/apis/index/marketplace_product_detail";

    public static final String URL_MARKETPLACE_SET_ADDRESS =
            "https://www.backend.example/apis/index/marketplace_set_address";

    public static final String URL_MARKETPLACE_SELL =
            "https://www.backend.example/apis/index/marketplace_sell";

    public static final String URL_MARKETPLACE_MY_PRODUCTS =
            "https://www.backend.example/apis/index/marketplace_my_products";

    public static final String URL_MARKETPLACE_DEACTIVATE_PRODUCT =
            "https://www.backend.example/apis/index/marketplace_deactivate_product";

    /**
     * Event reads use read_-prefixed segments, except the single-event detail, which is
     * event_detail.
     */
    public static final String URL_READ_EVENTS =
            "https://www.backend.example/apis/index/read_events";

    public static final String URL_READ_MY_PENDING_EVENTS =
            "https://www.backend.example/apis/index/read_my_pending_events";

    public static final String URL_READ_MY_REGISTERED_EVENTS =
            "https://www.backend.example/apis/index/read_my_registered_events";

    public static final String URL_READ_MY_INTERESTED_EVENTS =
            "https://www.backend.example/apis/index/read_my_interested_events";

    public static final String URL_READ_EVENT_DETAIL =
            "https://www.backend.example/apis/index/event_detail";

    public static final String URL_READ_EVENTS_REGISTERED_PEOPLE =
            "https://www.backend.example/apis/index/read_registered_people";

    public static final String URL_READ_EVENTS_INTERESTED_PEOPLE =
            "https://www.backend.example/apis/index/read_interested_people";

    /**
     * The payment endpoint and the per-user event payment detail use the segments
     * instamojo_payment and user_event_pay_detail.
     */
    public static final String URL_INSTAMOJO_PAYMENT =
            "https://www.backend.example/apis/index/instamojo_payment";

    public static final String URL_INSTAMOJO_USER_EVENT_PAY_DETAIL =
            "https://www.backend.example/apis/index/user_event_pay_detail";

    public static final String URL_CREATE_EVENT =
            "https://www.backend.example/apis/index/create_event";

    /**
     * Its segment is register_free_event, separate from the payment segments above.
     */
    public static final String URL_FREE_EVENT =
            "https://www.backend.example/apis/index/register_free_event";

    public static final String URL_SHOW_INTEREST_EVENT =
            "https://www.backend.example/apis/index/show_interest";

    public static final String URL_NOTIFICATIONS =
            "https://www.backend.example/apis/index/list_notification";

    public static final String URL_BANNER_ADS =
            "https://www.backend.example/apis/index/slider_ads";

    /**
     * The name says fetch, but the segment is add_recommendation. Delete and edit have their own
     * segments below.
     */
    public static final String URL_FETCH_RECOMMENDATIONS =
            "https://www.backend.example/apis/index/add_recommendation";

    public static final String URL_DELETE_RECOMMENDATION =
            "https://www.backend.example/apis/index/delete_recommendation";

    public static final String URL_EDIT_RECOMMENDATION =
            "https://www.backend.example/apis/index/edit_recommendation";

    public static final String URL_NOTIFICATION_DETAIL =
            "https://www.backend.example/apis/index/notification_details";

    /**
     * This string is identical to DELETE_NOTIFICATION further down, so both constants reach the
     * same server action.
     */
    public static final String URL_DELETE_NOTIFICATIONS =
            "https://www.backend.example/apis/index/delete_notification";

    public static final String URL_DEPARTMENTS =
            "https://www.backend.example/apis/index/departments";

    public static final String URL_CONTACT_US =
            "https://www.backend.example/apis/index/contact_us";

    public static final String URL_ADD_OTHER_EXPERIENCE =
            "https://www.backend.example/apis/index/add_other_experience";

    /**
     * Distinct from URL_ADD_EXPERIENCE: this one uses the addexperience segment.
     */
    public static final String URL_ADD_EXPERIENCE_NEW =
            "https://www.backend.example/apis/index/addexperience";

    public static final String URL_DELETE_OTHER_EXPERIENCE =
            "https://www.backend.example/apis/index/delete_other_experience";

    public static final String URL_BOOKMARK =
            "https://www.backend.example/apis/index/bookmark";

    public static final String URL_REMOVE_BOOKMARK =
            "https://www.backend.example/apis/index/unbookmark";

    public static final String URL_BOOKMARKS =
            "https://www.backend.example/apis/index/bookmarks";

    /**
     * The job constants drop the URL_ name prefix but still use the shared host and path prefix.
     */
    public static final String FETCH_JOB_LIST =
            "https://www.backend.example/apis/index/getjob";

    public static final String APPLIED_JOB_LIST =
            "https://www.backend.example/apis/index/appliedJobList";

    public static final String UPDATE_JOB_APPLICANT_LIST =
            "https://www.backend.example/apis/index/updateJobApplication";

    public static final String FETCH_POSTED_JOBS =
            "https://www.backend.example/apis/index/getjobsingle";

    public static final String APPLY_JOB =
            "https://www.backend.example/apis/index/jobapply";

    public static final String CREATE_JOB =
            "https://www.backend.example/apis/index/jobadd";

    public static final String UPDATE_JOB_STATUS =
            "https://www.backend.example/apis/index/update_job_status";

    public static final String UN_VERIFIED_STUDENTS =
            "https://www.backend.example/apis/index/unverified_student_list";

    public static final String TEST_FILE_UPLOAD =
            "https://www.backend.example/apis/index/test_request";

    public static final String GET_CASE_LIST =
            "https://www.backend.example/apis/index/getUserCases";

    public static final String ADD_USER_CASE =
            "https://www.backend.example/apis/index/addUserCase";

    /**
     * The group management run covers name, icon, members, adding participants, manage and delete,
     * each with its own segment.
     */
    public static final String CHANGE_GROUP_NAME =
            "https://www.backend.example/apis/index/groupname";

    public static final String CHANGE_GROUP_ICON =
            "https://www.backend.example/apis/index/groupicon";

    public static final String GROUP_MEMBER_LIST =
            "https://www.backend.example/apis/index/groupmembers";

    public static final String ADD_PARTICIPANT =
            "https://www.backend.example/apis/index/addparticipants";

    public static final String GROUP_MANAGE =
            "https://www.backend.example/apis/index/managegroup";

    public static final String DELETE_GROUP =
            "https://www.backend.example/apis/index/delete_group";

    public static final String VERIFY_STUDENTS =
            "https://www.backend.example/apis/index/verify_student";

    public static final String URL_REPORT_CASE =
            "https://www.backend.example/apis/index/report_case";

    public static final String LIKED_PEOPLE =
            "https://www.backend.example/apis/index/likedpeople";

    public static final String SHARE_CASE =
            "https://www.backend.example/apis/index/shareCase";

    public static final String SHARED_CASES =
            "https://www.backend.example/apis/index/sharedCases";

    public static final String REQUESTED_FRAG =
            "https://www.backend.example/apis/index/requested";

    public static final String START_MESSAGING =
            "https://www.backend.example/apis/index/start_messaging";

    public static final String APPLICANT_LIST =
            "https://www.backend.example/apis/index/applicantList";

    public static final String DELETE_ADMIN_PAGE =
            "https://www.backend.example/apis/index/delete_page";

    public static final String CASE_LIKED_PEOPLE =
            "https://www.backend.example/apis/index/case_liked_people";

    public static final String LIST_PAGE =
            "https://www.backend.example/apis/index/list_pages";

    public static final String USER_FOLLOWED_PAGES =
            "https://www.backend.example/apis/index/user_followed_pages";

    public static final String ADD_UNITS =
            "https://www.backend.example/apis/index/addunits";

    /**
     * ADD_COVER_IMAGE and ADD_COVER_PHOTO point at different segments (add_cover_image and
     * add_cover_photo), so they are not interchangeable.
     */
    public static final String ADD_COVER_IMAGE =
            "https://www.backend.example/apis/index/add_cover_image";

    public static final String ADD_COVER_PHOTO =
            "https://www.backend.example/apis/index/add_cover_photo";

    public static final String USER_COVER_IMAGE =
            "https://www.backend.example/apis/index/user_cover_image";

    public static final String MANAGE_FOLLOW_PAGE =
            "https://www.backend.example/apis/index/manage_follow_page";

    /**
     * Targets case_detail, while FETCH_CASE_DETAILS targets getCaseDetail, so the two are
     * different endpoints.
     */
    public static final String URL_FETC_CASE_URL =
            "https://www.backend.example/apis/index/case_detail";

    public static final String URL_CHAT_NOTIFICATION =
            "https://www.backend.example/apis/index/chatnotification";

    public static final String URL_CHAT_NOTIFICATION_GROUP =
            "https://www.backend.example/apis/index/groupchatnotification";

    /**
     * Shares its exact string with URL_DELETE_NOTIFICATIONS.
     */
    public static final String DELETE_NOTIFICATION =
            "https://www.backend.example/apis/index/delete_notification";

    public static final String FETCH_CASE_DETAILS =
            "https://www.backend.example/apis/index/getCaseDetail";

    public static final String CREATE_PAGE =
            "https://www.backend.example/apis/index/create_page";

    public static final String FOLLOWERS_PAGES =
            "https://www.backend.example/apis/index/page_followers";

    public static final String URL_DELETE_FEED =
            "https://www.backend.example/apis/index/deletefeed";

    public static final String URL_DELETE_USER =
            "https://www.backend.example/apis/index/delete_user";

    public static final String URL_PAGE_DETAIL =
            "https://www.backend.example/apis/index/page_details";

    public static final String URL_REPORT_FEED =
            "https://www.backend.example/apis/index/report_feed";

    /**
     * The nav_notification_count segment is separate from URL_NOTIFICATIONS, which uses
     * list_notification.
     */
    public static final String URL_NAV_NOTIFICATION_COUNT =
            "https://www.backend.example/apis/index/nav_notification_count";
}
