/*
 * Wires a CreateCase screen to its layout. The constructor looks up each required view under a
 * root view, casts it, and stores it in the target's field. It also attaches click handlers that
 * send taps on six text views to the matching CreateCase methods. Those six views are kept in this
 * object's own fields as well, because unbind needs them to detach the listeners after it clears
 * the target's fields. The target must not touch its view fields before construction finishes, and
 * unbind may run only once; a second call throws.
 */
package com.quaroza.android.cases;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaroza.android.R;
import com.google.android.material.chip.ChipGroup;

import io.ghyeok.stickyswitch.widget.StickySwitch;

public class CreateCase_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind. A null here is how unbind tells that
   * it has already run.
   */
  private CreateCase target;

  /**
   * Holds the attachment view only so that unbind can remove its click listener. The five view
   * fields below follow the same pattern.
   */
  private View attachmentView;

  private View symptomsView;

  private View patientHistoryView;

  private View vitalsView;

  private View generalExaminationView;

  private View systemicFindingsView;

  @UiThread
  public CreateCase_ViewBinding(CreateCase target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found. The activity must already have set its content view, or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateCase_ViewBinding(final CreateCase target, View source) {
    this.target = target;

    // Reused for each clickable view. It carries the untyped result of findRequiredView through
    // the cast, the field store and the listener setup.
    View view;
    // findRequiredViewAsType throws when the id is absent under source or the view is not of the
    // given class. The quoted text names the field in that error message.
    target.createCaseToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_create_case, "field 'createCaseToolbar'", Toolbar.class);
    target.caseDoneBtn = Utils.findRequiredViewAsType(source, R.id.case_done_btn, "field 'caseDoneBtn'", Button.class);
    target.genderSwitch = Utils.findRequiredViewAsType(source, R.id.gender_switch, "field 'genderSwitch'", StickySwitch.class);
    target.patientDetailsLayout = Utils.findRequiredViewAsType(source, R.id.patient_details_layout, "field 'patientDetailsLayout'", LinearLayout.class);
    target.patientDetailsSwitch = Utils.findRequiredViewAsType(source, R.id.patient_details_switch, "field 'patientDetailsSwitch'", Switch.class);
    target.specialityEt = Utils.findRequiredViewAsType(source, R.id.speciality, "field 'specialityEt'", AutoCompleteTextView.class);
    // One lookup serves both the field and the handler method, so the description names both, and
    // a missing view is reported for both uses.
    view = Utils.findRequiredView(source, R.id.attachment_tv, "field 'attachmentTv' and method 'addAttachmentClick'");
    target.attachmentTv = Utils.castView(view, R.id.attachment_tv, "field 'attachmentTv'", TextView.class);
    attachmentView = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap triggers
    // addAttachmentClick once rather than twice. doClick calls the target method without passing
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addAttachmentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.symptoms_tv, "field 'symptomsTv' and method 'caseSymptomsClick'");
    target.symptomsTv = Utils.castView(view, R.id.symptoms_tv, "field 'symptomsTv'", TextView.class);
    symptomsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.caseSymptomsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.patient_history_tv, "field 'patientHistoryTv' and method 'patientHistoryClick'");
    target.patientHistoryTv = Utils.castView(view, R.id.patient_history_tv, "field 'patientHistoryTv'", TextView.class);
    patientHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.patientHistoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.vitals_tv, "field 'vitalsTv' and method 'vitalsPageClick'");
    target.vitalsTv = Utils.castView(view, R.id.vitals_tv, "field 'vitalsTv'", TextView.class);
    vitalsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vitalsPageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.general_examination_tv, "field 'generalExaminationFindings' and method 'generalExaminationOnClick'");
    target.generalExaminationFindings = Utils.castView(view, R.id.general_examination_tv, "field 'generalExaminationFindings'", TextView.class);
    generalExaminationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.generalExaminationOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.systemic_findings_tv, "field 'systemicFindingsTv' and method 'systemicFindingsClick'");
    target.systemicFindingsTv = Utils.castView(view, R.id.systemic_findings_tv, "field 'systemicFindingsTv'", TextView.class);
    systemicFindingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.systemicFindingsClick();
      }
    });
    // The remaining views only fill fields and get no listener, so unbind only has to clear their
    // fields.
    target.patientHistoryDetailsTv = Utils.findRequiredViewAsType(source, R.id.patient_history_details, "field 'patientHistoryDetailsTv'", TextView.class);
    target.generalExaminationDetails = Utils.findRequiredViewAsType(source, R.id.general_examination_details, "field 'generalExaminationDetails'", TextView.class);
    target.systemicFindingsDetails = Utils.findRequiredViewAsType(source, R.id.systemic_findings_details, "field 'systemicFindingsDetails'", TextView.class);
    target.vitalDetails = Utils.findRequiredViewAsType(source, R.id.vital_details, "field 'vitalDetails'", TextView.class);
    target.postFeedImageRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerViewForImages, "field 'postFeedImageRecycler'", RecyclerView.class);
    target.symptomsRecycler = Utils.findRequiredViewAsType(source, R.id.case_symptoms_recycler, "field 'symptomsRecycler'", RecyclerView.class);
    target.caseTitle = Utils.findRequiredViewAsType(source, R.id.caseTitle, "field 'caseTitle'", EditText.class);
    target.specialityChipGroup = Utils.findRequiredViewAsType(source, R.id.speciality_chip_group, "field 'specialityChipGroup'", ChipGroup.class);
    target.ageEt = Utils.findRequiredViewAsType(source, R.id.age_et, "field 'ageEt'", EditText.class);
    target.ageCountSpinner = Utils.findRequiredViewAsType(source, R.id.age_count_spinner, "field 'ageCountSpinner'", Spinner.class);
    target.queryEt = Utils.findRequiredViewAsType(source, R.id.query_et, "field 'queryEt'", EditText.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group_post_privacy, "field 'radioGroup'", RadioGroup.class);
    target.tvPrivacyDescription = Utils.findRequiredViewAsType(source, R.id.tv_privacy_description, "field 'tvPrivacyDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and clearing this.target before anything else makes a repeated unbind
    // fail on the check below rather than clear the fields twice.
    CreateCase target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are cleared, any CreateCase code that runs after unbind sees null views
    // and must not use them.
    target.createCaseToolbar = null;
    target.caseDoneBtn = null;
    target.genderSwitch = null;
    target.patientDetailsLayout = null;
    target.patientDetailsSwitch = null;
    target.specialityEt = null;
    target.attachmentTv = null;
    target.symptomsTv = null;
    target.patientHistoryTv = null;
    target.vitalsTv = null;
    target.generalExaminationFindings = null;
    target.systemicFindingsTv = null;
    target.patientHistoryDetailsTv = null;
    target.generalExaminationDetails = null;
    target.systemicFindingsDetails = null;
    target.vitalDetails = null;
    target.postFeedImageRecycler = null;
    target.symptomsRecycler = null;
    target.caseTitle = null;
    target.specialityChipGroup = null;
    target.ageEt = null;
    target.ageCountSpinner = null;
    target.queryEt = null;
    target.radioGroup = null;
    target.tvPrivacyDescription = null;

    // Removing each listener drops an anonymous handler that captured target, so the views no
    // longer keep the activity reachable through it.
    attachmentView.setOnClickListener(null);
    attachmentView = null;
    symptomsView.setOnClickListener(null);
    symptomsView = null;
    patientHistoryView.setOnClickListener(null);
    patientHistoryView = null;
    vitalsView.setOnClickListener(null);
    vitalsView = null;
    generalExaminationView.setOnClickListener(null);
    generalExaminationView = null;
    systemicFindingsView.setOnClickListener(null);
    systemicFindingsView = null;
  }
}
