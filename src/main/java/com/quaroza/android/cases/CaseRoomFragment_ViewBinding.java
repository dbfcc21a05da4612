/*
 * Connects CaseRoomFragment's fields to views inside the fragment's inflated layout and routes
 * clicks on the floating button to caseFloatingButtonClick. unbind nulls the fields, removes the
 * click listener and refuses a second call.
 */
package com.quaroza.android.cases;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaroza.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CaseRoomFragment_ViewBinding implements Unbinder {
  private CaseRoomFragment target;

  /**
   * Kept separately because unbind nulls the fragment's field first and still needs this view to
   * remove its listener.
   */
  private View caseFloatingButtonView;

  /**
   * Only a root-view constructor exists, so the fragment must pass the view it inflated.
   */
  @UiThread
  public CaseRoomFragment_ViewBinding(final CaseRoomFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.create_case_floating_button, "field 'caseFloatingButton' and method 'caseFloatingButtonClick'");
    target.caseFloatingButton = Utils.castView(view, R.id.create_case_floating_button, "field 'caseFloatingButton'", FloatingActionButton.class);
    caseFloatingButtonView = view;
    // Clicks pass through a debouncing listener, so rapid repeated taps are collapsed before they
    // reach caseFloatingButtonClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.caseFloatingButtonClick();
      }
    });
    target.caseListRecycler = Utils.findRequiredViewAsType(source, R.id.case_list_recycler, "field 'caseListRecycler'", RecyclerView.class);
    target.emptyCaseListText = Utils.findRequiredViewAsType(source, R.id.empty_case_list_text, "field 'emptyCaseListText'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.case_swipe_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.case_list_progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseRoomFragment target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.caseFloatingButton = null;
    target.caseListRecycler = null;
    target.emptyCaseListText = null;
    target.swipeRefreshLayout = null;
    target.progressBar = null;

    // Removing the listener stops a later tap from calling into a fragment whose view fields are
    // null.
    caseFloatingButtonView.setOnClickListener(null);
    caseFloatingButtonView = null;
  }
}
