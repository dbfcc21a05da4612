/*
 * Hosts two tabs, UG then PG, in a ViewPager under a toolbar with up navigation. onCreate binds
 * the views, installs the pager adapter, links the tab strip to the pager, colours the status bar
 * and sets the toolbar title. Back and up both end in finish().
 */
package com.quaroza.android.StudentVerification;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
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

public class StudentVerificationActivity extends AppCompatActivity {

  @BindView(R.id.toolbar_student_verification) Toolbar toolbar;
  @BindView(R.id.view_pager) ViewPager viewPager;
  @BindView(R.id.tabs) TabLayout tabs;

  /**
   * The order of addFragment calls sets the tab order: index 0 is UG and index 1 is PG. Titles are
   * bold Spanned text.
   */
  private void setupViewPager(ViewPager pager) {
    StudentTabsAdapter studentTabsAdapter = new StudentTabsAdapter(getSupportFragmentManager());
    studentTabsAdapter.addFragment(new UGFragment(), Html.fromHtml("<b>Ug</b>"));
    studentTabsAdapter.addFragment(new PGFragment(), Html.fromHtml("<b>pg</b>"));
    pager.setAdapter(studentTabsAdapter);
  }

  @Override public void onBackPressed() {
    // Closes the activity before the default back handling runs.
    finish();
    super.onBackPressed();

  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.student_activity_main);
    ButterKnife.bind(this);

    setupViewPager(viewPager);
    // Must come after setupViewPager, because the tabs take their count and titles from the
    // pager's adapter.
    tabs.setupWithViewPager(viewPager);
    Window window = getWindow();
    // Clearing translucency and enabling system-bar backgrounds lets setStatusBarColor take
    // effect.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_statusbar_color));
    // Must precede getSupportActionBar, which returns the toolbar only after this call.
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) getSupportActionBar().setTitle("Student verification");
    Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
  }


  @Override public boolean onSupportNavigateUp() {
    // The toolbar's up arrow takes the same path as the back key.
    onBackPressed();
    return true;
  }

  /**
   * Keeps fragments and titles in two lists that addFragment always grows together, so the same
   * index gives a tab's fragment and its title.
   */
  class StudentTabsAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<Spanned> pageTitles = new ArrayList<>();

    StudentTabsAdapter(FragmentManager studentFragmentManager) {
      super(studentFragmentManager);
    }

    void addFragment(Fragment fragment, Spanned pageTitle) {
      fragments.add(fragment);
      pageTitles.add(pageTitle);
    }

    @Override public int getCount() {
      return fragments.size();
    }

    @Override @NotNull public Fragment getItem(int position) {
      return fragments.get(position);
    }

    @Override public CharSequence getPageTitle(int position) {
      return pageTitles.get(position);
    }
  }
}
