/*
 * Connects five views of a BookmarkPagePostFragment to its fields and disconnects them later. The
 * constructor finds each view by id in the inflated layout. The typed lookups also cast the view
 * to the field's type, and any missing or mistyped view fails at once. unbind sets all five fields
 * back to null and refuses to run a second time.
 */
package com.quaroza.android.bookmarks;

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

public class BookmarkPagePostFragment_ViewBinding implements Unbinder {
  private BookmarkPagePostFragment target;

  @UiThread
  public BookmarkPagePostFragment_ViewBinding(BookmarkPagePostFragment target, View source) {
    this.target = target;

    // The field is a plain View, so the untyped lookup is enough and no cast is needed.
    target.fragmentHome = Utils.findRequiredView(source, R.id.fragment_home, "field 'fragmentHome'");
    target.rvFragmentHomeFeed = Utils.findRequiredViewAsType(source, R.id.news_list_recycler, "field 'rvFragmentHomeFeed'", RecyclerView.class);
    // The id says animation, but the view must be a ProgressBar or the cast check fails.
    target.noInternetImage = Utils.findRequiredViewAsType(source, R.id.lottie_animation, "field 'noInternetImage'", ProgressBar.class);
    target.noFeedText = Utils.findRequiredViewAsType(source, R.id.no_feed_text, "field 'noFeedText'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout1, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookmarkPagePostFragment target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the fragment's references to the old view tree.
    target.fragmentHome = null;
    target.rvFragmentHomeFeed = null;
    target.noInternetImage = null;
    target.noFeedText = null;
    target.swipeRefreshLayout = null;
  }
}
