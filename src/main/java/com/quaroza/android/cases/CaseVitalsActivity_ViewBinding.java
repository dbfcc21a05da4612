/*
 * Connects CaseVitalsActivity's @BindView fields to the views in its layout, and later releases
 * them. A constructor finds every id in the given root view and writes the typed view straight
 * into the activity's package-private fields. unbind sets each of those fields back to null. It
 * may be called once per instance.
 */
package com.quaroza.android.cases;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class CaseVitalsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. After unbind it is null, which marks the binding as
   * already released.
   */
  private CaseVitalsActivity target;

  @UiThread
  public CaseVitalsActivity_ViewBinding(CaseVitalsActivity target) {
    // The window's decor view is the default root, so any id in the activity's content view is
    // reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseVitalsActivity_ViewBinding(CaseVitalsActivity target, View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of the wrong type throws with the quoted
    // field name, so no field is ever left null after a successful bind.
    target.toolbarCaseVitals = Utils.findRequiredViewAsType(source, R.id.toolbar_case_vitals, "field 'toolbarCaseVitals'", Toolbar.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveButton'", Button.class);
    target.hrprValue = Utils.findRequiredViewAsType(source, R.id.hr_pr_value, "field 'hrprValue'", EditText.class);
    target.respRateValue = Utils.findRequiredViewAsType(source, R.id.resp_rate_value, "field 'respRateValue'", EditText.class);
    target.bpValueOne = Utils.findRequiredViewAsType(source, R.id.bp_value_one, "field 'bpValueOne'", EditText.class);
    target.bpValueTwo = Utils.findRequiredViewAsType(source, R.id.bp_value_two, "field 'bpValueTwo'", EditText.class);
    target.tempValue = Utils.findRequiredViewAsType(source, R.id.temp_value, "field 'tempValue'", EditText.class);
    target.spo2Value = Utils.findRequiredViewAsType(source, R.id.spo2_value, "field 'spo2Value'", EditText.class);
    target.weightValue = Utils.findRequiredViewAsType(source, R.id.weight_value, "field 'weightValue'", EditText.class);
    target.heightValue = Utils.findRequiredViewAsType(source, R.id.height_value, "field 'heightValue'", EditText.class);
    target.detailsEt = Utils.findRequiredViewAsType(source, R.id.details_et, "field 'detailsEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseVitalsActivity target = this.target;
    // Repeated unbinding throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's references to its views. Any later use of these
    // fields will see null.
    target.toolbarCaseVitals = null;
    target.saveButton = null;
    target.hrprValue = null;
    target.respRateValue = null;
    target.bpValueOne = null;
    target.bpValueTwo = null;
    target.tempValue = null;
    target.spo2Value = null;
    target.weightValue = null;
    target.heightValue = null;
    target.detailsEt = null;
  }
}
