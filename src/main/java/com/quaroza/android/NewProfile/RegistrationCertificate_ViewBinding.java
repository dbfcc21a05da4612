/*
 * Binds RegistrationCertificate's views by id into its fields, and sends clicks on the camera icon
 * and the add button to fetchCertificate and addCertificate. unbind reverses this by nulling the
 * fields and detaching both listeners. It can run only once.
 */
package com.quaroza.android.NewProfile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaroza.android.R;
import com.google.android.material.textfield.TextInputLayout;

public class RegistrationCertificate_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private RegistrationCertificate target;

  /**
   * The two clickable views are kept here so unbind can still remove their listeners after the
   * target's fields are cleared.
   */
  private View addCertificateView;

  private View cameraView;

  @UiThread
  public RegistrationCertificate_ViewBinding(RegistrationCertificate target) {
    // The window's decor view is used as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistrationCertificate_ViewBinding(final RegistrationCertificate target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is not in
    // the layout or the view is not of the given class.
    target.toolbarRegCertificate = Utils.findRequiredViewAsType(source, R.id.toolbar_reg_certificate, "field 'toolbarRegCertificate'", Toolbar.class);
    target.etRegistrationNo = Utils.findRequiredViewAsType(source, R.id.registration_no_field, "field 'etRegistrationNo'", EditText.class);
    target.ivRegistrationCertificate = Utils.findRequiredViewAsType(source, R.id.iv_registration_certificate, "field 'ivRegistrationCertificate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_registration_camera, "field 'ivRegistrationCamera' and method 'fetchCertificate'");
    target.ivRegistrationCamera = Utils.castView(view, R.id.iv_registration_camera, "field 'ivRegistrationCamera'", ImageView.class);
    cameraView = view;
    // DebouncingOnClickListener keeps one flag shared by all such listeners. After a click,
    // further clicks on any debounced view are dropped until a runnable posted on the clicked view
    // re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fetchCertificate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_certificate, "field 'btnAddStudent' and method 'addCertificate'");
    target.btnAddStudent = Utils.castView(view, R.id.btn_add_certificate, "field 'btnAddStudent'", Button.class);
    addCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addCertificate();
      }
    });
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.registration_input_layout, "field 'textInputLayout'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationCertificate target = this.target;
    // A second call fails at once instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarRegCertificate = null;
    target.etRegistrationNo = null;
    target.ivRegistrationCertificate = null;
    target.ivRegistrationCamera = null;
    target.btnAddStudent = null;
    target.textInputLayout = null;

    cameraView.setOnClickListener(null);
    cameraView = null;
    addCertificateView.setOnClickListener(null);
    addCertificateView = null;
  }
}
