/*
 * Looks up eleven views in a given root view by resource id, stores them in a FragmentHome's
 * fields, and later clears them. The constructor does every lookup at once, so the root must
 * already hold the inflated layout. unbind then drops the references. It can run only once per
 * instance, because it nulls its own target before clearing the fields.
 */
package com.quaroza.android.homeFeedsAndCases;

import android.view.View;
import android.widget.Button;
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

public class FragmentHome_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. The constructor sets it and unbind nulls it, which is
   * how a second unbind call is detected.
   */
  private FragmentHome target;

  @UiThread
  public FragmentHome_ViewBinding(FragmentHome target, View source) {
    this.target = target;

    // Each required lookup fails with an exception carrying the quoted field description if the id
    // is absent from source or the view has a different class. A layout change that drops or
    // retypes one of these views therefore breaks binding at once rather than later.
    target.rvFragmentHomeFeed = Utils.findRequiredViewAsType(source, R.id.rv_fragment_home_feed, "field 'rvFragmentHomeFeed'", RecyclerView.class);
    // Bound without a type check, so homeView holds whatever View has this id.
    target.homeView = Utils.findRequiredView(source, R.id.container_home_feeds, "field 'homeView'");
    target.noInternetImage = Utils.findRequiredViewAsType(source, R.id.no_internet_image_fragment_home, "field 'noInternetImage'", ProgressBar.class);
    target.noFeedText = Utils.findRequiredViewAsType(source, R.id.no_feed_text, "field 'noFeedText'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.news_feed_swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.studentVerificationLayout = Utils.findRequiredViewAsType(source, R.id.student_verification_layout, "field 'studentVerificationLayout'", ConstraintLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.sliderFeeds = Utils.findRequiredViewAsType(source, R.id.slider_feeds, "field 'sliderFeeds'", PosterSlider.class);
    target.posterCard = Utils.findRequiredViewAsType(source, R.id.poster_card, "field 'posterCard'", CardView.class);
    target.imgUpArrow = Utils.findRequiredViewAsType(source, R.id.img_up_arrow, "field 'imgUpArrow'", Button.class);
    target.recyclerHomePages = Utils.findRequiredViewAsType(source, R.id.recycler_home_pages, "field 'recyclerHomePages'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFragmentHomeFeed = null;
    target.homeView = null;
    target.noInternetImage = null;
    target.noFeedText = null;
    target.swipeRefreshLayout = null;
    target.studentVerificationLayout = null;
    target.nestedScrollView = null;
    target.sliderFeeds = null;
    target.posterCard = null;
    target.imgUpArrow = null;
    target.recyclerHomePages = null;
  }
}
