/*
 * Shows, in a pull-to-refresh list, only the feed posts whose api_key equals the member key taken
 * from the host activity's intent. initFeedList starts a fresh list and adapter, fetchFeeds posts
 * one page request, and parseFeeds keeps the matching posts and calls fetchFeeds again for the
 * next page until total_pages is reached, so pages are read one after another, not in parallel.
 * The feeds list, currentPage and foundFeed are shared by these three methods and by the comment
 * receiver. Tapping a post opens the comment screen, and a local "comment" broadcast raises that
 * post's comment count in place.
 */
package com.quaroza.android.NewProfile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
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
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;
import com.quaroza.android.homeFeedsAndCases.HomeFeedAdapter;
import com.quaroza.android.homeFeedsAndCases.ModelFeeds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.net.MalformedURLException;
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
 * Implements the adapter's click callback, so taps on a feed row arrive in onItemClick once
 * initFeedList has called setOnClick.
 */
public class ProfileFeedsTimeline extends Fragment implements HomeFeedAdapter.OnItemClicked {

    private String tag = ProfileFeedsTimeline.class.getSimpleName();
    private MyHelper helper = new MyHelper();
    private MySharedPreference preferences;
    @BindView(R.id.rv_fragment_home_feed)
    RecyclerView rvFragmentHomeFeed;
    @BindView(R.id.container_home_feeds)
    View homeView;
    @BindView(R.id.no_internet_image_fragment_home)
    ProgressBar noInternetImage;
    @BindView(R.id.no_feed_text)
    TextView noFeedText;
    @BindView(R.id.news_feed_swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.fab)
    FloatingActionButton floatingActionButton;
    @BindView(R.id.card_load_more)
    CardView cardLoadMore;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;

    private HomeFeedAdapter feedAdapter;
    /**
     * The same object is handed to the adapter, so adding to it and calling notifyDataSetChanged
     * is how rows appear; initFeedList swaps in a new object on each refresh.
     */
    private ArrayList<ModelFeeds> feeds;

    /**
     * Set once any post on any page matches memberApiKey, and read only after the last page to
     * choose between the list and the "no feeds" text.
     */
    private boolean foundFeed = false;

    /**
     * Handles the local "comment" broadcast registered in onCreateView. Only isCommented equal to
     * 1 changes anything; feedPosition defaults to 0, so a broadcast without it updates the first
     * post, and a position past the end of feeds throws IndexOutOfBoundsException.
     */
    private final BroadcastReceiver commentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int isCommented = intent.getIntExtra("isCommented", 0);
            int feedPosition = intent.getIntExtra("feedPosition", 0);
            if (isCommented == 1){
                String people;
                people = feeds.get(feedPosition).getCommentedPeople();

                // matches needs the whole text to equal "No Comments", and then the count starts
                // at "1"; otherwise the text is read as a number, so "4" becomes "5", and text
                // that is neither throws NumberFormatException.
                if (people.matches("No Comments")){
                    feeds.get(feedPosition).setCommentedPeople("1");
                    // notifyDataSetChanged rebinds every row, not only the changed post.
                    feedAdapter.notifyDataSetChanged();
                }else{
                   int val = Integer.parseInt(people);
                   int newValue = val + 1;
                   feeds.get(feedPosition).setCommentedPeople(String.valueOf(newValue));
                   feedAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * The page sent as "current_page". initFeedList resets it to 1 before each fetch, and parseFeeds
     * moves it on until the last page has been read.
     */
    private int currentPage = 0;

    public ProfileFeedsTimeline() {}

    /**
     * Author key of the profile shown, filled from the activity extras in onCreateView and also
     * sent as the Authorization header; it stays empty when the activity has no extras.
     */
    private String memberApiKey = "";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);

        // Removing before adding keeps a second onCreateView for this fragment from leaving the
        // receiver registered twice; removing a receiver that was never added does nothing.
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getActivity())).unregisterReceiver(commentReceiver);
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getActivity())).registerReceiver(commentReceiver,
                new IntentFilter("comment"));


        preferences = MySharedPreference.getInstance(getActivity());

        Bundle bundle;
        // Extras come from the hosting activity's intent, not from fragment arguments, so the
        // member shown is chosen by whatever started that activity.
        bundle = Objects.requireNonNull(getActivity()).getIntent().getExtras();
        if (bundle != null) {
            memberApiKey = bundle.getString("memberApiKey");
            String memberName = bundle.getString("memberName");
            String notification = bundle.getString("from");
        }




        // The first load starts as soon as the view is built, and each pull on the swipe layout
        // reruns the same full reload from page 1.
        initFeedList();
        swipeRefreshLayout.setOnRefreshListener(this::initFeedList);

        floatingActionButton.hide();




        return view;
    }



    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView so the receiver is not left registered after
        // the fragment is destroyed.
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getActivity())).unregisterReceiver(commentReceiver);
        super.onDestroy();
    }

    /**
     * Resets paging and the match flag, then builds a new list, adapter and layout manager, so
     * earlier rows are dropped, not merged. The click listener is set again because the adapter is
     * new.
     */
    private void initFeedList() {
        currentPage = 1;
        foundFeed = false;

        feeds = new ArrayList<>();
        feedAdapter = new HomeFeedAdapter(getActivity(), feeds);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvFragmentHomeFeed.setLayoutManager(linearLayoutManager);
        rvFragmentHomeFeed.setAdapter(feedAdapter);
        feedAdapter.setOnClick(this);
        rvFragmentHomeFeed.setItemAnimator(new DefaultItemAnimator());

        // With no connection, no request is made and the list stays empty, and the refresh spinner
        // is stopped.
        if (helper.hasInternet(Objects.requireNonNull(getActivity()))) {
            fetchFeeds();
        } else {
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), "Check your internet connection!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the progress bar and posts one request for page currentPage; on a Volley error both
     * indicators are cleared and no message is shown. Volley calls getParams when it builds the
     * request body, so the page sent is the value at that moment.
     */
    private void fetchFeeds() {
        noInternetImage.setVisibility(View.VISIBLE);
        // A pull to refresh replaces the list, and an answer for the list it replaced is dropped.
        ArrayList<ModelFeeds> requested = feeds;
        String feedsUrl = "https://www.app-host.example/apis/index/feeds";
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, feedsUrl, response -> {
            if (response != null && requested == feeds) {
                Log.d(tag, "fetch feed response value in profile--" + response);
                parseFeeds(response);
            }
        }, error -> {
            noInternetImage.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        }){
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // The key sent is memberApiKey, the key of the profile shown, not one from the
                // preferences.
                headers.put("Authorization", memberApiKey);
                Log.d(tag, "headers feed profile--" + headers);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("type", "Feeds");
                // unitId is always sent empty, and role is read from MySharedPreference on each
                // request.
                params.put("unitId", "");
                params.put("role", preferences.getRole());
                params.put("current_page", String.valueOf(currentPage));
                Log.d(tag, "params feed profile--" + params);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "jsonObjectRequest");
    }

    /**
     * Reads one page, going on only when "error" is "false"; any other value shows the "no feeds"
     * text. A missing key, or one of the wrong type, on a matching post throws JSONException,
     * which skips the rest of this page and all later pages and hides only the progress bar.
     */
    private void parseFeeds(String response) {
        try {
            JSONObject feedResponse = new JSONObject(response);

            // getInt throws when it is absent. The member's posts may lie on any page of the feed.
            int total = feedResponse.getInt("total_pages");

            // getString turns a JSON boolean false into "false", so the check below holds whether
            // the server sends a string or a boolean.
            String error = feedResponse.getString("error");

            if (error.equals("false")) {
                JSONArray feedArray = feedResponse.getJSONArray("feeds");
                // When the array is empty, the indicators are cleared and the "no feeds" text is
                // shown.
                if (feedArray.length() != 0){

                        // Every post on the page is visited, but only those whose api_key matches
                        // are parsed further and kept; the others are passed over without their
                        // other fields being read.
                        for (int i = 0; feedArray.length() > i; i++) {
                            JSONObject feedObject = feedArray.getJSONObject(i);
                            //for profile seperate list
                            if (feedObject.getString("api_key").matches(memberApiKey)){
                                // foundFeed is reset by initFeedList, so a refresh with no match
                                // shows the "no feeds" text again.
                                foundFeed = true;

                                String feedId = feedObject.getString("feedId");
                                boolean is_friend = feedObject.getBoolean("is_friend");
                                String userName = feedObject.getString("userName");
                                String userImage = feedObject.getString("userImage");
                                String time = feedObject.getString("time");
                                String content = feedObject.getString("content");
                                String comments = feedObject.getString("comments");
                                // The same "time" value fills both the time and dateTime arguments
                                // of ModelFeeds.
                                String dateTime = feedObject.getString("time");
                                String likes = feedObject.getString("likes");
                                String isLiked = feedObject.getString("isLiked");

                                String isBookMarked = feedObject.getString("isBookmarked");
                                boolean hasMedia = false;
                                String youtube_url = feedObject.getString("youtube_url");
                                String youtube_thumbnail = feedObject.getString("youtube_thumbnail");


                                ArrayList<String> imageUrl = new ArrayList<>();
                                ArrayList<String> imageName = new ArrayList<>();
                                Uri videoUri = null;

                                // hasMedia becomes true whenever the key exists, even for an empty
                                // array. Image urls and file names go into two lists at matching
                                // indexes; the type is compared lower-cased, so "Image" counts,
                                // and types other than image and video are ignored.
                                if (feedObject.has("media")) {
                                    JSONArray mediaArray = feedObject.getJSONArray("media");
                                    for (int j = 0; mediaArray.length() > j; j++) {
                                        JSONObject mediaObject = mediaArray.getJSONObject(j);
                                        String type = mediaObject.getString("type");
                                        String url = mediaObject.getString("url");
                                        if (type.toLowerCase().equals("image")) {
                                            String fileName = mediaObject.getString("fileName");
                                            imageName.add(fileName);
                                            imageUrl.add(url);
                                        } else if (type.toLowerCase().equals("video")) {
                                            try {
                                                // Going through URL and URI checks the text; each
                                                // video entry overwrites videoUri, so only the last
                                                // one that parses remains, and a malformed url only
                                                // prints a stack trace.
                                                videoUri = Uri.parse(new URL(url).toURI().toString());
                                            } catch (MalformedURLException e) {
                                                e.printStackTrace();
                                            } catch (URISyntaxException e) {
                                                e.printStackTrace();
                                            }
                                        }


                                    }
                                    hasMedia = true;
                                }

                                // Every post built here gets position 0, whatever its row index.
                                int position = 0;
                                String feedType = feedObject.getString("feedType");
                                JSONArray likedBy;
                                likedBy = feedObject.getJSONArray("likedBy");
                                String status = feedObject.getString("status");
                                String apiKey = feedObject.getString("api_key");
                                String role = feedObject.getString("role");
                                String pos = feedObject.getString("position");
                                String friendsCount = feedObject.getString("friends_count");
                                String roomName = feedObject.getString("room_name");
                                String userToken = feedObject.getString("user_token");
                                String studentType = feedObject.getString("student_type");
                                String designation = feedObject.getString("designation");
                                String isReported = feedObject.getString("is_reported");
                                // link_preview_url is read as a boolean flag, while link_preview
                                // must be a JSON object on every matching post.
                                boolean isPreview = feedObject.getBoolean("link_preview_url");
                                JSONObject preview;
                                preview = feedObject.getJSONObject("link_preview");

                                String documentName = feedObject.getString("document_name");
                                String documentUrl = feedObject.getString("document_url");
                                String extension = feedObject.getString("document_extension");

                                ModelFeeds feed = new ModelFeeds(feedId, is_friend, userName, userImage, time, content, comments, dateTime, likes, isLiked, isBookMarked, hasMedia, imageUrl, imageName, position, feedType, likedBy, status, apiKey, role, pos, friendsCount, roomName, userToken, studentType, designation, isReported, youtube_url, youtube_thumbnail, isPreview, preview, documentName, documentUrl, extension);
                                // Only "Page" posts carry page_name and page_id; they are set
                                // after construction because the constructor takes neither.
                                if (feedObject.getString("feedType").matches("Page")) {
                                    feed.setPageName(feedObject.getString("page_name"));
                                    feed.setPageId(feedObject.getString("page_id"));
                                }
                                feeds.add(feed);
                            }
                        }
                        // Rows are redrawn after every page, so matches show while later pages are
                        // still loading.
                        feedAdapter.notifyDataSetChanged();
                        // With total_pages 3, pages 1 and 2 each request the next page and return
                        // here, leaving the spinners running; after page 3 currentPage is 3, the
                        // test fails and the indicators are settled below. A total of 0 or 1 ends
                        // after the first page.
                        if (currentPage < total) {
                            currentPage++;
                            fetchFeeds();
                            return;
                        }
                        // Both branches stop the spinners; they differ only in whether the "no
                        // feeds" text is shown.
                        if (!foundFeed){
                            noFeedText.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setRefreshing(false);
                            noInternetImage.setVisibility(View.GONE);
                        }else{
                            noFeedText.setVisibility(View.GONE);
                            swipeRefreshLayout.setRefreshing(false);
                            noInternetImage.setVisibility(View.GONE);
                        }
                } else {
                    // No further page is requested from this branch.
                    noFeedText.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(false);
                    noInternetImage.setVisibility(View.GONE);
                }

            }else{
                swipeRefreshLayout.setRefreshing(false);
                noFeedText.setVisibility(View.VISIBLE);
                noInternetImage.setVisibility(View.GONE);
            }


        } catch (JSONException e) {
            e.printStackTrace();
            noInternetImage.setVisibility(View.GONE);
        }
    }




    @Override
    public void onItemClick(String feedId, int id, int POS) {
                Intent intent = new Intent(getActivity(), CommentActivity.class);
                intent.putExtra("comment", "feed");
                intent.putExtra("FeedID", feedId);
                intent.putExtra("position", POS);
                startActivityForResult(intent, 2);
    }



    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }




}
