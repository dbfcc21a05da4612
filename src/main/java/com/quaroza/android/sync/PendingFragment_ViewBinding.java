/*
 * Looks up the fragment's five bound views in its inflated layout, assigns them to the matching
 * fields, and clears them again on unbind. ButterKnife.bind in onCreateView creates it, so these
 * five fields must match the fragment's @BindView list.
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

public class PendingFragment_ViewBinding implements Unbinder {
  private PendingFragment target;

  @UiThread
  public PendingFragment_ViewBinding(PendingFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is missing from the layout or the
    // view has another type, so the fragment does not receive a wrongly typed view.
    target.emptyListView = Utils.findRequiredViewAsType(source, R.id.empty_list, "field 'emptyListView'", TextView.class);
    target.mySyncListRecycler = Utils.findRequiredViewAsType(source, R.id.my_sync_list_recycler, "field 'mySyncListRecycler'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sync_swipe_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.recommend_progressbar, "field 'progressBar'", ProgressBar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchView'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingFragment target = this.target;
    // A second unbind is rejected, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyListView = null;
    target.mySyncListRecycler = null;
    target.swipeRefreshLayout = null;
    target.progressBar = null;
    target.searchView = null;
  }
}
