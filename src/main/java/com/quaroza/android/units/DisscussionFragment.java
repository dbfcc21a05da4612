/*
 * Shows a unit's discussion feeds in a swipe-refreshable list, fetched by POST from a feed server
 * and rebuilt from scratch on every reload. reloadFeeds creates a fresh list and adapter.
 * loadFeeds then checks connectivity, and fetchFeeds queues a Volley request whose response goes
 * to parseFeeds, which fills the shared feeds list and notifies feedAdapter. The unit id, list
 * type and status come from the host activity's intent extras, and they shape both the request and
 * which feeds are kept. Posting and deleting lead back to a reload, while a new comment updates
 * the list in place through a local broadcast.
 */
package com.quaroza.android.units;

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
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.quaroza.android.R;
import com.quaroza.android.comments.CommentActivity;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;
import com.quaroza.android.homeFeedsAndCases.HomeFeedAdapter;
import com.quaroza.android.homeFeedsAndCases.ModelFeeds;
import com.quaroza.android.homeFeedsAndCases.PostFeedActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row clicks and delete clicks arrive from HomeFeedAdapter through the two callbacks that
 * reloadFeeds registers on each new adapter.
 */
public class DisscussionFragment extends Fragment implements HomeFeedAdapter.OnItemClicked, HomeFeedAdapter.OnDeleteButtonClick {

    private final String TAG = DisscussionFragment.class.getSimpleName();

    private HomeFeedAdapter feedAdapter;
    /**
     * This is the backing list shared with feedAdapter. parseFeeds, commentReceiver and deleteFeed
     * all change it in place, so it must be the same instance the current adapter holds, which
     * reloadFeeds ensures by creating both together.
     */
    private ArrayList<ModelFeeds> feeds;
    private MyHelper helper = new MyHelper();
    private MySharedPreference preferences;
    @BindView(R.id.no_feed_text)
    TextView noFeedText;
    @BindView(R.id.discussion_list_recycler)
    RecyclerView discussionListRecycler;

    /**
     * Read from preferences in onCreateView and sent as the Authorization header of the feed
     * request.
     */
    private String uid="";
    @BindView(R.id.disscussion_floating_button)
    FloatingActionButton discussionFloatingButton;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.units_swipe_to_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Filled from intent extras in onCreateView. unitId scopes both fetching and posting, and a
     * listType of Bookmarks filters parsed feeds down to bookmarked ones.
     */
    private String unitId = "";
    private String listType = "";
    private String status = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Log.d(TAG, "inside discussion on activity result");
        // Request code 3 is the one postDiscussionButtonClicked uses, so a successful post
        // refetches the list from the top. Comment counts are not handled here; they arrive
        // through commentReceiver instead.
        if(requestCode == 3 && resultCode == Activity.RESULT_OK){
            Log.d(TAG, "inside on activity result - discussion fragment");
            reloadFeeds(0);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_disscussion_list, container, false);

        preferences = MySharedPreference.getInstance(getContext());

        ButterKnife.bind(this, view);
        discussionFloatingButton.show();

        uid = preferences.getUid();

        // Extras are read from the host activity's intent rather than from fragment arguments, and
        // requireNonNull throws if the fragment is not attached.
        Bundle bundle = Objects.requireNonNull(getActivity()).getIntent().getExtras();
        if (bundle != null) {
            unitId = bundle.getString("unitId");
            listType = bundle.getString("listType", "");
            status = bundle.getString("status", "");
        }

        // matches takes a regular expression that must cover the whole string. Bookmarks and the
        // empty string contain no special characters, so both act as plain equality tests.
        if(listType.matches("Bookmarks") || status.matches(""))
            discussionFloatingButton.hide();

        if(preferences.getKeyVerificationStatus().matches("not_verified"))
            discussionFloatingButton.hide();
        else if(!listType.matches("Bookmarks") && !status.matches(""))
            discussionFloatingButton.show();

        reloadFeeds(0);

        swipeRefreshLayout.setOnRefreshListener(() -> reloadFeeds(0));

        // The spinner is hidden by the response or error callbacks, which Volley runs later on the
        // main thread, or, without a connection, by the reload that onResume starts.
        progressBar.setVisibility(View.VISIBLE);

        return view;
    }

    @OnClick(R.id.disscussion_floating_button)
    public void postDiscussionButtonClicked(){
        // Request code 3 ties the post screen's result to onActivityResult. isUnits and unitId are
        // passed along with the Discussions type.
        Intent intent = new Intent(getContext(), PostFeedActivity.class);
        intent.putExtra("type", "Discussions");
        intent.putExtra("isUnits", "1");
        intent.putExtra("unitId", unitId);
        startActivityForResult(intent, 3);
    }

    private void loadFeeds(int position) {
        // Without a connection no request is queued; the message is shown and the spinners stop.
        if(helper.hasInternet(Objects.requireNonNull(getActivity()))){
            fetchFeeds(position);
        }
        else{
            noFeedText.setText("Please check your internet connection");
            noFeedText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void fetchFeeds(int position) {
        // Only a non-null body is parsed. Hiding noFeedText first lets parseFeeds decide whether
        // to show it again.
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://www.feedserver.example/apis/index/feeds", response -> {
            if (response != null) {
                Log.d(TAG, "response of fetch discussion is-->> " + response);
                if(noFeedText.getVisibility()==View.VISIBLE)    noFeedText.setVisibility(View.GONE);
                parseFeeds(response, position);
            }
        }, error -> {
            // Any network or HTTP failure replaces the message text and stops both loading
            // indicators.
            Log.d(TAG, "some error occured..."+error);
            noFeedText.setText("some error occured...");
            noFeedText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", uid);
                // the header value is a credential, so only the keys are logged
                Log.d(TAG, "feeds params value is-->>" + headers.keySet());
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The role is read from preferences each time the request is built.
                String role = preferences.getRole();
                params.put("type", "Discussions");
                params.put("unitId", unitId);
                params.put("role", role);
                Log.d(TAG, "params for fetching discussion is-->>" + params);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "jsonObjectRequest");
    }

    private void reloadFeeds(int position) {
        // Every reload replaces both the list and the adapter, so feeds and feedAdapter always
        // refer to the pair the recycler is showing.
        feeds = new ArrayList<>();
        feedAdapter = new HomeFeedAdapter(getActivity(), feeds);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        discussionListRecycler.setLayoutManager(layoutManager);
        discussionListRecycler.setAdapter(feedAdapter);
        feedAdapter.setOnClick(this);
        feedAdapter.setOnDeleteClick(this);
        discussionListRecycler.setItemAnimator(new DefaultItemAnimator());

        // Scrolling down (dy > 0) disables and hides the post button, and scrolling up enables and
        // shows it again. A dy of 0 changes nothing.
        discussionListRecycler.clearOnScrollListeners();
        discussionListRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    if (discussionFloatingButton.isShown()) {
                        discussionFloatingButton.setEnabled(false);
                        discussionFloatingButton.hide();
                    }
                } else if (dy < 0) {
                    if (!discussionFloatingButton.isShown()) {
                        discussionFloatingButton.setEnabled(true);
                        discussionFloatingButton.show();
                    }
                }
            }
        });

        // The fetch starts only after the new adapter is attached, because parseFeeds writes into
        // this same feeds list.
        loadFeeds(position);
    }

    ArrayList<String> imageNames = new ArrayList<>();
    ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * Expects a JSON object whose error field is the string false and whose feeds array holds one
     * object per feed. Each listed key is read with getString, getBoolean or getJSONObject, which
     * throw JSONException when a key is absent, so one incomplete feed ends the whole parse in the
     * catch below.
     */
    private void parseFeeds(String response, int position) {
        String feedId;
        String name;
        String imageUrl;
        String content;
        String commentsText;
        String likesCount;
        String postTime;
        String time;
        String islike;
        String isBookmarked;
        boolean media;
        String apiKey;
        boolean is_friend;
        // This local status shadows the field of the same name, so parsing never changes the
        // status read from the intent.
        String status;
        String role;
        String userPosition;
        String friends_count;
        String designation;
        String is_reported;
        String youtube_url;
        boolean link_preview_url;
        JSONObject link_preview;
        String document_name;
        String document_url;
        String document_extension;

        // The list is cleared in place rather than replaced, because the adapter holds this same
        // instance.
        if (!feeds.isEmpty()) {
            feeds.clear();
        }
        if(!imageNames.isEmpty()){
            imageNames.clear();
        }
        if(!imageUrls.isEmpty()){
            imageUrls.clear();
        }
        try {
            JSONObject object = new JSONObject(response);
            String errorText = object.getString("error");
            // The error value is compared as text, so a boolean false in the JSON also passes,
            // since getString converts it.
            if (errorText.equals("false")) {
                JSONArray feedsArray = object.getJSONArray("feeds");
                if (feedsArray.length() != 0) {
                    for (int i = 0; i < feedsArray.length(); i++) {
                        ArrayList<String> mediaUrls = new ArrayList<>();
                        ArrayList<String> mediaNames = new ArrayList<>();

                        JSONObject feedObject = feedsArray.getJSONObject(i);
                        feedId = feedObject.getString("feedId");
                        name = feedObject.getString("userName");
                        imageUrl = feedObject.getString("userImage");
                        content = feedObject.getString("content");
                        commentsText = feedObject.getString("comments");
                        // likesCount takes the likes value and postTime repeats time. Both go
                        // to ModelFeeds in those argument slots, so any change here must keep the
                        // constructor's order.
                        likesCount = feedObject.getString("likes");
                        time = feedObject.getString("time");
                        postTime = time;
                        islike = feedObject.getString("isLiked");
                        isBookmarked = feedObject.getString("isBookmarked");
                        String feedType = feedObject.getString("feedType");
                        apiKey = feedObject.getString("api_key");
                        // These three reads discard their results but still throw if role,
                        // position or friends_count is missing.
                        feedObject.getString("role");
                        feedObject.getString("position");
                        feedObject.getString("friends_count");
                        designation = feedObject.getString("designation");
                        JSONArray likesArray = feedObject.getJSONArray("likedBy");
                        // media becomes true whenever the key exists, even if no entry is an
                        // image, and only entries whose type is image in any letter case are kept.
                        // For example, one Video entry and one IMAGE entry give media true with
                        // one url and one name.
                        if (feedObject.has("media")) {
                            JSONArray mediaArray = feedObject.getJSONArray("media");
                            for (int k = 0; mediaArray.length() > k; k++) {
                                JSONObject mediaObject = mediaArray.getJSONObject(k);
                                String mediaType = mediaObject.getString("type");
                                String imgUrl = mediaObject.getString("url");
                                String fileName = mediaObject.getString("fileName");
                                if (mediaType.toLowerCase().equals("image")) {
                                    mediaNames.add(fileName);
                                    mediaUrls.add(imgUrl);
                                }
                            }
                            media = true;
                        } else {
                            media = false;
                        }

                        // isBookmarked is kept as text, so only the exact string true passes. For
                        // example, three feeds with two bookmarked yield a list of two.
                        if (listType.matches("Bookmarks")) {
                            // bookmark lists only show bookmarked feeds
                            if (isBookmarked.matches("true")) {
                                is_friend = feedObject.getBoolean("is_friend");
                                status = feedObject.getString("status");
                                role = feedObject.getString("role");
                                userPosition = feedObject.getString("position");
                                friends_count = feedObject.getString("friends_count");
                                is_reported = feedObject.getString("is_reported");
                                youtube_url = feedObject.getString("youtube_url");
                                link_preview_url = feedObject.getBoolean("link_preview_url");
                                link_preview = feedObject.getJSONObject("link_preview");
                                document_name = feedObject.getString("document_name");
                                document_url = feedObject.getString("document_url");
                                document_extension = feedObject.getString("document_extension");
                                ModelFeeds feedModel = new ModelFeeds(feedId, is_friend, name, imageUrl, postTime, content,
                                        commentsText, time, likesCount, islike, isBookmarked, media, mediaUrls,
                                        mediaNames, 0, feedType, likesArray, status, apiKey, role, userPosition,
                                        friends_count, designation, is_reported, youtube_url, link_preview_url,
                                        link_preview, document_name, document_url, document_extension);
                                feeds.add(feedModel);
                            }
                        } else {
                            // This branch reads the same keys and builds ModelFeeds the same way
                            // as the bookmark branch; the only difference is that no filter is
                            // applied.
                            is_friend = feedObject.getBoolean("is_friend");
                            status = feedObject.getString("status");
                            role = feedObject.getString("role");
                            userPosition = feedObject.getString("position");
                            friends_count = feedObject.getString("friends_count");
                            is_reported = feedObject.getString("is_reported");
                            youtube_url = feedObject.getString("youtube_url");
                            link_preview_url = feedObject.getBoolean("link_preview_url");
                            link_preview = feedObject.getJSONObject("link_preview");
                            document_name = feedObject.getString("document_name");
                            document_url = feedObject.getString("document_url");
                            document_extension = feedObject.getString("document_extension");

                            ModelFeeds feedModel = new ModelFeeds(feedId, is_friend, name, imageUrl, postTime, content,
                                    commentsText, time, likesCount, islike, isBookmarked, media, mediaUrls,
                                    mediaNames, 0, feedType, likesArray, status, apiKey, role, userPosition,
                                    friends_count, designation, is_reported, youtube_url, link_preview_url,
                                    link_preview, document_name, document_url, document_extension);
                            feeds.add(feedModel);
                        }
                    }
                    // If a non-empty array was filtered down to nothing, the message reappears
                    // with whatever text it last held.
                    if (feeds.isEmpty()) {
                        noFeedText.setVisibility(View.VISIBLE);
                    } else {
                        noFeedText.setVisibility(View.GONE);
                    }
                    // The view cache is sized to the whole list, so off-screen rows are kept
                    // rather than rebound.
                    discussionListRecycler.setItemViewCacheSize(feeds.size());
                    if (!feeds.isEmpty()) {
                        // position is 0 for normal loads and the deleted row's index after a
                        // delete, so the list returns near where the user was.
                        discussionListRecycler.scrollToPosition(position);
                    }
                    feedAdapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    progressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                }
            } else {
                // Any error value other than false is shown as having no discussions.
                noFeedText.setText("No Discussions yet");
                noFeedText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            feedAdapter.notifyDataSetChanged();
            noFeedText.setText("some error occured...");
            noFeedText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onItemClick(String id, int position, int actualPosition) {
        //Item click of comments
        Log.d(TAG, "inside on item clicked-fragment home-position value is-" + position);
        Log.d(TAG, "actual position value is--" + actualPosition);
        // actualPosition is the value forwarded as position to CommentActivity; position is only
        // logged.
        Intent i = new Intent(getActivity(), CommentActivity.class);
        i.putExtra("comment", "feed");
        i.putExtra("FeedID", id);
        i.putExtra("position", actualPosition);
        startActivityForResult(i, 2);

    }

    /**
     * Handles broadcasts with action Filter only while the fragment is resumed. feedPosition
     * indexes the current feeds list and defaults to 0. A count text of No Comments becomes 1, and
     * a numeric text goes up by one, so 4 becomes 5; any other text makes Integer.valueOf throw
     * NumberFormatException.
     */
    private final BroadcastReceiver commentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //get bundle from comment receiver
            int isCommented = intent.getIntExtra("isCommented", 0);
            int position = intent.getIntExtra("feedPosition", 0);
            if (isCommented == 1) {
                String commentedPeopleAttr = feeds.get(position).getCommentedPeople();
                Log.d(TAG, "Commented people value--" + commentedPeopleAttr);
                if (commentedPeopleAttr.matches("No Comments")) {
                    feeds.get(position).setCommentedPeople("1");
                    feedAdapter.notifyDataSetChanged();
                } else {
                    int cmt = Integer.valueOf(commentedPeopleAttr);
                    cmt = cmt + 1;
                    Log.d(TAG, "incremental Commented people value--" + cmt);
                    feeds.get(position).setCommentedPeople("" + cmt);
                    feedAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getActivity())).unregisterReceiver(commentReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Registration lasts from onResume to onPause, and every resume also refetches the list
        // from the top.
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getActivity())).registerReceiver(commentReceiver, new IntentFilter("Filter"));
        reloadFeeds(0);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // onDestroy unregisters again after onPause; LocalBroadcastManager ignores a receiver that
        // is not currently registered.
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getActivity())).unregisterReceiver(commentReceiver);
        super.onDestroy();
    }

    @Override
    public void onDeleteClick(String feedId, String feedType, int position) {
        Log.d(TAG, "discussion fragment on delete click");

        deleteFeed(feedId, feedType, position);

    }

    private void deleteFeed(String feedId, String feedType, int position){
        // When the error value is false, the row is removed and animated out. reloadFeeds then
        // refetches everything and scrolls back to the same index. A failure shows a toast and
        // the list stays unchanged.
        final ModelFeeds target = feeds.get(position);
        StringRequest request = new StringRequest(Request.Method.POST, "https://www.feedserver.example/apis/index/deletefeed", response -> {
            if(response != null){
                Log.d(TAG, "the response of delete feed api is-->"+response);
                try {
                    JSONObject object = new JSONObject(response);
                    String error = object.getString("error");
                    if(error.matches("false")){
                        // The feed captured when the request was sent is removed; an earlier
                        // delete may have shifted it or reloaded the list without it.
                        int index = feeds.indexOf(target);
                        if (index >= 0) {
                            feeds.remove(index);
                            feedAdapter.notifyItemRemoved(index);
                            feedAdapter.notifyItemRangeChanged(index, feeds.size());
                        }
                        reloadFeeds(position);
                        Toast.makeText(getActivity(), "Feed deleted..", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), "Could not delete feed", Toast.LENGTH_LONG).show();
                    }
                }
                catch (JSONException e){
                    e.printStackTrace();
                }
            }
        }, error -> {
            Toast.makeText(getActivity(), "Could not delete feed", Toast.LENGTH_LONG).show();
        }){
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // The Authorization value is read from preferences when the request is sent, not
                // taken from the uid field.
                headers.put("Authorization", preferences.getUid());
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                // feed_type is the value passed unchanged from the adapter's delete callback.
                params.put("feedId", feedId);
                params.put("feed_type", feedType);
                Log.d(TAG, "delete feed params--" + params);
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(request, "jsonObjectRequest");
    }

}
