/*
 * Binds NewProfileActivity's annotated view fields: the constructors look up each id in a root
 * view and store the cast view in the matching field, and unbind sets them all back to null.
 * ButterKnife.bind(activity) reaches the single-argument constructor, which uses the window's
 * decor view as the root. The binding holds its target until unbind, which may run only once.
 */
package com.quaroza.android.NewProfile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public class NewProfileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  private NewProfileActivity target;

  @UiThread
  public NewProfileActivity_ViewBinding(NewProfileActivity target) {
    // Searches the whole window, so views anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewProfileActivity_ViewBinding(NewProfileActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is absent or the view has
    // another type; the quoted name only labels that message.
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source,
        R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'",
        CollapsingToolbarLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source,
        R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.tabPages = Utils.findRequiredViewAsType(source,
        R.id.tab_pages, "field 'tabPages'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source,
        R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.profileViewPager = Utils.findRequiredViewAsType(source,
        R.id.pages_view_pager, "field 'profileViewPager'", ViewPager.class);
    target.mainContentProfile = Utils.findRequiredViewAsType(source,
        R.id.main_content, "field 'mainContentProfile'",
        CoordinatorLayout.class);
    target.profileApplyJobButton = Utils.findRequiredViewAsType(source,
        R.id.profile_apply_job_button, "field 'profileApplyJobButton'", Button.class);
    target.ivProfileCoverPhoto = Utils.findRequiredViewAsType(source,
        R.id.iv_profile_cover_photo, "field 'ivProfileCoverPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewProfileActivity target = this.target;
    // A second unbind fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound fields are cleared; addCoverPhotoView and coverPhotoView, found with
    // findViewById, are left as they are.
    target.collapsingToolbarLayout = null;
    target.mAppBarLayout = null;
    target.tabPages = null;
    target.toolbar = null;
    target.profileViewPager = null;
    target.mainContentProfile = null;
    target.profileApplyJobButton = null;
    target.ivProfileCoverPhoto = null;
  }
}
