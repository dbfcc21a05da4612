/*
 * Butter Knife binding for DentalBookWebviewActivity. It fills the toolbar and toolbarTitle fields
 * from the layout when ButterKnife.bind runs in onCreate, and clears them in unbind.
 */
package com.quaroza.android.pages;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class DentalBookWebviewActivity_ViewBinding implements Unbinder {
  private DentalBookWebviewActivity target;

  @UiThread
  public DentalBookWebviewActivity_ViewBinding(DentalBookWebviewActivity target) {
    // The search root is the decor view, so setContentView must come before binding, as it does in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DentalBookWebviewActivity_ViewBinding(DentalBookWebviewActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_article_web_view, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.pages_list_toolbar_text, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DentalBookWebviewActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
  }
}
