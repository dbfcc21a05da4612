/*
 * Binds the toolbar, recycler view and search view of ChooseInstitutionActivity by id, searching
 * the window's decor view when no root is given, and clears them on unbind. None of these views
 * gets a listener here, so unbind only nulls fields; a second unbind throws because target is
 * already null.
 */
package com.quaroza.android.auth;

import android.view.View;
import android.widget.SearchView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class ChooseInstitutionActivity_ViewBinding implements Unbinder {
  private ChooseInstitutionActivity target;

  @UiThread
  public ChooseInstitutionActivity_ViewBinding(ChooseInstitutionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseInstitutionActivity_ViewBinding(ChooseInstitutionActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has a
    // different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_choose_institution, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_pick_institute, "field 'recyclerView'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view_choose_institution, "field 'searchView'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseInstitutionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.searchView = null;
  }
}
