/*
 * Binds SyncHomeFragment's tab layout and pager from its inflated view by ID, and unbind clears
 * both. The fields must be bound before onCreateView uses them. findRequiredViewAsType throws when
 * either ID is missing or names a view of another type.
 */
package com.quaroza.android.sync;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;
import com.google.android.material.tabs.TabLayout;

public class SyncHomeFragment_ViewBinding implements Unbinder {
  private SyncHomeFragment target;

  @UiThread
  public SyncHomeFragment_ViewBinding(SyncHomeFragment target, View source) {
    this.target = target;

    target.tabLayoutSync = Utils.findRequiredViewAsType(source, R.id.tabsSync, "field 'tabLayoutSync'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerSync, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SyncHomeFragment target = this.target;
    // Unbinding twice throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutSync = null;
    target.viewPager = null;
  }
}
