/*
 * Shows a list of news posts and keeps it in step with comment activity. Each resume checks
 * connectivity, sends a Volley POST with type "News" and the stored role, and parses the JSON
 * reply into ModelFeeds. A new HomeFeedAdapter then shows those ModelFeeds in the RecyclerView.
 * Tapping a post opens CommentActivity, and a local "comment" broadcast carrying isCommented and
 * feedPosition raises that post's comment count in place. The floating button opens
 * PostFeedActivity and is shown or hidden from the stored role and verification status, both when
 * the view is built and while scrolling. The options-menu badge reflects notificationCount, and
 * the preferences set in onCreateView are read later by the request and the parser.
 */
package com.quaroza.android.units;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.quaroza.android.notifications.NotificationsActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyUnitsNewsFragment extends Fragment implements HomeFeedAdapter.OnItemClicked {
    private final String TAG = MyUnitsNewsFragment.class.getSimpleName();

    /**
     * Replaced by a new list on every initResources call and emptied at the start of parseFeeds;
     * the comment receiver indexes into it by position, so positions must match the adapter's
     * order.
     */
    private ArrayList<ModelFeeds> feeds;

    /**
     * Built anew by parseFeeds each time a successful, non-empty feed list arrives; it is null
     * before the first such parse.
     */
    private HomeFeedAdapter adapter;

    private MyHelper helper = new MyHelper();

    @BindView(R.id.no_feed_text)
    TextView noFeedText;

    @BindView(R.id.news_list_recycler)
    RecyclerView discussionListRecycler;

    @BindView(R.id.news_floating_button)
    FloatingActionButton discussionFloatingButton;

    @BindView(R.id.news_progress_bar)
    ProgressBar progressBar;

    /**
     * Assigned in onCreateView, which runs before onResume, so it is set by the time fetchNews and
     * parseFeeds read it.
     */
    private MySharedPreference preferences;
    /**
     * Sent unchanged as the Authorization header value of the feeds request.
     */
    private String userId = "";

    /**
     * Found in onCreateOptionsMenu and null until the menu exists; updateBadge reads
     * notificationCount, which onOptionsItemSelected resets to 0.
     */
    TextView notifBadge;
    int notificationCount;

    private final BroadcastReceiver commentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both extras default to 0, so a broadcast without them changes nothing, or targets
            // position 0 if only isCommented is set.
            int isCommented = intent.getIntExtra("isCommented", 0);
            int commentFeedPosition = intent.getIntExtra("feedPosition", 0);

            if (isCommented == 1) {

                String commentedPeopleValue = feeds.get(commentFeedPosition).getCommentedPeople();
                Log.d(TAG,"Commented people value--"+commentedPeopleValue);

                // "No Comments" stands for zero comments, so the first comment sets "1". Otherwise
                // the text is parsed and incremented, e.g. "4" becomes "5". Integer.valueOf throws
                // NumberFormatException on any other non-numeric text.
                if (commentedPeopleValue.matches("No Comments")) {
                    feeds.get(commentFeedPosition).setCommentedPeople("1");
                    adapter.notifyDataSetChanged();
                } else {
                    int commentedPeopleCount = Integer.valueOf(commentedPeopleValue);
                    commentedPeopleCount++;
                    Log.d(TAG,"incremental Commented people value--"+commentedPeopleCount);

                    feeds.get(commentFeedPosition).setCommentedPeople(String.valueOf(commentedPeopleCount));
                    adapter.notifyDataSetChanged();
                }

            }

        }
    };


    /**
     * Rebuilds feeds from the reply, and on a non-empty success installs a new adapter and scroll
     * listener. An empty success shows "No News yet". Any missing key throws JSONException, which
     * only hides the spinner.
     */
    private void parseFeeds(String response) {
        if (!feeds.isEmpty()) {
            feeds.clear();
        }

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
            // Both keys are read before the error flag is checked, so a reply lacking "feeds" goes
            // to the catch even when it reports an error.
            String error_status = jsonObject.getString("error");
            JSONArray arrayFeeds = jsonObject.getJSONArray("feeds");

            // The flag is compared as the string "false", not as a JSON boolean.
            if (error_status.equals("false")) {
                if (arrayFeeds.length() == 0) {

                    noFeedText.setText("No News yet");
                    Log.d(TAG,"No News yet");

                    noFeedText.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                } else {

                    for (int i = 0; arrayFeeds.length() > i; i++) {
                        ArrayList<String> img = new ArrayList<>();
                        ArrayList<String> imgNames = new ArrayList<>();

                        JSONObject feedObj = arrayFeeds.getJSONObject(i);
                        String feedId = feedObj.getString("feedId");
                        String userName = feedObj.getString("userName");
                        String userImg = feedObj.getString("userImage");
                        String content = feedObj.getString("content");
                        String comments = feedObj.getString("comments");
                        String like = feedObj.getString("likes");
                        String time = feedObj.getString("time");
                        String isLiked = feedObj.getString("isLiked");
                        String isBookmarked = feedObj.getString("isBookmarked");
                        String feedType = feedObj.getString("feedType");
                        JSONArray likedBy = feedObj.getJSONArray("likedBy");

                        // Read from the top-level object rather than from feedObj, so the same
                        // value is stored once per feed; with no feeds it is never stored.
                        String verificationStatus = jsonObject.getString("verification_status");
                        Log.d(TAG,"verification status value is--"+verificationStatus);

                        preferences.setKeyVerificationStatus(verificationStatus);
                        boolean isMediaMultiple = false;
                        // Image entries add their url and fileName to two parallel lists at the
                        // same index, and video entries add nothing. isMediaMultiple becomes true
                        // whenever the "media" key exists, even if its array is empty.
                        if (feedObj.has("media")) {
                            JSONArray mediaArray = feedObj.getJSONArray("media");
                            for (int j = 0; mediaArray.length() > j; j++) {
                                JSONObject mediaObj = mediaArray.getJSONObject(j);
                                String type = mediaObj.getString("type");
                                String imageUrl = mediaObj.getString("url");
                                if (type.toLowerCase().equals("image")) {
                                    imgNames.add(mediaObj.getString("fileName"));
                                    img.add(imageUrl);
                                } else if (type.toLowerCase().equals("video")) {
                                    try {
                                        Uri videoUri = Uri.parse(new URL(imageUrl).toURI().toString());
                                    } catch (MalformedURLException | URISyntaxException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            isMediaMultiple = true;
                            Log.d(TAG, "Feed type value in units news fragment is--" + feedType);
                            Log.d(TAG, "feeed id is " + feedId + " username is" + userName + "  img" + userImg + content + comments + like + "  " + time + " Poster size is   " + isMediaMultiple);
                        }


                        // Every key listed here must be present in the feed object. A missing one
                        // throws JSONException, which skips the adapter setup below and leaves the
                        // new list undisplayed.
                        ModelFeeds feeds_model = new ModelFeeds(
                                feedObj.getString("feedId"),
                                feedObj.getBoolean("is_friend"),
                                feedObj.getString("userName"),
                                feedObj.getString("userImage"),
                                feedObj.getString("time"),
                                feedObj.getString("content"),
                                feedObj.getString("comments"),
                                feedObj.getString("time"),
                                feedObj.getString("likes"),
                                feedObj.getString("isLiked"),
                                feedObj.getString("isBookmarked"),
                                isMediaMultiple,
                                img,
                                imgNames,
                                0,
                                feedObj.getString("feedType"),
                                feedObj.getJSONArray("likedBy"),
                                feedObj.getString("status"),
                                feedObj.getString("api_key"),
                                feedObj.getString("role"),
                                feedObj.getString("position"),
                                feedObj.getString("friends_count"),
                                feedObj.getString("room_name"),
                                feedObj.getString("user_token"),
                                feedObj.getString("student_type"),
                                feedObj.getString("designation"),
                                feedObj.getString("is_reported"),
                                feedObj.getString("youtube_url"),
                                feedObj.getString("youtube_thumbnail"),
                                feedObj.getBoolean("link_preview_url"),
                                feedObj.getJSONObject("link_preview"),
                                feedObj.getString("document_name"),
                                feedObj.getString("document_url"),
                                feedObj.getString("document_extension")
                        );
                        // matches tests the whole string, so only a feedType of exactly "Page"
                        // carries the page name and id.
                        if (feedObj.getString("feedType").matches("Page")){
                             feeds_model.setPageName(feedObj.getString("page_name"));
                             feeds_model.setPageId(feedObj.getString("page_id"));
                        }
                        feeds.add(feeds_model);
                        progressBar.setVisibility(View.GONE);

                    }
                    noFeedText.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);

                    // The adapter wraps the same feeds list the comment receiver edits, so its
                    // notifyDataSetChanged calls show those edits.
                    adapter = new HomeFeedAdapter(getActivity(), feeds);

                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                    discussionListRecycler.setLayoutManager(layoutManager);
                    discussionListRecycler.setAdapter(adapter);
                    adapter.setOnClick(this);
                    discussionListRecycler.setItemAnimator(new DefaultItemAnimator());
                    // Hides the button while scrolling down and shows it while scrolling up. For
                    // "not_verified" users and students it stays hidden in both directions.
                    discussionListRecycler.clearOnScrollListeners();
                    discussionListRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);

                            if (dy > 0) {
                                // Scrolling down the list
                                if (preferences.getKeyVerificationStatus().matches("not_verified")){
                                    discussionFloatingButton.hide();
                                }else {
                                    if (discussionFloatingButton.isShown()) {
                                        discussionFloatingButton.setEnabled(false);
                                        discussionFloatingButton.hide();
                                    }
                                }

                            } else if (dy < 0) {
                                // Scrolling up the list
                                if (preferences.getKeyVerificationStatus().matches("not_verified") || preferences.getRole().matches("Student")){
                                    discussionFloatingButton.hide();
                                }else {
                                    if (!discussionFloatingButton.isShown()) {
                                        discussionFloatingButton.setEnabled(true);
                                        discussionFloatingButton.show();
                                    }
                                }

                            }
                        }

                    });
                }
            } else if (arrayFeeds.length() <= 0) {
                noFeedText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            progressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * requireNonNull throws if the fragment is detached. Offline, the message is shown, the spinner
     * stops and no request is sent.
     */
    private void fetchNews() {

        // requireNonNull throws if the fragment has no activity at this moment.
        if(helper.hasInternet(Objects.requireNonNull(getActivity())))
           sendFeedsRequest();
        else {
            noFeedText.setText("Please check your internet connection");
            noFeedText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the feeds request through the shared AppController queue; Volley delivers both
     * callbacks on the main thread, so they may touch views directly. A null response is ignored.
     */
    private void sendFeedsRequest() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://app.example/apis/index/feeds", response -> {
            if (response != null) {
                // The response carries other users' keys and tokens, so only its size is logged
                Log.d(TAG, "response of fetch new  is-->> " + response.length() + " chars");

                parseFeeds(response);

            }

        }, error -> {
            progressBar.setVisibility(View.GONE);
            Log.d(TAG, "some error occured..." + error);

        }) {

            @Override
            public Map<String, String> getHeaders() {
                // Only the key names are logged, keeping the userId value out of the log.
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", userId);
                Log.d(TAG, "feeds params value is-->>" + params.keySet());
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                // unitId is always sent empty, and the role comes from preferences at the moment
                // the request builds its body.
                Map<String, String> params = new HashMap<>();
                params.put("type", "News");
                params.put("unitId", "");
                params.put("role", preferences.getRole());

                Log.d(TAG, "params for fetching news is-->>" + params);

                return params;
            }

        };

        AppController.getInstance().addToRequestQueue(stringRequest, "jsonObjectRequest");
    }

    /**
     * A count of 0 hides the badge; otherwise it shows the number, e.g. a count of 3 shows "3".
     * Before the menu exists notifBadge is null and nothing happens.
     */
    private void updateBadge() {
        if (notifBadge != null) {
            if (notificationCount == 0) {
                if (notifBadge.getVisibility() != View.GONE) {
                    notifBadge.setVisibility(View.GONE);
                }
            } else {
                notifBadge.setText(String.valueOf(notificationCount));
                notifBadge.setBackgroundResource(R.drawable.badge_back);
                if (notifBadge.getVisibility() != View.VISIBLE) {
                    notifBadge.setVisibility(View.VISIBLE);
                    notifBadge.setBackgroundResource(R.drawable.badge_back);
                }
            }
            notifBadge.setBackgroundResource(R.drawable.badge_back);
        }
    }

    private void initResources() {


        // A fresh list is made before every fetch; because onResume calls this, each return to the
        // fragment reloads the news.
        feeds = new ArrayList<ModelFeeds>();
        fetchNews();


    }

    /**
     * requestCode is not checked, so any OK result, including one from the comment screen started
     * with code 2, reloads the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "inside News Fragment on activity result");
        if (resultCode == Activity.RESULT_OK) {
            Log.d(TAG, "inside on activity result - News fragment");
            fetchNews();


        }
        if (resultCode == Activity.RESULT_CANCELED) {
            Log.d(TAG, "result cancelled");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NotNull Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_notification, menu);



        MenuItem alertMenuItem = menu.findItem(R.id.action_notifications);

        // A menu item with its own action view does not route taps to onOptionsItemSelected, so
        // the click listener set below forwards them by hand.
        View rootView = MenuItemCompat.getActionView(alertMenuItem);
        notifBadge = rootView.findViewById(R.id.notif_badge);

        updateBadge();

        rootView.setOnClickListener(v -> onOptionsItemSelected(alertMenuItem));

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.my_units_news_fragment, container, false);
        // Fills the @BindView fields; they are null before this line.
        ButterKnife.bind(this, view);

        // This first registration listens for "comment" only; onResume replaces it with one that
        // also hears "Filter".
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getActivity())).registerReceiver(commentReceiver,
                new IntentFilter("comment"));

        preferences = MySharedPreference.getInstance(getContext());

        discussionFloatingButton.show();
        userId = preferences.getUid();


        // Both button checks must hold: the verification check shows the button only to a
        // non-student.
        if(preferences.getRole().matches("Student")){
            // Role is checked first and verification second, so a non-verified user ends with the
            // button hidden whatever the role.
            discussionFloatingButton.hide();
        }else {
            discussionFloatingButton.show();
        }
        if (preferences.getKeyVerificationStatus().matches("not_verified")){
            discussionFloatingButton.hide();
        }else if (!preferences.getRole().matches("Student")) {
            discussionFloatingButton.show();
        }

        // Stays visible until parseFeeds, the error callback or the offline branch hides it.
        progressBar.setVisibility(View.VISIBLE);




        return view;
    }

    @Override
    public void onDestroy() {
        // onPause has usually already unregistered the receiver; LocalBroadcastManager ignores a
        // receiver that is not registered.
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getActivity())).unregisterReceiver(commentReceiver);
        super.onDestroy();
    }

    @Override
    public void onItemClick(String feedID, int homeFeedPosition, int feedPosition) {
        Log.d(TAG, "inside on item clicked-fragment home-position value is-" + homeFeedPosition);
        Log.d(TAG, "actual position value is--" + feedPosition);


        Intent commentIntent = new Intent(getActivity(), CommentActivity.class);
        commentIntent.putExtra("comment", "feed");
        commentIntent.putExtra("FeedID",feedID);
        commentIntent.putExtra("position", feedPosition);
        startActivityForResult(commentIntent, 2);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The count is reset, but the badge keeps its old look until updateBadge runs again when
        // the menu is rebuilt.
        if (id == R.id.action_notifications) {
            Intent intent = new Intent(getActivity(), NotificationsActivity.class);
            startActivity(intent);
            notificationCount = 0;
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause() {
        // Pairs with the registration in onResume, so broadcasts are only handled while the
        // fragment is resumed.
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getActivity())).unregisterReceiver(commentReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Registers for actions "Filter" and "comment" while the fragment is resumed, replacing
        // the registration made in onCreateView.
        IntentFilter resumeFilter = new IntentFilter("Filter");
        resumeFilter.addAction("comment");
        // Unregistering first keeps the receiver from being registered twice and so handling one
        // broadcast twice.
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getActivity())).unregisterReceiver(commentReceiver);
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getActivity())).registerReceiver(commentReceiver,
                resumeFilter);

        // Runs before super.onResume; it makes a new list and starts a fetch on every resume.
        initResources();

        super.onResume();
    }

    @OnClick(R.id.news_floating_button)
    public void postDiscussionButtonClicked() {
        Intent intent = new Intent(getContext(), PostFeedActivity.class);
        intent.putExtra("type", "News");
        intent.putExtra("isUnits", "1");
        intent.putExtra("unitId","");
        // The host activity starts this screen, so its result goes to the activity's
        // onActivityResult, not this fragment's.
        Objects.requireNonNull(getActivity()).startActivityForResult(intent, 12234);

    }



}
