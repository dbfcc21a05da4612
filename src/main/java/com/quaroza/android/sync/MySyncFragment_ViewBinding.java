/*
 * Generated ButterKnife binder: the constructor looks up MySyncFragment's five annotated views by
 * id in the inflated layout and assigns them to its fields. unbind nulls those fields again. It
 * may be called only once per binding.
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

public class MySyncFragment_ViewBinding implements Unbinder {
  private MySyncFragment target;

  @UiThread
  public MySyncFragment_ViewBinding(MySyncFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // description string names the field in that error.
    target.mySyncListRecycler = Utils.findRequiredViewAsType(source, R.id.my_sync_list_recycler, "field 'mySyncListRecycler'", RecyclerView.class);
    target.emptyListView = Utils.findRequiredViewAsType(source, R.id.empty_list, "field 'emptyListView'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sync_swipe_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchView'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.recommend_progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySyncFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what lets a repeated call hit the check above.
    this.target = null;

    target.mySyncListRecycler = null;
    target.emptyListView = null;
    target.swipeRefreshLayout = null;
    target.searchView = null;
    target.progressBar = null;
  }
}
