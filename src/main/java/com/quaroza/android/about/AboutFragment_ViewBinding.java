/*
 * Binds AboutFragment's three menu rows and routes their clicks to the matching handler methods,
 * then undoes both on unbind. Each row view is found once, cast to LinearLayout for the fragment's
 * field, and also kept in a private field here so unbind can remove the listener it set.
 */
package com.quaroza.android.about;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  private View termsView;

  private View privatePolicyView;

  private View cookieView;

  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvTerms, "field 'tvTerms' and method 'onTermsClicked'");
    target.tvTerms = Utils.castView(view, R.id.tvTerms, "field 'tvTerms'", LinearLayout.class);
    termsView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not push two
    // detail pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTermsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivatePolicy, "field 'tvPrivatePolicy' and method 'onPrivatePolicyClicked'");
    target.tvPrivatePolicy = Utils.castView(view, R.id.tvPrivatePolicy, "field 'tvPrivatePolicy'", LinearLayout.class);
    privatePolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrivatePolicyClicked();
      }
    });
    // The fragment field is tvcookie in lower case while the id is tvCookie, and the message
    // strings use the field name as it is declared.
    view = Utils.findRequiredView(source, R.id.tvCookie, "field 'tvcookie' and method 'onCookieClicked'");
    target.tvcookie = Utils.castView(view, R.id.tvCookie, "field 'tvcookie'", LinearLayout.class);
    cookieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCookieClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTerms = null;
    target.tvPrivatePolicy = null;
    target.tvcookie = null;

    // Listeners are cleared before the views are dropped, so the rows no longer hold a reference
    // back to the fragment.
    termsView.setOnClickListener(null);
    termsView = null;
    privatePolicyView.setOnClickListener(null);
    privatePolicyView = null;
    cookieView.setOnClickListener(null);
    cookieView = null;
  }
}
