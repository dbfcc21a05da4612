package com.quaroza.android.events;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quaroza.android.R;
import com.quaroza.android.helpers.MySharedPreference;

import java.util.Objects;

/**
 * Events, opened from the home drawer: all events, the user's own, their pending ones and the
 * ones they registered for, one tab each. The toolbar is the action bar, so each tab's menu (search,
 * filters, notifications) shows there while the tab is selected.
 */
public class EventsHome extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events_home);

        Toolbar toolbar = findViewById(R.id.toolbar_events_home);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        ViewPager viewPager = findViewById(R.id.events_viewpager);
        viewPager.setAdapter(new EventsPagerAdapter(getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.events_tabs)).setupWithViewPager(viewPager);

        // Copies the stored events count into the live count each time the screen is created.
        MySharedPreference preference = MySharedPreference.getInstance(this);
        preference.setLiveEventCount(preference.getKeyEventsCount());
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private static class EventsPagerAdapter extends FragmentPagerAdapter {

        private final Spanned[] titles = {Html.fromHtml("<b>All Events</b>"), Html.fromHtml("<b>My Events</b>"),
                Html.fromHtml("<b>Pending</b>"), Html.fromHtml("<b>Registered</b>")};

        EventsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 1:
                    return new MyEventsFragment();
                case 2:
                    return new MyPendingEventsFragment();
                case 3:
                    return new RegisteredEventsFragment();
                default:
                    return new AllEventsFragment();
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
