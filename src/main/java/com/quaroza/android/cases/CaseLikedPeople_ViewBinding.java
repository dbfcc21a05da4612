/*
 * Connects CaseLikedPeople's toolbar and RecyclerView fields to its layout by resource id, and
 * clears both fields on unbind.
 */
package com.quaroza.android.cases;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class CaseLikedPeople_ViewBinding implements Unbinder {
  private CaseLikedPeople target;

  @UiThread
  public CaseLikedPeople_ViewBinding(CaseLikedPeople target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseLikedPeople_ViewBinding(CaseLikedPeople target, View source) {
    this.target = target;

    target.likedToolbar = Utils.findRequiredViewAsType(source, R.id.liked_toolbar, "field 'likedToolbar'", Toolbar.class);
    target.likedPeopleRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_liked_people, "field 'likedPeopleRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseLikedPeople target = this.target;
    // A second unbind fails here because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.likedToolbar = null;
    target.likedPeopleRecyclerView = null;
  }
}
