/*
 * Connects three views of a BookmarkFeedsFragment to its fields and disconnects them later. The
 * constructor finds each view by id in the inflated layout and casts it to the field's type.
 * Utils.findRequiredViewAsType fails at once if a view is missing or of another type. unbind sets
 * the same fields back to null.
 */
package com.quaroza.android.bookmarks;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class BookmarkFeedsFragment_ViewBinding implements Unbinder {
  private BookmarkFeedsFragment target;

  @UiThread
  public BookmarkFeedsFragment_ViewBinding(BookmarkFeedsFragment target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is absent from the
    // source view.
    target.bookmarksRecycler = Utils.findRequiredViewAsType(source, R.id.bookmarks_recycler, "field 'bookmarksRecycler'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.bookmarks_swipe_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyBookmarkTv = Utils.findRequiredViewAsType(source, R.id.empty_bookmark_tv, "field 'emptyBookmarkTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookmarkFeedsFragment target = this.target;
    // The first unbind clears target, so a second call lands here and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the old view tree once unbound.
    target.bookmarksRecycler = null;
    target.swipeRefreshLayout = null;
    target.emptyBookmarkTv = null;
  }
}
