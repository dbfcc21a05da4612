/*
 * Connects ShareCaseActivity's four view fields to their layout views and routes share-button taps
 * to shareCaseBtn through a listener that suppresses rapid repeat taps. The button view is also
 * kept here so unbind can detach that listener after it clears the activity's fields. unbind works
 * once and throws if called again.
 */
package com.quaroza.android.cases;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class ShareCaseActivity_ViewBinding implements Unbinder {
  private ShareCaseActivity target;

  private View shareButtonView;

  @UiThread
  public ShareCaseActivity_ViewBinding(ShareCaseActivity target) {
    // Using the decor view as root means the activity must already have set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareCaseActivity_ViewBinding(final ShareCaseActivity target, View source) {
    this.target = target;

    View view;
    target.sharingPeopleRecycler = Utils.findRequiredViewAsType(source, R.id.sharing_people_recycler, "field 'sharingPeopleRecycler'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // This one lookup both fills btnShareCase and receives the listener, so a missing button is
    // reported for the field and the method together.
    view = Utils.findRequiredView(source, R.id.btn_share_case, "field 'btnShareCase' and method 'shareCaseBtn'");
    target.btnShareCase = Utils.castView(view, R.id.btn_share_case, "field 'btnShareCase'", Button.class);
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareCaseBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareCaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sharingPeopleRecycler = null;
    target.toolbar = null;
    target.progressBar = null;
    target.btnShareCase = null;

    // Detaching the listener releases the handler's captured reference to the activity.
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
  }
}
