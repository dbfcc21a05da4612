/*
 * Binds the about tab's five TextView fields to views found by id under a root view, and clears
 * them again. The constructor must run before the fragment touches those fields. unbind() nulls
 * them so the fragment stops holding the old view tree, and it may run only once per binding.
 */
package com.quaroza.android.pages;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class PageDetailActivity$PageAboutFragment_ViewBinding implements Unbinder {
  private PageDetailActivity.PageAboutFragment target;

  @UiThread
  public PageDetailActivity$PageAboutFragment_ViewBinding(PageDetailActivity.PageAboutFragment target,
      View source) {
    this.target = target;

    // Each lookup is required. If an id is absent, or the view is not a TextView, ButterKnife's
    // Utils throws, and the message names the field given here.
    target.txtPageName = Utils.findRequiredViewAsType(source, R.id.page_name, "field 'txtPageName'", TextView.class);
    target.txtAboutPage = Utils.findRequiredViewAsType(source, R.id.about_page, "field 'txtAboutPage'", TextView.class);
    target.txtPageDescription = Utils.findRequiredViewAsType(source, R.id.tv_page_description, "field 'txtPageDescription'", TextView.class);
    target.deletePage = Utils.findRequiredViewAsType(source, R.id.delete_page, "field 'deletePage'", TextView.class);
    target.createdBy = Utils.findRequiredViewAsType(source, R.id.created_by, "field 'createdBy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PageDetailActivity.PageAboutFragment target = this.target;
    // The target reference doubles as a once-only flag: after the first unbind() it is null, so a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPageName = null;
    target.txtAboutPage = null;
    target.txtPageDescription = null;
    target.deletePage = null;
    target.createdBy = null;
  }
}
