/*
 * Connects CaseGeneralExamination's annotated view fields to its layout: the constructor looks up
 * each view by resource id and stores it in the matching field, and unbind clears them again.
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

public class CaseGeneralExamination_ViewBinding implements Unbinder {
  private CaseGeneralExamination target;

  @UiThread
  public CaseGeneralExamination_ViewBinding(CaseGeneralExamination target) {
    // Without an explicit root view, the lookup uses the activity window's decor view, which
    // covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseGeneralExamination_ViewBinding(CaseGeneralExamination target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, and the quoted
    // field name goes into that error message.
    target.generalExaminationToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_general_examinations, "field 'generalExaminationToolbar'", Toolbar.class);
    target.pallorCheckBox = Utils.findRequiredViewAsType(source, R.id.pallor_cb, "field 'pallorCheckBox'", CheckBox.class);
    target.icterusCheckBox = Utils.findRequiredViewAsType(source, R.id.icterus_cb, "field 'icterusCheckBox'", CheckBox.class);
    target.cyanosisCheckBox = Utils.findRequiredViewAsType(source, R.id.cyanosis_cb, "field 'cyanosisCheckBox'", CheckBox.class);
    target.clubbingCheckBox = Utils.findRequiredViewAsType(source, R.id.clubbing_cb, "field 'clubbingCheckBox'", CheckBox.class);
    target.lymphadenopathyCheckBox = Utils.findRequiredViewAsType(source, R.id.lymphadenopathy_cb, "field 'lymphadenopathyCheckBox'", CheckBox.class);
    target.edemaCheckBox = Utils.findRequiredViewAsType(source, R.id.edema_cb, "field 'edemaCheckBox'", CheckBox.class);
    target.otherFindingsEt = Utils.findRequiredViewAsType(source, R.id.other_findings_et, "field 'otherFindingsEt'", EditText.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseGeneralExamination target = this.target;
    // Unbinding works only once: the target reference is cleared first, so a second call hits this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.generalExaminationToolbar = null;
    target.pallorCheckBox = null;
    target.icterusCheckBox = null;
    target.cyanosisCheckBox = null;
    target.clubbingCheckBox = null;
    target.lymphadenopathyCheckBox = null;
    target.edemaCheckBox = null;
    target.otherFindingsEt = null;
    target.saveBtn = null;
  }
}
