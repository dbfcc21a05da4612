/*
 * Shows the one feed post or case that a notification points to. onCreate binds the views and
 * reads feedId, type and notificationId from the launching intent. It then wires a single shared
 * list into a HomeFeedAdapter and calls fetchNotificationDetail, which POSTs those three values
 * and passes the first returned item to parseFeed or parseCase. Both parsers clear the shared
 * feeds list, add one ModelFeeds and notify the adapter. Taps on the item open CommentActivity for
 * a result, and onActivityResult either raises the comment count locally or fetches the whole
 * detail again.
 */
package com.quaroza.android.notifications;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.comments.CommentActivity;
import com.quaroza.android.helpers.MySharedPreference;
import com.quaroza.android.homeFeedsAndCases.HomeFeedAdapter;
import com.quaroza.android.homeFeedsAndCases.ModelFeeds;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both adapter click interfaces so that feed taps and case taps call back into this
 * activity.
 */
public class NotificationDetailViewActivity extends AppCompatActivity implements HomeFeedAdapter.OnItemClicked, HomeFeedAdapter.onCaseItemClicked {

    @BindView(R.id.rv_fragment_home_feed)
    RecyclerView rvFragmentHomeFeed;
    private HomeFeedAdapter adapter;
    private ArrayList<ModelFeeds> feeds;
    @BindView(R.id.container_home_feeds)
    View homeView;


    @BindView(R.id.no_internet_image_fragment_home)
    ProgressBar noInternetImage;
    @BindView(R.id.no_feed_text)
    TextView noFeedText;
    @BindView(R.id.news_feed_swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.toolbar_notifications)
    Toolbar toolbarNotificationDetail;

    /**
     * Set by loadIntentExtras, which replaces this empty default with null when the launching
     * intent has no "type" extra.
     */
    private String type="";
    private String logTag=NotificationDetailViewActivity.class.getSimpleName();
    /**
     * Adapter position of the feed whose comments were last opened by onItemClick;
     * onActivityResult uses it to find the item to update.
     */
    private int commentPosition=0;
    private String notificationId;
    private String feedId;

    /**
     * Runs from onCreate, from swipe-to-refresh and after a case comment returns. Each call reuses
     * the ids loaded once from the intent and queues one POST on the queue from AppController.
     */
    private void fetchNotificationDetail() {

        // type: feed type cases or feeds
        //feed_id: feed id of feed type clicked

        JSONObject jsonObject=new JSONObject();
        // A failure while building the body is only logged, and the request is still sent with
        // whatever keys were set. JSONObject.put with a null value stores nothing, so a missing
        // intent extra yields a body without that key.
        try {
            jsonObject.put("feed_id",feedId);
            jsonObject.put("feed_type",type);
            jsonObject.put("notification_id",notificationId);
            Log.d(logTag,"json object value is---"+jsonObject);
        } catch (Exception e) {
            Log.d(logTag,"notification detail json exception-"+e);
            e.printStackTrace();
        }

        RequestQueue queue = AppController.getInstance().getRequestQueue();
        String url = "https://www.app.example/apis/index/notification_details";
        Request<JSONObject> stringRequest = new JsonObjectRequest(Request.Method.POST, url,jsonObject, response -> {

            Log.d(logTag, "notification detail Response: " + response);


            try {
                JSONObject mainObject = new JSONObject(String.valueOf(response));
                boolean error = mainObject.getBoolean("error");
                if (!error) {
                    JSONArray notificationsArray = mainObject.getJSONArray("notification_detail");
                    // Only the first element is read; an empty array shows the no-feed text.
                    if (notificationsArray.length() != 0) {
                        JSONObject feedObject = notificationsArray.getJSONObject(0);
                        String getIType=feedObject.getString("type");
                        Log.d(logTag, "type value in notification detail activity is---" +getIType);

                        // matches() needs the whole string to match, so "Feeds" and "case" are
                        // case-sensitive exact checks; any other type shows the no-feed text.
                        if (getIType.matches("Feeds")) {
                            parseFeed(feedObject);
                        } else if (getIType.matches("case")) {
                            Log.d(logTag,"type matches cases");
                            parseCase(feedObject);
                        } else {
                            showNoFeed();
                        }

                    } else {
                        showNoFeed();
                    }
                } else {
                    // A server error flag shows the no-feed text without touching feeds or the
                    // adapter, so an item from an earlier load stays in the list.
                    swipeRefreshLayout.setRefreshing(false);
                    noFeedText.setVisibility(View.VISIBLE);
                    noInternetImage.setVisibility(View.GONE);

                }

            } catch (JSONException e) {
                e.printStackTrace();
                Log.d(logTag, "Error" + e);

            }


        }, error -> {
            showNoFeed();
        }) {
            // Volley calls this when it sends the request, so the Authorization value is whatever
            // MySharedPreference.getUid() returns at that moment.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", MySharedPreference.getInstance(getApplicationContext()).getUid());
                Log.d(logTag, "header value for interested people: " + headers);
                return headers;
            }

            };

        // A zero timeout with zero retries means a failed call is not repeated; the error
        // listener stops the spinner and shows the no-feed text.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            queue.add(stringRequest);


        }


    /**
     * Builds one ModelFeeds from a "Feeds" item. A missing key among the many read for the
     * constructor throws JSONException, which leaves feeds empty and calls showNoFeed.
     */
    private void parseFeed(JSONObject feedObject) {

        // Clearing keeps the same list instance that the adapter was built with in onCreate, so a
        // refresh replaces the single item instead of appending to it.
        if (!feeds.isEmpty()) {
            feeds.clear();
        }

        try {
            ArrayList<String> feedImages = new ArrayList<>();
            ArrayList<String> imageNames = new ArrayList<>();

            ModelFeeds feedItem;

            boolean hasMedia=false;

            if(feedObject.has("media")) {

                JSONArray mediaArray = feedObject.getJSONArray("media");
                for (int x = 0; mediaArray.length() > x; x++) {

                    JSONObject mediaObject = mediaArray.getJSONObject(x);
                    String fileType = mediaObject.getString("type");
                    String imagePath = mediaObject.getString("url");


                    // The type is lowercased first, so "Image" and "IMAGE" also match. The url and
                    // fileName of each image go into two lists at the same index, so
                    // feedImages.get(i) and imageNames.get(i) describe the same file. Video
                    // entries add to neither list.
                    if (fileType.toLowerCase().equals("image")) {

                        String getImageName = mediaObject.getString("fileName");

                        imageNames.add(getImageName);
                        feedImages.add(imagePath);

                    } else if (fileType.toLowerCase().equals("video")) {

                        URI uri;
                        try {
                            uri = new URL(imagePath).toURI();

                            Uri.parse(uri.toString());

                        } catch (MalformedURLException | URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // This is set whenever the key is present, even for an empty array or one holding
                // only videos; in those cases hasMedia is true while both image lists are empty.
                hasMedia=true;
            }

            feedItem = new ModelFeeds(feedObject.getString("feedId"), feedObject.getBoolean("is_friend"), feedObject.getString("userName"), feedObject.getString("userImage"), feedObject.getString("time"), feedObject.getString("content"), feedObject.getString("comments"), feedObject.getString("time"), feedObject.getString("likes"), feedObject.getString("isLiked"), feedObject.getString("isBookmarked"), hasMedia, feedImages, imageNames, 0, feedObject.getString("feedType"), feedObject.getJSONArray("likedBy"),feedObject.getString("status"),feedObject.getString("api_key"),feedObject.getString("role"),feedObject.getString("position"),feedObject.getString("friends_count"),feedObject.getString("room_name"),feedObject.getString("user_token"),feedObject.getString("student_type"),feedObject.getString("designation"),feedObject.getString("is_reported"),feedObject.getString("youtube_url"),feedObject.getString("youtube_thumbnail"),feedObject.getBoolean("link_preview_url"),feedObject.getJSONObject("link_preview"),feedObject.getString("document_name"),feedObject.getString("document_url"),feedObject.getString("document_extension"));

            // This is an exact, case-sensitive match. Only a feedType of "Page" reads page_name
            // and page_id, and those two keys are then required.
            if(feedObject.getString("feedType").matches("Page")) {

                feedItem.setPageName(feedObject.getString("page_name"));
                feedItem.setPageId(feedObject.getString("page_id"));
            }
            feeds.add(feedItem);

            noFeedText.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            noInternetImage.setVisibility(View.GONE);

            adapter.notifyDataSetChanged();

        } catch (JSONException e) {

            e.printStackTrace();
            Log.d(logTag, "Error" + e);
            showNoFeed();
        }
    }


    /**
     * The position is kept in a field because the result for request code 1 does not carry it
     * back, and onActivityResult needs it to update the right item.
     */
    @Override
    public void onItemClick(String feedId,int adapterPosition,int commentPosition) {

        Intent comment = new Intent(NotificationDetailViewActivity.this, CommentActivity.class);
        comment.putExtra("comment","feed");
        comment.putExtra("FeedID",feedId);
        this.commentPosition = commentPosition;

        startActivityForResult(comment,1);
    }

    /**
     * Empty body: a refresh call from the adapter has no effect on this screen.
     */
    @Override
    public void refreshData() {

    }

    /**
     * Code 1 adds one to the comment count when CommentActivity reports "isCommented" as 1; code 2
     * re-fetches the whole detail. Neither checks resultCode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null && data.getIntExtra("isCommented", 0) == 1) {
            // The count is stored as text. "No Comments" becomes "1", and "4" becomes "5" through
            // parseInt; any other non-numeric text would throw NumberFormatException here.
            String getComment = feeds.get(commentPosition).getCommentedPeople();

            if (getComment.matches("No Comments")) {

                feeds.get(commentPosition).setCommentedPeople("1");
                adapter.notifyDataSetChanged();
            } else {
                int newComment = Integer.parseInt(getComment) + 1;
                feeds.get(commentPosition).setCommentedPeople(String.valueOf(newComment));
                adapter.notifyDataSetChanged();
            }
        }

        if (requestCode == 2) {
            fetchNotificationDetail();
        }
    }


       @Override
        public void onBackPressed() {

            super.onBackPressed();
    }

    /**
     * Unlike feeds, the position travels inside the intent and no local count is patched. Request
     * code 2 makes onActivityResult reload the case from the server.
     */
    @Override
    public void onCaseItemClick(String caseId, int likePosition,int commentPosition) {

        //case has been commented
        Intent caseComment = new Intent(NotificationDetailViewActivity.this, CommentActivity.class);
        caseComment.putExtra("comment","case");
        caseComment.putExtra("CaseID",caseId);
        caseComment.putExtra("position",commentPosition);
        startActivityForResult(caseComment,2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail_view);

        // Binding must come before setSupportActionBar, because toolbarNotificationDetail is
        // filled in by ButterKnife.
        ButterKnife.bind(this);
        setSupportActionBar(toolbarNotificationDetail);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        //change status bar color
        Window window = getWindow();

        // setStatusBarColor only takes effect when the window draws the system bar backgrounds and
        // the status bar is not translucent, so both flags are set first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this,R.color.my_statusbar_color));

        // Must run before fetchNotificationDetail, which reads feedId, type and notificationId.
        loadIntentExtras();

        // The adapter holds this same list by reference, so the parsers change what it shows by
        // mutating feeds and calling notifyDataSetChanged.
        feeds=new ArrayList<>();
        adapter=new HomeFeedAdapter(NotificationDetailViewActivity.this,feeds);
        LinearLayoutManager layoutManager=new LinearLayoutManager(NotificationDetailViewActivity.this);
        rvFragmentHomeFeed.setLayoutManager(layoutManager);
        rvFragmentHomeFeed.setAdapter(adapter);
        adapter.setOnClick(this);
        adapter.setOnCaseItemClicked(this);

        //refresh layout
        swipeRefreshLayout.setOnRefreshListener(this::fetchNotificationDetail);


        // The fetch comes last so that the views, extras, list and adapter used by it and its
        // listeners are all in place. Swipe-to-refresh, wired above, calls the same method.
        fetchNotificationDetail();
    }

    /**
     * Sends the toolbar's up arrow to the back action and returns true to mark it as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void loadIntentExtras() {
        Intent getIntentData=getIntent();
        feedId=getIntentData.getStringExtra("feedId");
        type=getIntentData.getStringExtra("type");
        notificationId=getIntentData.getStringExtra("notificationId");
    }

    /**
     * This is the case counterpart of parseFeed. Every media url goes into caseImages with no type
     * check, and the constructor reads a different key set (caseId, caseTitle, caseSpeciality,
     * comment) in its own order. A missing key ends in showNoFeed with feeds empty.
     */
    private void parseCase(JSONObject object) {

        System.out.println("is parsing cases");
        if (!feeds.isEmpty()) {
            feeds.clear();
        }

        try {
            ArrayList<String> caseImages = new ArrayList<>();
            ArrayList<String> caseImageNames = new ArrayList<>();



            ModelFeeds caseItem;


            if(object.has("media")) {

                JSONArray mediaArray = object.getJSONArray("media");
                for (int x = 0; mediaArray.length() > x; x++) {

                    JSONObject mediaObject = mediaArray.getJSONObject(x);
                    String imageLink = mediaObject.getString("url");
                    caseImages.add(imageLink);

                }
            }



            caseItem = new ModelFeeds(object.getString("type"), object.getBoolean("is_friend"), object.getString("caseId"), object.getString("feedType"), object.getString("userName"), object.getString("userImage"), object.getString("time"), object.getString("content"), object.getString("likes"), object.getString("isLiked"), object.getString("isBookmarked"), object.getString("caseTitle"), object.getString("caseSpeciality"), object.getString("status"), 0, caseImages, object.getJSONArray("likedBy"),object.getString("comment"),object.getString("api_key"),object.getString("role"),object.getString("position"),object.getString("friends_count"),object.getString("room_name"),object.getString("user_token"),object.getString("student_type"),object.getString("designation"),object.getString("is_reported"));

            feeds.add(caseItem);

            noFeedText.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            noInternetImage.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();

        } catch (JSONException e) {

            e.printStackTrace();
            showNoFeed();
        }
        }

    /**
     * Stops the refresh spinner, hides the progress bar and shows the no-feed text. feeds is not
     * cleared here: after a parser failure it is already empty, but after a network error an
     * earlier item stays in the list.
     */
    private void showNoFeed() {
        swipeRefreshLayout.setRefreshing(false);
        noFeedText.setVisibility(View.VISIBLE);
        noInternetImage.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }
    }
