/*
 * Butter Knife binding for CreatePageActivity. It looks up the toolbar, the view pager and eight
 * indicator views in the activity's view tree and writes them into the activity's fields; unbind
 * sets them back to null.
 */
package com.quaroza.android.pages;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class CreatePageActivity_ViewBinding implements Unbinder {
  private CreatePageActivity target;

  @UiThread
  public CreatePageActivity_ViewBinding(CreatePageActivity target) {
    // The window's decor view is the search root, so setContentView must have run before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatePageActivity_ViewBinding(CreatePageActivity target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException naming the field when the id is missing from
    // the layout, so a layout mismatch fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_page_role, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_resgister_step1, "field 'viewPager'", ViewPager.class);
    target.indicator1 = Utils.findRequiredView(source, R.id.indicator1, "field 'indicator1'");
    target.indicator2 = Utils.findRequiredView(source, R.id.indicator2, "field 'indicator2'");
    target.indicator3 = Utils.findRequiredView(source, R.id.indicator3, "field 'indicator3'");
    target.indicator4 = Utils.findRequiredView(source, R.id.indicator4, "field 'indicator4'");
    target.indicator5 = Utils.findRequiredView(source, R.id.indicator5, "field 'indicator5'");
    target.indicator6 = Utils.findRequiredView(source, R.id.indicator6, "field 'indicator6'");
    target.indicator7 = Utils.findRequiredView(source, R.id.indicator7, "field 'indicator7'");
    target.indicator8 = Utils.findRequiredView(source, R.id.indicator8, "field 'indicator8'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatePageActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbind.
    target.toolbar = null;
    target.viewPager = null;
    target.indicator1 = null;
    target.indicator2 = null;
    target.indicator3 = null;
    target.indicator4 = null;
    target.indicator5 = null;
    target.indicator6 = null;
    target.indicator7 = null;
    target.indicator8 = null;
  }
}
