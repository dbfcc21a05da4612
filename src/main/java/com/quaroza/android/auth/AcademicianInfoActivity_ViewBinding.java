/*
 * Wires the academician-info screen's views into fields of AcademicianInfoActivity and routes
 * clicks on five of them to its handler methods. The constructor looks up each view by id, casts
 * it, stores it on the activity and, for clickable ones, also keeps the view here and attaches a
 * debouncing listener. unbind must run once, after the constructor; it nulls the activity's fields
 * and detaches each stored listener, and a second call throws.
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

public class AcademicianInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private AcademicianInfoActivity target;

  /**
   * Kept only so unbind can remove the listener attached to this view; the other four View fields
   * serve the same purpose for their own views.
   */
  private View nextButtonView;

  private View clinicLocationView;

  private View institutionView;

  private View departmentView;

  private View designationView;

  @UiThread
  public AcademicianInfoActivity_ViewBinding(AcademicianInfoActivity target) {
    // Uses the window's decor view as the root to search, so every bound id must be inside the
    // activity's content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcademicianInfoActivity_ViewBinding(final AcademicianInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field name if the id is absent or the view is not
    // of the given type.
    target.academicianInfoToolbar = Utils.findRequiredViewAsType(source, R.id.academician_info_toolbar, "field 'academicianInfoToolbar'", Toolbar.class);
    target.registrationNoEt = Utils.findRequiredViewAsType(source, R.id.registration_no_et, "field 'registrationNoEt'", EditText.class);
    target.clinicNameEt = Utils.findRequiredViewAsType(source, R.id.clinic_name_et, "field 'clinicNameEt'", EditText.class);
    // Found as a plain View first so the same object can be cast into the field and also given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.clinic_location_et, "field 'clinicLocationEt' and method 'clinicLocationClick'");
    target.clinicLocationEt = Utils.castView(view, R.id.clinic_location_et, "field 'clinicLocationEt'", TextView.class);
    clinicLocationView = view;
    // The debouncing listener drops clicks that arrive before the main thread has handled the
    // first one, and the same holds for the listeners below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clinicLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.institution_drop_down, "field 'institutionDropDown' and method 'institutionClick'");
    target.institutionDropDown = Utils.castView(view, R.id.institution_drop_down, "field 'institutionDropDown'", TextView.class);
    institutionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.institutionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.department_drop_down, "field 'departmentValueTv' and method 'departmentClick'");
    target.departmentValueTv = Utils.castView(view, R.id.department_drop_down, "field 'departmentValueTv'", TextView.class);
    departmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.departmentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.designation_drop_down, "field 'designationDropDown' and method 'designationClick'");
    target.designationDropDown = Utils.castView(view, R.id.designation_drop_down, "field 'designationDropDown'", TextView.class);
    designationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.designationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.academician_next_button, "field 'nextButton' and method 'academicianButtonClick'");
    target.nextButton = Utils.castView(view, R.id.academician_next_button, "field 'nextButton'", Button.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.academicianButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AcademicianInfoActivity target = this.target;
    // Clearing target first turns any later unbind into this exception instead of a second round
    // of nulling.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.academicianInfoToolbar = null;
    target.registrationNoEt = null;
    target.clinicNameEt = null;
    target.clinicLocationEt = null;
    target.institutionDropDown = null;
    target.departmentValueTv = null;
    target.designationDropDown = null;
    target.nextButton = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so these views no
    // longer keep it reachable.
    clinicLocationView.setOnClickListener(null);
    clinicLocationView = null;
    institutionView.setOnClickListener(null);
    institutionView = null;
    departmentView.setOnClickListener(null);
    departmentView = null;
    designationView.setOnClickListener(null);
    designationView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
