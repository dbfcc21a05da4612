/*
 * Shows three tabs of page lists in a view pager. Each tab is a fragment that fetches its list
 * with an authenticated Volley POST and fills a RecyclerView through a PagesAdapter. The activity
 * builds the tabs, the toolbar and the pager adapter in onCreate, and rebuilds the adapter
 * whenever a started activity returns result code 10. Each fragment clears and reloads its list in
 * onResume and on swipe-to-refresh. It then switches between the list, an empty-state text and a
 * progress bar as the response or error arrives. Tapping a page opens PageDetailActivity with
 * every field of the tapped model passed as an extra.
 */
package com.quaroza.android.pages;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.asura.library.views.PosterSlider;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;
import com.quaroza.android.homeFeedsAndCases.DentalBookActivity;
import com.quaroza.android.notifications.NotificationsActivity;
import com.quaroza.android.showcaseview.DismissType;
import com.quaroza.android.showcaseview.GuideView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PagesHomeActivity extends AppCompatActivity {

    private static final String TAG = PagesHomeActivity.class.getSimpleName();

    /**
     * Assigned in setupTabs and reused by setupPagerAdapter, which is called both from onCreate
     * and from onActivityResult.
     */
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Toolbar toolbar;
    /**
     * Used only in onCreate, to copy the stored page count into the live page count.
     */
    private MySharedPreference preference;
    private CardView posterCard;

    /**
     * Looks up the tab strip, pager and poster card in the content view, so it must run after
     * setContentView. The tab strip is linked to the pager before any adapter exists.
     * setupWithViewPager follows later adapter changes, so the tabs appear once setupPagerAdapter
     * sets an adapter.
     */
    private void setupTabs() {
        tabLayout = findViewById(R.id.tabs_pages_home);
        viewPager = findViewById(R.id.viewpager_pages_home);

        PosterSlider sliderLayout = findViewById(R.id.slider_feeds);
        posterCard = findViewById(R.id.poster_card);

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setBackgroundColor(getResources().getColor(R.color.white));

        posterCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the poster card opens DentalBookActivity with the TYPE extra set to the
                // string "2", without asking for a result.
                Intent intent = new Intent(PagesHomeActivity.this, DentalBookActivity.class);
                intent.putExtra("TYPE", "2");
                startActivity(intent);
            }
        });
    }

    /**
     * setSupportActionBar must come first: getSupportActionBar returns the toolbar-backed bar only
     * after it, and requireNonNull throws NullPointerException if there is none.
     */
    private void setupToolbar() {
        toolbar = findViewById(R.id.pages_home_toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // The up arrow's clicks arrive as android.R.id.home. The fragments' onOptionsItemSelected
        // handle that id with NavUtils.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Only resultCode is tested; the request code is logged but never compared. A result code of
     * 10 replaces the pager's adapter with a newly built one holding new fragment objects.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // super runs first so the base class keeps dispatching results as usual before this method
        // acts on them.
        super.onActivityResult(requestCode, resultCode, data);

        Log.d(TAG,"inside pages home activity result--"+resultCode+" request code--"+requestCode);

        if (resultCode == 10) {
            Log.d(TAG,"inside pages home activity result");

            setupPagerAdapter(viewPager);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen outright instead of going through the default back handling.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pages_home);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings and blanks it in
        // the recent-apps view.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        preference = MySharedPreference.getInstance(this);
        // setupTabs must come before setupPagerAdapter, because it assigns viewPager, which would
        // otherwise still be null when it is passed on.
        setupTabs();
        setupToolbar();
        setupPagerAdapter(viewPager);

        Window window = this.getWindow();
        // The translucent-status flag is cleared and system-bar background drawing is enabled,
        // which setStatusBarColor needs in order to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this,R.color.my_statusbar_color));

        // Copies the stored page count into the live page count each time the activity is created.
        preference.setLivePageCount(preference.getKeyPageCount());
    }


    /**
     * Builds a fresh adapter with three new fragments, titles them in bold through Html.fromHtml,
     * and sets the adapter on the given pager. Tab order follows insertion order: position 0 is
     * Explore, 1 is My Pages and 2 is Following.
     */
    private void setupPagerAdapter(ViewPager pager) {
        TitledFragmentAdapter adapter = new TitledFragmentAdapter(getSupportFragmentManager());
        adapter.addPage(new AllPagesFragment(), Html.fromHtml("<b>Explore</b>"));
        adapter.addPage(new MyPagesFragment(), Html.fromHtml("<b>My Pages</b>"));
        adapter.addPage(new FollowingPagesFragment(), Html.fromHtml("<b>Following</b>"));
        pager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and their titles in two parallel lists. addPage appends to both together, so
     * index i of one always matches index i of the other. ViewPager asks for fragments by position
     * through getItem and for tab text through getPageTitle.
     */
    class TitledFragmentAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<Spanned> titles = new ArrayList<>();

        TitledFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * setupPagerAdapter adds every page before setAdapter. If a page is added later without
         * notifyDataSetChanged, ViewPager throws IllegalStateException when it notices the changed
         * count.
         */
        void addPage(Fragment fragment, Spanned title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NotNull
        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance instead of creating one. A position outside 0 to
            // getCount()-1 throws IndexOutOfBoundsException.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns the bold Spanned built in setupPagerAdapter, which the linked TabLayout
            // shows as the tab text.
            return titles.get(position);
        }
    }

    /**
     * Explore tab: lists the pages fetched with action "all", keeps only verified ones, and starts
     * as a two-column grid. It also owns the options menu entries for notifications, view mode and
     * page creation, and shows a one-time guide that points at the create-page action.
     */
    public static class AllPagesFragment extends Fragment {

        /**
         * Model list handed to the adapter. It is cleared at the start of each load and filled by
         * the response listener before notifyDataSetChanged is called.
         */
        ArrayList<PagesModel> pages;
        PagesAdapter adapter;
        @BindView(R.id.recycler_pages_all) RecyclerView recyclerView;
        @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
        /**
         * A ProgressBar made visible in onCreateView and hidden by each response or error path
         * that updates the views.
         */
        @BindView(R.id.lottie_animation1) ProgressBar noInternetImage;
        @BindView(R.id.no_feed_text) TextView noFeedText;
        private MyHelper helper = new MyHelper();
        /**
         * Starts as "list" while onCreateView installs a two-column grid, so the first
         * action_change_view tap switches to a linear list and stores "grid".
         */
        private String viewMode = "list";
        /**
         * Action view of the create-page menu item. It is set in onCreateOptionsMenu and used as
         * the target of the guide.
         */
        private View createPageView;
        /**
         * appPreference is fetched in onCreate for the one-time hint flag. preference is fetched
         * in onCreateView for the verification status and the Authorization header.
         */
        private MySharedPreference appPreference;
        MySharedPreference preference;
    /**
     * badgeCount starts at 0 and is reset to 0 when notifications are opened. updateBadge draws it
     * into badgeView, which stays null until the menu is built.
     */
    int badgeCount;
    TextView badgeView;



        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Without this the host never calls onCreateOptionsMenu or onOptionsItemSelected on
            // this fragment.
            setHasOptionsMenu(true);
            appPreference = MySharedPreference.getInstance(getActivity());
        }

        @Override
        public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
            inflater.inflate(R.menu.menu_pages, menu);
            MenuItem itemNotif = menu.findItem(R.id.action_notifications);
            View actionView = MenuItemCompat.getActionView(itemNotif);
            // badgeView becomes non-null only here, which is why updateBadge returns early on
            // null.
            badgeView = actionView.findViewById(R.id.notif_badge);

            updateBadge();
            // A custom action view takes the clicks itself, so they would never reach
            // onOptionsItemSelected; the listener forwards them there with the matching menu item.
            actionView.setOnClickListener(v -> onOptionsItemSelected(itemNotif));

            MenuItem itemEditPage = menu.findItem(R.id.action_edit_page);
            // The edit-page item is hidden on all three tabs.
            itemEditPage.setVisible(false);
            super.onCreateOptionsMenu(menu, inflater);

            MenuItem item = menu.findItem(R.id.action_create_page);

            // matches requires the whole status to equal "not_verified", and only then is the
            // create action hidden. preference is assigned in onCreateView, so this relies on the
            // view having been created before the menu.
            if (preference.getKeyVerificationStatus().matches("not_verified")){
                item.setVisible(false);
            }
            else {
                item.setVisible(true);
            }

            // Kept for showCreatePageGuide, and given the same forwarding listener as the
            // notifications view.
            createPageView = MenuItemCompat.getActionView(item);
            createPageView.setOnClickListener(v -> onOptionsItemSelected(item));
        }



    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view =  inflater.inflate(R.layout.fragment_pages_all, container, false);
        // Used later by onCreateOptionsMenu for the verification status and by getHeaders for the
        // Authorization value.
        preference = MySharedPreference.getInstance(getActivity());



            // Fills the four @BindView fields through the matching _ViewBinding class; every use
            // of those views below depends on this call.
            ButterKnife.bind(this, view);
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            recyclerView.setHasFixedSize(true);
        // Keeps up to 20 off-screen item views for reuse without rebinding before they go to the
        // recycled pool.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            pages = new ArrayList<>();
            // The adapter is given pages; loadPages changes that list and then calls
            // notifyDataSetChanged.
            adapter = new PagesAdapter(pages, getContext());
            adapter.setHasStableIds(true);
            recyclerView.setAdapter(adapter);

            // The click position indexes pages directly, and each field of the tapped model is
            // passed to PageDetailActivity under a fixed key.
            adapter.setOnPageItemClickListener(( v,  position) -> {
                Intent intent = new Intent(getActivity(), PageDetailActivity.class);
                intent.putExtra("pageID", pages.get(position).getPageId());
                intent.putExtra("pageName", pages.get(position).getPageName());
                intent.putExtra("pageType", pages.get(position).getPageType());
                intent.putExtra("pageDescription", pages.get(position).getPageDescription());
                intent.putExtra("pageAbout", pages.get(position).getPageAbout());
                intent.putExtra("pageFollowers", pages.get(position).getPageFollowers());
                intent.putExtra("pageImage", pages.get(position).getPageImage());
                intent.putExtra("isFollowing", pages.get(position).getIsFollowing());
                intent.putExtra("isAdmin", pages.get(position).getPageIsAdmin());
                intent.putExtra("adminName", pages.get(position).getAdminName());
                intent.putExtra("pageCoverPic", pages.get(position).getPageCoverPic());
                intent.putExtra("privacyStatus", pages.get(position).getStatusPrivacy());
                intent.putExtra("adminApiKey", pages.get(position).getAdminApiKey());
                intent.putExtra("pageVerificationStatus", pages.get(position).getPageverificationStatus());

                // Request code 10, the same value that page creation uses below.
                startActivityForResult(intent, 10 );

            });

        // The progress bar stays visible until a response or error handler hides it. The first
        // load starts from onResume, not from here.
        noInternetImage.setVisibility(View.VISIBLE);

            // A pull runs the same loadPages as onResume, so both clear the whole list and fetch
            // it again.
            swipeRefreshLayout.setOnRefreshListener(this::loadPages);

        // Show the create-page hint only once
        if (!appPreference.getKeyCreatePageInfo()) {
            // The flag is saved before the delayed call. The hint is therefore never shown twice,
            // and not at all if the fragment goes away before the delay ends.
            appPreference.setKeyCreatePageInfo(true);
            // Handler() binds to the looper of the calling thread, here the main thread, and the
            // guide is posted one second later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // showCreatePageGuide targets createPageView, which only onCreateOptionsMenu
                    // sets.
                    if (isAdded()) showCreatePageGuide();
                }
            }, 1000L);
        }
            return view;
        }

        /**
         * Empties the list, then posts {"action":"all"} when a connection is reported and rebuilds
         * pages from the response; without a connection it only shows a snackbar. The Volley
         * listeners run later on the main thread, after this method has returned.
         */
        private void loadPages() {

        // Clearing and notifying before the request keeps old rows off screen while the new
        // request is in flight.
        if (!pages.isEmpty()) {
            pages.clear();
            adapter.notifyDataSetChanged();
        }

        // Returns once the fragment has no activity; by then the list has already been cleared.
        if (getActivity() == null){
            return;
        }
        if (helper.hasInternet(getActivity())){
                // All three tabs send through the app-wide request queue from AppController.
                RequestQueue queue = AppController.getInstance().getRequestQueue();

                JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("action", "all");
            } catch (JSONException e) {
                e.printStackTrace();
            }
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.clinicnet.example/apis/index/list_pages", jsonBody,

                        response -> {

                            Log.d(TAG, "response of list page is--" + response);

                            try {
                                // The response is parsed again from its string form. A
                                // JSONException anywhere in this outer block shows the error toast
                                // and the empty state.
                                JSONObject jsonObject = new JSONObject(String.valueOf(response));
                                String error = jsonObject.getString("error");
                                // The value is discarded, but getString throws if "message" is
                                // absent, which sends such a response to the toast path below.
                                jsonObject.getString("message");
                                // matches is a whole-string regex test, so only the exact text
                                // "false" passes. For any other value no branch runs, and the
                                // refresh spinner and progress bar are left as they were.
                                if (error.matches("false")) {

                                    try {
                                        JSONArray pagesArray = jsonObject.getJSONArray("page_list");
                                        // An empty page_list goes straight to showEmptyState.
                                        if (pagesArray.length() != 0) {

                                            for (int i = 0; pagesArray.length() > i; i++) {

                                                JSONObject pageObject = pagesArray.getJSONObject(i);
                                                // Read first because it decides whether the rest of
                                                // the entry is read at all.
                                                String page_verification_status = pageObject.getString("page_verification_status");

                                                // Only entries whose status is exactly "verified"
                                                // are kept.
                                                if (page_verification_status.matches("verified")) {

                                                    String pageId = pageObject.getString("page_id");
                                                    String verificationStatus = pageObject.getString("page_verification_status");
                                                    String pageName = pageObject.getString("page_name");
                                                    String pageType = pageObject.getString("page_type");
                                                    String pageDescription = pageObject.getString("page_description");
                                                    String pageAbout = pageObject.getString("page_about");
                                                    String pageFollowers = pageObject.getString("page_followers");
                                                    String pageImage = pageObject.getString("page_image");
                                                    String isFollowing = pageObject.getString("is_following");
                                                    String isAdmin = pageObject.getString("is_admin");
                                                    String adminName = pageObject.getString("admin_name");
                                                    String pageCoverPic = pageObject.getString("page_cover_pic");
                                                    String statusPrivacy = pageObject.getString("status_privacy");
                                                    String adminApiKey = pageObject.getString("api_key");

                                                    Log.d(TAG, "status privacy value in all pages fragment--" + statusPrivacy);

                                                    // Page ids "116" and "127" are left out of this tab.
                                                    // Example: the entries (id "5", verified), (id "8",
                                                    // pending) and (id "116", verified) give a single
                                                    // row, for id "5".
                                                    if (!pageId.equalsIgnoreCase("116") && !pageId.equalsIgnoreCase("127")) {


                                                        // The constructor takes verificationStatus last,
                                                        // after adminApiKey, and not in the order the keys
                                                        // are read above.
                                                        PagesModel pagesModel = new PagesModel(pageId, pageName, pageType,
                                                                pageDescription, pageAbout, pageFollowers, pageImage, isFollowing, isAdmin, adminName,
                                                                pageCoverPic, statusPrivacy, adminApiKey, verificationStatus);

                                                        pages.add(pagesModel);


                                                    }

                                                }

                                            }

                                            // The adapter is notified once after the whole loop,
                                            // not once per entry.
                                            adapter.notifyDataSetChanged();
                                            swipeRefreshLayout.setRefreshing(false);
                                            noFeedText.setVisibility(View.GONE);
                                            noInternetImage.setVisibility(View.GONE);

                                            // When every entry was filtered out, the array was
                                            // non-empty but the list is empty, so the empty-state
                                            // text hidden just above is shown again.
                                            if (pages.isEmpty()) {
                                                noFeedText.setVisibility(View.VISIBLE);
                                            }


                                        } else {
                                            showEmptyState();
                                        }
                                    } catch (JSONException e) {
                                        // A missing key in any entry ends the loop here. Entries
                                        // added before it stay in pages while the empty-state text
                                        // is shown.
                                        e.printStackTrace();
                                        showEmptyState();
                                    }


                                }
                            } catch (JSONException e) {
                                MyHelper.toast(getActivity(), getActivity().getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
                                showEmptyState();
                                e.printStackTrace();
                            }
                        }, error -> {
                    // Network failures and HTTP error statuses arrive here. With zero retries,
                    // this runs after the first failed attempt.
                    error.printStackTrace();
                    showEmptyState();
                    Log.d(TAG, "json call error--" + error);
                }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> params = new HashMap<>();
                        params.put("Content-Type", "application/json");
                        params.put("Authorization", preference.getUid());
                        Log.d(TAG, "header value for add user case is--" + params.keySet());
                        return params;
                    }
                };

                // A zero initial timeout and zero retries: a failed attempt is not resent and goes
                // straight to the error listener.
                jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                        0,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                // Queued asynchronously; the response and error listeners above run only when
                // Volley delivers a result.
                queue.add(jsonObjectRequest);


            } else {
                // Without a connection only a snackbar appears, and the list stays empty after the
                // clear above.
                MyHelper.showSnack(swipeRefreshLayout, "Network is not connected");
            }
        }

        /**
         * Stops the refresh spinner, shows the empty-feed text without changing its text, and
         * hides the progress bar.
         */
        private void showEmptyState() {
            swipeRefreshLayout.setRefreshing(false);
            noFeedText.setVisibility(View.VISIBLE);
            noInternetImage.setVisibility(View.GONE);
        }

    /**
     * Hides the badge at a count of 0; otherwise it writes the count, so 3 becomes "3", and makes
     * the badge visible. The background is set to badge_back on every path, including when the
     * badge is hidden.
     */
    private void updateBadge() {
        // if badgeView is null then return
        if (null == badgeView)
            return;

        if (badgeCount == 0) {
            if(badgeView.getVisibility() != View.GONE) {
                badgeView.setVisibility(View.GONE);
            }
        } else {
            // Set the new badge count
            badgeView.setText(String.valueOf(badgeCount));
            badgeView.setBackgroundResource(R.drawable.badge_back);
            if (badgeView.getVisibility() != View.VISIBLE) {
                 badgeView.setVisibility(View.VISIBLE);
                badgeView.setBackgroundResource(R.drawable.badge_back);
            }
        }
        badgeView.setBackgroundResource(R.drawable.badge_back);

    }



    /**
     * Handles both real menu clicks and the clicks forwarded from the action views in
     * onCreateOptionsMenu. Returning true ends dispatch, and unknown ids go to super.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    // navigateUpFromSameTask needs a parent activity declared for the host and
                    // throws IllegalArgumentException without one.
                    NavUtils.navigateUpFromSameTask(getActivity());
                    return true;
                case R.id.action_change_view:
                    // Trace: with viewMode "list", a tap sets a linear layout, the grid icon and
                    // "grid"; a second tap sets a two-column grid, the list icon and "list".
                    // Swapping the layout manager keeps the same adapter and items.
                    if (viewMode.equals("list")) {
                        item.setIcon(R.drawable.ic_grid);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        viewMode = "grid";

                        return true;
                    } else  {
                        item.setIcon(R.drawable.ic_list);
                        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
                        viewMode = "list";
                        return true;
                    }

                case R.id.action_create_page:
                    Intent intent = new Intent(getActivity(), CreatePageActivity.class);
                    // When this returns result code 10, the host activity's onActivityResult
                    // rebuilds the pager adapter.
                    startActivityForResult(intent,10);
                    return true;

                case R.id.action_notifications:
                    Intent notificationsIntent = new Intent(getActivity(), NotificationsActivity.class);
                    startActivity(notificationsIntent);
                    // The count is reset after opening notifications, but the badge view is
                    // redrawn only the next time onCreateOptionsMenu calls updateBadge.
                    badgeCount = 0;
                    return true;

                default:
                    return super.onOptionsItemSelected(item);
            }

        }


        /**
         * Shows a GuideView that highlights createPageView and closes on a tap anywhere. It relies
         * on onCreateOptionsMenu having set createPageView by the time the delayed post runs.
         */
        private void showCreatePageGuide() {
            new GuideView.Builder(getActivity())
                    .setContentText(getString(R.string.createPageInfoLbl))
                    .setTargetView(createPageView)
                    .setDismissType(DismissType.anywhere).build()
                    .show();
        }



        @Override
        public void onResume() {
        // loadPages runs before super.onResume, so each time this fragment resumes it clears its
        // list and fetches it again.
        loadPages();
            super.onResume();
        }

    }

    /**
     * My Pages tab: it has the same views and menu as the explore tab, but it posts action
     * "my_pages" and keeps every returned entry without filtering. It starts as a linear list and
     * sets its own empty-state text, and it has no one-time guide.
     */
    public static class MyPagesFragment extends Fragment {

        ArrayList<PagesModel> pages;
        PagesAdapter adapter;
        @BindView(R.id.recycler_pages_all) RecyclerView recyclerView;
        @BindView(R.id.lottie_animation1) ProgressBar noInternetImage;
        @BindView(R.id.no_feed_text) TextView noFeedText;
        @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
        /**
         * Assigned in onCreateView and read by onCreateOptionsMenu and getHeaders, so both need
         * the view to exist first.
         */
        MySharedPreference preference;
        private MyHelper helper = new MyHelper();
        private String viewMode = "list";
    int badgeCount;
    TextView badgeView;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Makes the host route menu creation and item clicks to this fragment.
            setHasOptionsMenu(true);
        }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_pages, menu);

        // Get the notifications MenuItem and its badge view
        MenuItem itemNotif = menu.findItem(R.id.action_notifications);
        View actionView = MenuItemCompat.getActionView(itemNotif);
        badgeView = actionView.findViewById(R.id.notif_badge);

        updateBadge();

        // Forwards clicks from the custom action view, which would otherwise never reach
        // onOptionsItemSelected.
        actionView.setOnClickListener(v -> onOptionsItemSelected(itemNotif));

        MenuItem itemEditPage = menu.findItem(R.id.action_edit_page);
        itemEditPage.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem item = menu.findItem(R.id.action_create_page);

        // The create action is hidden only when the stored status is exactly "not_verified".
        if (preference.getKeyVerificationStatus().matches("not_verified")){
            item.setVisible(false);
        }
        else {
            item.setVisible(true);
        }

    }



        @Override
        public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view =  inflater.inflate(R.layout.fragment_pages_all, container, false);
        // Binding comes before the list setup, because swipeRefreshLayout and noInternetImage are
        // used further down.
        ButterKnife.bind(this, view);
            preference = MySharedPreference.getInstance(getActivity());
            // A local lookup by the same id as the bound recyclerView field; the setup below goes
            // through this local.
            RecyclerView recyclerView = view.findViewById(R.id.recycler_pages_all);
            // Starts as a single-column linear list while viewMode reads "list", so the first
            // action_change_view tap installs another LinearLayoutManager and stores "grid".
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(20);
            recyclerView.setDrawingCacheEnabled(true);
            recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            pages = new ArrayList<>();
            adapter = new PagesAdapter(pages, getContext());
            adapter.setHasStableIds(true);
            recyclerView.setAdapter(adapter);
            // Passes the same extras under the same keys as the explore tab, indexed by the click
            // position in pages.
            adapter.setOnPageItemClickListener((v, position) -> {
                Intent intent = new Intent(getActivity(), PageDetailActivity.class);
                intent.putExtra("pageID", pages.get(position).getPageId());
                intent.putExtra("pageName", pages.get(position).getPageName());
                intent.putExtra("pageType", pages.get(position).getPageType());
                intent.putExtra("pageDescription", pages.get(position).getPageDescription());
                intent.putExtra("pageAbout", pages.get(position).getPageAbout());
                intent.putExtra("pageFollowers", pages.get(position).getPageFollowers());
                intent.putExtra("pageImage", pages.get(position).getPageImage());
                intent.putExtra("isFollowing", pages.get(position).getIsFollowing());
                intent.putExtra("isAdmin", pages.get(position).getPageIsAdmin());
                intent.putExtra("adminName", pages.get(position).getAdminName());
                intent.putExtra("pageCoverPic", pages.get(position).getPageCoverPic());
                intent.putExtra("privacyStatus", pages.get(position).getStatusPrivacy());
                intent.putExtra("adminApiKey", pages.get(position).getAdminApiKey());
                intent.putExtra("pageVerificationStatus", pages.get(position).getPageverificationStatus());

                startActivityForResult(intent, 10 );

            });

            // Pull-to-refresh and onResume share loadPages.
            swipeRefreshLayout.setOnRefreshListener(this::loadPages);
        noInternetImage.setVisibility(View.VISIBLE);

            return view;
        }

        /**
         * Clears the list, then posts {"action":"my_pages"} when a connection is reported. Unlike
         * the explore tab, there is no check for a detached activity and no filtering, so every
         * entry in page_list becomes a row.
         */
        private void loadPages() {

        if (!pages.isEmpty()){
            pages.clear();
            adapter.notifyDataSetChanged();
        }
        if (helper.hasInternet(getActivity())){

            RequestQueue queue = AppController.getInstance().getRequestQueue();

            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("action", "my_pages");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.clinicnet.example/apis/index/list_pages", jsonBody,
                    response -> {


                        Log.d(TAG, "response of mylist page is--" + response);

                        try {
                            JSONObject jsonObject = new JSONObject(String.valueOf(response));
                            String error = jsonObject.getString("error");
                            // Discarded, but a response without "message" throws here and takes
                            // the toast path.
                            jsonObject.getString("message");
                            // Only the exact text "false" proceeds; any other value leaves the
                            // views as they are.
                            if (error.matches("false")) {

                                try {
                                    JSONArray pagesArray = jsonObject.getJSONArray("page_list");
                                    if (pagesArray.length() != 0) {

                                        // Every entry is kept, in the order the server sent them.
                                        // A missing key throws and leaves the loop.
                                        for (int i = 0; pagesArray.length() > i; i++) {

                                            JSONObject pageObject = pagesArray.getJSONObject(i);
                                            String pageId = pageObject.getString("page_id");
                                            String pageName = pageObject.getString("page_name");
                                            String page_verification_status = pageObject.getString("page_verification_status");
                                            String pageType = pageObject.getString("page_type");
                                            String pageDescription = pageObject.getString("page_description");
                                            String pageAbout = pageObject.getString("page_about");
                                            String pageFollowers = pageObject.getString("page_followers");
                                            String pageImage = pageObject.getString("page_image");
                                            String isFollowing = pageObject.getString("is_following");
                                            String isAdmin = pageObject.getString("is_admin");
                                            String adminName = pageObject.getString("admin_name");
                                            String pageCoverPic = pageObject.getString("page_cover_pic");
                                            String statusPrivacy = pageObject.getString("status_privacy");
                                            String adminApiKey = pageObject.getString("api_key");

                                            Log.d(TAG, "is_admin" + isAdmin);


                                            // page_verification_status is passed last, in the same
                                            // constructor order the other tabs use.
                                            PagesModel pagesModel = new PagesModel(pageId, pageName, pageType,
                                                    pageDescription, pageAbout, pageFollowers, pageImage, isFollowing, isAdmin, adminName,
                                                    pageCoverPic, statusPrivacy, adminApiKey, page_verification_status);

                                            pages.add(pagesModel);


                                        }

                                        Log.d(TAG, "notifyDataSetChanged");
                                        adapter.notifyDataSetChanged();
                                        // With no filtering, a non-empty array always yields at
                                        // least one row, so no emptiness check follows.
                                        showList();

                                    } else {
                                        // An empty array shows "No Pages Yet".
                                        showEmptyState();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A missing key in an entry leads to showList here, which
                                    // hides the empty text; the explore tab shows the empty state
                                    // in the same case.
                                    showList();
                                }

                            }
                        } catch (JSONException e) {
                            MyHelper.toast(getActivity(), getActivity().getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
                            e.printStackTrace();
                            showEmptyState();
                        }
                    }, error -> {
                error.printStackTrace();
                // Any Volley error, including an HTTP error status, ends in "No Pages Yet".
                showEmptyState();
                Log.d(TAG, "json call error--" + error);
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<>();
                    params.put("Content-Type", "application/json");
                    // Read when Volley sends the request; the header pair is the same as in the
                    // other tabs.
                    params.put("Authorization", preference.getUid());
                    Log.d(TAG, "header value for add user case is--" + params.keySet());
                    return params;
                }
            };

            // A zero timeout and no retries, so a single failed attempt reaches the error
            // listener.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            queue.add(jsonObjectRequest);


        }
        else{
            // Only the snackbar is shown; the cleared list stays empty.
            MyHelper.showSnack( swipeRefreshLayout,"Network is not connected");
        }
    }

        /**
         * Used after a successful load: it stops the spinner and hides both the empty text and the
         * progress bar.
         */
        private void showList() {
            swipeRefreshLayout.setRefreshing(false);
            noFeedText.setVisibility(View.GONE);
            noInternetImage.setVisibility(View.GONE);
        }

        /**
         * Writes "No Pages Yet" on every call, so the text shown does not depend on the layout.
         */
        private void showEmptyState() {
            swipeRefreshLayout.setRefreshing(false);
            noFeedText.setVisibility(View.VISIBLE);
        noFeedText.setText("No Pages Yet");
            noInternetImage.setVisibility(View.GONE);
        }

    /**
     * Same badge rule as the explore tab: a count of 0 hides the badge, and any other count is
     * written as text and shown.
     */
    private void updateBadge() {
        // if badgeView is null then return
        if (null == badgeView)
            return;

        if (badgeCount == 0) {
            if(badgeView.getVisibility() != View.GONE) {
                badgeView.setVisibility(View.GONE);
            }
        } else {
            // Set the new badge count
            badgeView.setText(String.valueOf(badgeCount));
            badgeView.setBackgroundResource(R.drawable.badge_back);
            if (badgeView.getVisibility() != View.VISIBLE) {
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setBackgroundResource(R.drawable.badge_back);
            }
        }
        badgeView.setBackgroundResource(R.drawable.badge_back);

    }
    /**
     * Same dispatch as the explore tab; the notifications case also logs before opening
     * NotificationsActivity.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    NavUtils.navigateUpFromSameTask(getActivity());
                    return true;
                case R.id.action_change_view:
                    if (viewMode.equals("list")) {
                        item.setIcon(R.drawable.ic_grid);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        viewMode = "grid";

                        return true;
                    } else  {
                        item.setIcon(R.drawable.ic_list);
                        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
                        viewMode = "list";
                        return true;
                    }
                case R.id.action_create_page:
                    Intent intent = new Intent(getActivity(), CreatePageActivity.class);
                    // A result code of 10 from page creation makes the host activity rebuild the
                    // pager adapter.
                    startActivityForResult(intent,10);
                    return true;

                case R.id.action_notifications:
                    Log.d(TAG, "filter button clicked");
                    Intent notificationsIntent = new Intent(getActivity(), NotificationsActivity.class);
                    startActivity(notificationsIntent);
                    // The badge view is redrawn only when the menu is built again.
                    badgeCount = 0;

                    return true;
                default:
                    return super.onOptionsItemSelected(item);
            }
        }
        @Override
        public void onResume() {
            Log.d(TAG, "all fragment - on resume");
            // Reloads before super.onResume, so every resume shows a freshly fetched list.
            loadPages();
            super.onResume();
        }
    }

    /**
     * Following tab: posts an empty JSON object to a separate endpoint for followed pages and
     * lists every entry returned, with "No followings yet" as its empty text. Its views, menu and
     * badge handling follow the My Pages tab.
     */
    public static class FollowingPagesFragment extends Fragment {

        ArrayList<PagesModel> pages;
        PagesAdapter adapter;
        /**
         * Assigned in onCreateView and read by onCreateOptionsMenu and getHeaders.
         */
        MySharedPreference preference;
        @BindView(R.id.recycler_pages_all) RecyclerView recyclerView;
        @BindView(R.id.no_feed_text) TextView noFeedText;
        @BindView(R.id.lottie_animation1) ProgressBar noInternetImage;
        @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
        private MyHelper helper = new MyHelper();
        private String viewMode = "list";
    TextView badgeView;
    int badgeCount;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Lets this fragment add to and handle the host's options menu.
            setHasOptionsMenu(true);
        }

    @Override
    public void onCreateOptionsMenu(Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_pages, menu);

        // Get the notifications MenuItem and its badge view
        MenuItem itemNotif = menu.findItem(R.id.action_notifications);
        View actionView = MenuItemCompat.getActionView(itemNotif);
        badgeView = actionView.findViewById(R.id.notif_badge);

        updateBadge();

        // Forwards action-view clicks to onOptionsItemSelected with the notifications item.
        actionView.setOnClickListener(v -> onOptionsItemSelected(itemNotif));

        MenuItem itemEditPage = menu.findItem(R.id.action_edit_page);
        itemEditPage.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem item = menu.findItem(R.id.action_create_page);

        // The create action is hidden only for the exact status "not_verified".
        if (preference.getKeyVerificationStatus().matches("not_verified")){
            item.setVisible(false);
        }
        else {
            item.setVisible(true);
        }

    }



        @Override
        public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view =  inflater.inflate(R.layout.fragment_pages_all, container, false);
        // Binding comes first, because swipeRefreshLayout and noInternetImage are used below.
        ButterKnife.bind(this, view);
            preference = MySharedPreference.getInstance(getActivity());
            // A local lookup by the bound recyclerView field's id; the layout setup below goes
            // through this local.
            RecyclerView recyclerView = view.findViewById(R.id.recycler_pages_all);
            // Created before the adapter that receives it, and cleared at the start of every load.
            pages = new ArrayList<>();
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(20);
            recyclerView.setDrawingCacheEnabled(true);
            recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            adapter = new PagesAdapter(pages, getContext());
            adapter.setHasStableIds(true);

            // The refresh listener is set before the adapter is attached, because the user can
            // only pull once the returned view is on screen.
            swipeRefreshLayout.setOnRefreshListener(this::loadPages);
        noInternetImage.setVisibility(View.VISIBLE);

            // Passes the same extras as the other tabs, indexed by the click position in pages.
            adapter.setOnPageItemClickListener((v, position) -> {
                Intent intent = new Intent(getActivity(), PageDetailActivity.class);
                intent.putExtra("pageID", pages.get(position).getPageId());
                intent.putExtra("pageName", pages.get(position).getPageName());
                intent.putExtra("pageType", pages.get(position).getPageType());
                intent.putExtra("pageDescription", pages.get(position).getPageDescription());
                intent.putExtra("pageAbout", pages.get(position).getPageAbout());
                intent.putExtra("pageFollowers", pages.get(position).getPageFollowers());
                intent.putExtra("pageImage", pages.get(position).getPageImage());
                intent.putExtra("isFollowing", pages.get(position).getIsFollowing());
                intent.putExtra("isAdmin", pages.get(position).getPageIsAdmin());
                intent.putExtra("adminName", pages.get(position).getAdminName());
                intent.putExtra("pageCoverPic", pages.get(position).getPageCoverPic());
                intent.putExtra("privacyStatus", pages.get(position).getStatusPrivacy());
                intent.putExtra("adminApiKey", pages.get(position).getAdminApiKey());
                intent.putExtra("pageVerificationStatus", pages.get(position).getPageverificationStatus());


                startActivityForResult(intent, 10 );

            });

            // The adapter is attached last, after its click listener is set.
            recyclerView.setAdapter(adapter);

        return view;
        }

        /**
         * Clears the list and, when a connection is reported, posts an empty JSON object to the
         * followed-pages endpoint. The only user-specific data sent is the Authorization header.
         */
        private void loadPages() {

        if (!pages.isEmpty()){
            pages.clear();
            adapter.notifyDataSetChanged();
        }
        if (helper.hasInternet(getActivity())){

            RequestQueue queue = AppController.getInstance().getRequestQueue();

            JSONObject jsonBody = new JSONObject();
            // Nothing is put into jsonBody, so the request body is {}.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.clinicnet.example/apis/index/user_followed_pages", jsonBody,
                    response -> {


                        Log.d(TAG, "response of following page is--" + response);


                        Log.d(TAG, "response of mylist page is--" + response);

                        try {
                            JSONObject jsonObject = new JSONObject(String.valueOf(response));
                            String error = jsonObject.getString("error");
                            // Discarded, but a missing "message" throws and leads to the toast and
                            // empty state.
                            jsonObject.getString("message");
                            // Only the exact text "false" proceeds; any other value leaves the
                            // views unchanged.
                            if (error.matches("false")) {

                                try {
                                    JSONArray pagesArray = jsonObject.getJSONArray("page_list");
                                    if (pagesArray.length() != 0) {

                                        // Every entry is kept, in the order the server sent them.
                                        for (int i = 0; pagesArray.length() > i; i++) {

                                            JSONObject pageObject = pagesArray.getJSONObject(i);
                                            String pageId = pageObject.getString("page_id");
                                            String pageName = pageObject.getString("page_name");
                                            String pageType = pageObject.getString("page_type");
                                            String page_verification_status = pageObject.getString("page_verification_status");
                                            String pageDescription = pageObject.getString("page_description");
                                            String pageAbout = pageObject.getString("page_about");
                                            String pageFollowers = pageObject.getString("page_followers");
                                            String pageImage = pageObject.getString("page_image");
                                            String isFollowing = pageObject.getString("is_following");
                                            String isAdmin = pageObject.getString("is_admin");
                                            String adminName = pageObject.getString("admin_name");
                                            String pageCoverPic = pageObject.getString("page_cover_pic");
                                            String statusPrivacy = pageObject.getString("status_privacy");
                                            String adminApiKey = pageObject.getString("api_key");


                                            PagesModel pagesModel = new PagesModel(pageId, pageName, pageType,
                                                    pageDescription, pageAbout, pageFollowers, pageImage, isFollowing, isAdmin, adminName,
                                                    pageCoverPic, statusPrivacy, adminApiKey, page_verification_status);

                                            pages.add(pagesModel);


                                        }

                                        Log.d(TAG, "error myPages");
                                        adapter.notifyDataSetChanged();
                                        // With no filtering, a non-empty array always leaves at
                                        // least one row, so showList is enough.
                                        showList();

                                    } else {

                                        Log.d(TAG, "following page list size--" + pages.size());

                                        // loadPages cleared the list before sending, so this check
                                        // usually finds it empty; the clear and notify then
                                        // refresh the adapter before the empty text appears.
                                        if (pages.size() == 0) {
                                            Log.d(TAG, "following page list  iis empty");
                                            pages.clear();
                                            adapter.notifyDataSetChanged();

                                        }

                                        // Shows "No followings yet".
                                        showEmptyState();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A missing key in an entry leads to showList, so the empty
                                    // text is hidden here.
                                    showList();
                                }

                            }
                        } catch (JSONException e) {
                            MyHelper.toast(getActivity(), getActivity().getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
                            e.printStackTrace();
                            showEmptyState();
                        }
                    }, error -> {
                error.printStackTrace();
                // Any Volley error shows "No followings yet".
                showEmptyState();
                Log.d(TAG, "json call error--" + error);
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<>();
                    params.put("Content-Type", "application/json");
                    // Read when Volley sends the request; the same header pair as the other tabs.
                    params.put("Authorization", preference.getUid());
                    Log.d(TAG, "header value for add user case is--" + params.keySet());
                    return params;
                }
            };

            // No retries: one failed attempt goes straight to the error listener.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            queue.add(jsonObjectRequest);


        }
        else{
            // Only the snackbar is shown; the cleared list stays empty.
            MyHelper.showSnack( swipeRefreshLayout,"Network is not connected");
        }
    }

        /**
         * Stops the spinner and hides the empty text and the progress bar after a successful load.
         */
        private void showList() {
            swipeRefreshLayout.setRefreshing(false);
            noFeedText.setVisibility(View.GONE);
        noInternetImage.setVisibility(View.GONE);
        }

        private void showEmptyState() {
            swipeRefreshLayout.setRefreshing(false);
            noFeedText.setVisibility(View.VISIBLE);
        // Writes its own text on each call, so the message does not depend on the layout.
        noFeedText.setText("No followings yet");
        noInternetImage.setVisibility(View.GONE);
        }

    /**
     * Same rule as the other tabs: 0 hides the badge, and any other count is shown as its decimal
     * text.
     */
    private void updateBadge() {
        // if badgeView is null then return
        if (null == badgeView)
            return;

        if (badgeCount == 0) {
            if(badgeView.getVisibility() != View.GONE) {
                badgeView.setVisibility(View.GONE);
            }
        } else {
            // Set the new badge count
            badgeView.setText(String.valueOf(badgeCount));
            badgeView.setBackgroundResource(R.drawable.badge_back);
            if (badgeView.getVisibility() != View.VISIBLE) {
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setBackgroundResource(R.drawable.badge_back);
            }
        }
        badgeView.setBackgroundResource(R.drawable.badge_back);

    }
    /**
     * Same dispatch as the other tabs; true ends handling, and unknown ids go to super.
     */
    @Override
        public boolean onOptionsItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    NavUtils.navigateUpFromSameTask(getActivity());
                    return true;
                case R.id.action_change_view:
                    if (viewMode.equals("list")) {
                        item.setIcon(R.drawable.ic_grid);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        viewMode = "grid";

                        return true;
                    } else  {
                        item.setIcon(R.drawable.ic_list);
                        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
                        viewMode = "list";
                        return true;
                    }
                case R.id.action_create_page:
                    Intent intent = new Intent(getActivity(), CreatePageActivity.class);
                    // Result code 10 from here makes the host activity rebuild the pager adapter.
                    startActivityForResult(intent,10);
                    return true;
                case R.id.action_notifications:
                    Log.d(TAG, "filter button clicked");
                    startActivity(new Intent(getActivity(), NotificationsActivity.class));
                    // Reset after opening notifications; the badge is redrawn only when the menu
                    // is built again.
                    badgeCount = 0;
                    return true;
                default:
                    return super.onOptionsItemSelected(item);
            }
        }
        @Override
        public void onResume() {
            Log.d(TAG, "all fragment - on resume");
            // Each resume clears and refetches the followed pages before super.onResume runs.
            loadPages();
            super.onResume();
        }
    }
}
