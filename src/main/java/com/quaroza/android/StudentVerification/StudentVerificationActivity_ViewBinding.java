/*
 * Connects StudentVerificationActivity's toolbar, pager and tab fields to views in its layout, and
 * clears them again. Binding throws if an id is missing or has the wrong type. unbind nulls the
 * fields and may run only once.
 */
package com.quaroza.android.StudentVerification;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;
import com.google.android.material.tabs.TabLayout;

public class StudentVerificationActivity_ViewBinding implements Unbinder {
  private StudentVerificationActivity target;

  @UiThread
  public StudentVerificationActivity_ViewBinding(StudentVerificationActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentVerificationActivity_ViewBinding(StudentVerificationActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the exception message if this lookup fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_student_verification, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentVerificationActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
    target.tabs = null;
  }
}
