/*
 * Shows the user's bookmarks as swipeable tabs under a toolbar that carries a notification icon
 * with a count badge. onCreate binds the views and reads preferences, then fills the ViewPager
 * through a TabPagerAdapter whose tab set depends on the stored role. The options menu opens
 * NotificationsActivity and resets the stored count. Results from other screens that carry result
 * code RESULT_FIRST_USER + 1 and an Intent are rebroadcast locally under the action "comment",
 * copying the feed position and comment flag.
 */
package com.quaroza.android.bookmarks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaroza.android.R;
import com.quaroza.android.helpers.MySharedPreference;
import com.quaroza.android.notifications.NotificationsActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class BookmarkActivity extends AppCompatActivity {

    @BindView(R.id.toolbar_bookmarks)
    Toolbar bookmarkToolbar;

    @BindView(R.id.bookmarks_tabs)
    TabLayout bookmarksTabs;

    @BindView(R.id.bookmarks_viewpager)
    ViewPager bookmarksViewPager;

    /**
     * Set in onCreate before setupViewPager, because setupViewPager reads the role from it.
     */
    private MySharedPreference preferences;
    private final String tag = BookmarkActivity.class.getSimpleName();

    /**
     * Badge view inside the notification action view. It stays null until onCreateOptionsMenu
     * runs, which is why updateNotificationBadge checks for null first.
     */
    TextView notificationBadge;
    /**
     * Number shown on the badge. Zero hides the badge entirely.
     */
    int notificationCount;

    /**
     * Holds type=Bookmarks. setupViewPager fills it and passes it only to the units tab.
     */
    Bundle arguments = new Bundle();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing is forwarded when the result carries no Intent.
        if (data == null)
            return;
        // RESULT_FIRST_USER is 1, so only result code 2 triggers the broadcast. Every other code
        // is ignored.
        if (resultCode == Activity.RESULT_FIRST_USER + 1) {
            Intent commentIntent = new Intent("comment");
            // Extras missing from the result default to 0 in the rebroadcast intent.
            commentIntent.putExtra("feedPosition", data.getIntExtra("feedPosition", 0));
            commentIntent.putExtra("isCommented", data.getIntExtra("isCommented", 0));

            // A local broadcast reaches only receivers in this app's process that registered for
            // the action "comment".
            LocalBroadcastManager.getInstance(this).sendBroadcast(commentIntent);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark);
        // FLAG_SECURE keeps this window's content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Binding must come before setSupportActionBar and setupViewPager, which use the bound
        // toolbar, tabs and pager. Until this call those fields are null.
        ButterKnife.bind(this);
        setSupportActionBar(bookmarkToolbar);
        preferences = MySharedPreference.getInstance(this);
        // requireNonNull turns a missing action bar into an immediate NullPointerException here.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        setupViewPager(bookmarksViewPager);
        // Tab labels come from the adapter's getPageTitle, so the pager must have its adapter
        // before the tabs are linked to it.
        bookmarksTabs.setupWithViewPager(bookmarksViewPager);

        Window window = getWindow();
        // setStatusBarColor only takes effect when the translucent status flag is cleared and the
        // window draws the system bar backgrounds, hence the two flag changes first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_statusbar_color));
    }

    @Override
    public boolean onCreateOptionsMenu(@NotNull Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_notification, menu);

        MenuItem notificationItem = menu.findItem(R.id.action_notifications);

        // The notification menu item uses a custom action view, and the badge TextView lives
        // inside that view.
        View notificationCountAction = MenuItemCompat.getActionView(notificationItem);
        notificationBadge = notificationCountAction.findViewById(R.id.notif_badge);
        updateNotificationBadge();

        // A custom action view receives the click itself, so the click is routed back to
        // onOptionsItemSelected by hand.
        notificationCountAction.setOnClickListener(v -> onOptionsItemSelected(notificationItem));

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_notifications:
                Intent notificationIntent = new Intent(BookmarkActivity.this, NotificationsActivity.class);
                startActivity(notificationIntent);
                // Only the stored count is reset here. The badge keeps its current look until
                // updateNotificationBadge runs again.
                notificationCount = 0;
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this screen instead of starting a parent activity.
        finish();

        return true;
    }

    private void updateNotificationBadge() {
        if ( notificationBadge != null ) {
            // Example: with count 0 the badge is hidden; with count 5 it shows "5" on the badge
            // background.
            if ( notificationCount == 0 ) {
                if ( notificationBadge.getVisibility() != View.GONE ) {
                    notificationBadge.setVisibility(View.GONE);
                }
            } else {
                notificationBadge.setText(String.valueOf(notificationCount));
                notificationBadge.setBackgroundResource(R.drawable.badge_back);
                if ( notificationBadge.getVisibility() != View.VISIBLE ) {
                    notificationBadge.setVisibility(View.VISIBLE);
                    notificationBadge.setBackgroundResource(R.drawable.badge_back);
                }
            }
            notificationBadge.setBackgroundResource(R.drawable.badge_back);

        }
    }

    /**
     * Tabs appear in the order they are added: Feeds, Cases, Pages, and then Edusync unless the
     * role is one of the two dental roles. That gives 3 or 4 tabs.
     */
    private void setupViewPager(ViewPager viewPager) {

        arguments.putString("type", "Bookmarks");

        BookmarkFeedsFragment bookmarkFeedsFragment = new BookmarkFeedsFragment();
        BookmarkCasesFragment bookmarkCasesFragment = new BookmarkCasesFragment();
        BookmarkPagePostFragment bookmarkPagePostFragment = new BookmarkPagePostFragment();
        BookmarkActivity.TabPagerAdapter titlePagerAdapter = new BookmarkActivity.TabPagerAdapter(getSupportFragmentManager());

        // fromHtml renders the bold tags into a styled Spanned title.
        titlePagerAdapter.addPage(bookmarkFeedsFragment, Html.fromHtml("<b>Feeds</b>"));
        titlePagerAdapter.addPage(bookmarkCasesFragment, Html.fromHtml("<b>Cases</b>"));
        titlePagerAdapter.addPage(bookmarkPagePostFragment, Html.fromHtml("<b>Pages</b>"));
        // matches is a whole-string regex test. These literals contain no special characters, so
        // it works as an exact comparison.
        if (preferences.getRole().matches("Dental Practitioner")
                || preferences.getRole().matches("Dental Associate")) {
            Log.d(tag, "matches dental practitioner");
        } else {
            BookmarkUnitsFragment bookmarkUnitsFragment = new BookmarkUnitsFragment();
            bookmarkUnitsFragment.setArguments(arguments);

            titlePagerAdapter.addPage(bookmarkUnitsFragment, Html.fromHtml("<b>Edusync</b>"));
        }

        viewPager.setAdapter(titlePagerAdapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists. addPage appends to both, so index i in one
     * list matches index i in the other.
     */
    static class TabPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<Spanned> pageTitles = new ArrayList<>();

        TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        void addPage(Fragment fragment, Spanned title) {
            fragments.add(fragment);
            pageTitles.add(title);
        }

        @Override
        public int getCount() {
            // The pager asks only for indexes below this count, which keeps getItem and
            // getPageTitle in range.
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return pageTitles.get(i);
        }
    }
}
