/*
 * Connects a ProfileCasesTimeline to the views of an inflated layout and later releases them. The
 * constructor looks up each view by id under source and stores it in a field of the target. unbind
 * clears those fields along with the stored target.
 */
package com.quaroza.android.NewProfile;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ProfileCasesTimeline_ViewBinding implements Unbinder {
  private ProfileCasesTimeline target;

  @UiThread
  public ProfileCasesTimeline_ViewBinding(ProfileCasesTimeline target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent under source or the view is not of the
    // given class, so the layout must contain all six ids.
    target.rvFragmentHomeFeed = Utils.findRequiredViewAsType(source, R.id.rv_fragment_home_feed, "field 'rvFragmentHomeFeed'", RecyclerView.class);
    target.homeView = Utils.findRequiredView(source, R.id.container_home_feeds, "field 'homeView'");
    target.noInternetImage = Utils.findRequiredViewAsType(source, R.id.no_internet_image_fragment_home, "field 'noInternetImage'", ProgressBar.class);
    target.noFeedText = Utils.findRequiredViewAsType(source, R.id.no_feed_text, "field 'noFeedText'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.news_feed_swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.floatingActionButton = Utils.findRequiredViewAsType(source, R.id.fab, "field 'floatingActionButton'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileCasesTimeline target = this.target;
    // target is set to null before the fields are cleared, so a second call to unbind finds
    // nothing here and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFragmentHomeFeed = null;
    target.homeView = null;
    target.noInternetImage = null;
    target.noFeedText = null;
    target.swipeRefreshLayout = null;
    target.floatingActionButton = null;
  }
}
