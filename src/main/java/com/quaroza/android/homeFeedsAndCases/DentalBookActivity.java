/*
 * Shows one of two server-backed lists, chosen by the TYPE intent extra: "1" loads page id 116 as
 * a vertical list in DentalBookAdapter, and "2" loads page id 127 as a two-column grid in
 * PodcastAdapter. loadFeeds builds a fresh feeds list and an adapter that both hold the same
 * ArrayList, then posts a Volley request. parseFeeds fills that list from the JSON reply and
 * notifies the adapter. Swipe-to-refresh and a successful return from the post screen (request
 * code 100) both call loadFeeds again with the same page id. The search box narrows the shown
 * items by link preview title through filter, which reads the full feeds list and hands the
 * adapter a new one.
 */
package com.quaroza.android.homeFeedsAndCases;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.quaroza.android.R;
import com.quaroza.android.events.CreateEventActivity;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MySharedPreference;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DentalBookActivity extends AppCompatActivity {

    /**
     * Only used by getRandomCard, to pick a card image for each podcast item.
     */
    private Random random;
    /**
     * Set in setupHeader and read later by the request headers and params, so setupHeader must run
     * before the first loadFeeds.
     */
    MySharedPreference preference;

    @BindView(R.id.lottie_animation)
    ProgressBar noInternetImage;
    @BindView(R.id.no_feed_text)
    TextView noFeedText;
    @BindView(R.id.swipe_refresh_layout1)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.news_list_recycler)
    RecyclerView rvFragmentHomeFeed;
    @BindView(R.id.fab_create_post)
    FloatingActionButton fabCreatePost;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgHeader)
    ImageView imgHeader;

    private DentalBookAdapter bookAdapter;
    private PodcastAdapter podcastAdapter;
    /**
     * Holds the full result of the latest load. The active adapter is built around this same list,
     * so what parseFeeds adds is what the adapter shows. filter reads this list but never changes
     * it.
     */
    ArrayList<ModelFeeds> feeds;

    private Toolbar toolbar;
    /**
     * Eight card drawables; the bound of 8 in getRandomCard must stay equal to this length.
     */
    int[] cardImages = {R.drawable.ic_pod1, R.drawable.ic_pod2, R.drawable.ic_pod3,
            R.drawable.ic_pod4, R.drawable.ic_pod5, R.drawable.ic_pod6,
            R.drawable.ic_pod7, R.drawable.ic_pod8};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dental_books);
        random = new Random();

        // Binds the annotated views into the fields above. It must come after setContentView, and
        // before setupHeader, which writes to tvTitle and imgHeader.
        ButterKnife.bind(this);

        setupHeader();
        setupToolbar();
        // toolbar is only assigned inside setupToolbar, so this listener must be set after that
        // call; the back arrow closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Initial load: TYPE "1" requests page id 116 and "2" requests 127, and any other value
        // loads nothing. The same mapping is repeated in the refresh listener, onActivityResult,
        // fabCreatePostClick and loadFeeds.
        if (getIntent().getStringExtra("TYPE").equalsIgnoreCase("1")){
            loadFeeds("116");
        } else if (getIntent().getStringExtra("TYPE").equalsIgnoreCase("2")){
            loadFeeds("127");
        }
        // A pull refresh reloads the whole list from the server rather than appending to it. The
        // spinner is stopped by hideLoading or showEmptyState once the reply is parsed.
        swipeRefreshLayout.setOnRefreshListener(() -> {

            if (getIntent().getStringExtra("TYPE").equalsIgnoreCase("1")){
                loadFeeds("116");
            } else if (getIntent().getStringExtra("TYPE").equalsIgnoreCase("2")){
                loadFeeds("127");
            }
        });

        search.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {

                // Skipped while nothing is loaded, so typing before the reply arrives leaves the
                // adapter untouched.
                if (feeds != null && feeds.size() > 0) {
                    filter(s.toString());
                }
            }
        });
    }

    /**
     * Picks the heading text and header image from TYPE. With no extras, or no TYPE, the layout's
     * default title and image remain.
     */
    private void setupHeader() {

        preference = MySharedPreference.getInstance(this);

        if (getIntent().getExtras() != null && getIntent().getStringExtra("TYPE") != null){
            if (getIntent().getStringExtra("TYPE").equalsIgnoreCase("1")){
                tvTitle.setText("Dental Books");
                imgHeader.setImageResource(R.drawable.ic_dentalbooks_header);
            } else if (getIntent().getStringExtra("TYPE").equalsIgnoreCase("2")){
                tvTitle.setText("Podcasts");
                imgHeader.setImageResource(R.drawable.ic_podcast_header);
            }
        }
    }

    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar title is blanked, so the heading shown is the tvTitle text set in
        // setupHeader.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }
        // requireNonNull throws if setSupportActionBar did not install an action bar. Otherwise
        // this shows the up arrow that the navigation listener in onCreate handles.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Wired to the floating button through the view binder. The button only becomes visible after
     * a successful parse.
     */
    @OnClick(R.id.fab_create_post)
    public void fabCreatePostClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // The dialog offers a single item whose label depends on TYPE, so a tap on it arrives as
        // which == 0.
        String[] items = {};
        if (getIntent().getStringExtra("TYPE").equalsIgnoreCase("1")){
            items = new String[] { "Share a Book" };
        } else if (getIntent().getStringExtra("TYPE").equalsIgnoreCase("2")){
            items = new String[] { "Share a Podcast" };
        }
        builder.setItems(items, (dialog, which) -> {
            switch (which) {
                case 0:
                    Log.d("DentalBookActivity","post feed clicked");
                    // Opens the post screen for this page under request code 100. A RESULT_OK
                    // return that carries data triggers a reload in onActivityResult.
                    Intent intent = new Intent(this, PostFeedActivity.class);
                    intent.putExtra("type", "Page");
                    intent.putExtra("isUnits","0");
                    intent.putExtra("unitId","");
                    if (getIntent().getStringExtra("TYPE").equalsIgnoreCase("1")){
                        intent.putExtra("pageId","116");
                    } else if (getIntent().getStringExtra("TYPE").equalsIgnoreCase("2")){
                        intent.putExtra("pageId","127");
                    }
                    startActivityForResult(intent, 100);
                    break;
                case 1:
                    Intent in = new Intent(this, CreateEventActivity.class);
                    Log.d("DentalBookActivity", "page id value when creating event--"+in);
                    in.putExtra("pageId", "116");
                    startActivityForResult(in, 100);
                    break;
            }
        });
        builder.create().show();
    }

    /**
     * Starts a fresh load of the given page id: resets feeds, builds a new adapter around it,
     * shows the progress bar and queues a POST. Volley hands the reply to parseFeeds on the main
     * thread.
     */
    private void loadFeeds(String id) {

        // Hidden until parseFeeds finishes a successful reply, so no post can be started while a
        // load is pending.
        fabCreatePost.setVisibility(View.GONE);

        // A new list rather than clear(), because the adapter built below is given this exact
        // instance and filter reads it later.
        feeds = new ArrayList<>();

        if (getIntent().getStringExtra("TYPE").equalsIgnoreCase("1")){
            // TYPE "1" uses a single vertical column; TYPE "2" uses a two-column grid.
            rvFragmentHomeFeed.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        } else if (getIntent().getStringExtra("TYPE").equalsIgnoreCase("2")){
            rvFragmentHomeFeed.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false));
        }
        rvFragmentHomeFeed.setHasFixedSize(true);
        rvFragmentHomeFeed.setItemViewCacheSize(20);
        rvFragmentHomeFeed.setDrawingCacheEnabled(true);
        rvFragmentHomeFeed.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Each load replaces the adapter, which also drops any filtered list that a previous
        // search handed to the old adapter.
        if (getIntent().getStringExtra("TYPE").equalsIgnoreCase("1")){
            bookAdapter = new DentalBookAdapter(this, feeds);
            rvFragmentHomeFeed.setAdapter(bookAdapter);
        } else if (getIntent().getStringExtra("TYPE").equalsIgnoreCase("2")){
            podcastAdapter = new PodcastAdapter(this, feeds);
            rvFragmentHomeFeed.setAdapter(podcastAdapter);
        }
        rvFragmentHomeFeed.setItemAnimator(new DefaultItemAnimator());
        // Shown while the request runs, and hidden again by hideLoading, showEmptyState or the
        // error callback.
        noInternetImage.setVisibility(View.VISIBLE);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.app-host.example/apis/index/feeds",
                response -> {
                    if (response != null) {
                        Log.d("DentalBookActivity", " fetch page posts-- " + response);
                        parseFeeds(response);
                    }
                }, error -> {
            // On a network error the progress bar and refresh spinner are stopped. The list keeps
            // the empty feeds created above, and the button is shown again.
            Log.d("DentalBookActivity", "error - fetch page post--" + error);
            noInternetImage.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            fabCreatePost.setVisibility(View.VISIBLE);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> header = new HashMap<>();
                //passing auth token in header
                header.put("Authorization", preference.getUid());
                return header;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("type", "Page");
                params.put("unitId", "");
                params.put("role", preference.getRole());
                params.put("page_id", id);
                Log.d("DentalBookActivity", "param value for page posts-" + params);

                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(stringRequest, "jsonObjectRequest");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null)
            return;
        if (requestCode == 100 && resultCode == RESULT_OK) {

            if (getIntent().getStringExtra("TYPE").equalsIgnoreCase("1")){
                loadFeeds("116");
            } else if (getIntent().getStringExtra("TYPE").equalsIgnoreCase("2")){
                loadFeeds("127");
            }
        }
    }

    /**
     * Used when the server reports an error or no feeds: stops the refresh spinner, shows the
     * no-feed text in place of the loader and lets the user post the first one.
     */
    private void showEmptyState() {
        swipeRefreshLayout.setRefreshing(false);
        noFeedText.setVisibility(View.VISIBLE);
        noInternetImage.setVisibility(View.GONE);
        fabCreatePost.setVisibility(View.VISIBLE);
    }

    /**
     * Success path: stops the spinner and hides both the no-feed text and the loader.
     */
    private void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
        noFeedText.setVisibility(View.GONE);
        noInternetImage.setVisibility(View.GONE);
    }

    /**
     * Fills the shared feeds list from a reply shaped as an object with "error" and a "feeds"
     * array, then refreshes whichever adapter TYPE selected.
     */
    private void parseFeeds(String response) {

        // Drops items from an earlier parse so that a repeated reply never duplicates entries.
        if (!feeds.isEmpty()) {
            feeds.clear();
        }
        try {
            JSONObject jobj = new JSONObject(response);
            // Only the exact string "false" with some feeds counts as success, and anything else
            // goes to showEmptyState. A missing "error" key throws into the catch below.
            if (jobj.getString("error").equals("false") && jobj.getJSONArray("feeds").length() != 0) {
                ModelFeeds modelFeeds = null;
                JSONArray array = jobj.getJSONArray("feeds");
                /* Parse arrayList of jsonObject */
                for (int i = 0; array.length() > i; i++) {
                    boolean media = false;
                    ArrayList<String> mediaUrls = new ArrayList<>();
                    ArrayList<String> fileNames = new ArrayList<>();

                    JSONObject object = array.getJSONObject(i);
                    Log.d("DentalBookActivity", "type value in page posts--"+object.getString("type"));
                    // Only items whose type is "Feeds" become list entries; all others are
                    // skipped.
                    if (object.getString("type").equals("Feeds")) {
                        // media becomes true whenever the key exists, even for an empty array. For
                        // media [{type:"Image", url:u, fileName:f}, {type:"video", ...}], the
                        // lists become urls [u] and names [f]. Video entries add nothing to either
                        // list, and the type check ignores case.
                        if (object.has("media")) {
                            JSONArray mediaArray = object.getJSONArray("media");
                            for (int j = 0; mediaArray.length() > j; j++) {
                                JSONObject jsonObject = mediaArray.getJSONObject(j);
                                String typeFile = jsonObject.getString("type");
                                String url = jsonObject.getString("url");
                                if (typeFile.toLowerCase().equals(("image"))) {
                                    fileNames.add(jsonObject.getString("fileName"));
                                    mediaUrls.add(url);
                                } else if (typeFile.toLowerCase().equals("video")) {
                                    Uri videoFile;
                                    try {
                                        videoFile = Uri.parse(new URL(url).toURI().toString());
                                    } catch (MalformedURLException | URISyntaxException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                            media = true;
                        }
                        if (object.getString("type").equals("Feeds")) {
                            if (getIntent().getStringExtra("TYPE").equalsIgnoreCase("1")){
                                // Any key missing from the item throws JSONException, which ends
                                // the whole loop.
                                modelFeeds = new ModelFeeds(
                                        object.getString("feedId"),
                                        object.getBoolean("is_friend"),
                                        object.getString("userName"),
                                        object.getString("userImage"),
                                        object.getString("time"),
                                        object.getString("content"),
                                        object.getString("comments"),
                                        object.getString("time"),
                                        object.getString("likes"),
                                        object.getString("isLiked"),
                                        object.getString("isBookmarked"), media,
                                        mediaUrls, fileNames, 0, object.getString("feedType")
                                        , object.getJSONArray("likedBy")
                                        , object.getString("status"),
                                        object.getString("api_key"),
                                        object.getString("role"),
                                        object.getString("position"),
                                        object.getString("friends_count"),
                                        object.getString("room_name"),
                                        object.getString("user_token"),
                                        object.getString("student_type"),
                                        object.getString("designation"),
                                        object.getString("is_reported"),
                                        object.getString("youtube_url"),
                                        object.getString("youtube_thumbnail"),
                                        object.getBoolean("link_preview_url"),
                                        object.getJSONObject("link_preview"),
                                        object.getString("document_name"),
                                        object.getString("document_url"),
                                        object.getString("document_extension"));
                            } else if (getIntent().getStringExtra("TYPE").equalsIgnoreCase("2")){
                                // Podcast items take an extra leading argument: a random card
                                // drawable from getRandomCard.
                                modelFeeds = new ModelFeeds(
                                        getRandomCard(),
                                        object.getString("feedId"),
                                        object.getBoolean("is_friend"),
                                        object.getString("userName"),
                                        object.getString("userImage"),
                                        object.getString("time"),
                                        object.getString("content"),
                                        object.getString("comments"),
                                        object.getString("time"),
                                        object.getString("likes"),
                                        object.getString("isLiked"),
                                        object.getString("isBookmarked"), media,
                                        mediaUrls, fileNames, 0, object.getString("feedType")
                                        , object.getJSONArray("likedBy")
                                        , object.getString("status"),
                                        object.getString("api_key"),
                                        object.getString("role"),
                                        object.getString("position"),
                                        object.getString("friends_count"),
                                        object.getString("room_name"),
                                        object.getString("user_token"),
                                        object.getString("student_type"),
                                        object.getString("designation"),
                                        object.getString("is_reported"),
                                        object.getString("youtube_url"),
                                        object.getString("youtube_thumbnail"),
                                        object.getBoolean("link_preview_url"),
                                        object.getJSONObject("link_preview"),
                                        object.getString("document_name"),
                                        object.getString("document_url"),
                                        object.getString("document_extension"));
                            }
                            // matches is a whole-string regex test, so the page name and id are
                            // copied only when feedType is exactly "Page".
                            if (object.getString("feedType").matches("Page")) {
                                modelFeeds.setPageName(object.getString("page_name"));
                                modelFeeds.setPageId(object.getString("page_id"));
                            }
                            feeds.add(modelFeeds);
                        }

                    }
                }
                // Reached after the loop: hides the loaders and lets the user post again.
                hideLoading();
                fabCreatePost.setVisibility(View.VISIBLE);
                if (getIntent().getStringExtra("TYPE").equalsIgnoreCase("1")){
                    // Books are shown in reverse of server order, so server order [A, B, C]
                    // displays as C, B, A. Podcasts keep server order.
                    Collections.reverse(feeds);
                    bookAdapter.notifyDataSetChanged();
                } else if (getIntent().getStringExtra("TYPE").equalsIgnoreCase("2")){
                    podcastAdapter.notifyDataSetChanged();
                }

            } else {
                showEmptyState();
            }

        } catch (JSONException e) {
            // A malformed reply or a missing key stops parsing. Entries parsed so far stay in
            // feeds and are shown, the loaders are hidden and the button is shown again.
            e.printStackTrace();
            hideLoading();
            fabCreatePost.setVisibility(View.VISIBLE);
            if (getIntent().getStringExtra("TYPE").equalsIgnoreCase("1")){
                bookAdapter.notifyDataSetChanged();
            } else if (getIntent().getStringExtra("TYPE").equalsIgnoreCase("2")){
                podcastAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Keeps items whose link preview title contains the query, ignoring case. An item with an
     * empty or missing title never matches, since optString gives "" for a missing key. An empty
     * query keeps every titled item, and "endo" keeps a title "Endodontics Basics.pdf". The
     * adapter receives the new list while feeds stays whole, so each edit filters from the full
     * set again.
     */
    public void filter(String text) {
        ArrayList<ModelFeeds> filteredList = new ArrayList<>();
        for (ModelFeeds item : feeds) {
            if (!item.getLinkPreviewObject().optString("title").equalsIgnoreCase("") && item.getLinkPreviewObject().optString("title").toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
            }
        }
        if (getIntent().getStringExtra("TYPE").equalsIgnoreCase("1")){
            bookAdapter.updateFeeds(filteredList);
        } else if (getIntent().getStringExtra("TYPE").equalsIgnoreCase("2")){
            podcastAdapter.updateFeeds(filteredList);
        }
    }

    /**
     * nextInt(8) yields 0 to 7, one index per entry of cardImages. Each call is independent, so
     * neighbouring items may share a card.
     */
    public int getRandomCard() {
        int index = random.nextInt(8);
        return cardImages[index];
    }
}
