/*
 * Fills FeedLikedPeople's annotated view fields by id from a source view and clears them again in
 * unbind. The one-argument constructor uses the activity window's decor view as the source. unbind
 * nulls each field and the stored target, so a second call throws.
 */
package com.quaroza.android.homeFeedsAndCases;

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

public class FeedLikedPeople_ViewBinding implements Unbinder {
  private FeedLikedPeople target;

  @UiThread
  public FeedLikedPeople_ViewBinding(FeedLikedPeople target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedLikedPeople_ViewBinding(FeedLikedPeople target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.likedToolbar = Utils.findRequiredViewAsType(source, R.id.liked_toolbar, "field 'likedToolbar'", Toolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.likedPeopleRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_liked_people, "field 'likedPeopleRecyclerView'", RecyclerView.class);
    target.noInternetImage = Utils.findRequiredViewAsType(source, R.id.lottie_animation1, "field 'noInternetImage'", ProgressBar.class);
    target.noLikedPages = Utils.findRequiredViewAsType(source, R.id.no_liked_pages, "field 'noLikedPages'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedLikedPeople target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used, so a repeated unbind fails at the check
    // above instead of silently running again.
    this.target = null;

    target.likedToolbar = null;
    target.swipeRefreshLayout = null;
    target.likedPeopleRecyclerView = null;
    target.noInternetImage = null;
    target.noLikedPages = null;
  }
}
