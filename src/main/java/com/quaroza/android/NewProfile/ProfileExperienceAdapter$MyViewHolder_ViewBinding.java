/*
 * Binds the ten views of one experience row onto a ProfileExperienceAdapter.MyViewHolder and
 * clears them on unbind. Each view is looked up by id under the row's root and must be present
 * with the named type, or the lookup throws.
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

public class ProfileExperienceAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ProfileExperienceAdapter.MyViewHolder target;

  @UiThread
  public ProfileExperienceAdapter$MyViewHolder_ViewBinding(ProfileExperienceAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.indication_imageview, "field 'imageView'", ImageView.class);
    target.institute = Utils.findRequiredViewAsType(source, R.id.institute, "field 'institute'", TextView.class);
    target.designationTitle = Utils.findRequiredViewAsType(source, R.id.tv_designation, "field 'designationTitle'", TextView.class);
    target.degree = Utils.findRequiredViewAsType(source, R.id.degree, "field 'degree'", TextView.class);
    target.fromDate = Utils.findRequiredViewAsType(source, R.id.from_date, "field 'fromDate'", TextView.class);
    target.toDate = Utils.findRequiredViewAsType(source, R.id.to_date, "field 'toDate'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    // imgEditExpDetail is taken from the id img_edit_edu_detail, the same id the education row
    // uses for its edit icon, so the experience layout must define that id.
    target.imgEditExpDetail = Utils.findRequiredViewAsType(source, R.id.img_edit_edu_detail, "field 'imgEditExpDetail'", ImageView.class);
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.description_tv, "field 'descriptionTv'", TextView.class);
    // progressBar is the spinner the adapter shows while a delete request is running.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileExperienceAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a second unbind fail at the check above.
    this.target = null;

    target.imageView = null;
    target.institute = null;
    target.designationTitle = null;
    target.degree = null;
    target.fromDate = null;
    target.toDate = null;
    target.description = null;
    target.imgEditExpDetail = null;
    target.descriptionTv = null;
    target.progressBar = null;
  }
}
