/*
 * Shows the user's bookmarked posts in a list. loadPageFeeds resets the list, adapter and
 * recycler, then queues a POST to a bookmarks endpoint with Type=Page and the stored uid as the
 * Authorization header. The response goes to parseFeeds, which fills the shared feeds list with
 * "Page" and "event" items, and showEmptyState or hideEmptyState toggle the empty text and
 * spinner. Loading runs from onCreateView, from every onResume and from swipe refresh. Tapping to
 * comment opens CommentActivity with request code 1, and onActivityResult then adds one to that
 * item's comment count.
 */
package com.quaroza.android.bookmarks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.quaroza.android.R;
import com.quaroza.android.comments.CommentActivity;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MySharedPreference;
import com.quaroza.android.homeFeedsAndCases.HomeFeedAdapter;
import com.quaroza.android.homeFeedsAndCases.ModelFeeds;
import com.quaroza.android.pages.PageDetailActivity;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing HomeFeedAdapter.OnItemClicked lets the adapter call onItemClick when a row asks for
 * its comments.
 */
public class BookmarkPagePostFragment extends Fragment implements HomeFeedAdapter.OnItemClicked {
    @BindView(R.id.fragment_home)
    View fragmentHome;
    @BindView(R.id.news_list_recycler)
    RecyclerView rvFragmentHomeFeed;
    @BindView(R.id.lottie_animation)
    ProgressBar noInternetImage;
    @BindView(R.id.no_feed_text)
    TextView noFeedText;
    @BindView(R.id.swipe_refresh_layout1)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Filled from the "pageID" argument in onCreateView and stays empty when no arguments were
     * given.
     */
    String pageId = "";
    /**
     * Replaced by a new list on each load. The adapter holds this same instance, so parseFeeds
     * changes it in place and then notifies.
     */
    ArrayList<ModelFeeds> feeds;
    MySharedPreference preferences;
    private HomeFeedAdapter feedAdapter;
    /**
     * Index of the item whose comments were opened. onItemClick sets it and onActivityResult reads
     * it.
     */
    private int feedPosition = 0;
    private String logTag = PageDetailActivity.PagesDetailPostFragment.class.getSimpleName();

    private void loadPageFeeds(String pageId) {
        // A fresh list and adapter on each load mean the rows from the last load disappear until
        // the new response is parsed.
        feeds = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvFragmentHomeFeed.setLayoutManager(manager);
        rvFragmentHomeFeed.setHasFixedSize(true);
        rvFragmentHomeFeed.setItemViewCacheSize(20);
        rvFragmentHomeFeed.setDrawingCacheEnabled(true);
        rvFragmentHomeFeed.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        feedAdapter = new HomeFeedAdapter(getActivity(), feeds);
        feedAdapter.setOnClick(this);
        rvFragmentHomeFeed.setAdapter(feedAdapter);
        rvFragmentHomeFeed.setItemAnimator(new DefaultItemAnimator());
        // The spinner stays visible until a response reaches an empty or non-empty state, or the
        // request fails.
        noInternetImage.setVisibility(View.VISIBLE);

        // The response is passed as a string to parseFeeds. A null response skips parsing and
        // leaves the spinner and refresh indicator running.
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/apis/index/bookmarks",
                response -> {
                    // Responses that parse but report an error other than "false" show the
                    // empty state with the list empty.
                    if (response != null) {
                        Log.d(logTag, " fetch bookmark page posts-- " + response);
                        parseFeeds(response);
                    }

                }, error -> {
            Log.d(logTag, "error - fetch page post--" + error);
            // The spinner and the swipe indicator are both stopped on failure.
            noInternetImage.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> header = new HashMap<>();
                // Each request reads the uid at send time, so preferences must be set before the
                // first load.
                header.put("Authorization", preferences.getUid());
                return header;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();
                // The only form parameter sent; pageId is not part of the request body.
                param.put("Type", "Page");
                Log.d(logTag, "param value for bookmark page posts-" + param);
                return param;
            }
        };

        // The request is queued under the tag "jsonObjectRequest" on the app-wide queue.
        AppController.getInstance().addToRequestQueue(request, "jsonObjectRequest");
    }

    /**
     * Replaces the list contents with the parsed feeds; any missing required key throws, which
     * drops every item after it.
     */
    private void parseFeeds(String multiFeeds) {

        // Clearing first keeps a repeated parse from appending duplicates to the list.
        if (!feeds.isEmpty()) {
            feeds.clear();
        }
        JSONObject feedsObject;

        try {
            feedsObject = new JSONObject(multiFeeds);
            // Only the exact string "false" counts as success. Any other value shows the empty
            // state, and a missing "error" key throws into the catch below.
            if (feedsObject.getString("error").equals("false")) {
                JSONArray feedArray = feedsObject.getJSONArray("feeds");

                // An empty "feeds" array shows the empty state without notifying the adapter; the
                // list is already empty from the new load.
                if (feedArray.length() == 0) {
                    showEmptyState();
                } else {

                    // Items whose "type" is neither "Page" nor "event" are skipped and add nothing
                    // to the list.
                    for (int i = 0; feedArray.length() > i; i++) {
                        // New media lists per item, so each ModelFeeds gets its own URL and file
                        // name lists.
                        ArrayList<String> mediaUrl = new ArrayList<>();
                        ArrayList<String> imageName = new ArrayList<>();
                        JSONObject oneObject = feedArray.getJSONObject(i);
                        Log.d(logTag, "type value in page posts--" + oneObject.getString("type"));

                        if (oneObject.getString("type").equals("Page")) {
                            Uri uri = null;
                            String mediaType;
                            boolean hasMedia;
                            // hasMedia depends only on the key being present. For example,
                            // "media": [] still gives hasMedia true with both lists empty.
                            if (oneObject.has("media")) {
                                JSONArray jsonArray = oneObject.getJSONArray("media");

                                for (int j = 0; jsonArray.length() > j; j++) {
                                    JSONObject innerObject = jsonArray.getJSONObject(j);
                                    mediaType = innerObject.getString("type");
                                    String url_temp = innerObject.getString("url");
                                    // The type is lower-cased before comparing, so "Image" and
                                    // "IMAGE" match. Each image adds its file name and URL at the
                                    // same index of the two lists.
                                    if (mediaType.toLowerCase().equals("image")) {
                                        imageName.add(innerObject.getString("fileName"));
                                        mediaUrl.add(url_temp);
                                    } else if (mediaType.toLowerCase().equals("video")) {
                                        // A video URL that fails to parse is only logged, and the
                                        // loop moves on to the next media entry.
                                        try {
                                            URL url = new URL(url_temp);
                                            uri = Uri.parse(url.toURI().toString());
                                        } catch (MalformedURLException | URISyntaxException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                hasMedia = true;
                            } else {
                                hasMedia = false;
                            }


                            if (oneObject.getString("type").equals("Page")){
                                // Every key here is read with a throwing getter, so one missing
                                // key aborts parsing of this and all later items. "time" fills two
                                // constructor slots.
                                ModelFeeds oneItem = new ModelFeeds(
                                        oneObject.getString("feedId"),
                                        oneObject.getBoolean("is_friend"),
                                        oneObject.getString("userName"),
                                        oneObject.getString("userImage"),
                                        oneObject.getString("time"),
                                        oneObject.getString("content"),
                                        oneObject.getString("comments"),
                                        oneObject.getString("time"),
                                        oneObject.getString("likes"),
                                        oneObject.getString("isLiked"),
                                        oneObject.getString("isBookmarked"),
                                        hasMedia,
                                        mediaUrl, imageName, 0,
                                        oneObject.getString("feedType"), oneObject.getJSONArray("likedBy"), oneObject.getString("status"), oneObject.getString("api_key"), oneObject.getString("role"), oneObject.getString("position"), oneObject.getString("friends_count"), oneObject.getString("room_name"), oneObject.getString("user_token"), oneObject.getString("student_type"),
                                        oneObject.getString("designation"), oneObject.getString("is_reported"), oneObject.getString("youtube_url"), oneObject.getString("youtube_thumbnail"), oneObject.getBoolean("link_preview_url"), oneObject.getJSONObject("link_preview"), oneObject.getString("document_name"), oneObject.getString("document_url"), oneObject.getString("document_extension")
                                );
                                // matches compares the whole string against the pattern, so this
                                // is true only when feedType is exactly "Page". Such items also
                                // carry the page name and id.
                                if (oneObject.getString("feedType").matches("Page")) {
                                    oneItem.setPageName(oneObject.getString("page_name"));
                                    oneItem.setPageId(oneObject.getString("page_id"));
                                }
                                feeds.add(oneItem);
                            }

                        } else if (oneObject.getString("type").equals("event")) {
                            ModelFeeds oneItem = null;
                            // If event_media is absent the list stays empty and an empty URL is
                            // used below in place of the first image.
                            ArrayList<String> event_images = new ArrayList<>();
                            if (oneObject.has("event_media")) {
                                JSONArray jsonArray = oneObject.getJSONArray("event_media");
                                // An empty event_media array still adds one empty string, so the
                                // first image below is "" as well.
                                if (jsonArray.length() != 0) {
                                    for (int j = 0; jsonArray.length() > j; j++) {
                                        JSONObject innerObject = jsonArray.getJSONObject(j);
                                        event_images.add(innerObject.getString("url"));

                                    }
                                } else {
                                    event_images.add("");
                                }
                            }

                            // Only the first event image is kept. For example, three event_media
                            // URLs give the first URL, and the other two are dropped.
                            oneItem = new ModelFeeds(
                                    event_images.isEmpty() ? "" : event_images.get(0),
                                    oneObject.getString("event_name"),
                                    oneObject.getString("event_type"),
                                    oneObject.getString("event_price"),
                                    oneObject.getString("event_location"),
                                    oneObject.getString("event_venue"),
                                    oneObject.getString("event_description"),
                                    oneObject.getString("event_category"),
                                    oneObject.getString("event_start_date"),
                                    oneObject.getString("event_start_time"),
                                    oneObject.getString("event_end_date"),
                                    oneObject.getString("event_end_time"),
                                    oneObject.getInt("event_registered_people_count"),
                                    oneObject.getInt("event_interested_people_count"),
                                    oneObject.getString("user_name"),
                                    oneObject.getString("event_created_date"),
                                    oneObject.getString("user_image"),
                                    oneObject.getString("feed_id"),
                                    oneObject.getString("api_key"),
                                    oneObject.getString("event_latitude"),
                                    oneObject.getString("event_longitude"),
                                    oneObject.getInt("is_interested"),
                                    oneObject.getInt("is_registered"),
                                    oneObject.getString("account_type"),
                                    oneObject.getString("event_college_name")
                            );

                            // Events share the list with page posts and keep their order in the
                            // response.
                            feeds.add(oneItem);
                        }


                    }
                    // Runs even when every item had an unlisted type. For example, two items of
                    // type "user" leave the list empty with the empty text hidden.
                    hideEmptyState();

                    Log.d(logTag, "page bookmark list size-" + feeds.size() + "");
                    feedAdapter.notifyDataSetChanged();

                }

            } else {
                // Reached for any "error" value other than "false".
                showEmptyState();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // On malformed JSON the list keeps whatever was parsed before the failure, and the
            // adapter is notified of it.
            hideEmptyState();
            // Notifying here shows the items added before the exception.
            feedAdapter.notifyDataSetChanged();

        }

    }

    /**
     * Stops the swipe indicator, shows the no-feed text and hides the spinner.
     */
    private void showEmptyState() {
        swipeRefreshLayout.setRefreshing(false);
        noFeedText.setVisibility(View.VISIBLE);
        noInternetImage.setVisibility(View.GONE);
    }

    /**
     * Stops the swipe indicator and hides both the no-feed text and the spinner, leaving the list
     * as the only visible content.
     */
    private void hideEmptyState() {
        swipeRefreshLayout.setRefreshing(false);
        noFeedText.setVisibility(View.GONE);
        noInternetImage.setVisibility(View.GONE);
    }

    /**
     * Request code 1 comes from onItemClick. Result code and data are not read, so any return from
     * CommentActivity adds one comment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(logTag, "post detail fragment - on activity result");

        if (requestCode == 1) {
            String comment_value = feeds.get(feedPosition).getCommentedPeople();
            // "No Comments" becomes "1". Otherwise the value is read as an integer, for example
            // "4" becomes "5". A value that is neither throws NumberFormatException.
            if (comment_value.matches("No Comments")) {
                feeds.get(feedPosition).setCommentedPeople("1");
                feedAdapter.notifyDataSetChanged();
            } else {
                int commentCount = Integer.valueOf(comment_value).intValue();
                int newValue = commentCount + 1;
                feeds.get(feedPosition).setCommentedPeople(String.valueOf(newValue));
                feedAdapter.notifyDataSetChanged();

            }

        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // Views must be bound before loadPageFeeds, which configures the recycler and spinner
        // right away.
        View view = inflater.inflate(R.layout.my_unit_post_fragment, container, false);
        ButterKnife.bind(this, view);
        // Must be set before the first request is sent, because getHeaders reads the uid from it.
        preferences = MySharedPreference.getInstance(getActivity());
        Bundle bundle = getArguments();
        if (bundle != null) {

            pageId = bundle.getString("pageID");
        }
        // onResume also calls loadPageFeeds, so when the fragment is first shown two requests are
        // queued.
        loadPageFeeds(pageId);
        // Swipe refresh reloads with the same pageId read from the arguments.
        swipeRefreshLayout.setOnRefreshListener(() -> loadPageFeeds(pageId));

        return view;
    }

    @Override
    public void onItemClick(String feed_id, int position, int feedPosition) {
        Log.d(logTag, "inside on item clicked-fragment home-position value is-" + position);
        Intent commentIntent = new Intent(getActivity(), CommentActivity.class);
        commentIntent.putExtra("comment", "feed");
        commentIntent.putExtra("FeedID", feed_id);
        this.feedPosition = feedPosition;
        // The request code 1 here must match the check in onActivityResult.
        startActivityForResult(commentIntent, 1);

    }

    @Override
    public void onResume() {
        // Reloads on every resume, including each return from CommentActivity.
        loadPageFeeds(pageId);
        super.onResume();
    }
}
