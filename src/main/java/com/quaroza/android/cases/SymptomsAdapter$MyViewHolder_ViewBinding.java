/*
 * Fills the five view fields of a symptoms row holder from its item view and clears them again in
 * unbind, which can run only once. Each lookup throws if its id is missing under source. The typed
 * lookups also throw when the view has the wrong class.
 */
package com.quaroza.android.cases;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class SymptomsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SymptomsAdapter.MyViewHolder target;

  @UiThread
  public SymptomsAdapter$MyViewHolder_ViewBinding(SymptomsAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.symptomsTv = Utils.findRequiredViewAsType(source, R.id.symptom_tv, "field 'symptomsTv'", TextView.class);
    target.durationTv = Utils.findRequiredViewAsType(source, R.id.duration_tv, "field 'durationTv'", TextView.class);
    target.detailsTv = Utils.findRequiredViewAsType(source, R.id.details_tv, "field 'detailsTv'", TextView.class);
    // The divider is stored as a plain View, so its class is not checked.
    target.symptomsDivider = Utils.findRequiredView(source, R.id.symptoms_divider, "field 'symptomsDivider'");
    target.symptomsEditButton = Utils.findRequiredViewAsType(source, R.id.symptoms_edit_button, "field 'symptomsEditButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SymptomsAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind hits the exception above.
    this.target = null;

    target.symptomsTv = null;
    target.durationTv = null;
    target.detailsTv = null;
    target.symptomsDivider = null;
    target.symptomsEditButton = null;
  }
}
