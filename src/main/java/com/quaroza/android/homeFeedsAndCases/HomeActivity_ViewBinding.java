/*
 * Fills a HomeActivity's view fields with views found by resource id and clears them again on
 * unbind. All binding happens in the constructor, which binds ten TextView entries, four
 * LinearLayout entries, four Lottie animation views, a toolbar and a bottom navigation view. Each
 * is looked up in a root view and cast to its field's type. A missing id or a wrong view class
 * stops binding with an exception. After unbind the activity no longer references these views, and
 * this binding cannot be used again.
 */
package com.quaroza.android.homeFeedsAndCases;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quaroza.android.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the root, so the activity's content layout must already be
    // set on its window before this runs. Otherwise the lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    // Stored first so that unbind can later find and clear the same activity.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_home, "field 'toolbar'", Toolbar.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.button_navigation_home, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.navAbout = Utils.findRequiredViewAsType(source, R.id.nav_abt, "field 'navAbout'", TextView.class);
    target.navDentalBook = Utils.findRequiredViewAsType(source, R.id.nav_dental_book, "field 'navDentalBook'", TextView.class);
    target.navPodcast = Utils.findRequiredViewAsType(source, R.id.nav_podcast, "field 'navPodcast'", TextView.class);
    target.navLogout = Utils.findRequiredViewAsType(source, R.id.nav_logout, "field 'navLogout'", TextView.class);
    target.navMyProfile = Utils.findRequiredViewAsType(source, R.id.nav_my_profile, "field 'navMyProfile'", TextView.class);
    target.navPages = Utils.findRequiredViewAsType(source, R.id.nav_pages, "field 'navPages'", TextView.class);
    target.navBookmarks = Utils.findRequiredViewAsType(source, R.id.nav_bookmarks, "field 'navBookmarks'", TextView.class);
    target.navSettings = Utils.findRequiredViewAsType(source, R.id.nav_settings, "field 'navSettings'", TextView.class);
    // These four entries are bound as LinearLayout containers, not TextViews, so code using them
    // must treat them as layouts.
    target.navCareerHub = Utils.findRequiredViewAsType(source, R.id.nav_career_hub_layout, "field 'navCareerHub'", LinearLayout.class);
    target.navEvents = Utils.findRequiredViewAsType(source, R.id.nav_events_layout, "field 'navEvents'", LinearLayout.class);
    target.navCases = Utils.findRequiredViewAsType(source, R.id.nav_cases_layout, "field 'navCases'", LinearLayout.class);
    target.navPagesLayout = Utils.findRequiredViewAsType(source, R.id.nav_page_layout, "field 'navPagesLayout'", LinearLayout.class);
    target.navContactUs = Utils.findRequiredViewAsType(source, R.id.nav_contact_us, "field 'navContactUs'", TextView.class);
    target.navInvite = Utils.findRequiredViewAsType(source, R.id.nav_invite, "field 'navInvite'", TextView.class);
    // The four notification animations are bound as LottieAnimationView, matching their ids that
    // end in _anim.
    target.caseNotification = Utils.findRequiredViewAsType(source, R.id.case_notification_anim, "field 'caseNotification'", LottieAnimationView.class);
    target.eventNotification = Utils.findRequiredViewAsType(source, R.id.event_notification_anim, "field 'eventNotification'", LottieAnimationView.class);
    target.jobNotification = Utils.findRequiredViewAsType(source, R.id.career_notification_anim, "field 'jobNotification'", LottieAnimationView.class);
    target.pageNotification = Utils.findRequiredViewAsType(source, R.id.page_notification_anim, "field 'pageNotification'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the target into a local and nulling the field before clearing makes a second call
    // fail with IllegalStateException instead of running again.
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.bottomNavigationView = null;
    target.navAbout = null;
    target.navDentalBook = null;
    target.navPodcast = null;
    target.navLogout = null;
    target.navMyProfile = null;
    target.navPages = null;
    target.navBookmarks = null;
    target.navSettings = null;
    target.navCareerHub = null;
    target.navEvents = null;
    target.navCases = null;
    target.navPagesLayout = null;
    target.navContactUs = null;
    target.navInvite = null;
    target.caseNotification = null;
    target.eventNotification = null;
    target.jobNotification = null;
    target.pageNotification = null;
  }
}
