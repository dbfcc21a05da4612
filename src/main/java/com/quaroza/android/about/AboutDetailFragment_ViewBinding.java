/*
 * Looks up the five text views of AboutDetailFragment in the given source view and assigns them to
 * its fields, then sets them to null on unbind. AboutDetailFragment passes its own view as the
 * source right after inflating it.
 */
package com.quaroza.android.about;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class AboutDetailFragment_ViewBinding implements Unbinder {
  private AboutDetailFragment target;

  @UiThread
  public AboutDetailFragment_ViewBinding(AboutDetailFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the layout or the
    // view is not a TextView.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvPrivate = Utils.findRequiredViewAsType(source, R.id.tvPrivate, "field 'tvPrivate'", TextView.class);
    target.tvTerms = Utils.findRequiredViewAsType(source, R.id.tvTerms, "field 'tvTerms'", TextView.class);
    target.tvExtraContent = Utils.findRequiredViewAsType(source, R.id.tvExtraContent, "field 'tvExtraContent'", TextView.class);
    target.tvXExtraContent = Utils.findRequiredViewAsType(source, R.id.tvXExtraContent, "field 'tvXExtraContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutDetailFragment target = this.target;
    // Guards against a second unbind, since target is cleared on the line below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvPrivate = null;
    target.tvTerms = null;
    target.tvExtraContent = null;
    target.tvXExtraContent = null;
  }
}
