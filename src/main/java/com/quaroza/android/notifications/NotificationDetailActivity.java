/*
 * Shows one feed post opened from a notification and lets the user like, bookmark, share and
 * comment on it, and view its images. onCreate binds the views, reads the feedId, type and
 * notificationId extras and calls initResources, which posts them to the notification_details
 * endpoint when the device is online; swipe-to-refresh and onResume call initResources again. A
 * successful "Feeds" response goes to populateFeed, which fills the card and stores feedIdValue,
 * feedTypeValue and likeCount. The like and bookmark listeners are installed only there, and they
 * send those stored fields in their addlike, bookmark and unbookmark requests. Every request
 * carries the stored uid as its Authorization header.
 */
package com.quaroza.android.notifications;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.quaroza.android.ImagePreviewClasses.ImageViewerActivity;
import com.quaroza.android.NewProfile.NewProfileActivity;
import com.quaroza.android.R;
import com.quaroza.android.SliderClasses.SliderItemView;
import com.quaroza.android.SliderClasses.SliderLayout;
import com.quaroza.android.comments.CommentActivity;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;
import com.quaroza.android.homeFeedsAndCases.FeedLikedPeople;
import com.quaroza.android.homeFeedsAndCases.ModelFeeds;
import com.himangi.imagepreview.PreviewFile;
import com.like.LikeButton;
import com.like.OnLikeListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationDetailActivity extends AppCompatActivity {
    private static final String TAG = NotificationDetailActivity.class.getSimpleName();
    /**
     * Created in onCreate, given a message when a load starts and dismissed after a successful
     * populate.
     */
    ProgressDialog progressDialog;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView emptyStateText;
    private ProgressBar loadingBar;
    /**
     * Both values come from intent extras. The feedId string is also what the comments and
     * liked-people screens receive.
     */
    private String feedId;
    private String notificationId;
    private MySharedPreference preference;
    Toolbar toolbar;
    CardView postCard, imageCard;
    CircleImageView userImage;
    TextView userName, feedTypeText, roleText, postTimeText, postContent;
    SliderLayout posterSlider;
    ImageView bookmarkButton;
    TextView likedPeopleText;
    ImageView commentButton, shareButton;
    LikeButton likeButton;
    ModelFeeds feed;
    TextView commentCountText;
    private MyHelper helper = new MyHelper();
    /**
     * Taken from the "type" extra and sent as feed_type.
     */
    private String type = "";
    /**
     * Holds "true" or "false" as text, copied from the response.
     */
    String isBookmarked = "";
    /**
     * Both are filled by populateFeed from the response. The like and bookmark requests send
     * these, not the intent's feedId.
     */
    int feedIdValue = 0;
    String feedTypeValue = "";
    /**
     * 1 means liked and 0 means unliked. The like listener sets it just before sendLike, which
     * sends it as the status parameter.
     */
    int likeStatus = 0;
    int likes = 0;
    /**
     * Starts at the server's likes value and then moves by one after each successful like or
     * unlike call.
     */
    int likeCount = 0;
    String comments = "";

    /**
     * Must run after setContentView and before any code that touches these views.
     */
    private void initViews(){
        userImage = findViewById(R.id.iv_item_home_user_image);
        userName = findViewById(R.id.tv_item_home_user_name);
        feedTypeText = findViewById(R.id.feed_type_tv);
        roleText = findViewById(R.id.tv_user_designation);
        postTimeText = findViewById(R.id.tv_item_home_user_post_time);
        postContent = findViewById(R.id.tv_item_home_user_post_content);
        posterSlider = findViewById(R.id.poster_slider);
        postCard = findViewById(R.id.card_post);
        imageCard = findViewById(R.id.image_card);
        commentButton = findViewById(R.id.comment_button);
        shareButton = findViewById(R.id.share_button);
        bookmarkButton = findViewById(R.id.bookmark_button);
        likeButton = findViewById(R.id.like_button);
        likedPeopleText = findViewById(R.id.tv_liked_people);
        commentCountText = findViewById(R.id.tv_comment_count);
    }

    /**
     * Posts feed_id, feed_type and notification_id and renders the first entry of
     * "notification_detail". Only type "Feeds" is rendered; any other type or an empty array stops
     * the loading bar and the refresh spinner and shows the empty-state text.
     */
    private void fetchNotificationDetail(){
        progressDialog.setMessage("Loading...");
        // The body is built from the intent values. org.json's put removes a key whose value is
        // null, so a missing extra leaves that key out of the body rather than sending null.
        JSONObject object = new JSONObject();
        try {
            object.put("feed_id",feedId);
            object.put("feed_type", type);
            object.put("notification_id",notificationId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request goes through the app-wide queue held by AppController.
        RequestQueue networkqueue = AppController.getInstance().getRequestQueue();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                "https://www.feedapp.example/apis/index/notification_details",
                object,
                response -> {
                    Log.d(TAG, "notification detail Response: " + response);
                    try {
                        // Re-parses the response's string form into a new object, from which
                        // "error" and "notification_detail" are read.
                        JSONObject myObj = new JSONObject(String.valueOf(response));
                        if(!myObj.getBoolean("error")){
                            JSONArray jsonArray = myObj.getJSONArray("notification_detail");
                            // matches is a full regular-expression match, so only the exact text
                            // Feeds passes. For example, "feeds" or "Feeds " shows the empty state
                            // instead.
                            if (jsonArray.length() != 0 && jsonArray.getJSONObject(0).getString("type").matches("Feeds")){
                                populateFeed(jsonArray);
                            }else {
                                swipeRefreshLayout.setRefreshing(false);
                                emptyStateText.setVisibility(View.VISIBLE);
                                loadingBar.setVisibility(View.GONE);
                            }
                        }else {
                            swipeRefreshLayout.setRefreshing(false);
                            emptyStateText.setVisibility(View.VISIBLE);
                            loadingBar.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        // A malformed body or a missing key is only logged, and no view state
                        // changes.
                        e.printStackTrace();
                        Log.d(TAG, "Error" + e);
                    }
                }, error -> {
            // A network error shows a toast but does not reveal the empty-state text.
            swipeRefreshLayout.setRefreshing(false);
            loadingBar.setVisibility(View.GONE);
            Toast.makeText(this, "Network Error", Toast.LENGTH_SHORT).show();
        })
        {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                // The Authorization header carries the stored uid.
                params.put("Authorization", MySharedPreference.getInstance(getApplicationContext()).getUid());
                Log.d(TAG, "header value for interested people: " + params.keySet());
                return params;
            }
        };
        // The arguments are the initial timeout in milliseconds, the maximum number of retries and
        // the backoff multiplier, so the request is tried once with no retry.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        networkqueue.add(jsonObjectRequest);
    }

    /**
     * Sends itemId and itemType from the last populated feed. On success the icon switches to the
     * outline bookmark. A parse or network failure leaves the bookmark button enabled.
     */
    private void removeBookmark() {
        // The click listener in populateFeed has already flipped feed's flag to "false" before
        // this runs, so the next click calls addBookmark whatever this request returns.
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://www.feedapp.example/apis/index/unbookmark",
                response -> {
                    bookmarkButton.setEnabled(true);
                    if(response != null) {
                        Log.d(TAG, "the response of remove_bookmark api is" + response);
                        JSONObject myObj = null;
                        try {
                            myObj = new JSONObject(response);
                            // getString turns a JSON boolean false into the text false, so both a
                            // boolean and a string value pass this check.
                            if (myObj.getString("error").matches("false")) {
                                bookmarkButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_bookmark));
                                bookmarkButton.setEnabled(true);

                            }

                        } catch (JSONException e) {
                            bookmarkButton.setEnabled(true);
                            e.printStackTrace();
                        }
                    }
                }, error -> {
            bookmarkButton.setEnabled(true);
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", preference.getUid());
                return headers;
            }

            //Pass Your Parameters here
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> mParams = new HashMap<String, String>();
                // Sends the id and type from the last populateFeed, not the intent's feedId.
                mParams.put("itemId", String.valueOf(feedIdValue));
                mParams.put("itemType", feedTypeValue);

                return mParams;
            }
        };
        AppController.getInstance().
                addToRequestQueue(postRequest,
                        "jsonObjectRequest");
    }

    private void initResources() {
        // The bar shows first and is hidden again by a successful populate, an error callback or
        // the offline branch below.
        loadingBar.setVisibility(View.VISIBLE);
        // When offline, no request is made: the bar is hidden and a toast is shown.
        if(helper.hasInternet(this)) {
            fetchNotificationDetail();
        } else {
            loadingBar.setVisibility(View.GONE);
            Toast.makeText(this, "Network Error", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);
        preference = MySharedPreference.getInstance(this);
        progressDialog = new ProgressDialog(this);
        initViews();
        setupToolbar();
        // These two views must be found before initResources, which uses loadingBar at once.
        emptyStateText = findViewById(R.id.no_notications_text);
        loadingBar = findViewById(R.id.no_internet_image_fragment_event);
        readIntentExtras();
        initResources();
        // This is found after the first request is queued. The response callbacks that use it run
        // only after onCreate returns.
        swipeRefreshLayout = findViewById(R.id.swipe_layout);
        swipeRefreshLayout.setOnRefreshListener(this::initResources);


        // The comment button and the comment count both open CommentActivity with the intent's
        // feedId string.
        commentButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, CommentActivity.class);
            intent.putExtra("comment", "feed");
            intent.putExtra("FeedID", String.valueOf(feedId));
            startActivity(intent);
        });
        commentCountText.setOnClickListener(v -> {
            Intent intent = new Intent(this, CommentActivity.class);
            intent.putExtra("comment", "feed");
            intent.putExtra("FeedID", String.valueOf(feedId));
            startActivity(intent);
        });
        // Opens the list of people who liked the post, keyed by the intent's feedId.
        likedPeopleText.setOnClickListener(v -> {
            Intent intent = new Intent(this, FeedLikedPeople.class);
            intent.putExtra("feedId", String.valueOf(feedId));
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the post each time the activity comes to the foreground, so likes, comments and
        // bookmark state are fetched again.
        initResources();
    }
    /**
     * On success the local count moves by one in the direction of likeStatus, which the listener
     * set before sending. For example 5 likes and liked gives "6 Likes". Nothing changes on a
     * network error, and the button is enabled again.
     */
    private void sendLike(String url) {
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    if(response != null) {
                        Log.d(TAG, "the response of like api is" + response);
                        JSONObject myObj = null;
                        try {
                            Log.d(TAG, "got in 4");
                            myObj = new JSONObject(response);
                            if (myObj.getString("error").matches("false")) {
                                // Compares likeStatus as text, which is the same test as
                                // likeStatus == 1. The button is set to the state that was
                                // requested.
                                if (String.valueOf(likeStatus).matches("1")) {
                                    likeCount++;
                                    likedPeopleText.setText(likeCount + " Likes");
                                    likeButton.setLiked(true);
                                    likeButton.setEnabled(true);
                                    likeStatus = 1;
                                } else {
                                    likeCount--;
                                    likedPeopleText.setText(likeCount + " Likes");
                                    likeButton.setLiked(false);
                                    likeButton.setEnabled(true);
                                    likeStatus = 0;

                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            likeButton.setEnabled(true);
                        }
                    }
                }, error -> {
            likeButton.setEnabled(true);
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", preference.getUid());
                return headers;
            }

            //Pass Your Parameters here
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> mParams = new HashMap<String, String>();
                mParams.put("feedId", String.valueOf(feedIdValue));
                // Both like listeners call the same addlike URL, so this value alone decides
                // between like and unlike.
                mParams.put("status", String.valueOf(likeStatus));
                return mParams;
            }
        };
        AppController.getInstance().
                addToRequestQueue(postRequest,
                        "jsonObjectRequest");
    }
    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar_notifications);
        setSupportActionBar(toolbar);
        // The title and the up arrow are set only when an action bar was installed.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Notification Post");
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void readIntentExtras(){
        Intent i = getIntent();
        // Any missing extra leaves its field null.
        feedId = i.getStringExtra("feedId");
        type = i.getStringExtra("type");
        notificationId = i.getStringExtra("notificationId");
    }
    /**
     * Works like removeBookmark but calls the bookmark endpoint, and on success shows the filled
     * bookmark icon. The listener has already set feed's flag to "true" before this runs.
     */
    private void addBookmark() {
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://www.feedapp.example/apis/index/bookmark",
                response -> {
                    bookmarkButton.setEnabled(true);
                    if(response != null) {
                        Log.d(TAG, "the response of bookmark api is" + response);
                        JSONObject myObj = null;
                        try {
                            myObj = new JSONObject(response);
                            if (myObj.getString("error").matches("false")) {
                                bookmarkButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_bookmarked));
                                bookmarkButton.setEnabled(true);

                            }

                        } catch (JSONException e) {
                            bookmarkButton.setEnabled(true);
                            e.printStackTrace();
                        }
                    }
                }, error -> {
            bookmarkButton.setEnabled(true);
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", preference.getUid());
                return headers;
            }

            //Pass Your Parameters here
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> mParams = new HashMap<String, String>();
                mParams.put("itemId", String.valueOf(feedIdValue));
                mParams.put("itemType", feedTypeValue);

                return mParams;
            }
        };
        AppController.getInstance().
                addToRequestQueue(postRequest,
                        "jsonObjectRequest");
    }
    /**
     * Fills the post card from the first array element. Any missing key throws a JSONException,
     * which stops the rest of the filling and hides the loading indicators.
     */
    private void populateFeed(JSONArray jsonArray){
        postCard.setVisibility(View.VISIBLE);
        try {

            // Only the first element is used, and any later entries are ignored.
            JSONObject object = jsonArray.getJSONObject(0);
            // glideImage loads the avatar URL into userImage.
            MyHelper.glideImage(this,object.getString("userImage"),userImage);
            userName.setText(object.getString("userName"));
            String memberName = object.getString("userName");
            // The name and api_key are captured for the profile screen that opens when the name is
            // tapped.
            String memberApiKeyNotif = object.getString("api_key");

            userName.setOnClickListener(v -> {
                Intent i = new Intent(getApplicationContext(), NewProfileActivity.class);
                i.putExtra("memberApiKey", memberApiKeyNotif);
                i.putExtra("memberName", memberName);
                i.putExtra("from","");
                startActivity(i);
            });

            feedTypeText.setText(object.getString("feedType"));
            roleText.setText(object.getString("role"));
            postTimeText.setText(object.getString("time"));
            postContent.setText(object.getString("content"));
            String shareContent = object.getString("content");
            isBookmarked = object.getString("isBookmarked");
            // getInt also accepts a numeric string such as "12", but any other text throws and
            // ends the filling.
            feedIdValue = object.getInt("feedId");
            feedTypeValue = object.getString("feedType");
            likes = object.getInt("likes");
            likeCount = likes;
            // A negative count is displayed as "0 Likes", while likeCount keeps the raw number.
            if(likes <0){
                likedPeopleText.setText("0 Likes");
            }
            else {
                likedPeopleText.setText(likes + " Likes");
            }
            comments = object.getString("comments");

            // The model keeps the bookmark flag as text. The listener below flips it, calling
            // removeBookmark when it was "true" and addBookmark otherwise.
            feed = new ModelFeeds(String.valueOf(feedIdValue), feedTypeValue, isBookmarked);
            // The bookmark icon and listener are set only if the device is online when the post is
            // filled. Offline, the button keeps its earlier icon and listener.
            if(helper.hasInternet(this)) {
                if (feed.getIsBookmarked().matches("true")) {
                    bookmarkButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_bookmarked));
                } else {
                    bookmarkButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_bookmark));
                }
                bookmarkButton.setOnClickListener(v -> {
                    bookmarkButton.setEnabled(false);
                    if (feed.getIsBookmarked().matches("true")) {
                        feed.setIsBookmarked("false");
                        removeBookmark();
                    } else {
                        feed.setIsBookmarked("true");
                        addBookmark();
                    }
                });
            }
            // "No Comments" is shown as sent, and any other value gets a suffix, so "3" becomes "3
            // Comments".
            if(comments.matches("No Comments"))
            {
                commentCountText.setText(comments);
            }
            else {
                commentCountText.setText(comments + " Comments");
            }
            // The button is disabled before each request, and sendLike's handlers enable it again.
            likeButton.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    likeButton.setEnabled(false);
                    likeStatus = 1;
                    sendLike("https://www.feedapp.example/apis/index/addlike");

                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    likeButton.setEnabled(false);
                    likeStatus = 0;
                    sendLike("https://www.feedapp.example/apis/index/addlike");

                }
            });
            // A missing content key has already thrown above, so here only empty content hides the
            // text view.
            if (object.getString("content") == null || object.getString("content").equals("")) {
                postContent.setVisibility(View.GONE);
            }

            // A missing media key throws. An empty array hides the image card, and the slider is
            // still cleared below.
            JSONArray array = object.getJSONArray("media");
            if (array.length()== 0){
                imageCard.setVisibility(View.GONE);
            }
            ArrayList<String> imageArray = new ArrayList<>();

            for (int i = 0; i < array.length(); i++) {
                imageArray.add(array.getJSONObject(i).getString("url"));
            }

            // Sharing sends only the post text, and a tap does nothing when that text is empty.
            shareButton.setOnClickListener(v -> {
                if (shareContent.length() > 0) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    startActivity(Intent.createChooser(shareIntent, "Share Image Using"));
                }
            });
            // Clearing first stops a refresh from adding the same images a second time.
            posterSlider.removeAllSliders();
            posterSlider.setAutoCycle(false);

            for (int i = 0; i < imageArray.size(); i++) {
                SliderItemView sliderItemView = new SliderItemView(this);
                sliderItemView.setItem(imageArray.get(i), 2);
                posterSlider.addSlider(sliderItemView);
            }
            // Tapping a slide opens the viewer at the tapped image.
            posterSlider.setSliderInterface(position -> openImageViewer(imageArray, position));

            // Hides any empty-state text left by an earlier failed load and stops both loading
            // indicators.
            emptyStateText.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            loadingBar.setVisibility(View.GONE);
            progressDialog.dismiss();
            swipeRefreshLayout.setRefreshing(false);



        } catch (JSONException e) {
            // The views filled and listeners attached before the missing key stay as they are.
            e.printStackTrace();
            swipeRefreshLayout.setRefreshing(false);
            loadingBar.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps each URL in a PreviewFile with an empty second argument, and opens the viewer at the
     * given index.
     */
    private void openImageViewer(ArrayList<String> urlList, int position) {
        ArrayList<PreviewFile> images = new ArrayList<>();
        for (int i = 0; i < urlList.size(); i++) {
            images.add(new PreviewFile(urlList.get(i), ""));
        }
        Intent intent = new Intent(this, ImageViewerActivity.class);
        intent.putExtra(ImageViewerActivity.IMAGE_LIST, images);
        intent.putExtra(ImageViewerActivity.CURRENT_ITEM, position);
        startActivity(intent);
    }
}
