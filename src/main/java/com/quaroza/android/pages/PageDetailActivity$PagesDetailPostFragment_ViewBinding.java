/*
 * Binds the posts tab's root view, feed recycler, progress bar, empty-state text and
 * swipe-to-refresh layout by id, and clears them on unbind(). The same five ids are bound by the
 * followers tab, because both fragments inflate the same layout. Only the recycler's field name
 * differs between the two.
 */
package com.quaroza.android.pages;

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

public class PageDetailActivity$PagesDetailPostFragment_ViewBinding implements Unbinder {
  private PageDetailActivity.PagesDetailPostFragment target;

  @UiThread
  public PageDetailActivity$PagesDetailPostFragment_ViewBinding(
      PageDetailActivity.PagesDetailPostFragment target, View source) {
    this.target = target;

    target.fragmentHome = Utils.findRequiredView(source, R.id.fragment_home, "field 'fragmentHome'");
    // news_list_recycler goes to rvFragmentHomeFeed here, while the followers binding puts the
    // same id into recyclerView.
    target.rvFragmentHomeFeed = Utils.findRequiredViewAsType(source, R.id.news_list_recycler, "field 'rvFragmentHomeFeed'", RecyclerView.class);
    target.noInternetImage = Utils.findRequiredViewAsType(source, R.id.lottie_animation, "field 'noInternetImage'", ProgressBar.class);
    target.noFeedText = Utils.findRequiredViewAsType(source, R.id.no_feed_text, "field 'noFeedText'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout1, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PageDetailActivity.PagesDetailPostFragment target = this.target;
    // Once the target is null the bindings are gone, so a repeated unbind() throws rather than
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentHome = null;
    target.rvFragmentHomeFeed = null;
    target.noInternetImage = null;
    target.noFeedText = null;
    target.swipeRefreshLayout = null;
  }
}
