/*
 * Fills each applicant row holder's seven view fields from that row's item view and sets them back
 * to null on unbind. The holder's constructor passes its own item view as the source, so lookups
 * search only that row's layout. Each lookup is required: a missing id or a view of another type
 * stops the binding with an exception naming the field.
 */
package com.quaroza.android.jobs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class JobApplicantsAdapter$JobApplicantsViewHolder_ViewBinding implements Unbinder {
  private JobApplicantsAdapter.JobApplicantsViewHolder target;

  @UiThread
  public JobApplicantsAdapter$JobApplicantsViewHolder_ViewBinding(
      JobApplicantsAdapter.JobApplicantsViewHolder target, View source) {
    // The target is kept only so unbind can reach the fields; its null value also marks bindings
    // already cleared.
    this.target = target;

    target.candidatePic = Utils.findRequiredViewAsType(source, R.id.applicant_pic, "field 'candidatePic'", ImageView.class);
    target.candidateName = Utils.findRequiredViewAsType(source, R.id.applicant_name, "field 'candidateName'", TextView.class);
    target.candidateLocation = Utils.findRequiredViewAsType(source, R.id.applicant_location, "field 'candidateLocation'", TextView.class);
    // The spinner bound here is the same view the adapter later fills with status choices.
    target.candidateStatus = Utils.findRequiredViewAsType(source, R.id.applicant_status_spinner, "field 'candidateStatus'", Spinner.class);
    target.appliedDate = Utils.findRequiredViewAsType(source, R.id.applied_date, "field 'appliedDate'", TextView.class);
    target.callCandidateButton = Utils.findRequiredViewAsType(source, R.id.btn_call_candidate, "field 'callCandidateButton'", Button.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.constraintItem, "field 'container'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobApplicantsAdapter.JobApplicantsViewHolder target = this.target;
    // Bindings can be cleared once; the next call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.candidatePic = null;
    target.candidateName = null;
    target.candidateLocation = null;
    target.candidateStatus = null;
    target.appliedDate = null;
    target.callCandidateButton = null;
    target.container = null;
  }
}
