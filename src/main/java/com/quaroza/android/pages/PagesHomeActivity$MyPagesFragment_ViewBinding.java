/*
 * Binds the fragment's progress bar, empty-state text, refresh layout and list into its fields,
 * each looked up by id under the source view, and releases them on unbind. The constructor must
 * run before the fields are used, and unbind may be called only once.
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

public class PagesHomeActivity$MyPagesFragment_ViewBinding implements Unbinder {
  private PagesHomeActivity.MyPagesFragment target;

  @UiThread
  public PagesHomeActivity$MyPagesFragment_ViewBinding(PagesHomeActivity.MyPagesFragment target,
      View source) {
    this.target = target;

    // Each call casts the found view to the given class. It throws IllegalStateException, quoting
    // the field, if the id is missing or the cast fails.
    target.noInternetImage = Utils.findRequiredViewAsType(source, R.id.lottie_animation1, "field 'noInternetImage'", ProgressBar.class);
    target.noFeedText = Utils.findRequiredViewAsType(source, R.id.no_feed_text, "field 'noFeedText'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_pages_all, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagesHomeActivity.MyPagesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target first makes any later unbind hit the check above.
    this.target = null;

    target.noInternetImage = null;
    target.noFeedText = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
