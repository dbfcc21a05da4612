/*
 * Hosts two tabs, a departments list and a news list, in a ViewPager with a tab strip, and shows
 * an animation while a stored unit-notification count is above zero. The count is re-read when the
 * view is built, on each resume, and whenever a local broadcast with action unitsData arrives
 * between onStart and onStop. setupPager gives each tab's fragment a floatingButton argument: "0"
 * for the departments tab and "1" for news.
 */
package com.quaroza.android.units;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.quaroza.android.R;
import com.quaroza.android.helpers.MySharedPreference;
import com.rahimlis.badgedtablayout.BadgedTabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class FragmentUnits extends Fragment {

    private final String tag = FragmentUnits.class.getSimpleName();
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    BadgedTabLayout tabLayout;
    @BindView(R.id.unit_notification_anim)
    LottieAnimationView unitNotificationAnim;
    /**
     * Set in onCreateView before the first badge update; the receiver and onResume read it as
     * well.
     */
    MySharedPreference preferences;

    /**
     * Dismissed, when set, on pause, detach and destroy.
     */
    PopupWindow popupWindow;

    private final BroadcastReceiver unitsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            updateNotificationBadge();
        }
    };

    /**
     * The stored count must be an integer string, because parseInt throws otherwise. A value of
     * "0" or below hides the animation, and "3" shows it.
     */
    private void updateNotificationBadge() {
        if (Integer.parseInt(preferences.getKeyUnitsNotificationCount()) <= 0) {
            unitNotificationAnim.setVisibility(View.GONE);
        } else {
            unitNotificationAnim.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_unit, container, false);

        ButterKnife.bind(this, rootView);

        // Must come before updateNotificationBadge below, which reads the count from it.
        preferences = MySharedPreference.getInstance(getActivity());
        setupPager(viewPager);
        // Takes its tabs and titles from the adapter that setupPager has just attached.
        tabLayout.setupWithViewPager(viewPager);

        updateNotificationBadge();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (popupWindow != null)
            popupWindow.dismiss();

    }

    @Override
    public void onDetach() {
        if (popupWindow != null)
            popupWindow.dismiss();

        super.onDetach();
    }


    @Override
    public void onPause() {
        super.onPause();

        if (popupWindow != null)
            popupWindow.dismiss();

    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d(tag, "inside on resume fragment units");

        updateNotificationBadge();

    }

    @Override
    public void onStart() {
        super.onStart();

        // Registered in onStart and removed in onStop, so while the fragment is stopped broadcasts
        // are not received; onResume refreshes the badge to cover that gap.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(unitsReceiver, new IntentFilter("unitsData"));
    }

    @Override
    public void onStop() {

        // Without an activity there is no context for the broadcast manager, so the method returns
        // before unregistering.
        if (getActivity() == null) {
            return;
        }
        // Uses the same manager as onStart, so the registration made there is removed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(unitsReceiver);
        super.onStop();
    }

    private void setupPager(ViewPager container) {

        Bundle args = new Bundle();
        // The two tabs get different values under the same key.
        args.putString("floatingButton", "0");

        Bundle newsArgs = new Bundle();
        newsArgs.putString("floatingButton", "1");

        MyUnitsFragment unitsFragment = new MyUnitsFragment();
        unitsFragment.setArguments(args);

        MyUnitsNewsFragment newsFragment = new MyUnitsNewsFragment();
        newsFragment.setArguments(newsArgs);

        // Uses the child fragment manager because the pages are nested inside this fragment.
        TabPagerAdapter adapter = new TabPagerAdapter(Objects.requireNonNull(getChildFragmentManager()));
        // fromHtml with bold tags turns the tab titles into bold Spanned text.
        adapter.addPage(unitsFragment, Html.fromHtml("<b>Departments</b>"));
        adapter.addPage(newsFragment, Html.fromHtml("<b>News</b>"));

        container.setAdapter(adapter);

        container.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Only logs whether the first page is visible, on every scroll step.
                Log.d(tag, "inside on page selected--" + adapter.getItem(0).isVisible());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Keeps pages and titles in two lists that addPage fills together, so each title's index
     * matches its fragment's. Pages must be added before the adapter is set on the pager.
     */
    static class TabPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<Spanned> titles = new ArrayList<>();

        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        void addPage(Fragment fragment, Spanned title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        @NotNull
        public Fragment getItem(int position) {
            // Returns the instance added earlier rather than creating a new one.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

    }
}
