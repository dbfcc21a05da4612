/*
 * Connects DentalBookActivity's view fields to the views of its layout, and routes taps on the
 * floating button to fabCreatePostClick. The constructor looks up each view by id under a root,
 * casts it to the field's type and stores it in the activity. unbind reverses this by nulling
 * those fields and removing the click listener, and it may run only once.
 */
package com.quaroza.android.homeFeedsAndCases;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaroza.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class DentalBookActivity_ViewBinding implements Unbinder {
  private DentalBookActivity target;

  private View viewFabCreatePost;

  @UiThread
  public DentalBookActivity_ViewBinding(DentalBookActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DentalBookActivity_ViewBinding(final DentalBookActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is absent or the view is of
    // another type.
    target.noInternetImage = Utils.findRequiredViewAsType(source, R.id.lottie_animation, "field 'noInternetImage'", ProgressBar.class);
    target.noFeedText = Utils.findRequiredViewAsType(source, R.id.no_feed_text, "field 'noFeedText'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout1, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvFragmentHomeFeed = Utils.findRequiredViewAsType(source, R.id.news_list_recycler, "field 'rvFragmentHomeFeed'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab_create_post, "field 'fabCreatePost' and method 'fabCreatePostClick'");
    target.fabCreatePost = Utils.castView(view, R.id.fab_create_post, "field 'fabCreatePost'", FloatingActionButton.class);
    // Kept so that unbind can detach the click listener later.
    viewFabCreatePost = view;
    // The debouncing listener ignores repeated taps in quick succession, so a fast double tap
    // calls fabCreatePostClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fabCreatePostClick();
      }
    });
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.imgHeader, "field 'imgHeader'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DentalBookActivity t = target;
    // A null target means unbind already ran, so a second call throws.
    if (t == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    t.noInternetImage = null;
    t.noFeedText = null;
    t.swipeRefreshLayout = null;
    t.rvFragmentHomeFeed = null;
    t.fabCreatePost = null;
    t.search = null;
    t.tvTitle = null;
    t.imgHeader = null;

    viewFabCreatePost.setOnClickListener(null);
    viewFabCreatePost = null;
  }
}
