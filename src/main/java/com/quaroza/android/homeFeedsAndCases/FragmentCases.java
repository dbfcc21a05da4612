/*
 * Shows a paged list of cases fetched from a remote API, with pull-to-refresh, loading of further
 * pages on scroll, local text filtering, a notification badge and a floating button menu for
 * posting a case. reloadFeeds builds a new list and adapter and requests page 1, which
 * replaceFeeds parses while recording total_pages. When the scroll view reaches its bottom,
 * fetchNextFeedsPage requests nextPage and appendFeeds adds that page's rows. Each request
 * captures the list that was current when it was sent and drops its response if feedsList has been
 * replaced since, so answers from before a refresh never land in the new list. Two local broadcast
 * receivers update a shown item's comment count and the badge count.
 */
package com.quaroza.android.homeFeedsAndCases;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.core.view.ViewCompat;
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
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.asura.library.views.PosterSlider;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.cases.CreateCase;
import com.quaroza.android.comments.CommentActivity;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;
import com.quaroza.android.notifications.NotificationsActivity;
import com.quaroza.android.showcaseview.DismissType;
import com.quaroza.android.showcaseview.GuideView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives item clicks from HomeFeedAdapter through the two listener interfaces; both click
 * callbacks open the comment screen with request code 2.
 */
public class FragmentCases extends Fragment implements HomeFeedAdapter.OnItemClicked, HomeFeedAdapter.onCaseItemClicked {

    private final String logTag = FragmentCases.class.getSimpleName();

    /**
     * ButterKnife.bind in onCreateView fills these fields before any other method reads them;
     * initFabs looks cardLoadMore up again by the same id.
     */
    @BindView(R.id.card_load_more)
    CardView cardLoadMore;
    @BindView(R.id.container_home_feeds)
    View homeView;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.no_feed_text)
    TextView noFeedText;
    @BindView(R.id.no_internet_image_fragment_home)
    ProgressBar noInternetImage;
    @BindView(R.id.rv_fragment_home_feed)
    RecyclerView rvFragmentHomeFeed;
    @BindView(R.id.slider_feeds)
    PosterSlider sliderFeeds;
    @BindView(R.id.student_verification_layout)
    ConstraintLayout studentVerificationLayout;
    @BindView(R.id.news_feed_swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The list the current adapter was built with. reloadFeeds swaps in a new instance, and the
     * fetch callbacks compare against it by identity; filterFeeds reads it, so a search always
     * runs over every loaded row.
     */
    private ArrayList<ModelFeeds> feedsList;
    private HomeFeedAdapter feedAdapter;
    private Animation fabCloseAnim;
    private Animation fabOpenAnim;
    private Animation fabRotateAntiClockAnim;
    private Animation fabRotateClockAnim;
    /**
     * True while the post-case button and its label are shown; toggleFabMenu flips it and the
     * scroll listener clears it when it hides the menu.
     */
    private Boolean fabMenuExpanded = false;
    /**
     * Page last passed to fetchNextFeedsPage; 0 means no such request is pending.
     */
    private int lastRequestedPage = 0;
    private MyHelper networkHelper = new MyHelper();
    /**
     * 1-based page to request next; after a non-empty page 1 is parsed it becomes 2.
     */
    private int nextPage = 1;
    private TextView notifBadge;
    /**
     * Count shown in the badge, read from shared preferences and zeroed locally when the
     * notifications screen is opened.
     */
    private int notifCount;
    /**
     * Registered in onResume and unregistered in onPause, so it only runs while the fragment is
     * resumed; a stored count of 0 leaves the badge as it is.
     */
    private final BroadcastReceiver notifReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, @NonNull Intent intent) {

            if (sharedPreference.getNotifCount() > 0) {

                Objects.requireNonNull(getActivity()).runOnUiThread(() -> notifCount = sharedPreference.getNotifCount());
                updateNotifBadge();
            }

        }
    };
    /**
     * Assigned in onCreateView before initFabs, so every listener and receiver created afterwards
     * can read it.
     */
    private MySharedPreference sharedPreference;
    /**
     * Registered for "comment" broadcasts in onCreateView and unregistered in onDestroy.
     */
    private final BroadcastReceiver commentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A missing extra reads as 0, which skips the update.
            int commented = intent.getIntExtra("isCommented", 0);
            int position = intent.getIntExtra("feedPosition", 0);
            // Only the shown tab opened the comments the result is for. The position is in the
            // list the adapter shows, which the search filter may have narrowed.
            if (commented == 1 && !isHidden()) {
                String commentedPeople = feedAdapter.getFeed(position).getCommentedPeople();
                // The count is a string: "No Comments" becomes "1", while any other value must
                // parse as an integer and is incremented, e.g. "4" becomes "5".
                if (commentedPeople.matches("No Comments")) {
                    feedAdapter.getFeed(position).setCommentedPeople("1");
                    feedAdapter.notifyDataSetChanged();
                } else {
                    int comment = Integer.parseInt(commentedPeople) + 1;
                    feedAdapter.getFeed(position).setCommentedPeople(String.valueOf(comment));
                    feedAdapter.notifyDataSetChanged();
                }
            }
        }

    };
    private FloatingActionButton fabMenu;
    private FloatingActionButton fabPostCase;
    private TextView postCaseLabel;
    /**
     * Taken from total_pages of the first-page response; while it is 0 the scroll listener
     * requests no further pages.
     */
    private int totalPages = 0;

    /**
     * Adapter callback; rebuilds the list and paging state through reloadFeeds.
     */
    @Override
    public void refreshData() {
        reloadFeeds();
    }

    /**
     * Parses the first-page response into the cleared list. A missing key throws JSONException,
     * which is caught below, so parsing stops there and rows added before it stay in the list.
     */
    private void replaceFeeds(String response) {

        if (!feedsList.isEmpty()) {
            feedsList.clear();
        }

        try {

            JSONObject casesResponse = new JSONObject(response);

            // Read before the error flag, so total_pages is recorded even when the response
            // reports an error.
            totalPages = casesResponse.getInt("total_pages");

            String error = casesResponse.getString("error");
            // An empty "cases" array with error "false" shows the no-cases text as an error does.
            if (error.equals("false") && casesResponse.getJSONArray("cases").length() != 0) {

                int offset = 0;

                JSONArray cases = casesResponse.getJSONArray("cases");
                if (cases.length() != 0) {
                    for (int i = offset; cases.length() > i; i++) {

                        ArrayList<String> imagesList = new ArrayList<>();
                        ArrayList<String> videosList = new ArrayList<>();

                        JSONObject object = cases.getJSONObject(i);
                        // "media" is optional; each entry adds its url to imagesList, and a case
                        // without media gets an empty list.
                        if (object.has("media")) {

                            JSONArray mediaArray = object.getJSONArray("media");
                            for (int j = offset; mediaArray.length() > j; j++) {
                                JSONObject mediaObj = mediaArray.getJSONObject(j);

                                imagesList.add(mediaObj.getString("url"));

                            }
                        }
                        // Every key read here must exist and "is_friend" must be a boolean,
                        // otherwise getString or getBoolean throws and this case and all later
                        // ones are skipped.
                        ModelFeeds modelFeeds = new ModelFeeds(
                                object.getString("type")
                                , object.getBoolean("is_friend")
                                , object.getString("caseId")
                                , object.getString("feedType")
                                , object.getString("userName")
                                , object.getString("userImage")
                                , object.getString("time")
                                , object.getString("content")
                                , object.getString("likes")
                                , object.getString("isLiked")
                                , object.getString("isBookmarked")
                                , object.getString("caseTitle")
                                , object.getString("caseSpeciality")
                                , object.getString("status")
                                , 0
                                , imagesList
                                , object.getJSONArray("likedBy")
                                , object.getString("comment")
                                , object.getString("api_key")
                                , object.getString("role")
                                , object.getString("position")
                                , object.getString("friends_count")
                                , object.getString("room_name")
                                , object.getString("user_token")
                                , object.getString("student_type")
                                , object.getString("designation")
                                , object.getString("is_reported")
                        );
                        feedsList.add(modelFeeds);
                    }
                    // Runs only once at least one row exists, hiding the empty text and progress
                    // bar and stopping the refresh spinner.
                    noFeedText.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    noInternetImage.setVisibility(View.GONE);
                    feedAdapter.notifyDataSetChanged();

                    // increase the nextPage variable
                    nextPage++;
                }

            } else {
                // Reached when the error flag is anything but "false" or when the cases array is
                // empty.
                swipeRefreshLayout.setRefreshing(false);
                noFeedText.setText("No cases yet");
                noFeedText.setVisibility(View.VISIBLE);
                noInternetImage.setVisibility(View.GONE);
            }


        } catch (JSONException e) {

            e.printStackTrace();
        }


    }

    /**
     * Adds one later page to the end of the list without touching totalPages. An empty page leaves
     * nextPage unchanged, so it stays equal to lastRequestedPage and the scroll listener stops
     * requesting pages.
     */
    private void appendFeeds(String response) {

        try {

            JSONObject casesResponse = new JSONObject(response);

            String error = casesResponse.getString("error");
            if (error.equals("false")) {

                int offset = 0;

                JSONArray cases = casesResponse.getJSONArray("cases");
                if (cases.length() != 0) {
                    for (int i = offset; cases.length() > i; i++) {

                        ArrayList<String> imagesList = new ArrayList<>();
                        ArrayList<String> videosList = new ArrayList<>();

                        JSONObject object = cases.getJSONObject(i);
                        if (object.has("media")) {

                            JSONArray mediaArray = object.getJSONArray("media");
                            for (int j = offset; mediaArray.length() > j; j++) {
                                JSONObject mediaObj = mediaArray.getJSONObject(j);

                                imagesList.add(mediaObj.getString("url"));

                            }
                        }

                        ModelFeeds modelFeeds = new ModelFeeds(
                                object.getString("type")
                                , object.getBoolean("is_friend")
                                , object.getString("caseId")
                                , object.getString("feedType")
                                , object.getString("userName")
                                , object.getString("userImage")
                                , object.getString("time")
                                , object.getString("content")
                                , object.getString("likes")
                                , object.getString("isLiked")
                                , object.getString("isBookmarked")
                                , object.getString("caseTitle")
                                , object.getString("caseSpeciality")
                                , object.getString("status")
                                , 0
                                , imagesList
                                , object.getJSONArray("likedBy")
                                , object.getString("comment")
                                , object.getString("api_key")
                                , object.getString("role")
                                , object.getString("position")
                                , object.getString("friends_count")
                                , object.getString("room_name")
                                , object.getString("user_token")
                                , object.getString("student_type")
                                , object.getString("designation")
                                , object.getString("is_reported")
                        );
                        feedsList.add(modelFeeds);
                    }
                    feedAdapter.notifyDataSetChanged();
                    // increase the nextPage variable
                    nextPage++;
                }

            } else {

                // The response can arrive after the fragment has left its activity, so the toast
                // needs this check.
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Some Error Occurred!", Toast.LENGTH_SHORT).show();
            }


        } catch (JSONException e) {

            e.printStackTrace();
        }
        // The load-more card hides 1 s after parsing, whatever the outcome. Fetch errors are
        // handled by the error listener in fetchNextFeedsPage.
        new Handler().postDelayed(() -> cardLoadMore.setVisibility(View.GONE), 1000);

    }

    /**
     * Builds a new list of entries whose feed type is exactly "Cases" and whose user name, type,
     * time, title, speciality, designation or position contains the query, ignoring case; "CARD"
     * matches speciality "Cardiology". An empty query keeps every "Cases" entry. The adapter is
     * switched to the result, while feedsList keeps all rows.
     */
    private void filterFeeds(String query) {
        ArrayList<ModelFeeds> filterList = new ArrayList<>();
        for (ModelFeeds model : feedsList) {

            // Entries of any other feed type are dropped from every filtered result, even for an
            // empty query.
            if (model.getFeedType().matches("Cases")) {
                if (model.getFeedUserName().toLowerCase().trim().contains(query.toLowerCase())
                        || model.getFeedType().toLowerCase().trim().contains(query.toLowerCase())
                        || model.getFeedPostTime().toLowerCase().trim().contains(query.toLowerCase())
                        || model.getCaseTitle().toLowerCase().trim().contains(query.toLowerCase())
                        || model.getCaseSpeciality().toLowerCase().trim().contains(query.toLowerCase())
                        || model.getDesignation().toLowerCase().trim().contains(query.toLowerCase())
                        || model.getPosition().toLowerCase().trim().contains(query.toLowerCase())

                ) {
                    filterList.add(model);
                }
            }

        }

        feedAdapter.updateList(filterList);

    }

    /**
     * Clickability follows visibility, so the post-case button cannot be tapped while collapsed.
     */
    private void toggleFabMenu() {
        if (fabMenuExpanded) {
            postCaseLabel.setVisibility(View.INVISIBLE);
            fabPostCase.startAnimation(fabCloseAnim);
            fabMenu.startAnimation(fabRotateAntiClockAnim);
            fabPostCase.setClickable(false);
            fabMenuExpanded = false;
        } else {
            postCaseLabel.setVisibility(View.VISIBLE);
            fabPostCase.startAnimation(fabOpenAnim);
            fabMenu.startAnimation(fabRotateClockAnim);
            fabPostCase.setClickable(true);
            fabMenuExpanded = true;
        }
    }

    /**
     * Called from onCreateView. notifBadge is only set in onCreateOptionsMenu, so until then the
     * null checks here and in updateNotifBadge leave the view untouched.
     */
    private void setupBadge() {
        notifCount = sharedPreference.getNotifCount();
        updateNotifBadge();

        if (notifBadge != null) {
            notifBadge.setBackgroundResource(R.drawable.badge_back);
            notifBadge.setBackgroundResource(R.drawable.badge_back);
            // Applies a colour filter to the badge's background drawable.
            notifBadge.getBackground().setColorFilter(getResources().getColor(R.color.delete_account_color), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Needs sharedPreference to be set already. Both buttons are hidden when the status is exactly
     * "not_verified"; for any other status only the main button is shown and the post-case button
     * waits for toggleFabMenu.
     */
    private void initFabs(View view) {


        fabMenu = view.findViewById(R.id.fab);
        fabPostCase = view.findViewById(R.id.fab1);
        postCaseLabel = view.findViewById(R.id.textview_mail);
        postCaseLabel.setText(getString(R.string.post_a_case));
        cardLoadMore = view.findViewById(R.id.card_load_more);
        fabCloseAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.fab_close);
        fabOpenAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.fab_open);
        fabRotateClockAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.fab_rotate_clock);
        fabRotateAntiClockAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.fab_rotate_anticlock);
        if (sharedPreference.getKeyVerificationStatus().matches("not_verified")) {
            fabMenu.hide();
            fabPostCase.hide();
        } else {
            fabMenu.show();
        }
    }

    /**
     * Full reset. Paging counters go back to their initial values, and a new list and adapter are
     * built, and responses for a replaced list are ignored.
     */
    private void reloadFeeds() {

        totalPages = 0;
        nextPage = 1;
        lastRequestedPage = 0;
        // Hidden because a response to any next-page request still pending will be dropped and so
        // can never hide it.
        cardLoadMore.setVisibility(View.GONE);

        // A new instance makes older requests fail the identity check in their callbacks.
        feedsList = new ArrayList<>();
        feedAdapter = new HomeFeedAdapter(getActivity(), feedsList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvFragmentHomeFeed.setLayoutManager(linearLayoutManager);
        rvFragmentHomeFeed.setAdapter(feedAdapter);
        // Turned off so the outer NestedScrollView scrolls the whole content; its scroll listener
        // below drives paging.
        ViewCompat.setNestedScrollingEnabled(rvFragmentHomeFeed, false);
        rvFragmentHomeFeed.setHasFixedSize(true);
        rvFragmentHomeFeed.setItemAnimator(new DefaultItemAnimator());

        feedAdapter.setOnClick(this);
        feedAdapter.setOnCaseItemClicked(this);

        // requireNonNull throws if the fragment is detached when this runs.
        if (networkHelper.hasInternet(Objects.requireNonNull(getActivity()))) {
            fetchFeedsPage(nextPage);
        } else {
            noInternetImage.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(false);
        }

        //Hide fab on scroll down and show when scrolling up,
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            // Bottom check: scrollY must reach the last child's height minus the viewport's height
            // while scrolling down, e.g. content 3000 px and viewport 1200 px trigger at scrollY
            // 1800 or more.
            if (view.getChildAt(view.getChildCount() - 1) != null) {
                if ((scrollY >= (view.getChildAt(view.getChildCount() - 1).getMeasuredHeight() - view.getMeasuredHeight())) && scrollY > oldScrollY) {
                    int pageCount = totalPages;
                    // With totalPages 3, nextPage 3 and lastRequestedPage 2, page 3 is requested;
                    // once it is appended nextPage is 4, past the total, so requests stop.
                    if (pageCount > 0 && nextPage <= pageCount && lastRequestedPage != nextPage) {
                        if (getActivity() != null) {
                            if (networkHelper.hasInternet(getActivity())) {
                                fetchNextFeedsPage(nextPage);
                                // Set right after sending, before any response can arrive, so
                                // further scroll events at the bottom do not request the same page
                                // again.
                                lastRequestedPage = nextPage;
                            } else {
                                Toast.makeText(getActivity(), "Check your internet connection!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
            // Hiding and showing the buttons on scroll happens only for status "verified"; for
            // other statuses the buttons keep the state initFabs gave them.
            if (sharedPreference.getKeyVerificationStatus().matches("verified")) {
                if (scrollY > oldScrollY) {
                    if (fabMenu.isShown()) {
                        // Disabled while hidden and re-enabled only when shown again on scroll up.
                        fabMenu.setEnabled(false);
                        fabMenu.hide();
                        studentVerificationLayout.setVisibility(View.GONE);
                        // Collapses an open menu the same way toggleFabMenu does, so the flag
                        // matches what is on screen.
                        if (fabMenuExpanded) {
                            postCaseLabel.setVisibility(View.INVISIBLE);
                            fabPostCase.startAnimation(fabCloseAnim);
                            fabMenu.startAnimation(fabRotateAntiClockAnim);
                            fabPostCase.setClickable(false);
                            fabMenuExpanded = false;
                        }
                    }
                }

                if (scrollY < oldScrollY) {

                    if (sharedPreference.getKeyVerificationStatus().matches("not_verified")) {
                        if (fabMenu.isShown()) {
                            fabMenu.hide();
                        }
                    } else {
                        if (!fabMenu.isShown()) {
                            fabMenu.setEnabled(true);
                            fabMenu.show();
                        }

                    }
                }
            }


        });


        // These listeners are set again on every reload; each call replaces the previous listener
        // rather than adding one.
        fabMenu.setOnClickListener(view -> toggleFabMenu());
        fabPostCase.setOnClickListener(v -> {

            toggleFabMenu();
            // Request code 3 makes onActivityResult reload the list when this screen returns.
            startActivityForResult(new Intent(getContext(), CreateCase.class).putExtra("caseType", "MyCase"), 3);
        });
    }

    /**
     * A count of 0 hides the badge; any other count is written as text and shown.
     */
    private void updateNotifBadge() {
        if (notifBadge != null) {
            if (notifCount == 0) {
                if (notifBadge.getVisibility() != View.GONE) {
                    notifBadge.setVisibility(View.GONE);
                }

            } else {

                notifBadge.setText(String.valueOf(notifCount));
                notifBadge.setBackgroundResource(R.drawable.badge_back);
                if (notifBadge.getVisibility() != View.VISIBLE) {
                    notifBadge.setVisibility(View.VISIBLE);

                    notifBadge.setBackgroundResource(R.drawable.badge_back);

                }
            }

            notifBadge.setBackgroundResource(R.drawable.badge_back);

        }

    }

    /**
     * After 200 ms, shows a guide pointing at the main button unless the stored flag is set. The
     * flag is set only when the guide listener reports the main button's id, so other dismissals
     * let the guide show again on a later call.
     */
    void showPostCaseGuide() {
        if (!sharedPreference.getKeyCaseInfo()) {
            new Handler().postDelayed(() -> {
                new GuideView.Builder(getActivity())
                        .setContentText(getString(R.string.casesPostNewCaseLbl))
                        .setTargetView(fabMenu)
                        .setGuideListener(v -> {
                            if (v.getId() == R.id.fab) {
                                sharedPreference.setKeyCaseInfo(true);
                            }
                        })
                        .setDismissType(DismissType.anywhere)
                        .build().show();

            }, 200);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked, so returning from the post-case screen reloads in every case;
        // request code 2 from the comment screens gets no handling here.
        if (requestCode == 3) {
            //Means a case has been uploaded
            reloadFeeds();
        }
    }


    @Override
    public void onCaseItemClick(String caseID, int position, int feedPosition) {
        Intent intent = new Intent(getActivity(), CommentActivity.class);
        intent.putExtra("comment", "case");
        intent.putExtra("CaseID", caseID);
        // The "position" extra carries feedPosition, not the adapter position argument.
        intent.putExtra("position", feedPosition);
        startActivityForResult(intent, 2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NotNull Menu menu, @NonNull MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_newsfeed, menu);
        MenuItem searchFeedByName = menu.findItem(R.id.action_feeds_search);
        // Every text change filters the loaded rows; returning false leaves SearchView's own
        // handling in place.
        SearchView searchView = (SearchView) searchFeedByName.getActionView();

        EditText searchText = searchView.findViewById(R.id.search_src_text);
        searchText.setTextColor(getResources().getColor(R.color.black));
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        searchView.setQueryHint("Search");
        // The HTML font tag makes the hint text black.
        searchView.setQueryHint(Html.fromHtml("<font color = #000000>" + getResources().getString(R.string.search_feeds) + "</font>"));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                filterFeeds(s);
                return false;
            }
        });


        MenuItem item = menu.findItem(R.id.action_notifications);
        View notifActionView = MenuItemCompat.getActionView(item);
        // The only place notifBadge is assigned; the updateNotifBadge call below then shows the
        // current count.
        notifBadge = notifActionView.findViewById(R.id.notif_badge);

        updateNotifBadge();

        // A menu item with a custom action view gets no selection event from its own taps, so
        // clicks are forwarded to onOptionsItemSelected.
        notifActionView.setOnClickListener(v -> onOptionsItemSelected(item));

    }

    /**
     * The order matters: views are bound first, sharedPreference is set before initFabs reads it,
     * and initFabs creates the buttons that reloadFeeds wires listeners to.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_home, container, false);

        ButterKnife.bind(this, view);

        sliderFeeds.setVisibility(View.GONE);

        sharedPreference = MySharedPreference.getInstance(getActivity());

        initFabs(view);

        reloadFeeds();

        setupBadge();

        swipeRefreshLayout.setOnRefreshListener(this::reloadFeeds);

        LocalBroadcastManager.getInstance(Objects.requireNonNull(getActivity())).registerReceiver(commentReceiver, new IntentFilter("comment"));

        return view;
    }

    /**
     * notifReceiver is usually unregistered already by onPause; LocalBroadcastManager ignores a
     * receiver that is not registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getActivity())).unregisterReceiver(commentReceiver);
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getActivity())).unregisterReceiver(notifReceiver);
    }

    @Override
    public void onItemClick(String feedID, int position, int feedPosition) {
        Intent intent = new Intent(getActivity(), CommentActivity.class);
        intent.putExtra("comment", "feed");
        intent.putExtra("FeedID", feedID);
        intent.putExtra("position", feedPosition);
        startActivityForResult(intent, 2);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_notifications) {

            startActivity(new Intent(getActivity(), NotificationsActivity.class));
            // The badge is not redrawn here; onResume calls updateNotifBadge on return, and a
            // count of 0 hides it.
            notifCount = 0;
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getActivity())).unregisterReceiver(notifReceiver);
    }

    /**
     * The badge is refreshed before the receiver starts listening for "Notifs" broadcasts again.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateNotifBadge();
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getActivity())).registerReceiver(notifReceiver, new IntentFilter("Notifs"));

    }


    /**
     * POSTs {"current_page": "1"} as a string to the cases endpoint. Volley runs both listeners on
     * the main thread, where they only act if requestList is still the current list.
     */
    private void fetchFeedsPage(int nextPage) {
        final ArrayList<ModelFeeds> requestList = feedsList;

        JSONObject params = new JSONObject();
        try {
            params.put("current_page", String.valueOf(nextPage));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The Authorization header carries the stored uid.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.example/apis/index/cases", params,
                response -> {

                    Log.d(logTag, "fetch cases api response");

                    if (requestList == feedsList) {
                        replaceFeeds(response.toString());
                    }


                }, error -> {
                    error.printStackTrace();
                    if (requestList == feedsList) {
                        // On failure, the spinner and progress bar are cleared and a toast is
                        // shown; the list stays empty.
                        swipeRefreshLayout.setRefreshing(false);
                        noInternetImage.setVisibility(View.GONE);
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Some Error Occurred!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }) {
            // Volley calls this when the request is sent, so the uid is read at that moment.
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", sharedPreference.getUid());
                return headers;
            }
        };
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Same endpoint as fetchFeedsPage, but results are appended and the load-more card is shown
     * while the request runs.
     */
    private void fetchNextFeedsPage(int nextPage) {
        final ArrayList<ModelFeeds> requestList = feedsList;

        Objects.requireNonNull(getActivity()).runOnUiThread(() -> cardLoadMore.setVisibility(View.VISIBLE));
        JSONObject params = new JSONObject();
        try {
            params.put("current_page", String.valueOf(nextPage));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.example/apis/index/cases", params,
                response -> {

                    Log.d(logTag, "fetch cases api response");

                    if (requestList == feedsList) {
                        appendFeeds(response.toString());
                    }
                }, error -> {
                    error.printStackTrace();
                    if (requestList == feedsList) {
                        // Clearing lastRequestedPage lets the next scroll to the bottom request
                        // the same page again.
                        lastRequestedPage = 0;
                        cardLoadMore.setVisibility(View.GONE);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", sharedPreference.getUid());
                return headers;
            }
        };
        requestQueue.add(jsonObjectRequest);
    }


}
