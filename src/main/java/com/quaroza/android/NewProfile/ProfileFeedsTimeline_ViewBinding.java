/*
 * Binds and releases the views of ProfileFeedsTimeline for ButterKnife: the constructor looks up
 * each id under the given root view and stores it in the fragment's package-visible field, and
 * unbind sets those fields back to null. A required view that is missing or of another type fails
 * with an exception naming the field.
 */
package com.quaroza.android.NewProfile;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ProfileFeedsTimeline_ViewBinding implements Unbinder {
  private ProfileFeedsTimeline target;

  @UiThread
  public ProfileFeedsTimeline_ViewBinding(ProfileFeedsTimeline target, View source) {
    this.target = target;

    target.rvFragmentHomeFeed = Utils.findRequiredViewAsType(source, R.id.rv_fragment_home_feed, "field 'rvFragmentHomeFeed'", RecyclerView.class);
    // homeView is found as a plain View, so no type is checked for it.
    target.homeView = Utils.findRequiredView(source, R.id.container_home_feeds, "field 'homeView'");
    target.noInternetImage = Utils.findRequiredViewAsType(source, R.id.no_internet_image_fragment_home, "field 'noInternetImage'", ProgressBar.class);
    target.noFeedText = Utils.findRequiredViewAsType(source, R.id.no_feed_text, "field 'noFeedText'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.news_feed_swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.floatingActionButton = Utils.findRequiredViewAsType(source, R.id.fab, "field 'floatingActionButton'", FloatingActionButton.class);
    target.cardLoadMore = Utils.findRequiredViewAsType(source, R.id.card_load_more, "field 'cardLoadMore'", CardView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFeedsTimeline target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFragmentHomeFeed = null;
    target.homeView = null;
    target.noInternetImage = null;
    target.noFeedText = null;
    target.swipeRefreshLayout = null;
    target.floatingActionButton = null;
    target.cardLoadMore = null;
    target.nestedScrollView = null;
  }
}
