/*
 * Shows the signed-in user's bookmarked news posts in a scrolling list and keeps their comment
 * counts current. onCreateView binds the views, registers a local "comment" broadcast receiver,
 * reads the user id, and calls initResources, which builds the list and adapter and starts the
 * first fetch. onResume fetches again each time the fragment resumes. requestFeeds posts to the
 * feed service, and populateFeeds keeps only bookmarked entries. Adapter, parser and receiver all
 * share the one feedList. Tapping a post opens CommentActivity, which can later broadcast back.
 */
package com.quaroza.android.bookmarks;

import android.app.ProgressDialog;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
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

public class BookmarksNewsFragment extends Fragment implements HomeFeedAdapter.OnItemClicked {

    private final String tag = BookmarksNewsFragment.class.getSimpleName();
    @BindView(R.id.no_feed_text)
    TextView noFeedText;
    @BindView(R.id.news_list_recycler)
    RecyclerView discussionListRecycler;
    @BindView(R.id.news_floating_button)
    FloatingActionButton discussionFloatingButton;
    /**
     * Assigned in onCreateView before initResources, because getParams reads the role from it when
     * the request is sent.
     */
    private MySharedPreference sharedPreference;
    /**
     * Created once in initResources and then cleared and refilled in place, so the adapter, the
     * parser and the receiver always work on the same list object.
     */
    private ArrayList<ModelFeeds> feedList;
    private ProgressDialog progressDialog;
    private MyHelper helper = new MyHelper();
    /**
     * Sent as the Authorization header; stays empty until onCreateView reads it from shared
     * preferences.
     */
    private String uid = "";
    private HomeFeedAdapter feedAdapter;
    /**
     * Receives "comment" broadcasts and raises the comment count of one post without fetching
     * again.
     */
    private final BroadcastReceiver commentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(tag, "inside comment broadcast receiver--");
            // Both extras default to 0, so an intent without "feedPosition" updates the first
            // post.
            int isCommented = intent.getIntExtra("isCommented", 0);
            int position = intent.getIntExtra("feedPosition", 0);
            if (isCommented == 1) {
                String commentPeopleCount = feedList.get(position).getCommentedPeople();
                Log.d(tag, "Commented people value--" + commentPeopleCount);
                // The whole text must be "No Comments", which becomes "1"; any other value is
                // parsed as a number, e.g. "4" becomes "5", and text that is not a number throws
                // NumberFormatException.
                if (commentPeopleCount.matches("No Comments")) {
                    feedList.get(position).setCommentedPeople("1");
                    feedAdapter.notifyDataSetChanged();
                } else {
                    int incrementedCount = Integer.valueOf(commentPeopleCount) + 1;
                    Log.d(tag, "incremental Commented people value--" + incrementedCount);
                    feedList.get(position).setCommentedPeople(String.valueOf(incrementedCount));
                    feedAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    public BookmarksNewsFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup
            container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.my_units_news_fragment, container, false);
        ButterKnife.bind(this, rootView);
        // This registration is undone in onDestroyView, so a recreated view registers the
        // receiver only once.
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getActivity())).registerReceiver(commentReceiver, new IntentFilter("comment"));
        sharedPreference = MySharedPreference.getInstance(getContext());
        // The floating button has no use in the bookmarks view, so it stays hidden.
        discussionFloatingButton.hide();
        uid = sharedPreference.getUid();
        initResources();
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading");
        // The dialog appears only when online, which matches fetchFeedsIfConnected; offline, no
        // request starts that could dismiss it.
        if (helper.hasInternet(Objects.requireNonNull(getActivity()))) {
            progressDialog.show();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getActivity())).unregisterReceiver(commentReceiver);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getActivity())).unregisterReceiver(commentReceiver);
        super.onDestroyView();
    }

    /**
     * Offline, no request is made, and the message replaces any empty-list view.
     */
    private void fetchFeedsIfConnected() {
        if (helper.hasInternet(Objects.requireNonNull(getActivity()))) {
            requestFeeds();
        } else {
            noFeedText.setText("Please check your internet connection");
            noFeedText.setVisibility(View.VISIBLE);
        }
    }

    private void requestFeeds() {
        // Sends a POST request with form parameters; the two listeners below handle the reply and
        // any failure.
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST
                , "https://www.feedservice.example/apis/index/feeds", (Response.Listener<String>) response -> {
            // The dialog is dismissed when a response arrives, and the error listener dismisses
            // it as well.
            if (response != null) {
                progressDialog.dismiss();
                Log.d(tag, "response of fetch new  is-->> " + response);

                populateFeeds(response);
            }

        }, (Response.ErrorListener) error -> {
            progressDialog.dismiss();
            // On a failed refresh, posts that are already shown stay, and the error text appears
            // only when the list is empty.
            if (feedList.isEmpty()) {
                noFeedText.setText("Could not load News");
                noFeedText.setVisibility(View.VISIBLE);
            }
        }) {
            @Override
            public Map<String, String> getHeaders()  {
                Map<String, String> headers = new HashMap<>();
                // The user id goes in raw as the Authorization value, with no scheme prefix.
                headers.put("Authorization", uid);

                Log.d(tag,"feeds params value is-->>"+headers);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("type", "News");
                // The unit id is sent empty, so the request is not tied to any unit.
                params.put("unitId", "");
                params.put("role", sharedPreference.getRole());

                Log.d(tag, "params for fetching news is-->>" + params);
                return params;
            }
        };

        // The request is queued under the tag "jsonObjectRequest" through the shared AppController
        // queue.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "jsonObjectRequest");
    }


    // A parse error in any feed aborts the whole population.
    private void populateFeeds(String response) {
        // Clearing first means that each fetch, from onCreateView and from every onResume,
        // replaces the list instead of adding duplicates.
        if (!feedList.isEmpty()) {
            feedList.clear();
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Both keys are read before "error" is checked, so a reply without "feeds" throws,
            // even when it reports an error.
            String error = jsonObject.getString("error");
            JSONArray feedArray = jsonObject.getJSONArray("feeds");
            // The error flag is compared as text, so only the exact string "false" counts as
            // success.
            if (error.equals("false")) {
                progressDialog.dismiss();

                if (feedArray.length() != 0) {

                    for (int i = 0; i < feedArray.length(); i++) {
                        boolean isMedia = false;
                        ArrayList<String> mediaList = new ArrayList<>();
                        ArrayList<String> file_nameList = new ArrayList<>();
                        JSONObject object = feedArray.getJSONObject(i);
                        // These reads only require the keys to exist; a missing key throws
                        // JSONException and stops the parse.
                        object.getString("feedId");
                        object.getString("userName");
                        object.getString("userImage");
                        object.getString("content");
                        object.getString("comments");
                        object.getString("likes");
                        object.getString("time");
                        object.getString("isLiked");
                        String isBookmarked = object.getString("isBookmarked");
                        String feedType = object.getString("feedType");
                        JSONArray likedBy = object.getJSONArray("likedBy");
                        // isMedia becomes true whenever a "media" key exists, even if its array is
                        // empty.
                        if (object.has("media")) {
                            JSONArray mediaArray = object.getJSONArray("media");
                            for (int j = 0; j < mediaArray.length(); j++) {
                                JSONObject mediaObject = mediaArray.getJSONObject(j);
                                String type = mediaObject.getString("type");
                                String url = mediaObject.getString("url");
                                // The comparison ignores case. For images, the file name and the
                                // URL are added together, so index i of file_nameList matches
                                // index i of mediaList.
                                if (type.toLowerCase().equals("image")) {
                                    String file_name = mediaObject.getString("fileName");
                                    file_nameList.add(file_name);
                                    mediaList.add(url);
                                } else if (type.toLowerCase().equals("video")) {
                                    String videoUrl = url;
                                    try {
                                        URL mUrl = new URL(videoUrl);
                                        URI mUri = mUrl.toURI();
                                        Uri.parse(mUri.toString());
                                    } catch (MalformedURLException e) {
                                        e.printStackTrace();
                                    } catch (URISyntaxException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            isMedia = true;
                        }
                        // Only posts whose "isBookmarked" is exactly "true" are kept. For example,
                        // with three feeds and one of them bookmarked, the list holds one post.
                        if (isBookmarked.matches("true")) {
                            ModelFeeds feed = new ModelFeeds(object.getString("feedId"),object.getBoolean("is_friend"), object.getString("userName"),
                                    object.getString("userImage"), object.getString("time"), object.getString("content"),
                                    object.getString("comments"), object.getString("time"), object.getString("likes"),
                                    object.getString("isLiked"), object.getString("isBookmarked"), isMedia, mediaList,file_nameList,0,
                                    feedType, likedBy,object.getString("status"),object.getString("api_key"),object.getString("role"),
                                    object.getString("position"), object.getString("friends_count"), object.getString("room_name"),
                                    object.getString("user_token"), object.getString("student_type"), object.getString("designation"),
                                    object.getString("is_reported"),object.getString("youtube_url"),object.getString("youtube_thumbnail"),
                                    object.getBoolean("link_preview_url"),object.getJSONObject("link_preview"), object.getString("document_name"),
                                    object.getString("document_url"), object.getString("document_extension"));

                            // For posts of type "Page", the page name and id are also read; these
                            // keys are required only for that type.
                            if(object.getString("feedType").matches("Page")){
                                feed.setPageName(object.getString("page_name"));
                                feed.setPageId(object.getString("page_id"));
                            }
                            feedList.add(feed);
                        }
                        progressDialog.dismiss();
                    }
                    // The adapter is told to redraw only once, after the whole array is parsed.
                    feedAdapter.notifyDataSetChanged();
                    noFeedText.setVisibility(View.GONE);
                   // The server sent feeds, but none were bookmarked, so the empty message is
                   // shown.
                   if(feedList.size()==0){
                       noFeedText.setText("No News yet");
                   noFeedText.setVisibility(View.VISIBLE);
               }
                } else{
                    noFeedText.setText("No News yet");
                    noFeedText.setVisibility(View.VISIBLE);
                }
            } else {
                // With an error flag and no feeds, the empty message is shown; with an error flag
                // and some feeds, the list stays cleared and no message is set.
                if(feedArray.length()==0){
                    noFeedText.setText("No News yet");
                    noFeedText.setVisibility(View.VISIBLE);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initResources() {
        feedList = new ArrayList<>();
        // The adapter gets the same list that populateFeeds fills and the receiver changes.
        feedAdapter = new HomeFeedAdapter(getActivity(), feedList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        discussionListRecycler.setLayoutManager(layoutManager);
        discussionListRecycler.setAdapter(feedAdapter);
        // Item clicks are routed back to onItemClick in this fragment.
        feedAdapter.setOnClick(this);
        discussionListRecycler.setItemAnimator(new DefaultItemAnimator());
        // This starts the first load while onCreateView is still running; onResume then requests
        // again.
        fetchFeedsIfConnected();
    }

    @Override
    public void onItemClick(String feedId, int homePosition, int position) {
        Log.d(tag, "inside on item clicked-fragment home-position value is-" + homePosition);
        Log.d(tag, "actual position value is--" + position);
        Intent i = new Intent(getActivity(), CommentActivity.class);
        i.putExtra("comment", "feed");
        i.putExtra("FeedID", feedId);
        i.putExtra("position", position);
        startActivityForResult(i, 2);
    }

    @Override
    public void onResume() {
        fetchFeedsIfConnected();
        super.onResume();
    }

}
