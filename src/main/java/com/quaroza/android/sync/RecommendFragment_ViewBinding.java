/*
 * Connects RecommendFragment's view fields to the views found by id in the inflated layout, and
 * releases them on unbind. The constructor fills all six fields at once, each view being required
 * to exist with the expected type; unbind then sets them back to null.
 */
package com.quaroza.android.sync;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class RecommendFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private RecommendFragment target;

  @UiThread
  public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
    this.target = target;

    target.mySyncListRecycler = Utils.findRequiredViewAsType(source, R.id.my_sync_list_recycler, "field 'mySyncListRecycler'", RecyclerView.class);
    target.emptyListView = Utils.findRequiredViewAsType(source, R.id.empty_list, "field 'emptyListView'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sync_swipe_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recommendProgressBar = Utils.findRequiredViewAsType(source, R.id.recommend_progressbar, "field 'recommendProgressBar'", ProgressBar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchView'", EditText.class);
    target.cardLoadMore = Utils.findRequiredViewAsType(source, R.id.card_load_more, "field 'cardLoadMore'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mySyncListRecycler = null;
    target.emptyListView = null;
    target.swipeRefreshLayout = null;
    target.recommendProgressBar = null;
    target.searchView = null;
    target.cardLoadMore = null;
  }
}
