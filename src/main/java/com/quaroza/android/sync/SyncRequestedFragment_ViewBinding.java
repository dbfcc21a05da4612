/*
 * Binds SyncRequestedFragment's list, empty message, refresh layout, search box and progress bar
 * from its inflated view by ID, and unbind clears all five. onCreateView binds the views before it
 * starts a fetch, so the response handlers can touch them. findRequiredViewAsType throws when an
 * ID is missing from the layout or names a view of another type.
 */
package com.quaroza.android.sync;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class SyncRequestedFragment_ViewBinding implements Unbinder {
  private SyncRequestedFragment target;

  @UiThread
  public SyncRequestedFragment_ViewBinding(SyncRequestedFragment target, View source) {
    this.target = target;

    target.mySyncListRecycler = Utils.findRequiredViewAsType(source, R.id.my_sync_list_recycler, "field 'mySyncListRecycler'", RecyclerView.class);
    target.emptyListView = Utils.findRequiredViewAsType(source, R.id.empty_list, "field 'emptyListView'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sync_swipe_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchView'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.recommend_progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SyncRequestedFragment target = this.target;
    // A second unbind throws because the first call already cleared the target, and the five
    // fields are null after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mySyncListRecycler = null;
    target.emptyListView = null;
    target.swipeRefreshLayout = null;
    target.searchView = null;
    target.progressBar = null;
  }
}
