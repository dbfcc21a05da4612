/*
 * Connects OtpVerificationActivity's annotated fields and click methods to its layout. The
 * constructor looks up each required view by id under the given root, stores it in the activity's
 * field, and makes the verify button and resend text call otpVerifiedClick and resendOtpClick.
 * unbind reverses this: it nulls the fields, removes both listeners and allows only one call.
 */
package com.quaroza.android.auth;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaroza.android.R;
import com.mukesh.OtpView;

public class OtpVerificationActivity_ViewBinding implements Unbinder {
  private OtpVerificationActivity target;

  private View verifyOtpButtonView;

  private View resendOtpView;

  @UiThread
  public OtpVerificationActivity_ViewBinding(OtpVerificationActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtpVerificationActivity_ViewBinding(final OtpVerificationActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws IllegalStateException naming the field, so
    // the layout must contain every bound view.
    target.otpView = Utils.findRequiredViewAsType(source, R.id.otp_view, "field 'otpView'", OtpView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_otp_verification, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.verify_otp_button, "field 'loginButton' and method 'otpVerifiedClick'");
    target.loginButton = Utils.castView(view, R.id.verify_otp_button, "field 'loginButton'", Button.class);
    // Kept so that unbind can remove the listener later.
    verifyOtpButtonView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap gives only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.otpVerifiedClick();
      }
    });
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.otp_parent_layout, "field 'parentLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_resend_otp, "field 'resendOtp' and method 'resendOtpClick'");
    target.resendOtp = Utils.castView(view, R.id.tv_resend_otp, "field 'resendOtp'", TextView.class);
    resendOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.resendOtpClick();
      }
    });
    target.mobileNoTv = Utils.findRequiredViewAsType(source, R.id.mobile_number, "field 'mobileNoTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtpVerificationActivity target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otpView = null;
    target.toolbar = null;
    target.loginButton = null;
    target.parentLayout = null;
    target.resendOtp = null;
    target.mobileNoTv = null;

    verifyOtpButtonView.setOnClickListener(null);
    verifyOtpButtonView = null;
    resendOtpView.setOnClickListener(null);
    resendOtpView = null;
  }
}
