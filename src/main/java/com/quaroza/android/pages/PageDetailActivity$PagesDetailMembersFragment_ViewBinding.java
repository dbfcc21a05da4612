/*
 * Binds the followers tab's recycler, root view, progress bar, empty-state text and
 * swipe-to-refresh layout by id under a root view, and nulls them on unbind(). The fragment's
 * onCreateView configures the list and starts loading right after binding, so every field must be
 * set by then.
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

public class PageDetailActivity$PagesDetailMembersFragment_ViewBinding implements Unbinder {
  private PageDetailActivity.PagesDetailMembersFragment target;

  @UiThread
  public PageDetailActivity$PagesDetailMembersFragment_ViewBinding(
      PageDetailActivity.PagesDetailMembersFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.news_list_recycler, "field 'recyclerView'", RecyclerView.class);
    // fragmentHome is kept as a plain View, so its view's type is not checked. The other four
    // lookups must match the class given or binding fails.
    target.fragmentHome = Utils.findRequiredView(source, R.id.fragment_home, "field 'fragmentHome'");
    // The lottie_animation id is bound as a ProgressBar, so the layout must hold a ProgressBar, or
    // a subclass of it, under that id.
    target.noInternetImage = Utils.findRequiredViewAsType(source, R.id.lottie_animation, "field 'noInternetImage'", ProgressBar.class);
    target.noFeedText = Utils.findRequiredViewAsType(source, R.id.no_feed_text, "field 'noFeedText'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout1, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PageDetailActivity.PagesDetailMembersFragment target = this.target;
    // A cleared target means unbind() already ran, and a second call throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.fragmentHome = null;
    target.noInternetImage = null;
    target.noFeedText = null;
    target.swipeRefreshLayout = null;
  }
}
