/*
 * Hosts a two-page job screen: a ViewPager whose adapter holds a create-job fragment at index 0
 * and a posted-jobs fragment at index 1, with a TabLayout mirroring those pages. onCreate binds
 * the views, fills the pager, links the tabs to it, installs the toolbar with an up arrow and
 * colours the status bar. Last, it picks the starting tab from the launching intent. The tab
 * choice has to come last because the tabs exist only after setupWithViewPager has read the
 * adapter.
 */
package com.quaroza.android.jobs;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaroza.android.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class CreateJobActivity extends AppCompatActivity {

    /**
     * Log tag, taken from the class's simple name.
     */
    private final String tag = CreateJobActivity.class.getSimpleName();
    @BindView(R.id.toolbar_add_job)
    Toolbar toolbarAddJob;
    @BindView(R.id.post_jobs_tabs)
    TabLayout postJobsTabs;
    @BindView(R.id.post_jobs_viewpager)
    ViewPager postJobsViewPager;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_job);
        ButterKnife.bind(this);

        // The adapter must be set before the TabLayout is linked, since setupWithViewPager builds
        // one tab per page from getCount and getPageTitle; on an empty pager, getTabAt below would
        // find no tab.
        setupViewPager(postJobsViewPager);
        postJobsTabs.setupWithViewPager(postJobsViewPager);

        setSupportActionBar(toolbarAddJob);
        // requireNonNull throws at once if no action bar exists after setSupportActionBar, instead
        // of failing later on a null.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // clear FLAG_TRANSLUCENT_STATUS flag:
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_statusbar_color));

        // The intent is expected to carry a "tabPosition" string. matches treats "0" and "1" as
        // patterns that match only the whole string, so exact "0" selects the create page and
        // exact "1" the posted page; any other value leaves the current tab as it is.
        String statusTabPosition = getIntent().getStringExtra( "tabPosition" );
        if (statusTabPosition.matches("0")){
            Log.d(tag, "tab position is zero"  );
            postJobsTabs.getTabAt( 0 ).select();
        }else if (statusTabPosition.matches( "1" )){
            Log.d(tag, "tab position is one"  );
            postJobsTabs.getTabAt( 1 ).select();
        }

    }

    private void setupViewPager(ViewPager viewPager) {

        PostJobFragment postJobFragment = new PostJobFragment();
        PostedJobFragment postedJobFragment = new PostedJobFragment();
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // Page order fixes the tab indexes used in onCreate, so this page is index 0.
        // Html.fromHtml turns the b tags into a bold span, which getPageTitle hands to the tab
        // unchanged.
        tabPagerAdapter.addFragment(postJobFragment, Html.fromHtml("<b>CREATE JOB</b>"));
        tabPagerAdapter.addFragment(postedJobFragment,Html.fromHtml("<b>POSTED JOB</b>") );

        viewPager.setAdapter(tabPagerAdapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button; returning true marks the navigation
        // as handled.
        onBackPressed();
        return true;
    }

    /**
     * Keeps fragments and titles in two parallel lists. addFragment appends to both, so entry i of
     * each always belongs to the same page and getCount can rely on the fragment list alone.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<Spanned> titles = new ArrayList<>();

        TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        void addFragment(Fragment fragment, Spanned title) {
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
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
