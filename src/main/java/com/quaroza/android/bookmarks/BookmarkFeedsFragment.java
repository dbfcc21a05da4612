/*
 * Loads the user's bookmarked feed posts from the backend and lists them in a swipe-to-refresh
 * RecyclerView. initResources runs from onCreateView and again on every pull to refresh. It builds
 * a fresh list and HomeFeedAdapter, attaches them to the recycler, and sends the request when a
 * connection exists. parseFeedsResponse turns each element whose type is Feeds into a ModelFeeds,
 * collecting image urls and file names and adding page details for page posts. It then refreshes
 * the adapter or shows the empty-state text. Failures stop the spinner and, while the fragment is
 * attached, show an error toast.
 */
package com.quaroza.android.bookmarks;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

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
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;
import com.quaroza.android.homeFeedsAndCases.HomeFeedAdapter;
import com.quaroza.android.homeFeedsAndCases.ModelFeeds;

import es.dmoral.toasty.Toasty;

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

public class BookmarkFeedsFragment extends Fragment {
    @BindView(R.id.bookmarks_recycler)
    RecyclerView bookmarksRecycler;

    @BindView(R.id.bookmarks_swipe_to_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.empty_bookmark_tv)
    TextView emptyBookmarkTv;

    /**
     * Replaced on every initResources call together with feeds, so the adapter always holds the
     * current list object.
     */
    private HomeFeedAdapter adapter;
    private MySharedPreference preferences;
    private final String tag = BookmarkFeedsFragment.class.getSimpleName();

    private MyHelper helper = new MyHelper();

    /**
     * Filled in place by parseFeedsResponse, because the adapter reads this same object.
     */
    private ArrayList<ModelFeeds> feeds;

    public BookmarkFeedsFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_bookmarks_fragment, container, false);

        ButterKnife.bind(this, view);
        preferences = MySharedPreference.getInstance(getContext());

        // A refresh rebuilds the list and adapter as well as sending the request again.
        swipeRefreshLayout.setOnRefreshListener(this::initResources);
        initResources();

        return view;
    }

    private void parseFeedsResponse(String response) {

        // Clears rows from a previous response before this one is parsed.
        if (feeds.size() > 0)
            feeds.clear();

        try {
            JSONObject jsonObject = new JSONObject(response);

            // Success is the string "false" under error. Any other value shows an error toast and
            // adds no rows.
            if (jsonObject.getString("error").equals("false")) {

                JSONArray array = jsonObject.getJSONArray("feeds");

                if (array.length() != 0) {
                    for (int i = 0; array.length() > i; i++) {

                        ArrayList<String> media = new ArrayList<>();
                        ArrayList<String> fileNames = new ArrayList<>();
                        // Set to true whenever the element has a media key, even if that array
                        // holds no images. For example, media with a single video gives hasMedia
                        // true with media and fileNames both empty.
                        boolean hasMedia = false;

                        JSONObject object = array.getJSONObject(i);
                        String feedID = object.getString("feedId");
                        String userName = object.getString("userName");
                        String userImage = object.getString("userImage");
                        String contentText = object.getString("content");
                        String commentCount = object.getString("comments");
                        String likeCount = object.getString("likes");
                        String time = object.getString("time");
                        String isLiked = object.getString("isLiked");
                        String isBookmarked = object.getString("isBookmarked");
                        String type = object.getString("type");
                        JSONArray likedBy = object.getJSONArray("likedBy");

                        ModelFeeds feed = null;

                        if (object.has("media")) {
                            hasMedia = true;
                            JSONArray mediaArray = object.getJSONArray("media");

                            for (int j = 0; mediaArray.length() > j; j++) {
                                JSONObject subObject = mediaArray.getJSONObject(j);
                                String mediaType = subObject.getString("type");
                                String mediaURL = subObject.getString("url");

                                // toLowerCase makes the type test case-insensitive, so "Image" and
                                // "IMAGE" both count.
                                if (mediaType.toLowerCase().equals("image")) {
                                    // fileNames and media grow together, so index i in each list
                                    // describes the same image.
                                    fileNames.add(subObject.getString("fileName"));
                                    media.add(mediaURL);
                                } else if ( mediaType.toLowerCase().equals("video") ) {
                                    try {
                                        Uri.parse(new URL(mediaURL).toURI().toString());
                                    } catch (MalformedURLException | URISyntaxException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        // Only elements of type Feeds are kept, and others are skipped. For
                        // example, an array of two elements typed Cases adds nothing, so feeds
                        // stays empty and the empty-state text is shown below.
                        if (type.matches("Feeds")) {
                            // Every key read for the model is required. A missing one throws
                            // JSONException, which ends parsing and keeps the rows added so far.
                            feed = new ModelFeeds(feedID, object.getBoolean("is_friend"),
                                    userName,
                                    userImage, time, contentText,
                                    commentCount, time,
                                    likeCount, isLiked, isBookmarked,
                                    hasMedia,
                                    media, fileNames, 1,
                                    type, likedBy, object.getString("status"),
                                    object.getString("api_key"),
                                    object.getString("role"),
                                    object.getString("position"),
                                    object.getString("friends_count"),
                                    object.getString("room_name"),
                                    object.getString("user_token"),
                                    object.getString("student_type"),
                                    object.getString("designation"),
                                    object.getString("is_reported"),
                                    object.getString("youtube_url"), object.getString("youtube_thumbnail"), object.getBoolean("link_preview_url"), object.getJSONObject("link_preview"), object.getString("document_name"), object.getString("document_url"), object.getString("document_extension"));

                            // feedType is read only for kept elements. Page posts must also carry
                            // page_name and page_id.
                            String feedType = object.getString("feedType");
                            if (feedType.matches("Page")) {
                                feed.setPageName(object.getString("page_name"));
                                feed.setPageId(object.getString("page_id"));
                            }


                            feeds.add(feed);
                        }
                    }

                    // Stops the spinner and redraws from the filled list. The empty-state text
                    // comes back if filtering left no rows.
                    swipeRefreshLayout.setRefreshing(false);
                    emptyBookmarkTv.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();

                    if (feeds.size() == 0) {
                        emptyBookmarkTv.setText("No Feeds yet");
                        emptyBookmarkTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    // An empty feeds array shows the empty-state text.
                    emptyBookmarkTv.setText("No Feeds yet");
                    emptyBookmarkTv.setVisibility(View.VISIBLE);
                }

                swipeRefreshLayout.setRefreshing(false);
            } else {
                swipeRefreshLayout.setRefreshing(false);
                adapter.notifyDataSetChanged();
                // Toasty needs an attached activity, so the toast is skipped once the fragment is
                // detached.
                if (getActivity() != null)
                    Toasty.error(getActivity(), "feeds some error occured", Toast.LENGTH_SHORT, true).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            swipeRefreshLayout.setRefreshing(false);
            adapter.notifyDataSetChanged();
            // On malformed JSON the empty-state text is shown only when no rows were parsed before
            // the failure.
            if (feeds.size() == 0) {
                emptyBookmarkTv.setText("No Feeds yet");
                emptyBookmarkTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Uses the same endpoint as the cases tab, with Type=Feeds as the form parameter and the
     * stored user id as the Authorization header.
     */
    private void requestFeeds() {
        StringRequest bookmarksRequest = new StringRequest(Request.Method.POST,
                "https://www.app-backend.example/apis/index/bookmarks",
                response -> {
                    // Volley delivers this on the main thread, so the parser can update views
                    // directly.
                    if (response != null) {
                        Log.d(tag, "response of feed bookmark call is-->> " + response);

                        parseFeedsResponse(response);
                    }
                },
                error -> {
                    // Network or HTTP errors stop the spinner and keep whatever the list already
                    // held.
                    swipeRefreshLayout.setRefreshing(false);
                    if (getActivity() != null)
                        Toasty.error(getActivity(), "feeds some error occured", Toast.LENGTH_SHORT, true).show();
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", preferences.getUid());
                // Only the header names are logged, not the user id.
                Log.d(tag, "feeds params value is-->>" + params.keySet());
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("Type", "Feeds");
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(bookmarksRequest, "jsonObjectRequest");
    }

    private void initResources() {
        Log.d(tag, "inside book marks feeds init res");
        // Returns before touching views when the fragment is detached, since the adapter and
        // layout manager need a context.
        if ( getActivity() == null ) return;
        feeds = new ArrayList<>();
        adapter = new HomeFeedAdapter(getContext(), feeds);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        bookmarksRecycler.setLayoutManager(manager);
        bookmarksRecycler.setAdapter(adapter);
        bookmarksRecycler.setItemAnimator(new DefaultItemAnimator());
        Log.d(tag, "inside book marks feeds calling api");

        // Without a connection only an info toast is shown. The fresh list stays empty and no
        // request is sent.
        if (helper.hasInternet(Objects.requireNonNull(getContext()))) {
            Log.d(tag, "fetching bookmarks feeds");
            requestFeeds();
        } else {
            Toasty.info(getActivity(), getString(R.string.no_internet), Toast.LENGTH_SHORT, true).show();
        }
    }
}
