/*
 * Connects AccountSettingsActivity's toolbar and button fields to the views with matching ids
 * under a root view. unbind later nulls them so the activity holds no view references. A binding
 * can be unbound only once.
 */
package com.quaroza.android.settings;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class AccountSettingsActivity_ViewBinding implements Unbinder {
  private AccountSettingsActivity target;

  @UiThread
  public AccountSettingsActivity_ViewBinding(AccountSettingsActivity target) {
    // With no root view given, the window's decor view is used, so the lookup covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSettingsActivity_ViewBinding(AccountSettingsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of a different type, so a layout
    // change shows up here.
    target.settingsToolbar = Utils.findRequiredViewAsType(source, R.id.settings_toolbar, "field 'settingsToolbar'", Toolbar.class);
    target.changePasswordBtn = Utils.findRequiredViewAsType(source, R.id.change_password, "field 'changePasswordBtn'", Button.class);
    target.deleteAccountBtn = Utils.findRequiredViewAsType(source, R.id.delete_account_btn, "field 'deleteAccountBtn'", Button.class);
    target.About = Utils.findRequiredViewAsType(source, R.id.About, "field 'About'", Button.class);
    target.ContactUs = Utils.findRequiredViewAsType(source, R.id.ContactUs, "field 'ContactUs'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSettingsActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingsToolbar = null;
    target.changePasswordBtn = null;
    target.deleteAccountBtn = null;
    target.About = null;
    target.ContactUs = null;
  }
}
