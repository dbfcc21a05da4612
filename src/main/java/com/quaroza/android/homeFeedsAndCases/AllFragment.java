/*
 * Shows a unit's feed list of type "All" in a RecyclerView, backed by a list shared with
 * HomeFeedAdapter. Each onResume, pull-to-refresh, delete or comment result calls
 * setupAdapterAndFetch, which replaces the list and adapter and then POSTs to the feeds endpoint.
 * parseFeeds fills that list from the JSON reply. While the fragment is resumed, a local broadcast
 * receiver for "Filter" raises one feed's comment count in place. Tapping a feed opens
 * CommentActivity for result code 2, and a successful delete removes the row and reloads the list
 * at the same position.
 */
package com.quaroza.android.homeFeedsAndCases;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.quaroza.android.R;
import com.quaroza.android.comments.CommentActivity;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MySharedPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllFragment extends Fragment implements HomeFeedAdapter.OnItemClicked, HomeFeedAdapter.OnDeleteButtonClick {
    private final String logTag = AllFragment.class.getSimpleName();
    /**
     * parseFeeds empties these two lists each time; each feed's media go into loop-local lists of
     * the same names instead.
     */
    ArrayList<String> mediaFileNames = new ArrayList<>();
    ArrayList<String> mediaUrls = new ArrayList<>();
    @BindView(R.id.no_feed_text)
    TextView noFeedText;
    /**
     * setupAdapterAndFetch replaces this adapter on every reload, so any adapter reference held
     * elsewhere goes stale.
     */
    HomeFeedAdapter feedAdapter;
    @BindView(R.id.all_list_recycler)
    RecyclerView allListRecycler;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.units_swipe_to_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    private MySharedPreference preferences;
    /**
     * The same list object is handed to the adapter. The receiver and deleteFeed index into
     * whatever list is current, so positions are only valid until the next reload.
     */
    private ArrayList<ModelFeeds> displayedFeeds;
    private Context context;
    /**
     * Read from preferences in onCreateView and sent as the Authorization header of the feeds
     * request.
     */
    private String authToken = "";
    private String unitId = "";
    /**
     * Taken from the host activity's extras. When it is exactly "Bookmarks", parseFeeds keeps only
     * bookmarked feeds.
     */
    private String listType = "";

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public AllFragment() {
        new ArrayList<>();
    }
    /**
     * Handles a "Filter" broadcast. When "isCommented" is 1, the comment count of the feed at
     * "feedPosition" (default 0) goes up by one: "4" becomes "5", and "No Comments" becomes "1".
     */
    private final BroadcastReceiver commentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int isCommented = intent.getIntExtra("isCommented", 0);
            int position = intent.getIntExtra("feedPosition", 0);
            if (isCommented == 1) {
                String commentedPeople = displayedFeeds.get(position).getCommentedPeople();
                Log.d(logTag, "Commented people value--" + commentedPeople);
                // matches needs the whole string to equal "No Comments". Any other non-numeric
                // text would make Integer.valueOf throw NumberFormatException.
                if (!commentedPeople.matches("No Comments")) {
                    int intValueCommentedPeople = Integer.valueOf(commentedPeople);
                    ++intValueCommentedPeople;
                    Log.d(logTag, "incremental Commented people value--" + intValueCommentedPeople);
                    displayedFeeds.get(position).setCommentedPeople(String.valueOf(intValueCommentedPeople));
                    feedAdapter.notifyDataSetChanged();
                } else {
                    displayedFeeds.get(position).setCommentedPeople("1");
                    feedAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Log.d(logTag, "inside discussion on activity result");
        // Only a successful return from the CommentActivity started in onItemClick reloads the
        // list, scrolled to the top.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            Log.d(logTag, "inside on activity result - discussion fragment");
            setupAdapterAndFetch(0);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = MySharedPreference.getInstance(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_list, container, false);
        preferences = MySharedPreference.getInstance(getContext());
        ButterKnife.bind(this, view);
        authToken = preferences.getUid();
        // These are the host activity's intent extras, not fragment arguments. requireNonNull
        // throws if the fragment is not attached.
        Bundle bundle = Objects.requireNonNull(getActivity()).getIntent().getExtras();
        if (bundle != null) {
            unitId = bundle.getString("unitId");
            String type = bundle.getString("type");
            listType = bundle.getString("listType");
        }
        // Pull-to-refresh rebuilds the adapter and scrolls back to position 0 once data arrives.
        swipeRefreshLayout.setOnRefreshListener(() -> setupAdapterAndFetch(0));
        // The progress bar is hidden again by parseFeeds or by the feeds error listener.
        progressBar.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onDeleteClick(String feedId, String feedType, int pos) {
        deleteFeed(feedId, feedType, pos);
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getActivity())).unregisterReceiver(commentReceiver);
        super.onDestroy();
    }

    @Override
    public void onItemClick(String feedId, int homePosition, int position) {
        // homePosition is only logged; only position reaches CommentActivity.
        Log.d(logTag, "inside on item clicked-fragment home-position value is-" + homePosition);
        Log.d(logTag, "actual position value is--" + position);
        Intent commentIntent = new Intent(getActivity(), CommentActivity.class);
        commentIntent.putExtra("comment", "feed");
        commentIntent.putExtra("FeedID", feedId);
        commentIntent.putExtra("position", position);
        // Request code 2 is the one onActivityResult checks before reloading.
        startActivityForResult(commentIntent, 2);
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getActivity())).unregisterReceiver(commentReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver listens only between onResume and onPause. Each resume also reloads the
        // whole list from the top.
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getActivity())).registerReceiver(commentReceiver, new IntentFilter("Filter"));
        setupAdapterAndFetch(0);
    }

    /**
     * POSTs form fields type "All", unitId and role, with authToken as the Authorization header.
     * firstVisiblePos is passed through to parseFeeds, which scrolls there after the list is
     * filled.
     */
    private void fetchFeeds(int firstVisiblePos) {
        StringRequest request = new StringRequest(Request.Method.POST, "https://www.app-backend.example/apis/index/feeds", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // If the response is null nothing is updated, so the progress bar and refresh
                // spinner keep showing.
                if (response != null) {
                    Log.d(logTag, "response of all feed is-->> " + response);
                    if (noFeedText.getVisibility() == View.VISIBLE) {
                        noFeedText.setVisibility(View.GONE);
                    }
                    parseFeeds(response, firstVisiblePos);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure shows the error text and stops both loading
                // indicators.
                noFeedText.setText("some error occured...");
                noFeedText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", authToken);
                Log.d(logTag, "feeds params value is-->>" + params);
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("type", "All");
                params.put("unitId", unitId);
                params.put("role", preferences.getRole());
                Log.d(logTag, "all feed params value is-->>" + params);
                return params;
            }
        };
        // deleteFeed queues its request with this same tag.
        AppController.getInstance().addToRequestQueue(request, "jsonObjectRequest");
    }

    /**
     * Each call builds a new empty list and adapter, so old rows vanish until the response
     * arrives. setHasStableIds is called before setAdapter because RecyclerView rejects that
     * change once observers are registered.
     */
    private void setupAdapterAndFetch(int firstVisiblePos) {
        displayedFeeds = new ArrayList<>();
        feedAdapter = new HomeFeedAdapter(getActivity(), displayedFeeds);
        feedAdapter.setHasStableIds(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        allListRecycler.setLayoutManager(linearLayoutManager);
        feedAdapter.setOnClick(this);
        feedAdapter.setOnDeleteClick(this);
        allListRecycler.setAdapter(feedAdapter);
        allListRecycler.setHasFixedSize(true);
        allListRecycler.setItemAnimator(new DefaultItemAnimator());
        fetchFeeds(firstVisiblePos);
    }

    /**
     * Fills displayedFeeds from the reply, shows or hides the empty text, and scrolls to
     * firstVisiblePos. Every path, including the catch, ends by hiding the progress bar and
     * stopping the refresh spinner.
     */
    private void parseFeeds(String jsonResponse, int firstVisiblePos) {
        if (noFeedText.getVisibility() == View.VISIBLE) {
            noFeedText.setVisibility(View.VISIBLE);
        }
        if (!mediaFileNames.isEmpty()) {
            mediaFileNames.clear();
        }
        if (!mediaUrls.isEmpty()) {
            mediaUrls.clear();
        }
        try {
            JSONObject obj = new JSONObject(jsonResponse);
            // getString turns a JSON boolean into text, so both false and "false" pass this check.
            // A missing "error" key throws and ends up in the catch block.
            if (!obj.getString("error").equals("false")) {
                noFeedText.setText("No Posts yet");
                noFeedText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
            JSONArray feedArray = obj.getJSONArray("feeds");
            // Clearing the shared list in place keeps the adapter pointed at the same object it
            // was built with.
            displayedFeeds.clear();
            for (int i = 0; i < feedArray.length(); i++) {
                ArrayList<String> mediaUrls = new ArrayList<>();
                ArrayList<String> mediaFileNames = new ArrayList<>();
                JSONObject feedObj = feedArray.getJSONObject(i);
                // getString and getJSONArray throw when a key is missing, so one incomplete feed
                // sends the whole response to the catch block.
                String feedId = feedObj.getString("feedId");
                String userName = feedObj.getString("userName");
                String pic = feedObj.getString("userImage");
                String content = feedObj.getString("content");
                String commentedPeople = feedObj.getString("comments");
                String likedPeople = feedObj.getString("likes");
                String timeStamp = feedObj.getString("time");
                String isLiked = feedObj.getString("isLiked");
                String isBookmarked = feedObj.getString("isBookmarked");
                String feedType = feedObj.getString("feedType");
                String authToken = feedObj.getString("api_key");
                String role = feedObj.getString("role");
                String position = feedObj.getString("position");
                String friends_count = feedObj.getString("friends_count");
                String designation = feedObj.getString("designation");
                String is_reported = feedObj.getString("is_reported");
                JSONArray likedBy = feedObj.getJSONArray("likedBy");
                boolean isImageContaining = false;


                // The flag is set whenever "media" is present, even if no entry is an image. A
                // media array holding one video leaves both lists empty but the flag true.
                if (feedObj.has("media")) {
                    JSONArray mediaArray = feedObj.getJSONArray("media");
                    for (int j = 0; mediaArray.length() > j; j++) {
                        JSONObject object = mediaArray.getJSONObject(j);
                        String type = object.getString("type");
                        String url = object.getString("url");
                        String fileName = object.getString("fileName");
                        // The type is compared in lower case, so "Image" and "IMAGE" both count.
                        if (type.toLowerCase().equals("image")) {
                            mediaFileNames.add(fileName);
                            mediaUrls.add(url);
                        }
                    }
                    isImageContaining = true;
                }
                // In a non-bookmark list every feed is added. With listType "Bookmarks", only
                // feeds whose isBookmarked text matches "true" are added.
                boolean bookmarks = this.listType.matches("Bookmarks");
                if (!bookmarks) {
                    String youtubeUrl;
                    boolean isLinkPreviewExist = false;
                    JSONObject linkPreviewObject;
                    String document_name, document_url, document_extension;
                    Log.d(logTag, "doc url value--" + feedObj.getString("document_url"));
                    boolean isFriend = feedObj.getBoolean("is_friend");
                    String status = feedObj.getString("status");
                    String accessToken = feedObj.getString("api_key");
                    youtubeUrl = feedObj.getString("youtube_url");
                    isLinkPreviewExist = feedObj.getBoolean("link_preview_url");
                    linkPreviewObject = feedObj.getJSONObject("link_preview");
                    document_name = feedObj.getString("document_name");
                    document_url = feedObj.getString("document_url");
                    document_extension = feedObj.getString("document_extension");
                    // This constructor call is repeated in the bookmark branch; both must follow
                    // ModelFeeds' parameter order.
                    ModelFeeds feeds = new ModelFeeds(feedId, isFriend, userName, pic, timeStamp, content, commentedPeople, timeStamp, likedPeople, isLiked, isBookmarked, isImageContaining, mediaUrls, mediaFileNames, 0, feedType, likedBy,
                            status, accessToken, role, position, friends_count, designation, is_reported, youtubeUrl, isLinkPreviewExist, linkPreviewObject, document_name, document_url, document_extension);
                    displayedFeeds.add(feeds);

                } else if (isBookmarked.matches("true")) {
                    boolean isFriend = feedObj.getBoolean("is_friend");
                    String status = feedObj.getString("status");
                    String accessToken = feedObj.getString("api_key");
                    String youtubeUrl = feedObj.getString("youtube_url");
                    boolean isLinkPreviewExist = feedObj.getBoolean("link_preview_url");
                    JSONObject linkPreviewObject = feedObj.getJSONObject("link_preview");
                    String document_name = feedObj.getString("document_name");
                    String document_url = feedObj.getString("document_url");
                    String document_extension = feedObj.getString("document_extension");
                    ModelFeeds feeds = new ModelFeeds(feedId, isFriend, userName, pic, timeStamp, content, commentedPeople, timeStamp, likedPeople, isLiked, isBookmarked, isImageContaining, mediaUrls, mediaFileNames, 0, feedType, likedBy,
                            status, accessToken, role, position, friends_count, designation, is_reported, youtubeUrl, isLinkPreviewExist, linkPreviewObject, document_name, document_url, document_extension);
                    displayedFeeds.add(feeds);
                }
            }
            if (displayedFeeds.isEmpty()) {
                noFeedText.setVisibility(View.VISIBLE);
            } else {
                noFeedText.setVisibility(View.GONE);
            }
            feedAdapter.notifyDataSetChanged();
            // Caching as many item views as there are feeds keeps every row's view instead of
            // recycling it; 30 feeds keep 30 views.
            allListRecycler.setItemViewCacheSize(displayedFeeds.size());
            // Scrolling happens only when there is at least one row to scroll to.
            if (!displayedFeeds.isEmpty())
                allListRecycler.scrollToPosition(firstVisiblePos);

            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        } catch (JSONException e) {
            e.printStackTrace();
            noFeedText.setText("some error occured...");
            noFeedText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Holds a reference to the feed object taken at send time, so the response can find it even if
     * indexes have shifted since the tap.
     */
    private void deleteFeed(String feedId, String feedType, int position) {
        final ModelFeeds target = displayedFeeds.get(position);
        StringRequest request = new StringRequest(Request.Method.POST, "https://www.app-backend.example/apis/index/deletefeed", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    Log.d(logTag, "the response of delete feed api is-->" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // matches needs the "error" text to be exactly "false" for the delete to
                        // count as done.
                        if (jsonObject.getString("error").matches("false")) {
                            // Removes the item captured when the request was sent, if an earlier
                            // delete's reload has not dropped it; the reload then rebuilds the
                            // list and scrolls back to the deleted index.
                            int index = displayedFeeds.indexOf(target);
                            if (index >= 0) {
                                displayedFeeds.remove(index);
                                feedAdapter.notifyItemRemoved(index);
                                feedAdapter.notifyItemRangeChanged(index, displayedFeeds.size());
                            }
                            setupAdapterAndFetch(position);
                            Toast.makeText(getActivity(), "Feed deleted..", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getActivity(), "Could not delete feed", Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        // If the reply is not valid JSON, the stack trace is printed and the user
                        // sees no toast.
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getActivity(), "Could not delete feed", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                // The Authorization header reads the uid from preferences at send time rather than
                // from the authToken field.
                params.put("Authorization", preferences.getUid());
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                // feedId and feed_type come straight from the adapter's delete callback.
                hashMap.put("feedId", feedId);
                hashMap.put("feed_type", feedType);
                Log.d(logTag, "delete feed params--" + hashMap);
                return hashMap;
            }
        };
        AppController.getInstance().addToRequestQueue(request, "jsonObjectRequest");
    }
}
