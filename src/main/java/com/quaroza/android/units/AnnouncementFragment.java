/*
 * Shows the announcements of one unit as a list. onCreateView reads unitId, listType and status
 * from the host activity's intent and decides whether to show the post button. initResources then
 * builds a fresh list and adapter and starts fetchAnnouncements, which sends a Volley POST whose
 * response parseFeeds turns into ModelFeeds items. initResources runs from onCreateView, from
 * onResume and on each swipe refresh. The button opens PostFeedActivity with request code 2, and a
 * RESULT_OK result for it calls reloadFeeds. The request callbacks use the ButterKnife-bound
 * views, so they assume onCreateView has already bound them.
 */
package com.quaroza.android.units;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.quaroza.android.R;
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

public class AnnouncementFragment extends Fragment {
    /**
     * Tag for every Log call in this class.
     */
    private final String logTag = AnnouncementFragment.class.getSimpleName();
    @BindView(R.id.no_feed_text)
    TextView noFeedText;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Used only by reloadFeeds to check connectivity before fetching.
     */
    private MyHelper networkHelper = new MyHelper();
    @BindView(R.id.units_swipe_to_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Empty defaults keep the matches calls in onCreateView from hitting null when the activity
     * has no extras; extras that lack listType or status also leave these empty.
     */
    private String unitId = "", listType = "", feedStatus = "";
    @BindView(R.id.announcement_list_recycler)
    RecyclerView announcementListRecycler;
    @BindView(R.id.announcement_floating_button)
    FloatingActionButton discussionFloatingButton;
    /**
     * Holds feedList; initResources replaces both together, so the adapter always wraps the
     * current list instance.
     */
    private HomeFeedAdapter feedAdapter;
    /**
     * parseFeeds clears and refills this list in place and then notifies the adapter, so it must
     * stay the same object the adapter was given.
     */
    private ArrayList<ModelFeeds> feedList = new ArrayList<>();
    private Context hostContext;
    /**
     * getHeaders and getParams of the request read this field when the request is sent, so it must
     * be set before the request is queued.
     */
    private MySharedPreference sharedPreference;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public AnnouncementFragment() {
    }

    /**
     * Expects a JSON object with an "error" text and a "feeds" array, and rebuilds feedList from
     * it. For example, with error "false", three feeds and listType "Bookmarks", only the items
     * whose isBookmarked is "true" are kept. If one of the three matches, the list holds one item;
     * if none match, the empty check near the end shows the no-announcement text.
     */
    private void parseFeeds(String response) {

        if (noFeedText.getVisibility() == View.VISIBLE) {
            noFeedText.setVisibility(View.VISIBLE);
        }


        //checks whether list is empty or not
        if (!feedList.isEmpty()) {
            // The list is emptied before filling so that a refresh replaces the old items instead
            // of appending to them.
            feedList.clear();
        }

        JSONObject feedObj;
        JSONArray feedArr;
        try {
            //parse response object
            feedObj = new JSONObject(response);
            //get error message to check response
            String boolMessage = feedObj.getString("error");

            if (boolMessage.equals("false")) {
                //returning array from given response
                feedArr = feedObj.getJSONArray("feeds");
                //checking the length of array
                if (feedArr.length() != 0) {
                    //creating model function and storing retrieved data to complete array
                    for (int i = 0; feedArr.length() > i; i++) {
                        //arraylist to store response of like and comments list
                        ArrayList<String> likes = new ArrayList<>();
                        // Each item gets its own new, empty likes and comments lists.
                        ArrayList<String> comments = new ArrayList<>();
                        // Both branches below build ModelFeeds with the same argument list, so a
                        // change to the fields read must be made in both.
                        ModelFeeds feeds;
                        //get json object
                        JSONObject jsonObject = feedArr.getJSONObject(i);

                        // matches with a plain word acts as a whole-string match, so only the
                        // exact text "Bookmarks" turns on filtering by isBookmarked.
                        if (listType.matches("Bookmarks")) {
                            if (jsonObject.getString("isBookmarked").matches("true")) {
                                //initializing view model
                                feeds = new ModelFeeds(
                                        jsonObject.getString("feedId"),
                                        jsonObject.getBoolean("is_friend"),
                                        jsonObject.getString("userName"),
                                        jsonObject.getString("userImage"),
                                        jsonObject.getString("time"),
                                        jsonObject.getString("content"),
                                        jsonObject.getString("comments"),
                                        jsonObject.getString("time"),
                                        jsonObject.getString("likes"),
                                        jsonObject.getString("isLiked"),
                                        jsonObject.getString("isBookmarked"),
                                        false,
                                        likes,
                                        comments,
                                        0,
                                        jsonObject.getString("feedType"),
                                        jsonObject.getJSONArray("likedBy"),
                                        jsonObject.getString("status"),
                                        jsonObject.getString("api_key"),
                                        jsonObject.getString("role"),
                                        jsonObject.getString("position"),
                                        jsonObject.getString("friends_count"),
                                        jsonObject.getString("designation"),
                                        jsonObject.getString("is_reported"),
                                        "",
                                        false,
                                        null,
                                        jsonObject.getString("document_name"),
                                        jsonObject.getString("document_url"),
                                        jsonObject.getString("document_extension"));

                                //adding data into array
                                feedList.add(feeds);
                            }
                        } else {
                            //initializing view model
                            feeds = new ModelFeeds(
                                    jsonObject.getString("feedId"),
                                    jsonObject.getBoolean("is_friend"),
                                    jsonObject.getString("userName"),
                                    jsonObject.getString("userImage"),
                                    jsonObject.getString("time"),
                                    jsonObject.getString("content"),
                                    jsonObject.getString("comments"),
                                    jsonObject.getString("time"),
                                    jsonObject.getString("likes"),
                                    jsonObject.getString("isLiked"),
                                    jsonObject.getString("isBookmarked"),
                                    false,
                                    likes,
                                    comments,
                                    0,
                                    jsonObject.getString("feedType"),
                                    jsonObject.getJSONArray("likedBy"),
                                    jsonObject.getString("status"),
                                    jsonObject.getString("api_key"),
                                    jsonObject.getString("role"),
                                    jsonObject.getString("position"),
                                    jsonObject.getString("friends_count"),
                                    jsonObject.getString("designation"),
                                    jsonObject.getString("is_reported"),
                                    "",
                                    false,
                                    null,
                                    jsonObject.getString("document_name"),
                                    jsonObject.getString("document_url"),
                                    jsonObject.getString("document_extension"));

                            //adding data into array
                            feedList.add(feeds);

                        }

                    }

                    //notifying adapter for data change
                    feedAdapter.notifyDataSetChanged();
                    //setting refreshing off
                    swipeRefreshLayout.setRefreshing(false);
                    // The spinner stays up until a parsed, non-empty array has been shown.
                    progressBar.setVisibility(View.GONE);
                } else {
                    // When the array is empty, the check after this block runs too and repeats
                    // these same view changes.
                    Log.d(logTag, "no announcement");
                    //if return no data then display no feed text
                    noFeedText.setText("No Announcement yet");
                    noFeedText.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            // This also covers an "error" other than "false" and a bookmark filter that dropped
            // every item, since both leave the list empty.
            if (feedList.isEmpty()) {
                Log.d(logTag, "no announcement");
                //if return no data then display no feed text
                noFeedText.setText("No Announcement yet");
                noFeedText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }
        } catch (JSONException e) {
            // A missing key or wrong type in any item aborts the whole parse, so items already
            // added stay and are shown with the message.
            e.printStackTrace();
            // Notifying here lets the items parsed before the failure appear.
            feedAdapter.notifyDataSetChanged();
            noFeedText.setText("some error occured...");
            noFeedText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        }

    }

    /**
     * Unlike initResources, this fetches only when a connection is present. Without one it shows a
     * message and leaves the spinner as it is. requireNonNull throws if the fragment has no
     * activity.
     */
    private void reloadFeeds() {
        if (networkHelper.hasInternet(Objects.requireNonNull(getActivity()))) {
            fetchAnnouncements(getActivity(), unitId);
        } else {
            noFeedText.setText("Please check your internet connection...");
            noFeedText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each call makes a new list and adapter and starts a fetch. onCreateView, onResume and the
     * swipe refresh all call it, so showing the screen for the first time sends two fetches in a
     * row.
     */
    private void initResources() {
        //initialize array
        feedList = new ArrayList<>();
        //initialize adapter
        feedAdapter = new HomeFeedAdapter(getActivity(), feedList);

        //initialize layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());

        //set layout manager
        announcementListRecycler.setLayoutManager(mLayoutManager);

        //set adapter to recyclerview
        announcementListRecycler.setAdapter(feedAdapter);

        //initialize default animator
        announcementListRecycler.setItemAnimator(new DefaultItemAnimator());

        //add scroll listener for floating button
        announcementListRecycler.clearOnScrollListeners();
        // The listeners are cleared first because this method runs many times; without that, each
        // call would add one more listener to the same RecyclerView.
        announcementListRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Hides the button while scrolling down and restores it on scroll up only if the
                // scroll hid it (it is then disabled); a zero dy changes nothing.
                if (dy > 0) {
                    //user is scrolling down
                    if (discussionFloatingButton.isShown()) {
                        discussionFloatingButton.setEnabled(false);
                        discussionFloatingButton.hide();
                    }
                } else if (dy < 0) {
                    //user is scrolling up
                    if (!discussionFloatingButton.isShown() && !discussionFloatingButton.isEnabled()) {
                        discussionFloatingButton.setEnabled(true);
                        discussionFloatingButton.show();
                    }
                }

            }
        });

        // Uses the unitId taken from the intent extras, or the empty default when there were no
        // extras.
        fetchAnnouncements(getActivity(), unitId);
    }

    /**
     * Sends a POST with form parameters type, unitId and role, and the stored uid as the
     * Authorization header. Volley delivers both callbacks on the main thread, so they can touch
     * views directly. The request is tagged "jsonObjectRequest" in the app-wide queue.
     */
    public void fetchAnnouncements(final Activity activity, final String unitId) {
        // Read again from the given activity because getHeaders and getParams use this field when
        // the request is sent.
        sharedPreference = MySharedPreference.getInstance(activity);

        //string request to volley library create
        StringRequest stringRequest = new StringRequest
                (Request.Method.POST, "https://www.app-server.example/apis/index/feeds", response -> {
                    // A null response changes nothing, so the spinner and refresh indicator keep
                    // running.
                    if (response != null) {
                        Log.d(logTag, "response of fetch announcement is-->> " + response);

                        // Hides any old message before parsing; parseFeeds shows it again if the
                        // result is empty or fails.
                        if (noFeedText.getVisibility() == View.VISIBLE) {
                            noFeedText.setVisibility(View.GONE);
                        }

                        parseFeeds(response);
                    }
                }, error -> {
                    // The error handling
                    noFeedText.setText("some error occured...");
                    noFeedText.setVisibility(View.VISIBLE);
                    // The refresh spinner is also stopped on a network error.
                    swipeRefreshLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                }) {

            @Override
            public Map<String, String> getHeaders() {
                //holds header value along with request and send it to server
                Map<String, String> headers = new HashMap<>();
                // The stored uid is sent as the whole header value, with nothing before it.
                headers.put("Authorization", sharedPreference.getUid());
                Log.d(logTag, "feeds params value is-->>" + headers);

                return headers;
            }

            //A preparation function to push string param to server
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("type", "Announcements");
                // This is the method argument captured by the anonymous request, not the field,
                // though the callers pass the field.
                params.put("unitId", unitId);
                params.put("role", sharedPreference.getRole());
                return params;
            }
        };

        // Queuing is all that is done here; the result arrives later through the two callbacks
        // above.
        AppController.getInstance().addToRequestQueue(stringRequest, "jsonObjectRequest");
    }

    @OnClick(R.id.announcement_floating_button)
    public void postDiscussionButtonClicked() {
        // These extras tell PostFeedActivity to post an announcement into this unit. Request code
        // 2 is the one onActivityResult checks.
        Intent feedIntent = new Intent(getContext(), PostFeedActivity.class);
        feedIntent.putExtra("type", "Announcements");
        feedIntent.putExtra("isUnits", "1");
        feedIntent.putExtra("unitId", unitId);
        startActivityForResult(feedIntent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(logTag, "inside discussion on activity result");
        // Only request 2 with RESULT_OK reloads; a cancelled post or any other request code just
        // logs.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            Log.d(logTag, "inside on activity result - discussion fragment");
            reloadFeeds();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sharedPreference = MySharedPreference.getInstance(hostContext);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_announcement_list, container, false);
        // Binding must come before any bound view is used below, including the button and the
        // views initResources touches.
        ButterKnife.bind(this, view);

        sharedPreference = MySharedPreference.getInstance(this.getContext());
        String uid = sharedPreference.getUid();

        // Values come from the host activity's intent, not from fragment arguments. requireNonNull
        // throws if the fragment is not attached.
        Bundle extras = Objects.requireNonNull(getActivity()).getIntent().getExtras();
        if (extras != null) {
            // There is no default here, so an intent without unitId sets the field to null, unlike
            // listType and status, which fall back to "".
            unitId = extras.getString("unitId");
            String screenName = extras.getString("type");
            listType = extras.getString("listType", "");
            feedStatus = extras.getString("status", "");
        }

        // Both button checks must hold: the role check shows the button only to a verified user.
        if (sharedPreference.getKeyVerificationStatus().matches("not_verified")) {
            discussionFloatingButton.hide();
        } else {
            discussionFloatingButton.show();
        }

        Log.d(logTag, "role is--" + sharedPreference.getRole());
        // Example: a verified user whose role is not "Student", with status "open" and listType
        // "", sees the button; a Student never does, whatever the verification.
        if (sharedPreference.getRole().matches("Student")) {
            discussionFloatingButton.hide();
        } else if (!sharedPreference.getKeyVerificationStatus().matches("not_verified")) {
            discussionFloatingButton.show();
        }

        Log.d(logTag, "list type value in announcement fragment--" + listType);
        // A missing status value also hides the button.
        if (listType.matches("Bookmarks") || feedStatus.matches("")) {
            discussionFloatingButton.hide();
        }

        // This starts the first fetch; its callbacks run later on the main thread, after this
        // method returns.
        initResources();

        // Setup refresh listener which triggers new data loading
        swipeRefreshLayout.setOnRefreshListener(this::initResources);

        // Shown after the fetch starts. The response cannot be handled before this line, because
        // it is delivered on this same main thread.
        progressBar.setVisibility(View.VISIBLE);

        return view;
    }

    @Override
    public void onResume() {
        // Every return to this fragment rebuilds the list and fetches again, before the superclass
        // resume runs.
        initResources();

        super.onResume();
    }
}
