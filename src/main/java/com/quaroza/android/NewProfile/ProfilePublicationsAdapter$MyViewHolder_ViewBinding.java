/*
 * Fills the four view fields of ProfilePublicationsAdapter.MyViewHolder from a publication row and
 * nulls them on unbind. The binding is created by ButterKnife.bind when the holder is constructed,
 * so every field is ready before the adapter's first bind call.
 */
package com.quaroza.android.NewProfile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class ProfilePublicationsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ProfilePublicationsAdapter.MyViewHolder target;

  @UiThread
  public ProfilePublicationsAdapter$MyViewHolder_ViewBinding(
      ProfilePublicationsAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found in source or the view's class doesn't
    // match. The quoted field name goes into that error message.
    target.profileImageView = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImageView'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.imgEditDetail = Utils.findRequiredViewAsType(source, R.id.img_edit_detail, "field 'imgEditDetail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfilePublicationsAdapter.MyViewHolder target = this.target;
    // A second unbind throws, since target is already null. Overrides must call through to this
    // method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImageView = null;
    target.title = null;
    target.description = null;
    target.imgEditDetail = null;
  }
}
