/*
 * Butter Knife binding for PageDetailActivity. It finds eleven views, writes them into the
 * activity's fields, and wires two clicks: the follow button calls followButtonClick and the
 * create-post button calls fabCreatePostClick. The two clickable views are also kept here, so
 * unbind can remove their listeners after it nulls the activity's fields.
 */
package com.quaroza.android.pages;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaroza.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

public class PageDetailActivity_ViewBinding implements Unbinder {
  private PageDetailActivity target;

  /**
   * Kept apart from target.followButton so unbind can still reach the view after that field has
   * been set to null.
   */
  private View followButtonView;

  private View fabCreatePostView;

  @UiThread
  public PageDetailActivity_ViewBinding(PageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PageDetailActivity_ViewBinding(final PageDetailActivity target, View source) {
    this.target = target;

    // view is reused for both clickable lookups. findRequiredView and then castView give the same
    // view both the field and the listener.
    View view;
    target.tabPages = Utils.findRequiredViewAsType(source, R.id.tab_pages, "field 'tabPages'", TabLayout.class);
    target.pagesViewPager = Utils.findRequiredViewAsType(source, R.id.pages_view_pager, "field 'pagesViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.button_follow, "field 'followButton' and method 'followButtonClick'");
    target.followButton = Utils.castView(view, R.id.button_follow, "field 'followButton'", Button.class);
    followButtonView = view;
    // DebouncingOnClickListener ignores clicks until a runnable it posts has run, so a fast double
    // tap calls followButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.followButtonClick();
      }
    });
    target.textPageName = Utils.findRequiredViewAsType(source, R.id.text_page_name, "field 'textPageName'", TextView.class);
    // textPageType is bound to text_college_name; the field and the id have different names, so a
    // layout edit must keep this id.
    target.textPageType = Utils.findRequiredViewAsType(source, R.id.text_college_name, "field 'textPageType'", TextView.class);
    target.profilePageImage = Utils.findRequiredViewAsType(source, R.id.profile_image_view, "field 'profilePageImage'", CircularImageView.class);
    target.followerCount = Utils.findRequiredViewAsType(source, R.id.follower_count, "field 'followerCount'", TextView.class);
    target.mainContentProfile = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContentProfile'", CoordinatorLayout.class);
    target.pageCoverImage = Utils.findRequiredViewAsType(source, R.id.page_cover_image, "field 'pageCoverImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fab_create_post, "field 'fabCreatePost' and method 'fabCreatePostClick'");
    target.fabCreatePost = Utils.castView(view, R.id.fab_create_post, "field 'fabCreatePost'", FloatingActionButton.class);
    fabCreatePostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.fabCreatePostClick();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabPages = null;
    target.pagesViewPager = null;
    target.followButton = null;
    target.textPageName = null;
    target.textPageType = null;
    target.profilePageImage = null;
    target.followerCount = null;
    target.mainContentProfile = null;
    target.pageCoverImage = null;
    target.fabCreatePost = null;
    target.progressBar = null;

    // The anonymous listeners hold target, so clearing them stops views that outlive the activity
    // from keeping it alive.
    followButtonView.setOnClickListener(null);
    followButtonView = null;
    fabCreatePostView.setOnClickListener(null);
    fabCreatePostView = null;
  }
}
