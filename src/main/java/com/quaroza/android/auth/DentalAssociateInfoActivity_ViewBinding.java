/*
 * Binds DentalAssociateInfoActivity's toolbar, text fields and submit button by id and routes
 * button clicks to dentalAssociateButtonClick. When only the activity is given, the window's decor
 * view is searched. unbind nulls the five fields and removes the button's listener, and it may be
 * called only once, since target is cleared on the first call.
 */
package com.quaroza.android.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class DentalAssociateInfoActivity_ViewBinding implements Unbinder {
  private DentalAssociateInfoActivity target;

  /**
   * Kept so unbind can detach the click listener, which holds a reference to the activity.
   */
  private View dentalAssociateButtonView;

  @UiThread
  public DentalAssociateInfoActivity_ViewBinding(DentalAssociateInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DentalAssociateInfoActivity_ViewBinding(final DentalAssociateInfoActivity target, View source) {
    this.target = target;

    View view;
    target.dentalAssociateToolbar = Utils.findRequiredViewAsType(source, R.id.dental_associate_toolbar, "field 'dentalAssociateToolbar'", Toolbar.class);
    target.companyNameEt = Utils.findRequiredViewAsType(source, R.id.company_name_et, "field 'companyNameEt'", EditText.class);
    // This id must resolve to an EditText here, since the activity reads the designation as typed
    // text.
    target.designationDropdown = Utils.findRequiredViewAsType(source, R.id.designation_drop_down, "field 'designationDropdown'", EditText.class);
    target.companyAddressEditText = Utils.findRequiredViewAsType(source, R.id.company_address_edit_text, "field 'companyAddressEditText'", TextView.class);
    // Fetched as a plain View so the same object is cast into the field and also given the
    // listener.
    view = Utils.findRequiredView(source, R.id.dental_associate_button, "field 'dentalAssociateButton' and method 'dentalAssociateButtonClick'");
    target.dentalAssociateButton = Utils.castView(view, R.id.dental_associate_button, "field 'dentalAssociateButton'", Button.class);
    dentalAssociateButtonView = view;
    // The debouncing listener drops clicks that arrive before the main thread has handled the
    // first one, so one burst of taps runs dentalAssociateButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dentalAssociateButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DentalAssociateInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dentalAssociateToolbar = null;
    target.companyNameEt = null;
    target.designationDropdown = null;
    target.companyAddressEditText = null;
    target.dentalAssociateButton = null;

    dentalAssociateButtonView.setOnClickListener(null);
    dentalAssociateButtonView = null;
  }
}
