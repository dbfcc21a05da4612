/*
 * Connects the three view fields of a RepliesAdapter.ViewHolder to views in a row and clears them
 * again. The constructor fills the fields through ButterKnife lookups, and unbind sets them back
 * to null; it can succeed once.
 */
package com.quaroza.android.comments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RepliesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RepliesAdapter.ViewHolder target;

  @UiThread
  public RepliesAdapter$ViewHolder_ViewBinding(RepliesAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that message.
    target.repliesPic = Utils.findRequiredViewAsType(source, R.id.pic_replies, "field 'repliesPic'", CircleImageView.class);
    target.personName = Utils.findRequiredViewAsType(source, R.id.tvNameReplyBy, "field 'personName'", TextView.class);
    target.replies = Utils.findRequiredViewAsType(source, R.id.tvReplyText, "field 'replies'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepliesAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repliesPic = null;
    target.personName = null;
    target.replies = null;
  }
}
