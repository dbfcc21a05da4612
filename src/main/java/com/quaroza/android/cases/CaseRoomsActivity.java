/*
 * Hosts two tabs in a ViewPager, one listing the user's own cases and one listing cases shared
 * with them, and blocks screen capture of the window. The toolbar carries a notification item
 * whose custom action view holds a badge showing notificationCount. Tapping the item opens
 * NotificationsActivity and resets the count. updateBadge uses the badge view found in
 * onCreateOptionsMenu, so it does nothing before the menu exists.
 */
package com.quaroza.android.cases;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaroza.android.R;
import com.quaroza.android.notifications.NotificationsActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class CaseRoomsActivity extends AppCompatActivity {

    @BindView(R.id.toolbar_case_rooms)
    Toolbar caseRoomToolbar;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Null until onCreateOptionsMenu finds it inside the menu's action view.
     */
    TextView badgeView;
    /**
     * Starts at 0 and is only ever set to 0 within this class, so updateBadge hides the badge
     * unless other code changes the count.
     */
    int notificationCount;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_rooms);
        // FLAG_SECURE keeps the window out of screenshots and the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        ButterKnife.bind(this);
        setSupportActionBar(caseRoomToolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // The pager needs its adapter before setupWithViewPager, so that the tabs are built from
        // the adapter's page titles.
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);

        Window window = getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_statusbar_color));

    }

    @Override
    public boolean onCreateOptionsMenu(@NotNull Menu menu) {
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.menu_notification, menu);

        final MenuItem menuItem = menu.findItem(R.id.action_notifications);

        // A custom action view takes taps itself, so the listener below forwards them to
        // onOptionsItemSelected by hand.
        View actionView = MenuItemCompat.getActionView(menuItem);
        badgeView = actionView.findViewById(R.id.notif_badge);

        // The badge is refreshed only here, when the menu is built.
        updateBadge();

        actionView.setOnClickListener(v -> onOptionsItemSelected(menuItem));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_notifications:

                Intent i = new Intent(CaseRoomsActivity.this, NotificationsActivity.class);
                startActivity(i);
                // The count is reset after the list opens, but the badge keeps its old text until
                // updateBadge runs again.
                notificationCount = 0;
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * A count of zero hides the badge; any other count is shown as its number, so a count of 3
     * becomes the text "3" on the badge background.
     */
    private void updateBadge() {
        if (badgeView != null) {
            if (notificationCount == 0) {
                if (badgeView.getVisibility() != View.GONE) {
                    badgeView.setVisibility(View.GONE);
                }

            } else {
                badgeView.setText(String.valueOf(notificationCount));
                badgeView.setBackgroundResource(R.drawable.badge_back);
                if (badgeView.getVisibility() != View.VISIBLE) {
                    badgeView.setVisibility(View.VISIBLE);
                    badgeView.setBackgroundResource(R.drawable.badge_back);
                }
            }
            badgeView.setBackgroundResource(R.drawable.badge_back);
        }
    }


    private void setupViewPager(ViewPager viewPager) {
        CaseRoomFragment myCaseFragment = new CaseRoomFragment();
        CaseSharedWithMeFragment sharedCaseFragment = new CaseSharedWithMeFragment();
        CaseRoomsPagerAdapter adapter = new CaseRoomsPagerAdapter(getSupportFragmentManager());
        // Page order sets tab order: position 0 holds the user's own cases and position 1 the
        // shared ones. The <b> tags make both titles bold.
        adapter.addPage(myCaseFragment, Html.fromHtml("<b>My Case Rooms</b>"));
        adapter.addPage(sharedCaseFragment, Html.fromHtml("<b>Shared With Me</b>"));
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles as parallel lists. addPage appends to both, so getPageTitle(i)
     * always names the fragment returned by getItem(i).
     */
    class CaseRoomsPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<Spanned> titles = new ArrayList<>();

        CaseRoomsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Pages are added here before the adapter is handed to the pager.
         */
        void addPage(Fragment fragment, Spanned title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            // The page count is the number of fragments added, which is two here.
            return fragments.size();
        }

        @NotNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
