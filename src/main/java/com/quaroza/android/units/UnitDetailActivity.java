package com.quaroza.android.units;

import android.os.Bundle;
import android.text.Html;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quaroza.android.R;
import com.quaroza.android.homeFeedsAndCases.AllFragment;

import java.util.Objects;

/**
 * One unit's feeds in three tabs: all posts, discussions and announcements. The tab fragments
 * read "unitId", "listType" and "status" from this activity's intent; "unitName" is the title.
 */
public class UnitDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_detail);

        Toolbar toolbar = findViewById(R.id.toolbar_unit_detail);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle(getIntent().getStringExtra("unitName"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ViewPager viewPager = findViewById(R.id.unit_viewpager);
        FragmentUnits.TabPagerAdapter adapter = new FragmentUnits.TabPagerAdapter(getSupportFragmentManager());
        adapter.addPage(new AllFragment(), Html.fromHtml("<b>All</b>"));
        adapter.addPage(new DisscussionFragment(), Html.fromHtml("<b>Discussions</b>"));
        adapter.addPage(new AnnouncementFragment(), Html.fromHtml("<b>Announcements</b>"));
        viewPager.setAdapter(adapter);
        // All three pages stay alive, so switching tabs does not refetch.
        viewPager.setOffscreenPageLimit(2);
        ((TabLayout) findViewById(R.id.unit_tabs)).setupWithViewPager(viewPager);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
