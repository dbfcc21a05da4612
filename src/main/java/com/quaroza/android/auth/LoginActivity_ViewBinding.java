/*
 * Connects LoginActivity's views and click handlers for ButterKnife. The two-argument constructor
 * finds each id under the source view, casts it into the activity's field, and attaches debouncing
 * click listeners that call the activity's handler methods. unbind reverses this by nulling the
 * fields and detaching the listeners, and it can run only once.
 */
package com.quaroza.android.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaroza.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; null after unbind.
   */
  private LoginActivity target;

  /**
   * Views with click handlers are kept here so unbind can detach their listeners.
   */
  private View loginButtonView;

  private View forgotPasswordView;

  private View googleLoginView;

  private View countryCodeView;

  private View signUpLayoutView;

  /**
   * Uses the window's decor view as the source, so ids are searched across the whole screen.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Required lookups fail with the quoted description when an id is missing from the layout or
    // has another view type.
    target.facebookLoginButton = Utils.findRequiredViewAsType(source, R.id.facebook_login_button, "field 'facebookLoginButton'", Button.class);
    View view;
    view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'loginButtonClick'");
    target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", Button.class);
    loginButtonView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginButtonClick();
      }
    });
    target.signUpTextView = Utils.findRequiredViewAsType(source, R.id.sign_up, "field 'signUpTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forgot_password_text, "field 'forgotPasswordButton' and method 'forgotPasswordClick'");
    target.forgotPasswordButton = Utils.castView(view, R.id.forgot_password_text, "field 'forgotPasswordButton'", Button.class);
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.signup_text_layout, "field 'signUpTextLayout' and method 'signUpButtonClick'");
    target.signUpTextLayout = Utils.castView(view, R.id.signup_text_layout, "field 'signUpTextLayout'", LinearLayout.class);
    signUpLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUpButtonClick();
      }
    });
    target.mobileNoEt = Utils.findRequiredViewAsType(source, R.id.mobile_no_et, "field 'mobileNoEt'", EditText.class);
    target.passwordToggle = Utils.findRequiredViewAsType(source, R.id.text_input_password_toggle, "field 'passwordToggle'", TextInputLayout.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", TextInputEditText.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", ScrollView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.flag_and_no_code, "field 'tvCountryCode' and method 'changeCountryClick'");
    target.tvCountryCode = Utils.castView(view, R.id.flag_and_no_code, "field 'tvCountryCode'", TextView.class);
    countryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCountryClick();
      }
    });
    // The Google button has no field, so only its view reference is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.google_login_button, "method 'setGoogleSignInButton'");
    googleLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setGoogleSignInButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is nulled before anything else, so a second call throws here instead of touching
    // already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.facebookLoginButton = null;
    target.loginButton = null;
    target.signUpTextView = null;
    target.forgotPasswordButton = null;
    target.signUpTextLayout = null;
    target.mobileNoEt = null;
    target.passwordToggle = null;
    target.passwordEt = null;
    target.parentView = null;
    target.progressBar = null;
    target.tvCountryCode = null;

    // Listeners are detached so the views hold no listener that calls back into the activity.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    signUpLayoutView.setOnClickListener(null);
    signUpLayoutView = null;
    countryCodeView.setOnClickListener(null);
    countryCodeView = null;
    googleLoginView.setOnClickListener(null);
    googleLoginView = null;
  }
}
