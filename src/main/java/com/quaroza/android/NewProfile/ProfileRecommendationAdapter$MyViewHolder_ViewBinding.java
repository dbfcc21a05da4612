/*
 * Connects the five views of a recommendation row to ProfileRecommendationAdapter.MyViewHolder,
 * including the per-row progress bar shown during network calls, and clears them again on unbind.
 * ButterKnife.bind in the holder's constructor creates this object, so all fields are set before
 * onBindViewHolder touches them.
 */
package com.quaroza.android.NewProfile;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class ProfileRecommendationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ProfileRecommendationAdapter.MyViewHolder target;

  @UiThread
  public ProfileRecommendationAdapter$MyViewHolder_ViewBinding(
      ProfileRecommendationAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the row layout lacks the id or
    // holds a view of another class. A layout change that drops one of these ids therefore breaks
    // holder creation.
    target.recommendedByTv = Utils.findRequiredViewAsType(source, R.id.recommended_by_tv, "field 'recommendedByTv'", TextView.class);
    target.recommendationText = Utils.findRequiredViewAsType(source, R.id.recommendation_text, "field 'recommendationText'", TextView.class);
    target.recommendedByName = Utils.findRequiredViewAsType(source, R.id.recommended_by_name_tv, "field 'recommendedByName'", TextView.class);
    target.addEditRecommendation = Utils.findRequiredViewAsType(source, R.id.img_add_edit_recommendation, "field 'addEditRecommendation'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileRecommendationAdapter.MyViewHolder target = this.target;
    // Unbinding twice throws, because the first call nulls target. Overriding methods must call
    // this one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendedByTv = null;
    target.recommendationText = null;
    target.recommendedByName = null;
    target.addEditRecommendation = null;
    target.progressBar = null;
  }
}
