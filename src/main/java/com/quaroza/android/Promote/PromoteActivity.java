/*
 * Hosts the promotions screen: a toolbar and a tab strip over a ViewPager with four pages, PROMOTE
 * IN, PENDING ADS, APPROVED ADS and PAID ADS. onCreate styles the status bar and cancels this
 * app's notifications. It then wires toolbar, pager and tabs in that order, because the tabs
 * attach to the pager built just before them. The PROMOTE IN page lists thirteen features through
 * PromoteAdapter, and tapping one starts AdFormatActivity with that feature's title as the
 * "featureType" extra. The other three pages each inflate fragment_events. Back and the up arrow
 * both finish the activity.
 */
package com.quaroza.android.Promote;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quaroza.android.R;
import com.quaroza.android.helpers.MySharedPreference;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PromoteActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TabLayout tabLayout;
    /**
     * Built in initViewPager, then read by setupTabLayout and by its tab listener.
     */
    private ViewPager viewPager;

 
    /**
     * The title and up arrow are set only when setSupportActionBar produced an action bar.
     */
    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar_home_promote);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Promotions");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        }
    }

    /**
     * Must run before setupTabLayout, which binds the tabs to this pager.
     */
    private void initViewPager() {
        viewPager = findViewById(R.id.viewpager_home_promote);
        setupPagerAdapter(viewPager);
    }

    /**
     * Cancels every notification this app has posted, each time the screen is created.
     * requireNonNull throws if the service lookup returns null.
     */
    private void cancelNotifications() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Objects.requireNonNull(notificationManager).cancelAll();

    }

    /**
     * Lets the window draw its own status bar background and colors it with my_statusbar_color. It
     * is called before setContentView.
     */
    private void setupStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_statusbar_color));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super, so back and up both close this screen.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order: status bar, layout, notifications, toolbar, pager, tabs. setupTabLayout uses
        // viewPager, so initViewPager has to come first.
        super.onCreate(savedInstanceState);
        setupStatusBar();
        setContentView(R.layout.activity_promote);
        cancelNotifications();
        setupToolbar();
        initViewPager();
        setupTabLayout();
    }

    private void setupTabLayout() {
        tabLayout = findViewById(R.id.tabs_home_promote);
        // setupWithViewPager builds one tab per page, labelling each from the adapter's
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the pager on the tapped tab's position.
                viewPager.setCurrentItem(tab.getPosition());
                if (tab.getPosition() == 0) {

                } else {

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }



    /**
     * Adds pages in display order. Each addPage call puts a fragment and its title at the same
     * index. All four are added before setAdapter, so the pager sees the full count from the
     * start.
     */
    private void setupPagerAdapter(ViewPager viewPager) {

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter (getSupportFragmentManager());
        // Html.fromHtml turns the <b> markup into a bold Spanned, which TabLayout shows as the tab
        // label.
        tabPagerAdapter.addPage(new PromoteInFragment(), Html.fromHtml("<b>PROMOTE IN</b>"));
        tabPagerAdapter.addPage(new PendingAdsFragment(), Html.fromHtml("<b>PENDING ADS</b>"));
        tabPagerAdapter.addPage(new ApprovedAdsFragment(), Html.fromHtml("<b>APPROVED ADS</b>"));
        tabPagerAdapter.addPage(new PaidAdsFragment(), Html.fromHtml("<b>PAID ADS</b>"));
        viewPager.setAdapter(tabPagerAdapter);
    }

    /**
     * Keeps pages in two parallel lists that addPage keeps in step: index i of fragments pairs
     * with index i of titles.
     */
    private static class TabPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments;
        private final List<Spanned> titles;

        public TabPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
            fragments = new ArrayList<>();
            titles = new ArrayList<>();
        }


        /**
         * Appends to both lists together. Nothing removes entries, so the page count only grows.
         */
        void addPage(final Fragment fragment, final Spanned title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            // Four once setupPagerAdapter has run.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance created in setupPagerAdapter rather than building a new one.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the same index as getItem, so each tab's title matches its fragment.
            return titles.get(position);
        }

    }

    /**
     * First tab. It lists the thirteen promotable features and turns a tapped row into an
     * AdFormatActivity launch.
     */
    public static class PromoteInFragment extends Fragment{

        private RecyclerView recyclerView;
        /**
         * Rebuilt in onCreate. Its order fixes the row positions that the click listener maps to
         * feature names.
         */
        private ArrayList<PromoteItem> items = new ArrayList<>();

        /**
         * Created in onCreate, so it already exists when onCreateView calls setupRecyclerView to
         * attach it.
         */
        PromoteAdapter adapter;

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onAttach(@NonNull Context context) {
            super.onAttach(context);
        }

        @Override
        public void onAttachFragment(@NonNull Fragment childFragment) {
            super.onAttachFragment(childFragment);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Lets this fragment add menu_promotions to the activity's options menu.
            setHasOptionsMenu(true);

            // Thirteen rows, at positions 0 to 12. Each row uses the same background drawable and
            // one color resource for both tints; for example, row 2, "Cases", resolves p3 for both
            // its icon and its background.
            items = new ArrayList<>();
            items.add(new PromoteItem("Feeds and Cases", R.drawable.icon_bg_promote, R.drawable.ic_all_feeds, getResources().getColor(R.color.p1), getResources().getColor(R.color.p1)));
            items.add(new PromoteItem("Feeds", R.drawable.icon_bg_promote, R.drawable.ic_feeds, getResources().getColor(R.color.p2), getResources().getColor(R.color.p2)));
            items.add(new PromoteItem("Cases", R.drawable.icon_bg_promote, R.drawable.ic_cases, getResources().getColor(R.color.p3), getResources().getColor(R.color.p3)));
            items.add(new PromoteItem("Events", R.drawable.icon_bg_promote, R.drawable.ic_events, getResources().getColor(R.color.p4), getResources().getColor(R.color.p4)));
            items.add(new PromoteItem("Pages", R.drawable.icon_bg_promote, R.drawable.ic_data, getResources().getColor(R.color.p5), getResources().getColor(R.color.p5)));
            items.add(new PromoteItem("Career Hub", R.drawable.icon_bg_promote, R.drawable.ic_career_hub, getResources().getColor(R.color.p6), getResources().getColor(R.color.p6)));
            items.add(new PromoteItem("Profile", R.drawable.icon_bg_promote, R.drawable.ic_profile, getResources().getColor(R.color.p7), getResources().getColor(R.color.p7)));
            items.add(new PromoteItem("Units", R.drawable.icon_bg_promote, R.drawable.ic_units, getResources().getColor(R.color.p8), getResources().getColor(R.color.p8)));
            items.add(new PromoteItem("News", R.drawable.icon_bg_promote, R.drawable.ic_newspaper, getResources().getColor(R.color.p9), getResources().getColor(R.color.p9)));
            items.add(new PromoteItem("Announcement", R.drawable.icon_bg_promote, R.drawable.ic_announcement, getResources().getColor(R.color.p10), getResources().getColor(R.color.p10)));
            items.add(new PromoteItem("Discussion", R.drawable.icon_bg_promote, R.drawable.ic_discussion, getResources().getColor(R.color.p11), getResources().getColor(R.color.p11)));
            items.add(new PromoteItem("Sync", R.drawable.icon_bg_promote, R.drawable.ic_sync, getResources().getColor(R.color.p12), getResources().getColor(R.color.p12)));
            items.add(new PromoteItem("Notifications Details", R.drawable.icon_bg_promote, R.drawable.ic_notification, getResources().getColor(R.color.p13), getResources().getColor(R.color.p13)));

            // The adapter keeps this context and inflates every row with it in onCreateViewHolder.
            adapter = new PromoteAdapter(items, getContext());
            adapter.setHasStableIds(true);
        }

        @Override
        public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
            // Adds menu_promotions to the host's menu. Its call item is handled in
            // onOptionsItemSelected.
            inflater.inflate(R.menu.menu_promotions, menu);
            super.onCreateOptionsMenu(menu, inflater);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // attachToRoot is false because the fragment manager adds the returned view to
            // container itself.
            View view = inflater.inflate(R.layout.fragment_promote, container, false);

            MySharedPreference.getInstance(getActivity());
            new ProgressDialog(getActivity());


            // Found before setupRecyclerView, which configures this view.
            recyclerView = view.findViewById(R.id.recycler_promote);
            setupRecyclerView();

            return view;
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {

            switch (item.getItemId()) {

                // Returns true so the call item counts as handled; no further action follows.
                case R.id.action_promote_call:
                    return true;

                default:
                    return super.onOptionsItemSelected(item);
            }
        }

        @Override
        public void onResume() {
            super.onResume();
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
        }

        @Override
        public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
            super.onViewStateRestored(savedInstanceState);
        }

        /**
         * Sets up a vertical linear list. Fixed size tells RecyclerView that adapter changes do
         * not resize it. A view cache of 20 is larger than the thirteen rows, so all of them can
         * stay cached off screen.
         */
        private void setupRecyclerView() {

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(20);
            recyclerView.setDrawingCacheEnabled(true);
            recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

            recyclerView.setAdapter(adapter);

            // The position-to-feature mapping mirrors the item order in onCreate, so the extra
            // sent equals the tapped row's title; for example, position 5 sends "Career Hub". A
            // position outside 0 to 12, such as RecyclerView's NO_POSITION of -1, starts nothing.
            adapter.setItemClickListener((view, position) -> {

                if (position == 0) {
                    //Feeds and Cases
                    Intent intent = new Intent(getActivity(),AdFormatActivity.class);
                    intent.putExtra("featureType","Feeds and Cases");
                    startActivity(intent);

                }
                if (position == 1) {
                    //Feeds
                    Intent intent = new Intent(getActivity(),AdFormatActivity.class);
                    intent.putExtra("featureType","Feeds");
                    startActivity(intent);
                }
                if (position == 2) {
                    //Cases
                    Intent intent = new Intent(getActivity(),AdFormatActivity.class);
                    intent.putExtra("featureType","Cases");
                    startActivity(intent);
                }
                if (position == 3) {
                    //Events
                    Intent intent = new Intent(getActivity(),AdFormatActivity.class);
                    intent.putExtra("featureType","Events");
                    startActivity(intent);
                }
                if (position == 4) {
                    //Pages
                    Intent intent = new Intent(getActivity(),AdFormatActivity.class);
                    intent.putExtra("featureType","Pages");
                    startActivity(intent);
                }
                if (position == 5) {
                    //Career Hub
                    Intent intent = new Intent(getActivity(),AdFormatActivity.class);
                    intent.putExtra("featureType","Career Hub");
                    startActivity(intent);
                }
                if (position == 6) {
                    //Profile
                    Intent intent = new Intent(getActivity(),AdFormatActivity.class);
                    intent.putExtra("featureType","Profile");
                    startActivity(intent);
                }
                if (position == 7) {
                    //Units
                    Intent intent = new Intent(getActivity(),AdFormatActivity.class);
                    intent.putExtra("featureType","Units");
                    startActivity(intent);
                }
                if (position == 8) {
                    //News
                    Intent intent = new Intent(getActivity(),AdFormatActivity.class);
                    intent.putExtra("featureType","News");
                    startActivity(intent);
                }
                if (position == 9) {
                    //Announcement
                    Intent intent = new Intent(getActivity(),AdFormatActivity.class);
                    intent.putExtra("featureType","Announcement");
                    startActivity(intent);
                }
                if (position == 10) {
                    //Discussion
                    Intent intent = new Intent(getActivity(),AdFormatActivity.class);
                    intent.putExtra("featureType","Discussion");
                    startActivity(intent);
                }
                if (position == 11) {
                    //Sync
                    Intent intent = new Intent(getActivity(),AdFormatActivity.class);
                    intent.putExtra("featureType","Sync");
                    startActivity(intent);
                }
                if (position == 12) {
                    //Notifications Details
                    Intent intent = new Intent(getActivity(),AdFormatActivity.class);
                    intent.putExtra("featureType","Notifications Details");
                    startActivity(intent);
                }

            });



        }

    }

    /**
     * Second tab. It inflates fragment_events and binds no data.
     */
    public static class PendingAdsFragment extends Fragment{
        @Override
        public void onAttach(@NonNull Context context) {
            super.onAttach(context);
        }

        @Override
        public void onAttachFragment(@NonNull Fragment childFragment) {
            super.onAttachFragment(childFragment);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setHasOptionsMenu(true);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View myView = inflater.inflate(R.layout.fragment_events, container, false);

            return myView;
        }
    }

    /**
     * Third tab. It uses the same fragment_events layout as the other non-list tabs.
     */
    public static class ApprovedAdsFragment extends Fragment{
        @Override
        public void onAttach(@NonNull Context context) {
            super.onAttach(context);
        }

        @Override
        public void onAttachFragment(@NonNull Fragment childFragment) {
            super.onAttachFragment(childFragment);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setHasOptionsMenu(true);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View myView = inflater.inflate(R.layout.fragment_events, container, false);

            return myView;
        }
    }


    /**
     * Fourth tab. It also inflates fragment_events with no data bound.
     */
    public static class PaidAdsFragment extends Fragment{
        @Override
        public void onAttach(@NonNull Context context) {
            super.onAttach(context);
        }

        @Override
        public void onAttachFragment(@NonNull Fragment childFragment) {
            super.onAttachFragment(childFragment);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setHasOptionsMenu(true);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View myView = inflater.inflate(R.layout.fragment_events, container, false);

            return myView;
        }
    }
}
