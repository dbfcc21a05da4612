/*
 * Looks up each view of CasePatientHistory by its id and stores it in the matching activity field,
 * and later clears those fields again. The single-argument constructor searches the window's decor
 * view, while the two-argument one searches any given root. unbind drops the target first and then
 * nulls every field, so it can run only once.
 */
package com.quaroza.android.cases;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;
import com.google.android.material.textfield.TextInputLayout;

public class CasePatientHistory_ViewBinding implements Unbinder {
  private CasePatientHistory target;

  @UiThread
  public CasePatientHistory_ViewBinding(CasePatientHistory target) {
    // The decor view is the root of the whole window, so every id set by setContentView can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CasePatientHistory_ViewBinding(CasePatientHistory target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type, and the quoted field name
    // describes which binding failed. A layout missing any of these fourteen ids fails here rather
    // than leaving a null field to be hit later.
    target.patientHistoryToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_case_patient_history, "field 'patientHistoryToolbar'", Toolbar.class);
    target.historySaveButton = Utils.findRequiredViewAsType(source, R.id.history_save_btn, "field 'historySaveButton'", Button.class);
    target.pastHistoryCb = Utils.findRequiredViewAsType(source, R.id.past_history_cb, "field 'pastHistoryCb'", CheckBox.class);
    target.familyHistoryCb = Utils.findRequiredViewAsType(source, R.id.family_history_cb, "field 'familyHistoryCb'", CheckBox.class);
    target.personalSocialHistoryCb = Utils.findRequiredViewAsType(source, R.id.personal_and_social_history_cb, "field 'personalSocialHistoryCb'", CheckBox.class);
    target.othersCb = Utils.findRequiredViewAsType(source, R.id.others_cb, "field 'othersCb'", CheckBox.class);
    target.layoutOne = Utils.findRequiredViewAsType(source, R.id.enter_details_1_input_layout, "field 'layoutOne'", TextInputLayout.class);
    target.layoutTwo = Utils.findRequiredViewAsType(source, R.id.enter_details_2_input_layout, "field 'layoutTwo'", TextInputLayout.class);
    target.layoutThree = Utils.findRequiredViewAsType(source, R.id.enter_details_3_input_layout, "field 'layoutThree'", TextInputLayout.class);
    target.layoutFour = Utils.findRequiredViewAsType(source, R.id.enter_details_input_layout, "field 'layoutFour'", TextInputLayout.class);
    target.pastHistoryEt = Utils.findRequiredViewAsType(source, R.id.enter_details_1_et, "field 'pastHistoryEt'", EditText.class);
    target.familyHistoryEt = Utils.findRequiredViewAsType(source, R.id.enter_details_2_et, "field 'familyHistoryEt'", EditText.class);
    target.personalSocialHistoryEt = Utils.findRequiredViewAsType(source, R.id.enter_details_3_et, "field 'personalSocialHistoryEt'", EditText.class);
    target.otherEt = Utils.findRequiredViewAsType(source, R.id.enter_details_et, "field 'otherEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CasePatientHistory target = this.target;
    // A null target means unbind already ran, so a repeated call is rejected instead of silently
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so this binding holds no reference to
    // the activity afterwards.
    this.target = null;

    // After this the activity's view fields are null, so code that touches them after unbind would
    // fail.
    target.patientHistoryToolbar = null;
    target.historySaveButton = null;
    target.pastHistoryCb = null;
    target.familyHistoryCb = null;
    target.personalSocialHistoryCb = null;
    target.othersCb = null;
    target.layoutOne = null;
    target.layoutTwo = null;
    target.layoutThree = null;
    target.layoutFour = null;
    target.pastHistoryEt = null;
    target.familyHistoryEt = null;
    target.personalSocialHistoryEt = null;
    target.otherEt = null;
  }
}
