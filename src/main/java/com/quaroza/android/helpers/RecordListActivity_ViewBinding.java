/*
 * Assigns the activity's recycler and toolbar fields by id from a source view, and sets them back
 * to null on unbind. The one-argument constructor uses the window's decor view as the source, so
 * it needs setContentView to have run first. findRequiredViewAsType throws if an id is missing or
 * its view has another type. unbind clears target before clearing the fields, so a second call
 * throws IllegalStateException.
 */
package com.quaroza.android.helpers;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class RecordListActivity_ViewBinding implements Unbinder {
  private RecordListActivity target;

  @UiThread
  public RecordListActivity_ViewBinding(RecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordListActivity_ViewBinding(RecordListActivity target, View source) {
    this.target = target;

    target.recordListRecycler = Utils.findRequiredViewAsType(source, R.id.record_list_recycler, "field 'recordListRecycler'", RecyclerView.class);
    target.recordListToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_record_list, "field 'recordListToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordListRecycler = null;
    target.recordListToolbar = null;
  }
}
