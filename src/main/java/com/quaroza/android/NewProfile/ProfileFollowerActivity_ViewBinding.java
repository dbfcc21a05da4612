/*
 * Binds and clears the five annotated views of ProfileFollowerActivity for ButterKnife: the
 * constructor fills the activity's fields from a root view, and unbind sets them back to null.
 */
package com.quaroza.android.NewProfile;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class ProfileFollowerActivity_ViewBinding implements Unbinder {
  private ProfileFollowerActivity target;

  @UiThread
  public ProfileFollowerActivity_ViewBinding(ProfileFollowerActivity target) {
    // Uses the window's decor view as root, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileFollowerActivity_ViewBinding(ProfileFollowerActivity target, View source) {
    this.target = target;

    // Every lookup is required, so the layout must contain all five ids with these types or
    // binding throws an exception naming the field.
    target.followerToolbar = Utils.findRequiredViewAsType(source, R.id.follower_toolbar, "field 'followerToolbar'", Toolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mySyncListRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view_followers_profile, "field 'mySyncListRecycler'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.lottie_animation1, "field 'progressBar'", ProgressBar.class);
    target.emptyListView = Utils.findRequiredViewAsType(source, R.id.no_followers, "field 'emptyListView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFollowerActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followerToolbar = null;
    target.swipeRefreshLayout = null;
    target.mySyncListRecycler = null;
    target.progressBar = null;
    target.emptyListView = null;
  }
}
