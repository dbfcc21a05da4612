/*
 * Fills the six view fields of a recommendation row holder by looking each one up in the inflated
 * row by resource id and type, then clears them all again on unbind. The constructor runs when the
 * holder binds itself, and unbind may run only once per binding because the stored target is
 * cleared on the first call.
 */
package com.quaroza.android.sync;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecommendAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind, which marks the binding as released.
   */
  private RecommendAdapter.MyViewHolder target;

  @UiThread
  public RecommendAdapter$MyViewHolder_ViewBinding(RecommendAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.recommendImageView = Utils.findRequiredViewAsType(source, R.id.recommend_image_view, "field 'recommendImageView'", CircleImageView.class);
    target.recommendName = Utils.findRequiredViewAsType(source, R.id.recommend_name, "field 'recommendName'", TextView.class);
    target.recommendPosition = Utils.findRequiredViewAsType(source, R.id.recommend_position, "field 'recommendPosition'", TextView.class);
    target.recommendMutualFriends = Utils.findRequiredViewAsType(source, R.id.recommend_mutual_friends, "field 'recommendMutualFriends'", TextView.class);
    target.addFriendButton = Utils.findRequiredViewAsType(source, R.id.add_friend_button, "field 'addFriendButton'", Button.class);
    target.recommendedContainer = Utils.findRequiredViewAsType(source, R.id.recommended_parent_layout, "field 'recommendedContainer'", ConstraintLayout.class);
  }

  /**
   * Nulls the target before its fields, so a second call finds null and throws instead of clearing
   * twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    RecommendAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendImageView = null;
    target.recommendName = null;
    target.recommendPosition = null;
    target.recommendMutualFriends = null;
    target.addFriendButton = null;
    target.recommendedContainer = null;
  }
}
