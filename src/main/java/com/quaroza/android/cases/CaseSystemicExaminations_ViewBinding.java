/*
 * Connects the fields of CaseSystemicExaminations that carry @BindView to the views in its layout,
 * and later disconnects them. Each constructor looks up every id once and assigns the typed view
 * straight to the matching package-private field on the activity. That is why those fields must
 * not be private. unbind reverses this by setting every field to null. It can run only once per
 * instance.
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

public class CaseSystemicExaminations_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled. It is set to null on unbind, and that is how a
   * second unbind is detected.
   */
  private CaseSystemicExaminations target;

  @UiThread
  public CaseSystemicExaminations_ViewBinding(CaseSystemicExaminations target) {
    // When no root view is given, the window's decor view is searched, so every id in the
    // activity's content view can be found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below must succeed before the activity is usable. The first failure throws, and
   * the quoted field name appears in the exception's message, so later fields stay unset.
   */
  @UiThread
  public CaseSystemicExaminations_ViewBinding(CaseSystemicExaminations target, View source) {
    this.target = target;

    // findRequiredViewAsType fails instead of returning null when the id is missing or the view
    // has another type, so the activity never works with a null view.
    target.systemicFindingsToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_systemic_findings, "field 'systemicFindingsToolbar'", Toolbar.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveButton'", Button.class);
    target.heentCb = Utils.findRequiredViewAsType(source, R.id.heent_cb, "field 'heentCb'", CheckBox.class);
    target.respiratoryCb = Utils.findRequiredViewAsType(source, R.id.respiratory_cb, "field 'respiratoryCb'", CheckBox.class);
    target.cvsCb = Utils.findRequiredViewAsType(source, R.id.cvs_cb, "field 'cvsCb'", CheckBox.class);
    // Field names and ids do not always match. Here the abdominalCb field takes the
    // abdominal_and_genital_cb id, and the same holds for its layout and text field below.
    target.abdominalCb = Utils.findRequiredViewAsType(source, R.id.abdominal_and_genital_cb, "field 'abdominalCb'", CheckBox.class);
    target.cnsCb = Utils.findRequiredViewAsType(source, R.id.cns_cb, "field 'cnsCb'", CheckBox.class);
    target.musculoCb = Utils.findRequiredViewAsType(source, R.id.musculo_cb, "field 'musculoCb'", CheckBox.class);
    target.othersCb = Utils.findRequiredViewAsType(source, R.id.others_cb, "field 'othersCb'", CheckBox.class);
    target.heentIpl = Utils.findRequiredViewAsType(source, R.id.heent_input_layout, "field 'heentIpl'", TextInputLayout.class);
    target.respiratoryIpl = Utils.findRequiredViewAsType(source, R.id.respiratory_input_layout, "field 'respiratoryIpl'", TextInputLayout.class);
    target.cvsIpl = Utils.findRequiredViewAsType(source, R.id.cvs_input_layout, "field 'cvsIpl'", TextInputLayout.class);
    target.abdominalIpl = Utils.findRequiredViewAsType(source, R.id.abdominal_and_genital_input_layout, "field 'abdominalIpl'", TextInputLayout.class);
    target.cnsInputLayout = Utils.findRequiredViewAsType(source, R.id.cns_input_layout, "field 'cnsInputLayout'", TextInputLayout.class);
    target.musculoIpl = Utils.findRequiredViewAsType(source, R.id.musculo_input_layout, "field 'musculoIpl'", TextInputLayout.class);
    target.othersIpl = Utils.findRequiredViewAsType(source, R.id.others_input_layout, "field 'othersIpl'", TextInputLayout.class);
    target.heentEt = Utils.findRequiredViewAsType(source, R.id.heent_details_et, "field 'heentEt'", EditText.class);
    target.respiratoryEt = Utils.findRequiredViewAsType(source, R.id.respiratory_et, "field 'respiratoryEt'", EditText.class);
    target.cvsEt = Utils.findRequiredViewAsType(source, R.id.cvs_et, "field 'cvsEt'", EditText.class);
    target.abdominalEt = Utils.findRequiredViewAsType(source, R.id.abdominal_and_genital_et, "field 'abdominalEt'", EditText.class);
    target.cnsEt = Utils.findRequiredViewAsType(source, R.id.cns_et, "field 'cnsEt'", EditText.class);
    target.musculoEt = Utils.findRequiredViewAsType(source, R.id.musculo_et, "field 'musculoEt'", EditText.class);
    target.othersEt = Utils.findRequiredViewAsType(source, R.id.others_et, "field 'othersEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseSystemicExaminations target = this.target;
    // A second call throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so unbind counts as done even if clearing a
    // field were to fail.
    this.target = null;

    // Nulling every field drops the activity's references to its views. Any use of these fields
    // after unbind will then hit null.
    target.systemicFindingsToolbar = null;
    target.saveButton = null;
    target.heentCb = null;
    target.respiratoryCb = null;
    target.cvsCb = null;
    target.abdominalCb = null;
    target.cnsCb = null;
    target.musculoCb = null;
    target.othersCb = null;
    target.heentIpl = null;
    target.respiratoryIpl = null;
    target.cvsIpl = null;
    target.abdominalIpl = null;
    target.cnsInputLayout = null;
    target.musculoIpl = null;
    target.othersIpl = null;
    target.heentEt = null;
    target.respiratoryEt = null;
    target.cvsEt = null;
    target.abdominalEt = null;
    target.cnsEt = null;
    target.musculoEt = null;
    target.othersEt = null;
  }
}
