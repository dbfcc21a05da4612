/*
 * Connects the recycler and swipe layout of a BookmarkUnitsFragment to its fields and disconnects
 * them later. The constructor finds each view by id and casts it, failing at once if either is
 * missing or of another type. unbind nulls both fields and throws if called twice.
 */
package com.quaroza.android.bookmarks;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class BookmarkUnitsFragment_ViewBinding implements Unbinder {
  private BookmarkUnitsFragment target;

  @UiThread
  public BookmarkUnitsFragment_ViewBinding(BookmarkUnitsFragment target, View source) {
    this.target = target;

    target.myUnitListRecycler = Utils.findRequiredViewAsType(source, R.id.my_unit_list_recycler, "field 'myUnitListRecycler'", RecyclerView.class);
    // The id must point to a SwipeRefreshLayout or the typed lookup fails.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.units_swipe_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookmarkUnitsFragment target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myUnitListRecycler = null;
    target.swipeRefreshLayout = null;
  }
}
