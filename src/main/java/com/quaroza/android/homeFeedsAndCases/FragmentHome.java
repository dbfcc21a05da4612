/*
 * Drives the home tab: a paged list of feed posts fetched over Volley, a horizontal strip of
 * verified pages that scrolls itself, a banner slider, a notification badge and, for academicians,
 * a prompt about students awaiting verification. onCreateView binds the views, registers the
 * comment receiver and calls initResources, which resets the feed list and paging counters, builds
 * a fresh adapter and requests page 1. loadFeeds then fills the list, and the scroll listener set
 * in applyVerificationState requests later pages that appendFeeds adds on. The feeds list is
 * shared by reference with the adapter, and a response is applied only if that list is still the
 * current one. Comment counts change through a local "comment" broadcast, and notification counts
 * through a "Notifs" broadcast that is received only while the fragment is resumed.
 */
package com.quaroza.android.homeFeedsAndCases;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.asura.library.posters.Poster;
import com.asura.library.posters.RemoteImage;
import com.asura.library.views.PosterSlider;
import com.quaroza.android.R;
import com.quaroza.android.StudentVerification.StudentVerificationActivity;
import com.quaroza.android.WebView.ArticleWebViewActivity;
import com.quaroza.android.comments.CommentActivity;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;
import com.quaroza.android.notifications.NotificationsActivity;
import com.quaroza.android.pages.PageDetailActivity;
import com.quaroza.android.pages.PagesModel;
import com.quaroza.android.showcaseview.DismissType;
import com.quaroza.android.showcaseview.GuideView;
import com.quaroza.android.sliderAdModels.HomeSliderModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's two click callbacks so that a tap on a feed or a case opens
 * CommentActivity for that item; the fragment is passed to the adapter constructor and is also set
 * through setOnClick and setOnCaseItemClicked in initResources.
 */
public class FragmentHome extends Fragment implements HomeFeedAdapter.OnItemClicked, HomeFeedAdapter.onCaseItemClicked {

    private final static String TAG = FragmentHome.class.getSimpleName();
    /**
     * Models for the page strip, created in setupPagesList and handed to HomePagesAdapter;
     * fetchPages clears and refills this same list object and then notifies the adapter, so the
     * list must not be replaced.
     */
    ArrayList<PagesModel> pages;
    HomePagesAdapter pagesAdapter;
    private HomeFeedAdapter feedAdapter;
    private LinearLayoutManager feedLayoutManager, pagesLayoutManager;
    /**
     * Backing list of the feed adapter. initResources replaces it with a new list on every reload,
     * and fetchFeeds and loadMoreFeeds compare the list they started with against this field so
     * that responses belonging to an earlier load are dropped.
     */
    private ArrayList<ModelFeeds> feeds;
    /**
     * Assigned in bindViews; every method that reads preferences, including the request headers,
     * relies on bindViews having run first.
     */
    private MySharedPreference prefs;

    /**
     * Used for the connection checks before each feed, page and load-more request.
     */
    private MyHelper helper = new MyHelper();

    // LOAD MORE
    private CardView loadMoreCard;
    /**
     * Smoothing speed read by the pages scroller each time a scroll starts: autoScroller sets it
     * to 500 for forward steps and to 25 for the quick return to the start.
     */
    private float speed = 0;
    /**
     * addFab opens and closes the one-item menu and postFab opens the post screen;
     * applyVerificationState hides both for a "not_verified" status.
     */
    private FloatingActionButton addFab, postFab;

    private TextView notifBadge;
    /**
     * Unread count shown on the badge. It is loaded from preferences in setupBadge and by the
     * notification receiver, and it is set to 0 when the notifications screen is opened.
     */
    private int notifCount;
    @BindView(R.id.rv_fragment_home_feed)
    RecyclerView rvFragmentHomeFeed;
    @BindView(R.id.recycler_home_pages)
    RecyclerView recyclerHomePages;
    @BindView(R.id.news_feed_swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.no_internet_image_fragment_home)
    ProgressBar noInternetImage;
    @BindView(R.id.no_feed_text)
    TextView noFeedText;
    @BindView(R.id.container_home_feeds)
    View homeView;
    /**
     * Main-thread handler that runs autoScroller; the same instance is used both to post it and to
     * remove it, which is what lets removeCallbacks stop the loop.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    @BindView(R.id.poster_card)
    CardView posterCard;
    // BROADCAST RECEIVER
    private final BroadcastReceiver commentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both extras default to 0, so a broadcast without them counts as not commented.
            int isCommented = intent.getIntExtra("isCommented", 0);
            int feedPosition = intent.getIntExtra("feedPosition", 0);
            // 1 = case is commented
            // 0 = case is not commented
            // Only the shown tab opened the comments the result is for. The position is in the
            // list the adapter shows, which the search filter may have narrowed.
            if (isCommented == 1 && !isHidden()) {
                // The count is kept as text: "No Comments" becomes "1", and any other value is
                // parsed and incremented, so "4" becomes "5". A value that is not a plain integer
                // makes Integer.parseInt throw NumberFormatException out of onReceive.
                String NewCmnt = feedAdapter.getFeed(feedPosition).getCommentedPeople();
                // String.matches requires the whole string to match the pattern. This pattern and
                // the others passed to matches in this fragment contain no regex metacharacters,
                // so each of these calls works as an exact equality check.
                if (NewCmnt.matches("No Comments")) {
                    feedAdapter.getFeed(feedPosition).setCommentedPeople("1");
                    feedAdapter.notifyDataSetChanged();
                } else {
                    int cmntToUpdate = Integer.parseInt(NewCmnt);
                    int UpdateCmnt = cmntToUpdate + 1;
                    String Cmnt = Integer.toString(UpdateCmnt);
                    feedAdapter.getFeed(feedPosition).setCommentedPeople(Cmnt);
                    feedAdapter.notifyDataSetChanged();
                }
            }
        }
    };
    /**
     * Made visible by notifReceiver. Tapping it does the same full reload as pull to refresh (see
     * bindViews).
     */
    @BindView(R.id.img_up_arrow)
    Button imgUpArrow;

    /**
     * Registered in onResume and unregistered in onPause, so broadcasts sent while the fragment is
     * paused are not received. refreshBadge in onResume only redraws the current notifCount.
     */
    private final BroadcastReceiver notifReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, @NonNull Intent intent) {
            imgUpArrow.setVisibility(View.VISIBLE);
            if (prefs.getNotifCount() > 0) {
                // LocalBroadcastManager delivers on the main thread, and runOnUiThread runs its
                // action at once when called there, so notifCount is already updated when
                // refreshBadge runs. A stored count of zero leaves the badge as it was.
                Objects.requireNonNull(getActivity()).runOnUiThread(() -> notifCount = prefs.getNotifCount());
                refreshBadge();
            }
        }
    };
    /**
     * Read once in onCreateView and sent as the Authorization header of both feed requests; the
     * other requests read the id from preferences each time they send.
     */
    private String uid = "";
    @BindView(R.id.slider_feeds)
    PosterSlider sliderFeeds;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.student_verification_layout)
    ConstraintLayout studentVerificationLayout;
    /**
     * Whether the post button and its label are shown. toggleFabMenu flips it, and both the
     * downward-scroll path and the post button force it back to false.
     */
    private Boolean fabExpanded = false;
    /**
     * These animations are loaded only in the verified branch of applyVerificationState, which is
     * also the only place that installs the listeners that use them.
     */
    private Animation fabOpenAnim, fabCloseAnim, rotateClockAnim, rotateAntiClockAnim;
    /**
     * When this is null, initResources loads both feeds and banners. When it is set, only the
     * value "Feeds" loads feeds, and banners are skipped.
     */
    private String sourceType;
    /**
     * Holds the latest dialog from showSyncDialog so that dismissProgress can close it when the
     * feed request ends.
     */
    private ProgressDialog progressDialog;
    /**
     * Students awaiting verification, replaced on each successful fetchStudentStatus. An upward
     * scroll shows the verification prompt again for academicians only while this list is
     * non-empty.
     */
    private JSONArray studentList = new JSONArray();
    // PAGINATION VARIABLES
    private int totalPages = 0;
    /**
     * Next page to request. It starts at 1 and rises by one each time loadFeeds or appendFeeds
     * adds a non-empty batch, and paging stops once it passes totalPages.
     */
    private int currentPage = 1;
    /**
     * Page whose load-more request was sent last. The scroll listener sends no request while this
     * equals currentPage, so repeated bottom-of-list events send one request per page; a failed
     * request resets it to 0 so the same page can be asked for again.
     */
    private int loadedPage = 0;
    /**
     * Position the page strip scrolls to on the next forward tick. It moves three items per tick
     * and is reset to 0 on the return to the start and when the view or fragment is destroyed.
     */
    private int scrollStep = 3;
    /**
     * Reposts itself every 8 seconds until removed. Example with 10 pages: forward ticks scroll to
     * 3, 6 and 9; once the last item is fully visible, the next tick scrolls back to 0 and the
     * step restarts at 0, so the following ticks target 0, then 3.
     */
    private Runnable autoScroller = new Runnable() {
        @Override
        public void run() {

            // With an empty list both sides are -1 (RecyclerView.NO_POSITION against a count of 0
            // minus 1), so the return branch is taken on every tick.
            if (pagesLayoutManager.findLastCompletelyVisibleItemPosition() == pagesLayoutManager.getItemCount() - 1) {
                speed = 25;
                // speed is set just before this call because the layout manager's scroller copies
                // the value when it is created.
                recyclerHomePages.smoothScrollToPosition(0);
                scrollStep = 0;
            } else {
                speed = 500;
                recyclerHomePages.smoothScrollToPosition(scrollStep);
                scrollStep = scrollStep + 3;
            }
            // Reposting here keeps the loop going; it ends only through removeCallbacks in
            // onDestroyView, in onDestroy, or before a page reload in onActivityResult.
            handler.postDelayed(this, 8000);
        }
    };
    private TextView postLabel;

    /**
     * Handles the response for page 1. It clears the shared list, stores the server's verification
     * status and applies it to the buttons, reads total_pages for the paging checks, and then
     * builds one ModelFeeds per array entry. JSONObject.getString and getInt throw on a missing
     * key, so a response without error, verification_status or total_pages goes straight to the
     * catch, which only hides the progress bar.
     */
    private void loadFeeds(String response) {
        // The list is cleared in place rather than replaced, so the adapter keeps the same list
        // object.
        if (!feeds.isEmpty())
            feeds.clear();
        try {
            JSONObject jsonObject = new JSONObject(response);
            String error = jsonObject.getString("error");
            String verificationStatus = jsonObject.getString("verification_status");
            prefs.setKeyVerificationStatus(verificationStatus);
            applyVerificationState();
            // This is read before the error check, so even an empty or failed page sets the bound
            // that the scroll listener compares currentPage against.
            totalPages = jsonObject.getInt("total_pages");

            // An empty feeds array with error "false" shows the no-feeds text as an error does.
            if (error.equals("false") && jsonObject.getJSONArray("feeds").length() != 0) {

                JSONArray jsonArray = jsonObject.getJSONArray("feeds");
                if (jsonArray.length() != 0) {

                    for (int i = 0; jsonArray.length() > i; i++) {

                        // isMedia is true whenever a media key exists, even if it holds only
                        // videos or an empty array; in that case imageUrl stays empty.
                        boolean isMedia = false;
                        ArrayList<String> imageUrl = new ArrayList<>();
                        ArrayList<String> fileName = new ArrayList<>();
                        JSONObject object = jsonArray.getJSONObject(i);

                        if (object.has("media")) {
                            isMedia = true;
                            JSONArray feedMediaArray = object.getJSONArray("media");
                            for (int mediaArrayValues = 0; feedMediaArray.length() > mediaArrayValues; mediaArrayValues++) {
                                final JSONObject feedMediaObjects = feedMediaArray.getJSONObject(mediaArrayValues);
                                String media_type = feedMediaObjects.getString("type");
                                String media_url = feedMediaObjects.getString("url");
                                // The type check ignores case. Only image entries fill the two
                                // lists, and fileName and url are added together so the two lists
                                // stay index-aligned.
                                if (media_type.toLowerCase().equals("image")) {
                                    fileName.add(feedMediaObjects.getString("fileName"));
                                    imageUrl.add(media_url);
                                } else if (media_type.toLowerCase().equals("video")) {
                                    try {
                                        Uri.parse(new URL(media_url).toURI().toString());
                                    } catch (MalformedURLException | URISyntaxException e) {
                                        e.printStackTrace();
                                    }

                                }

                            }

                        }

                        // Each key here is read with getString, getBoolean, getJSONArray or
                        // getJSONObject, which throw when the key is absent or has the wrong type.
                        // One bad entry therefore stops the loop: the entries before it stay in
                        // the list, and the adapter is not notified.
                        final ModelFeeds feed = new ModelFeeds(object.getString("feedId"), object.getBoolean("is_friend"),
                                object.getString("userName"), object.getString("userImage"), object.getString("time"),
                                object.getString("content"), object.getString("comments"), object.getString("time"),
                                object.getString("likes"), object.getString("isLiked"), object.getString("isBookmarked"), isMedia, imageUrl, fileName, 0,
                                object.getString("feedType"), object.getJSONArray("likedBy"), object.getString("status"),
                                object.getString("api_key"),
                                object.getString("role"),
                                object.getString("position"),
                                object.getString("friends_count"),
                                object.getString("room_name"),
                                object.getString("user_token"),
                                object.getString("student_type"),
                                object.getString("designation"),
                                object.getString("is_reported"),
                                object.getString("youtube_url"),
                                object.getString("youtube_thumbnail"),
                                object.getBoolean("link_preview_url"),
                                object.getJSONObject("link_preview"),
                                object.getString("document_name"),
                                object.getString("document_url"),
                                object.getString("document_extension")

                        );
                        // Only Page posts carry page_name and page_id, so those keys are read only
                        // for this feed type.
                        if (object.getString("feedType").matches("Page")) {
                            feed.setPageName(object.getString("page_name"));
                            feed.setPageId(object.getString("page_id"));
                        }

                        feeds.add(feed);
                    }

                    noFeedText.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    noInternetImage.setVisibility(View.GONE);
                    feedAdapter.notifyDataSetChanged();
                    // The cache is sized to the whole list, so rows scrolled off screen are kept
                    // rather than rebound.
                    rvFragmentHomeFeed.setItemViewCacheSize(feeds.size());
                    // Page 1 is now loaded, so the next request the scroll listener sends is for
                    // page 2.
                    currentPage++;

                }

            } else {
                // The refresh spinner is stopped here and in the success branch, but not in the
                // catch below.
                swipeRefreshLayout.setRefreshing(false);
                noFeedText.setVisibility(View.VISIBLE);
                noFeedText.setText("No feeds yet");
                noInternetImage.setVisibility(View.GONE);

            }
        } catch (JSONException e) {
            noInternetImage.setVisibility(View.GONE);
            e.printStackTrace();
        }

    }

    /**
     * Adds a later page to the end of the shared list, parsing each entry exactly as loadFeeds
     * does. Unlike loadFeeds, it keeps the existing entries and reads neither total_pages nor the
     * verification status. An empty feeds array leaves currentPage unchanged, so currentPage stays
     * equal to loadedPage and the scroll listener sends no more requests until a reload resets the
     * counters.
     */
    private void appendFeeds(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String error = jsonObject.getString("error");

            if (error.equals("false")) {

                JSONArray jsonArray = jsonObject.getJSONArray("feeds");
                if (jsonArray.length() != 0) {

                    for (int i = 0; jsonArray.length() > i; i++) {

                        boolean isMedia = false;
                        ArrayList<String> imageUrl = new ArrayList<>();
                        ArrayList<String> fileName = new ArrayList<>();
                        JSONObject object = jsonArray.getJSONObject(i);

                        if (object.has("media")) {
                            isMedia = true;
                            JSONArray feedMediaArray = object.getJSONArray("media");
                            for (int mediaArrayValues = 0; feedMediaArray.length() > mediaArrayValues; mediaArrayValues++) {
                                final JSONObject feedMediaObjects = feedMediaArray.getJSONObject(mediaArrayValues);
                                String media_type = feedMediaObjects.getString("type");
                                String media_url = feedMediaObjects.getString("url");
                                if (media_type.toLowerCase().equals("image")) {
                                    fileName.add(feedMediaObjects.getString("fileName"));
                                    imageUrl.add(media_url);
                                } else if (media_type.toLowerCase().equals("video")) {
                                    try {
                                        Uri.parse(new URL(media_url).toURI().toString());
                                    } catch (MalformedURLException | URISyntaxException e) {
                                        e.printStackTrace();
                                    }

                                }

                            }

                        }

                        final ModelFeeds feed = new ModelFeeds(object.getString("feedId"), object.getBoolean("is_friend"),
                                object.getString("userName"), object.getString("userImage"), object.getString("time"),
                                object.getString("content"), object.getString("comments"), object.getString("time"),
                                object.getString("likes"), object.getString("isLiked"), object.getString("isBookmarked"), isMedia, imageUrl, fileName, 0,
                                object.getString("feedType"), object.getJSONArray("likedBy"), object.getString("status"),
                                object.getString("api_key"),
                                object.getString("role"),
                                object.getString("position"),
                                object.getString("friends_count"),
                                object.getString("room_name"),
                                object.getString("user_token"),
                                object.getString("student_type"),
                                object.getString("designation"),
                                object.getString("is_reported"),
                                object.getString("youtube_url"),
                                object.getString("youtube_thumbnail"),
                                object.getBoolean("link_preview_url"),
                                object.getJSONObject("link_preview"),
                                object.getString("document_name"),
                                object.getString("document_url"),
                                object.getString("document_extension")
                        );
                        if (object.getString("feedType").matches("Page")) {
                            feed.setPageName(object.getString("page_name"));
                            feed.setPageId(object.getString("page_id"));
                        }

                        feeds.add(feed);
                    }

                    rvFragmentHomeFeed.setItemViewCacheSize(feeds.size());
                    rvFragmentHomeFeed.setDrawingCacheEnabled(true);
                    rvFragmentHomeFeed.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                    feedAdapter.notifyDataSetChanged();
                    // Paging advances only after a batch has been added. With total_pages 3 the
                    // value goes 2, 3, 4, and at 4 the scroll listener stops asking.
                    currentPage++;

                }

            } else {
                // The toast and the card are only touched while an activity is attached.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Some Error Occurred!", Toast.LENGTH_SHORT).show();
                    getActivity().runOnUiThread(() -> loadMoreCard.setVisibility(View.GONE));
                }
            }
        } catch (JSONException e) {
            noInternetImage.setVisibility(View.GONE);
            e.printStackTrace();
        }

    }

    /**
     * Builds a new list of the feeds whose user name, content, type, time, designation or position
     * contains the query, ignoring case, and hands it to the adapter. The feeds list itself is
     * left intact, so clearing the query brings every entry back. An empty query matches every
     * entry because every string contains the empty string. The fields are trimmed but the query
     * is not, so a query of "  exam" with leading spaces does not match a field that starts with
     * "exam".
     */
    private void filterFeeds(String feedText) {
        ArrayList<ModelFeeds> filteredList = new ArrayList<>();

        for (ModelFeeds feed : feeds) {
            if (feed.getFeedUserName().toLowerCase().trim().contains(feedText.toLowerCase())
                    || feed.getFeedPostContent().toLowerCase().trim().contains(feedText.toLowerCase())
                    || feed.getFeedType().toLowerCase().trim().contains(feedText.toLowerCase())
                    || feed.getFeedPostTime().toLowerCase().trim().contains(feedText.toLowerCase())
                    || feed.getDesignation().toLowerCase().trim().contains(feedText.toLowerCase())
                    || feed.getPosition().toLowerCase().trim().contains(feedText.toLowerCase())
            ) {
                filteredList.add(feed);
            }
        }
        feedAdapter.updateFeeds(filteredList);
    }

    /**
     * Does nothing if showSyncDialog has not run, because the field is then null.
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

    }

    /**
     * Fills the horizontal page strip. It runs from setupPagesList and when a page's screen
     * returns, so a pull to refresh keeps the existing pages.
     */
    private void fetchPages() {
        // Returns before any request when the fragment is detached, because helper.hasInternet
        // needs the activity.
        if (getActivity() == null)
            return;

        // Empties the strip and notifies the adapter at once, so the old pages disappear while the
        // request is in flight.
        if (!pages.isEmpty()) {
            pages.clear();
            pagesAdapter.notifyDataSetChanged();
        }

        if (helper.hasInternet(getActivity())){

            RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
            JSONObject params = new JSONObject();
            try {
                // The request body is the JSON object with action set to "all".
                params.put("action", "all");
            } catch (JSONException e) {

                e.printStackTrace();
            }
            final JsonObjectRequest listPagesCall = new JsonObjectRequest(Request.Method.POST, "https://api.campusfeed.example/apis/index/list_pages", params, response -> {
                Log.d(TAG, "response of list page is--" + response);
                try {
                    JSONObject jsonObject = new JSONObject(String.valueOf(response));
                    String error = jsonObject.getString("error");
                    String msg = jsonObject.getString("message");

                    // Only an error value of exactly "false" counts as success; any other value
                    // returns without changes and leaves the strip empty.
                    if (error.matches("false")) {
                        try {

                            JSONArray jsonArray = jsonObject.getJSONArray("page_list");
                            if (jsonArray.length() != 0) {

                                for (int i = 0; jsonArray.length() > i; i++) {
                                    String pageId, pageName, pageType, pageDescription, pageAbout, pageFollowers, pageImage,
                                            isFollowing, isAdmin, adminName, pageCoverPic, statusPrivacy, adminApiKey, pageverificationStatus;

                                    JSONObject object = jsonArray.getJSONObject(i);
                                    // Entries whose page_verification_status is not exactly
                                    // "verified" are skipped before any other key is read.
                                    if (object.getString("page_verification_status").matches("verified")) {
                                        pageId = object.getString("page_id");
                                        pageverificationStatus = object.getString("page_verification_status");
                                        pageName = object.getString("page_name");
                                        pageType = object.getString("page_type");
                                        pageDescription = object.getString("page_description");
                                        pageAbout = object.getString("page_about");
                                        pageFollowers = object.getString("page_followers");
                                        pageImage = object.getString("page_image");
                                        isFollowing = object.getString("is_following");
                                        isAdmin = object.getString("is_admin");
                                        adminName = object.getString("admin_name");
                                        pageCoverPic = object.getString("page_cover_pic");
                                        statusPrivacy = object.getString("status_privacy");
                                        adminApiKey = object.getString("api_key");
                                        Log.d(TAG, "status privacy value in all pages fragment--" + statusPrivacy);
                                        // pages 116 and 127 are left out of the home list
                                        if (!pageId.equalsIgnoreCase("116") && !pageId.equalsIgnoreCase("127")) {

                                            PagesModel pagesModel = new PagesModel(pageId, pageName, pageType, pageDescription,
                                                    pageAbout, pageFollowers, pageImage, isFollowing, isAdmin, adminName, pageCoverPic,
                                                    statusPrivacy, adminApiKey, pageverificationStatus);
                                            pages.add(pagesModel);
                                        }
                                    }

                                }
                                // The scroll loop is posted only when page_list is non-empty, even
                                // if every entry was then skipped.
                                handler.postDelayed(autoScroller, 1000);
                                pagesAdapter.notifyDataSetChanged();
                                swipeRefreshLayout.setRefreshing(false);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }, error -> {
                error.printStackTrace();
                Log.d(TAG, "json call error--" + error);
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headersFinal = new HashMap<>();
                    headersFinal.put("Content-Type", "application/json");
                    // The user id is read from preferences each time Volley asks for the headers.
                    headersFinal.put("Authorization", prefs.getUid());
                    Log.d(TAG, "header value for add user case is--" + headersFinal.keySet());
                    return headersFinal;
                }
            };
            // DefaultRetryPolicy takes an initial timeout, a retry count and a backoff multiplier.
            // With 0 retries the request is tried once, and a failure is only logged.
            DefaultRetryPolicy policy = new DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            listPagesCall.setRetryPolicy(policy);
            requestQueue.add(listPagesCall);
        } else {
            MyHelper.showSnack(swipeRefreshLayout, "Network is not connected");
        }

    }

    /**
     * Loads the banner slider. On success with data, it replaces the posters, shows the slider and
     * its card, and links each poster click to the ad at the same index. An empty data array hides
     * the slider but not posterCard. Errors, an error value other than "false", and parse failures
     * change nothing.
     */
    private void fetchBanners() {
        try {

            //Creating a string request
            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.campusfeed.example/apis/index/slider_ads",
                    response -> {
                        Log.d(TAG, "response of banner ads" + response);
                        try {

                            JSONObject object = new JSONObject(response);
                            String error = object.getString("error");

                            if (error.matches("false")) {
                                JSONArray jsonArray = object.getJSONArray("data");
                                if (jsonArray.length() > 0) {
                                    if (sliderFeeds != null) {
                                        sliderFeeds.removeAllPosters();
                                    }

                                    // imageAdList and adModels are filled in the same loop, so the
                                    // position of a clicked poster indexes its model.
                                    List<Poster> imageAdList = new ArrayList<>();
                                    final ArrayList<HomeSliderModel> adModels = new ArrayList<>();

                                    for (int i = 0; jsonArray.length() > i; i++) {
                                        JSONObject banners = jsonArray.getJSONObject(i);
                                        imageAdList.add(new RemoteImage(banners.getString("ad_image")));
                                        adModels.add(new HomeSliderModel(banners.getString("ad_description"),
                                                banners.getJSONArray("other_images")));
                                    }

                                    sliderFeeds.setPosters(imageAdList);
                                    sliderFeeds.setVisibility(View.VISIBLE);
                                    posterCard.setVisibility(View.VISIBLE);

                                    sliderFeeds.setOnPosterClickListener(position -> {
                                        // ad_description is used as both the page address and the
                                        // toolbar title, and the other_images array travels as a
                                        // JSON string inside the bannerBundle extra.
                                        String adUrl = adModels.get(position).getAdDescription();
                                        JSONArray adImages = adModels.get(position).getAdImages();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("imagesArray", adImages.toString());
                                        Intent intent = new Intent(getActivity(), ArticleWebViewActivity.class);
                                        intent.putExtra("bannerBundle", bundle);
                                        intent.putExtra("caseUrl", adUrl);
                                        intent.putExtra("toolbarName", adUrl);
                                        intent.putExtra("HOME", "1");
                                        startActivity(intent);
                                    });

                                } else {
                                    sliderFeeds.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    },
                    error -> {
                    }) {
                @Override
                public Map<String, String> getHeaders() {
                    HashMap<String, String> headersFinal = new HashMap<>();
                    headersFinal.put("Content-Type", "application/json");
                    headersFinal.put("Authorization", prefs.getUid());
                    return headersFinal;
                }
            };

            AppController.getInstance().addToRequestQueue(stringRequest, "jsonObjectRequest");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the students awaiting verification. It shows the prompt that opens
     * StudentVerificationActivity when the list is non-empty and hides it when the list is empty.
     * It is called from initResources and onResume, both only for the Academician role.
     */
    private void fetchStudentStatus() {

        //Creating a string request
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.campusfeed.example/apis/index/unverified_student_list",
                response -> {
                    Log.d(TAG, "response of student verification in home" + response);
                    try {

                        JSONObject object = new JSONObject(response);
                        String error = object.getString("error");

                        if (error.matches("false")) {
                            // The field is replaced only on success, so a failed call keeps the
                            // previous list.
                            studentList = object.getJSONArray("student_list");
                            if (studentList.length() > 0) {
                                studentVerificationLayout.setVisibility(View.VISIBLE);
                                studentVerificationLayout.setOnClickListener(v -> startActivity(new Intent(getActivity(), StudentVerificationActivity.class)));
                            } else {
                                studentVerificationLayout.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headersFinal = new HashMap<String, String>();
                headersFinal.put("Content-Type", "application/json");
                headersFinal.put("Authorization", prefs.getUid());
                return headersFinal;
            }
        };

        AppController.getInstance().addToRequestQueue(stringRequest, "jsonObjectRequest");

    }

    /**
     * Fully reloads the feed. It fetches the student list for academicians, shows the progress
     * bar, creates a new empty list and adapter, and resets the three paging counters so that page
     * 1 is requested again. Because feeds now points to a new list, any request still in flight
     * for the old list is ignored when it returns. It runs from onCreateView, pull to refresh, the
     * up-arrow button and a result from PostFeedActivity.
     */
    private void initResources() {
        if (prefs.getRole().matches("Academician"))
            fetchStudentStatus();

        noInternetImage.setVisibility(View.VISIBLE);
        feeds = new ArrayList<>();
        feeds.clear();
        //PAGINATION
        totalPages = 0;
        currentPage = 1;
        loadedPage = 0;
        feedAdapter = new HomeFeedAdapter(getActivity(), feeds, this);
        feedLayoutManager = new LinearLayoutManager(getActivity());
        rvFragmentHomeFeed.setLayoutManager(feedLayoutManager);
        rvFragmentHomeFeed.setAdapter(feedAdapter);
        rvFragmentHomeFeed.setHasFixedSize(true);
        recyclerHomePages.setDrawingCacheEnabled(true);
        recyclerHomePages.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        rvFragmentHomeFeed.setItemAnimator(new DefaultItemAnimator());
        feedAdapter.setOnClick(this);
        feedAdapter.setOnCaseItemClicked(this);


        // Without a connection no request is sent. The progress bar and the sync dialog are
        // closed, but the swipe spinner is not stopped here.
        if (helper.hasInternet(Objects.requireNonNull(getActivity()))) {
            if (sourceType != null) {
                if ("Feeds".equals(sourceType)) {
                    fetchFeeds(currentPage);
                }
            } else {
                fetchFeeds(currentPage);
                fetchBanners();
            }
        } else {
            noInternetImage.setVisibility(View.GONE);
            dismissProgress();
        }
    }

    /**
     * Request code 3 comes back from PostFeedActivity and reloads everything; request code 10
     * comes back from a page's screen and reloads the page strip. CommentActivity's result
     * (request code 2) reaches commentReceiver through HomeActivity's "comment" broadcast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 3)
            initResources();
        else if (requestCode == 10) {
            // The queued tick is removed first because fetchPages posts a new one when it
            // succeeds, so the old loop does not keep running beside the new one.
            handler.removeCallbacks(autoScroller);
            fetchPages();
        }
    }

    /**
     * Fragment has no onBackPressed to override, so this runs only when other code calls it; it
     * starts a new HomeActivity.
     */
    public void onBackPressed() {
        startActivity(new Intent(getActivity(), HomeActivity.class));
    }

    @Override
    public void onCaseItemClick(String postId, int position, int feedPosition) {
        // The "comment" extra tells CommentActivity whether CaseID or FeedID holds the id.
        // feedPosition, the position in the list the adapter shows, travels as "position".
        Intent intent = new Intent(getActivity(), CommentActivity.class);
        intent.putExtra("comment", "case");
        intent.putExtra("CaseID", postId);
        intent.putExtra("position", feedPosition);
        startActivityForResult(intent, 2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is not invoked, and the search and notification
        // items would not be set up.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NotNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is inflated before the attachment check, so a detached fragment still gets the
        // items but none of their listeners.
        inflater.inflate(R.menu.menu_newsfeed, menu);
        if (getActivity() == null)
            return;

        MenuItem searchMenuItem = menu.findItem(R.id.action_feeds_search);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        // This is the SearchView's own text field, looked up by id so its text colour can be set.
        EditText searchEdit = searchView.findViewById(R.id.search_src_text);
        searchEdit.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setQueryHint("Search");
        // This hint replaces the one set just above, and the font tag renders the search_feeds
        // text in black.
        searchView.setQueryHint(Html.fromHtml("<font color = #000000>" + getResources().getString(R.string.search_feeds) + "</font>"));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering runs on every keystroke; returning false leaves the SearchView's
                // default handling in place.
                filterFeeds(newText);
                return false;
            }
        });

        MenuItem notificationItem = menu.findItem(R.id.action_notifications);
        View counterView = MenuItemCompat.getActionView(notificationItem);
        // A menu item with a custom action view does not reach onOptionsItemSelected on its own,
        // so the view's click is forwarded there.
        counterView.setOnClickListener(v -> onOptionsItemSelected(notificationItem));
        notifBadge = counterView.findViewById(R.id.notif_badge);
        // Draws the count already held in notifCount as soon as the badge view exists.
        refreshBadge();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home, container, false);

        // This fills the @BindView fields, so it must come before bindViews, which sets a listener
        // on imgUpArrow, and before any other code touches the bound views.
        ButterKnife.bind(this, view);

        // bindViews sets prefs, which the following lines read through getUid, getRole and the
        // stored verification status.
        bindViews(view);
        registerCommentReceiver();

        uid = prefs.getUid();

        initResources();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The dialog is shown first so that the dismissProgress call in fetchFeeds has a
                // dialog to close.
                showSyncDialog();
                initResources();
            }
        });
        // Applies the stored verification status before the first response arrives; loadFeeds
        // applies it again with the server's value.
        applyVerificationState();

        setupBadge();
        setupPagesList();
        // The tip is shown only while the home-info preference flag is unset.
        showGuide();
        return view;
    }

    @Override
    public void onDestroy() {

        // Both receivers are unregistered here; notifReceiver was already removed in onPause, and
        // LocalBroadcastManager ignores a receiver that is not registered.
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getActivity())).unregisterReceiver(notifReceiver);
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getActivity())).unregisterReceiver(commentReceiver);
        handler.removeCallbacks(autoScroller);
        scrollStep = 0;
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The page-strip loop is stopped once the view is gone, because autoScroller touches
        // recyclerHomePages and pagesLayoutManager.
        handler.removeCallbacks(autoScroller);
        scrollStep = 0;
    }

    @Override
    public void onItemClick(String postId, int position, int feedPosition) {
        // Same as onCaseItemClick, but the id is sent as FeedID and "comment" is set to "feed".
        Intent intent = new Intent(getActivity(), CommentActivity.class);
        intent.putExtra("comment", "feed");
        intent.putExtra("FeedID", postId);
        intent.putExtra("position", feedPosition);
        startActivityForResult(intent, 2);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_notifications) {
            startActivity(new Intent(getActivity(), NotificationsActivity.class));
            // Only the in-memory count is zeroed; the badge changes on the next refreshBadge call,
            // such as the one in onResume.
            notifCount = 0;

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // notifReceiver is registered only between onResume and onPause.
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getActivity())).unregisterReceiver(notifReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getActivity())).registerReceiver(notifReceiver,
                new IntentFilter("Notifs"));

        refreshBadge();
        // For academicians, the student list is fetched again on every resume, so the prompt is
        // rechecked each time the tab comes back.
        if (prefs.getRole().matches("Academician"))
            fetchStudentStatus();

        super.onResume();
    }

    @Override
    public void refreshData() {

        // Paging goes on from the page already loaded.
        feedAdapter = new HomeFeedAdapter(getActivity(), feeds, this);
        // Rebuilds the adapter and layout manager around the feeds list already held, without
        // sending any request.
        feedLayoutManager = new LinearLayoutManager(getActivity());
        rvFragmentHomeFeed.setLayoutManager(feedLayoutManager);
        rvFragmentHomeFeed.setAdapter(feedAdapter);
        rvFragmentHomeFeed.setHasFixedSize(true);
        recyclerHomePages.setDrawingCacheEnabled(true);
        recyclerHomePages.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        rvFragmentHomeFeed.setItemAnimator(new DefaultItemAnimator());

    }

    public void scrollToTop() {
        // The feed list sits inside nestedScrollView, so this view, not the RecyclerView, is
        // scrolled to bring back the top of the screen.
        nestedScrollView.smoothScrollTo(0, 0);
    }

    // FETCH MORE FEEDS
    private void loadMoreFeeds(final int currentPage) {
        // Requests one later page as a form POST. requestList records the list at send time; if
        // initResources has replaced feeds since then, the response is dropped so an old page is
        // not appended to a fresh list. The parameter shadows the field, so the page sent is the
        // one the scroll listener passed in, even if the field changes in the meantime.
        final ArrayList<ModelFeeds> requestList = feeds;

        if (getActivity() != null)
            getActivity().runOnUiThread(() -> loadMoreCard.setVisibility(View.VISIBLE));

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.campusfeed.example/apis/index/feeds",
                response -> {
                    // A null body changes nothing and leaves the load-more card showing.
                    if (response != null) {

                        // Hides the "load more" card when a response arrives; the error path
                        // hides it too.
                        if (getActivity() != null)
                            getActivity().runOnUiThread(() -> loadMoreCard.setVisibility(View.GONE));
                        Log.d(TAG, "fetch more feed response value is--" + response);
                        if (requestList == feeds)
                            appendFeeds(response);
                    }
                },

                error -> {
                    // Resetting loadedPage lets the next scroll to the bottom request the same
                    // page again, since currentPage did not advance.
                    loadMoreCard.setVisibility(View.GONE);
                    loadedPage = 0;
                }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                // Only the Authorization header is set; the form fields below go in the body of
                // this POST.
                headers.put("Authorization", uid);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("type", "Feeds");
                params.put("unitId", "");
                params.put("role", prefs.getRole());
                // current_page is the page number passed in, for example 2 for the first load-more
                // after page 1.
                params.put("current_page", String.valueOf(currentPage));
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(stringRequest, "jsonObjectRequest");

    }

    /**
     * This must run before any other setup, because it sets prefs and finds the floating buttons,
     * the label and the load-more card that initResources, applyVerificationState and the paging
     * code use.
     */
    private void bindViews(View view) {
        //INIT RESOURCES
        prefs = MySharedPreference.getInstance(getActivity());
        addFab = view.findViewById(R.id.fab);
        postFab = view.findViewById(R.id.fab1);
        postLabel = view.findViewById(R.id.textview_mail);
        postLabel.setText(getString(R.string.post_a_feed));
        loadMoreCard = view.findViewById(R.id.card_load_more);
        imgUpArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSyncDialog();
                initResources();
            }
        });
    }

    // FETCH ALL FEEDS
    private void fetchFeeds(int currentPage) {
        // Requests the first page. A non-null response closes the sync dialog and, if feeds is
        // still the list this request was made for, goes to loadFeeds; an error hides the progress
        // bar and stops the refresh spinner. For example, two quick pulls to refresh create two
        // lists, and the first response is ignored because its requestList is no longer feeds.
        final ArrayList<ModelFeeds> requestList = feeds;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.campusfeed.example/apis/index/feeds",
                response -> {
                    if (response != null) {
                        dismissProgress();

                        Log.d(TAG, "fetch feed response value is--" + response);
                        if (requestList == feeds)
                            loadFeeds(response);
                    }
                },
                error -> {
                    noInternetImage.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    dismissProgress();
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", uid);
                Log.d(TAG, "header value - fetch feed--" + headers.keySet());
                return headers;

            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("type", "Feeds");
                params.put("unitId", "");
                params.put("role", prefs.getRole());
                params.put("current_page", String.valueOf(currentPage));
                Log.d(TAG, "Request Value - fetch feed--" + params);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, "jsonObjectRequest");
    }

    /**
     * Opens or closes the one-item menu: the post button animates in or out, the add button
     * rotates, and the post button is clickable only while the menu is open. The animations must
     * already be loaded by applyVerificationState.
     */
    private void toggleFabMenu() {
        if (fabExpanded) {
            postLabel.setVisibility(View.INVISIBLE);
            postFab.startAnimation(fabCloseAnim);
            addFab.startAnimation(rotateAntiClockAnim);
            postFab.setClickable(false);
            fabExpanded = false;
        } else {

            postLabel.setVisibility(View.VISIBLE);
            postFab.startAnimation(fabOpenAnim);
            addFab.startAnimation(rotateClockAnim);
            postFab.setClickable(true);
            fabExpanded = true;
        }
    }

    private void showGuide() {

        // The tip is posted 200 ms later on a new Handler.
        if (!prefs.getKeyHomeInfo()) {
            new Handler().postDelayed(() -> {
                GuideView guideView = new GuideView.Builder(getActivity())
                        .setContentText(getString(R.string.homePostFeedInfoLbl))
                        .setTargetView(addFab)
                        .setGuideListener(view -> {
                            // The flag is set only when the view passed to the listener is the add
                            // button; otherwise the tip is shown again the next time the view is
                            // created.
                            if (view.getId() == R.id.fab) {
                                prefs.setKeyHomeInfo(true);
                            }
                        })
                        .setDismissType(DismissType.anywhere)
                        .build();

                guideView.show();
            }, 200);

        }
    }

    /**
     * Creates the page list, a horizontal layout manager whose smooth scrolls use the speed field,
     * and an adapter with stable ids, then fetches the pages. A tap opens PageDetailActivity with
     * the page's fields as extras under request code 10.
     */
    private void setupPagesList() {
        pages = new ArrayList<>();
        pagesLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(getActivity()) {

                    // The speed is copied when the scroller is created, so a change to the speed
                    // field affects the next scroll, not one already running.
                    private final float SPEED = speed;

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // The result is milliseconds per pixel. At 480 dpi, a speed of 500 gives
                        // about 1.04 ms and a speed of 25 gives about 0.05 ms, so the return to
                        // the start runs twenty times faster than a forward step.
                        return SPEED / displayMetrics.densityDpi;
                    }

                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };
        pagesLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerHomePages.setLayoutManager(pagesLayoutManager);
        recyclerHomePages.setHasFixedSize(true);
        recyclerHomePages.setItemViewCacheSize(20);
        recyclerHomePages.setDrawingCacheEnabled(true);
        recyclerHomePages.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        pagesAdapter = new HomePagesAdapter(pages, getContext());
        pagesAdapter.setHasStableIds(true);
        recyclerHomePages.setAdapter(pagesAdapter);

        pagesAdapter.setOnPageItemClickListener((view, position) -> {

            Intent intent = new Intent(getActivity(), PageDetailActivity.class);
            intent.putExtra("pageID", pages.get(position).getPageId());
            intent.putExtra("pageName", pages.get(position).getPageName());
            intent.putExtra("pageType", pages.get(position).getPageType());
            intent.putExtra("pageDescription", pages.get(position).getPageDescription());
            intent.putExtra("pageAbout", pages.get(position).getPageAbout());
            intent.putExtra("pageFollowers", pages.get(position).getPageFollowers());
            intent.putExtra("pageImage", pages.get(position).getPageImage());
            intent.putExtra("isFollowing", pages.get(position).getIsFollowing());
            intent.putExtra("isAdmin", pages.get(position).getPageIsAdmin());
            intent.putExtra("adminName", pages.get(position).getAdminName());
            intent.putExtra("pageCoverPic", pages.get(position).getPageCoverPic());
            intent.putExtra("privacyStatus", pages.get(position).getStatusPrivacy());
            intent.putExtra("adminApiKey", pages.get(position).getAdminApiKey());
            intent.putExtra("pageVerificationStatus", pages.get(position).getPageverificationStatus());
            startActivityForResult(intent, 10);

        });

        fetchPages();
    }

    /**
     * Loads the stored count and redraws the badge. notifBadge is set in onCreateOptionsMenu, so
     * if the menu has not been built yet, the null checks leave this method only loading the
     * count.
     */
    private void setupBadge() {
        notifCount = prefs.getNotifCount();
        refreshBadge();
        if (notifBadge != null) {
            notifBadge.setBackgroundResource(R.drawable.badge_back);
            notifBadge.setBackgroundResource(R.drawable.badge_back);

            Drawable background = ContextCompat.getDrawable(getActivity(),R.drawable.badge_back);
            background.setColorFilter(getResources().getColor(R.color.delete_account_color),PorterDuff.Mode.SRC_IN);
        }
    }

    private void registerCommentReceiver() {

        // Registered when the view is created and removed only in onDestroy, so comment broadcasts
        // still arrive while the fragment is paused or hidden; the isHidden check in the receiver
        // decides which ones apply.
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getActivity())).registerReceiver(commentReceiver,
                new IntentFilter("comment"));

    }

    /**
     * Runs from onCreateView and after each first-page response. A status of exactly
     * "not_verified" hides both buttons and installs nothing; any other status shows the add
     * button, loads the four animations, and installs the scroll listener and the button clicks.
     * Since that listener drives paging, paging works only after at least one call has taken the
     * second branch, and a later "not_verified" call leaves the earlier listener in place.
     */
    private void applyVerificationState() {
        if (prefs.getKeyVerificationStatus().matches("not_verified")) {
            addFab.hide();
            postFab.hide();
        } else {
            addFab.show();
            fabCloseAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.fab_close);
            fabOpenAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.fab_open);
            rotateClockAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.fab_rotate_clock);
            rotateAntiClockAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.fab_rotate_anticlock);
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // load the next page once the bottom is reached while scrolling down
                    if (v.getChildAt(v.getChildCount() - 1) != null) {
                        // Bottom test: with a 3000 px content child and an 1800 px viewport, the
                        // bottom counts as reached at a scrollY of 1200 or more, and only while
                        // scrolling down.
                        if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()) &&
                                scrollY > oldScrollY) {
                            // A totalPages of 0 means no first page has been parsed yet; a
                            // currentPage above totalPages means every page is already loaded.
                            if (totalPages > 0 && currentPage <= totalPages) {

                                if (loadedPage != currentPage) {
                                    if (getActivity() != null) {
                                        if (helper.hasInternet(getActivity())) {
                                            loadMoreFeeds(currentPage);
                                            loadedPage = currentPage;
                                        } else {
                                            Toast.makeText(getActivity(), "Check your internet connection!", Toast.LENGTH_SHORT).show();

                                        }

                                    }
                                }

                            }

                        }
                    }
                    // Scrolling down hides the add button and the student prompt and closes an
                    // open menu, using the same steps as the closing branch of toggleFabMenu.
                    if (scrollY > oldScrollY) {
                        if (addFab.isShown()) {
                            addFab.setEnabled(false);
                            addFab.hide();
                            studentVerificationLayout.setVisibility(View.GONE);
                            if (fabExpanded) {

                                postLabel.setVisibility(View.INVISIBLE);
                                postFab.startAnimation(fabCloseAnim);
                                addFab.startAnimation(rotateAntiClockAnim);
                                postFab.setClickable(false);
                                fabExpanded = false;
                            }
                        }
                    }
                    if (scrollY < oldScrollY) {
                        // The status is read again on every upward scroll, so a change stored by a
                        // later loadFeeds takes effect here without reinstalling the listener.
                        if (prefs.getKeyVerificationStatus().matches("not_verified")) {
                            if (addFab.isShown()) {
                                addFab.hide();
                            }

                        } else {

                            if (!addFab.isShown()) {
                                addFab.setEnabled(true);
                                addFab.show();
                            }
                        }
                        // The student prompt comes back only for academicians whose studentList
                        // from the last successful fetch is non-empty.
                        if (prefs.getRole().matches("Academician"))
                            if (studentList.length() > 0) {
                                studentVerificationLayout.setVisibility(View.VISIBLE);
                            }
                    }
                }
            });

            addFab.setOnClickListener(v -> toggleFabMenu());

            // Leaves the menu closed with fabExpanded false before opening PostFeedActivity for a
            // Feeds post.
            postFab.setOnClickListener(v -> {
                toggleFabMenu();
                postLabel.setVisibility(View.INVISIBLE);
                postFab.startAnimation(fabCloseAnim);
                addFab.startAnimation(rotateAntiClockAnim);
                postFab.setClickable(false);
                fabExpanded = false;
                Intent intent = new Intent(getContext(), PostFeedActivity.class);
                intent.putExtra("type", "Feeds");
                intent.putExtra("isUnits", "0");
                intent.putExtra("unitId", "");
                startActivityForResult(intent, 3);
            });
        }
    }

    /**
     * Redraws the badge from notifCount: 0 hides it, and any other value shows the number. Does
     * nothing until onCreateOptionsMenu has found the badge view.
     */
    private void refreshBadge() {

        if (notifBadge != null) {
            if (notifCount == 0) {

                if (notifBadge.getVisibility() != View.GONE) {
                    notifBadge.setVisibility(View.GONE);
                }

            } else {

                notifBadge.setText(String.valueOf(notifCount));
                notifBadge.setBackgroundResource(R.drawable.badge_back);

                if (notifBadge.getVisibility() != View.VISIBLE) {
                    notifBadge.setVisibility(View.VISIBLE);
                    notifBadge.setBackgroundResource(R.drawable.badge_back);
                }
            }
            notifBadge.setBackgroundResource(R.drawable.badge_back);
        }
    }

    /**
     * Shows a dialog that the back button and outside touches cannot cancel. Only dismissProgress
     * closes it, which runs from the response and error handlers of fetchFeeds and from the
     * no-connection path of initResources. Each call replaces the field with a new dialog.
     */
    private void showSyncDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Sync in progress");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }
}
