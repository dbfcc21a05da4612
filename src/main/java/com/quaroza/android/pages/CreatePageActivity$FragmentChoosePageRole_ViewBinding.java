/*
 * Binds one page-type card fragment to its inflated view. The constructor fills the card's image,
 * icon, label and button fields and routes button clicks to pageCategorySelectionButton. unbind
 * clears those fields and removes the listener, and may run only once.
 */
package com.quaroza.android.pages;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class CreatePageActivity$FragmentChoosePageRole_ViewBinding implements Unbinder {
  private CreatePageActivity.FragmentChoosePageRole target;

  private View submitView;

  @UiThread
  public CreatePageActivity$FragmentChoosePageRole_ViewBinding(
      final CreatePageActivity.FragmentChoosePageRole target, View source) {
    this.target = target;

    View view;
    target.cardBackgroundImage = Utils.findRequiredViewAsType(source, R.id.card_background_image, "field 'cardBackgroundImage'", ImageView.class);
    target.pageTypeIcon = Utils.findRequiredViewAsType(source, R.id.iv_page_type_icon, "field 'pageTypeIcon'", ImageView.class);
    target.pageTypeText = Utils.findRequiredViewAsType(source, R.id.tv_page_type_text, "field 'pageTypeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_page_type_submit, "field 'submitButton' and method 'pageCategorySelectionButton'");
    target.submitButton = Utils.castView(view, R.id.btn_page_type_submit, "field 'submitButton'", Button.class);
    submitView = view;
    // Debounced so a fast double tap does not start the form activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pageCategorySelectionButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatePageActivity.FragmentChoosePageRole target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardBackgroundImage = null;
    target.pageTypeIcon = null;
    target.pageTypeText = null;
    target.submitButton = null;

    // submitView is used here because submitButton has already been nulled above.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
