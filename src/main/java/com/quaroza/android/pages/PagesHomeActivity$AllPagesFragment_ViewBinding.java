/*
 * Copies four views of an inflated fragment layout into that fragment's fields, checking each by
 * id and type, and sets the fields back to null on unbind. The fragment holds the views only
 * between the constructor and the single unbind call that is allowed.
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

public class PagesHomeActivity$AllPagesFragment_ViewBinding implements Unbinder {
  private PagesHomeActivity.AllPagesFragment target;

  @UiThread
  public PagesHomeActivity$AllPagesFragment_ViewBinding(PagesHomeActivity.AllPagesFragment target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes this throw IllegalStateException, with the
    // quoted field text in its message.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_pages_all, "field 'recyclerView'", RecyclerView.class);
    target.noInternetImage = Utils.findRequiredViewAsType(source, R.id.lottie_animation1, "field 'noInternetImage'", ProgressBar.class);
    target.noFeedText = Utils.findRequiredViewAsType(source, R.id.no_feed_text, "field 'noFeedText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagesHomeActivity.AllPagesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so a second unbind fails at the check above.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.noInternetImage = null;
    target.noFeedText = null;
  }
}
