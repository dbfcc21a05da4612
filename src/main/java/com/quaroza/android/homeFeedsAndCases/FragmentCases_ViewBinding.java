/*
 * Connects FragmentCases's annotated view fields to views in its inflated layout and later clears
 * them. The constructor looks each id up in the source view and assigns the field, cast to the
 * declared type; unbind nulls every field and may be called only once.
 */
package com.quaroza.android.homeFeedsAndCases;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.asura.library.views.PosterSlider;
import com.quaroza.android.R;

public class FragmentCases_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second call is detected.
   */
  private FragmentCases target;

  @UiThread
  public FragmentCases_ViewBinding(FragmentCases target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails with an exception whose message uses the
    // quoted field description.
    target.rvFragmentHomeFeed = Utils.findRequiredViewAsType(source, R.id.rv_fragment_home_feed, "field 'rvFragmentHomeFeed'", RecyclerView.class);
    // homeView is declared as a plain View, so no type check is needed.
    target.homeView = Utils.findRequiredView(source, R.id.container_home_feeds, "field 'homeView'");
    target.noInternetImage = Utils.findRequiredViewAsType(source, R.id.no_internet_image_fragment_home, "field 'noInternetImage'", ProgressBar.class);
    target.noFeedText = Utils.findRequiredViewAsType(source, R.id.no_feed_text, "field 'noFeedText'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.news_feed_swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.studentVerificationLayout = Utils.findRequiredViewAsType(source, R.id.student_verification_layout, "field 'studentVerificationLayout'", ConstraintLayout.class);
    target.cardLoadMore = Utils.findRequiredViewAsType(source, R.id.card_load_more, "field 'cardLoadMore'", CardView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.sliderFeeds = Utils.findRequiredViewAsType(source, R.id.slider_feeds, "field 'sliderFeeds'", PosterSlider.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCases target = this.target;
    // A second call fails here instead of touching a fragment already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFragmentHomeFeed = null;
    target.homeView = null;
    target.noInternetImage = null;
    target.noFeedText = null;
    target.swipeRefreshLayout = null;
    target.studentVerificationLayout = null;
    target.cardLoadMore = null;
    target.nestedScrollView = null;
    target.sliderFeeds = null;
  }
}
