/*
 * Hosts four sync pages in a ViewPager with a matching TabLayout, and keeps a count badge on the
 * second tab in step with a stored friend-request count. onCreateView builds the pages and links
 * the tabs to the pager. It then gives each tab a custom view whose title and badge texts it fills
 * from the adapter's page titles. updateBadge reads the count from MySharedPreference, first while
 * the view is built and again each time a local "SyncBroadcast" arrives while the fragment is
 * resumed.
 */
package com.quaroza.android.sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaroza.android.R;
import com.quaroza.android.helpers.MySharedPreference;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class SyncHomeFragment extends Fragment {
    private MySharedPreference preference;
    private TextView pendingTitle;
    private TextView chatTabNotifBadge;
    @BindView(R.id.tabsSync)
    TabLayout tabLayoutSync;
    @BindView(R.id.viewPagerSync)
    ViewPager viewPager;

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Needed so that onPrepareOptionsMenu is called for this fragment and can hide the
        // settings item.
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sync_home, container, false);
        ButterKnife.bind(this, view);
        // The pager must have its adapter before setupWithViewPager, which creates one tab per
        // page. The tab lookups below expect the four pages added in setupViewPager, and
        // requireNonNull throws if a tab index is missing.
        setupViewPager(viewPager);
        tabLayoutSync.setupWithViewPager(viewPager);
        // preference must be set before updateBadge runs at the end of this method and before any
        // broadcast can arrive.
        preference = MySharedPreference.getInstance(getActivity());
        // Each tab gets the badge layout as its custom view. In that view, text1 holds the title
        // and text holds the count.
        Objects.requireNonNull(tabLayoutSync.getTabAt(0)).setCustomView(R.layout.notification_badge);

        Objects.requireNonNull(tabLayoutSync.getTabAt(1)).setCustomView(R.layout.notification_badge);
        Objects.requireNonNull(tabLayoutSync.getTabAt(2)).setCustomView(R.layout.notification_badge);
        Objects.requireNonNull(tabLayoutSync.getTabAt(3)).setCustomView(R.layout.notification_badge);
        TextView myChatTtile = Objects.requireNonNull(tabLayoutSync.getTabAt(0)).getCustomView().findViewById(R.id.text1);

        pendingTitle = Objects.requireNonNull(tabLayoutSync.getTabAt(1)).getCustomView().findViewById(R.id.text1);
        TextView friendText = Objects.requireNonNull(tabLayoutSync.getTabAt(2)).getCustomView().findViewById(R.id.text1);
        TextView requestText = Objects.requireNonNull(tabLayoutSync.getTabAt(3)).getCustomView().findViewById(R.id.text1);
        // toString drops the bold span of the Spanned titles, which is why bold is set again on
        // the title views below.
        String myChatsTabTitle = viewPager.getAdapter().getPageTitle(0).toString();
        String pendingTabTitle = Objects.requireNonNull(viewPager.getAdapter()).getPageTitle(1).toString();
        String friendsTabTitle = viewPager.getAdapter().getPageTitle(2).toString();
        String requestedTabTitle = viewPager.getAdapter().getPageTitle(3).toString();
        pendingTitle.setText(pendingTabTitle);
        myChatTtile.setText(myChatsTabTitle);
        friendText.setText(friendsTabTitle);
        requestText.setText(requestedTabTitle);
        // setting them to bold
        myChatTtile.setTypeface(Typeface.DEFAULT_BOLD);
        friendText.setTypeface(Typeface.DEFAULT_BOLD);
        requestText.setTypeface(Typeface.DEFAULT_BOLD);
        TextView buddyNotifText = tabLayoutSync.getTabAt(0).getCustomView().findViewById(R.id.text);

        chatTabNotifBadge = tabLayoutSync.getTabAt(1).getCustomView().findViewById(R.id.text);
        TextView mFriendNotifText = tabLayoutSync.getTabAt(2).getCustomView().findViewById(R.id.text);
        TextView groupNotifText = tabLayoutSync.getTabAt(3).getCustomView().findViewById(R.id.text);

        // Only the second tab shows a badge; the other three badge views stay hidden.
        buddyNotifText.setVisibility(View.GONE);
        mFriendNotifText.setVisibility(View.GONE);
        groupNotifText.setVisibility(View.GONE);
        tabLayoutSync.setBackgroundColor(getResources().getColor(R.color.white));
        pendingTitle.setTypeface(Typeface.DEFAULT_BOLD);
        chatTabNotifBadge.setTypeface(Typeface.DEFAULT_BOLD);
        // The badge text and visibility get their first value here; later changes come from
        // pendingReceiver.
        updateBadge();

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();


    }


    @Override
    public void onPause() {
        // Pairs with the registration in onResume, so the badge is only updated while the fragment
        // is in the foreground.
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getContext())).unregisterReceiver(pendingReceiver);
        super.onPause();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // findItem returns null when the host menu has no settings item, hence the check.
        MenuItem item = menu.findItem(R.id.action_settings);
        if (item != null) {
            item.setVisible(false);
        }
        menu.setGroupVisible(R.id.action_settings, false);
        super.onPrepareOptionsMenu(menu);
    }


    @Override
    public void onResume() {
        // chatTabNotifBadge and preference are already set by onCreateView at this point, which
        // updateBadge relies on when a broadcast arrives.
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getContext())).registerReceiver(pendingReceiver, new IntentFilter("SyncBroadcast"));
        super.onResume();

    }

    private void updateBadge() {
        // The stored count is a string, and Integer.valueOf throws NumberFormatException if it is
        // not a whole number. For example, "3" shows a bold 3 on the Approve tab, while "0" or a
        // negative value clears the badge and hides it.
        int friendRequestCount = Integer.valueOf(preference.getKeyNotificationFriendRequestCount());
        String notificationCountContent = "<b>" +
                preference.getKeyNotificationFriendRequestCount()
                + "</b>";

        if (friendRequestCount> 0) {
            chatTabNotifBadge.setText(Html.fromHtml(notificationCountContent));
            chatTabNotifBadge.setVisibility(View.VISIBLE);
        } else {
            chatTabNotifBadge.setText("");
            chatTabNotifBadge.setVisibility(View.GONE);

        }
    }
    // Refreshes the pending-request badge when a "SyncBroadcast" arrives
    private final BroadcastReceiver pendingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("SyncHomeFragment", "inside pending broadcast");
            updateBadge();
        }
    };

    @Override
    public void onStop() {

        // LocalBroadcastManager ignores a receiver that is no longer registered, so unregistering
        // again after onPause does not fail.
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getContext())).unregisterReceiver(pendingReceiver);
        super.onStop();

    }

    private void setupViewPager(ViewPager viewPager) {
        // Pages are added in tab order, and each page's floatingButton argument is its own index
        // as a string: "0" for My Sync, "1" for Approve, "2" for Recommend and "3" for Requested.
        Bundle buddyChatFragmentArgument = new Bundle();
        Bundle mFriendChatFragmentArgument = new Bundle();
        Bundle groupChatFragmentArgument = new Bundle();
        Bundle requestedChatFragmentArgument = new Bundle();
        buddyChatFragmentArgument.putString("floatingButton", "0");
        mFriendChatFragmentArgument.putString("floatingButton", "1");
        groupChatFragmentArgument.putString("floatingButton", "2");
        requestedChatFragmentArgument.putString("floatingButton", "3");
        Fragment buddyChatFragment = new MySyncFragment();
        Fragment friendChatFragment = new PendingFragment();
        Fragment groupChatFragment = new RecommendFragment();
        Fragment requestedChatFragment = new SyncRequestedFragment();
        buddyChatFragment.setArguments(buddyChatFragmentArgument);
        friendChatFragment.setArguments(mFriendChatFragmentArgument);
        groupChatFragment.setArguments(groupChatFragmentArgument);
        requestedChatFragment.setArguments(requestedChatFragmentArgument);

        // The child fragment manager nests the page fragments inside this fragment.
        SyncPagerAdapter adapter = new SyncPagerAdapter(Objects.requireNonNull(getChildFragmentManager()));
        adapter.addPage(buddyChatFragment, Html.fromHtml("<b>My Sync</b>"));
        adapter.addPage(friendChatFragment, Html.fromHtml("<b>Approve</b>"));
        adapter.addPage(groupChatFragment, Html.fromHtml("<b>Recommend</b>"));
        adapter.addPage(requestedChatFragment, Html.fromHtml("<b>Requested</b>"));
        viewPager.setAdapter(adapter);

    }

    /**
     * Keeps pages and titles in two parallel lists. addPage appends to both, so index i of each
     * list always belongs to the same page.
     */
    class SyncPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<Spanned> pageTitles = new ArrayList<>();


        SyncPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * Pages must be added before the adapter is set on the pager, because getCount comes from
         * the size of the lists.
         */
        void addPage(Fragment fragment, Spanned title) {
            fragments.add(fragment);
            pageTitles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NotNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return pageTitles.get(position);
        }

    }

}
