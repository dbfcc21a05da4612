/*
 * Connects the create/edit form activity to its layout. The constructor looks up each required
 * view by id, stores it in the activity's fields, and wires the photo button and the category
 * field to the activity's addPhotoClick and addType handlers. unbind undoes this by clearing the
 * fields and detaching both listeners. It can run only after construction, and only once.
 */
package com.quaroza.android.pages;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaroza.android.R;
import com.google.android.material.textfield.TextInputLayout;

public class CreatePageActivity$CreatePageFinalActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private CreatePageActivity.CreatePageFinalActivity target;

  /**
   * Kept apart from the activity's btnAddPhoto field so unbind can still detach the listener after
   * it has nulled that field.
   */
  private View addPhotoView;

  private View typeDialogView;

  @UiThread
  public CreatePageActivity$CreatePageFinalActivity_ViewBinding(
      CreatePageActivity.CreatePageFinalActivity target) {
    // Uses the window's decor view as the lookup root, so every id must already be in the
    // activity's content. The activity therefore binds only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatePageActivity$CreatePageFinalActivity_ViewBinding(
      final CreatePageActivity.CreatePageFinalActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException, quoting the given description,
    // when the id is absent or the view has another class. A layout change that drops or retypes a
    // view therefore fails here, at bind time.
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.tv_create_page, "field 'pageTitle'", TextView.class);
    target.toolbarCreatePage = Utils.findRequiredViewAsType(source, R.id.toolbar_create_page, "field 'toolbarCreatePage'", Toolbar.class);
    target.ivPageIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_profile_img, "field 'ivPageIcon'", ImageView.class);
    // Found untyped first because the same view both fills a field and receives a click listener;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.add_photo_button, "field 'btnAddPhoto' and method 'addPhotoClick'");
    target.btnAddPhoto = Utils.castView(view, R.id.add_photo_button, "field 'btnAddPhoto'", Button.class);
    addPhotoView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap opens one image-source dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPhotoClick();
      }
    });
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.create_or_edit_page_btn, "field 'btnSubmit'", Button.class);
    target.typeLayout = Utils.findRequiredViewAsType(source, R.id.text_type_dialog, "field 'typeLayout'", TextInputLayout.class);
    target.PageDescription = Utils.findRequiredViewAsType(source, R.id.tv_page_description, "field 'PageDescription'", EditText.class);
    target.TextAbout = Utils.findRequiredViewAsType(source, R.id.text_about, "field 'TextAbout'", EditText.class);
    target.PageName = Utils.findRequiredViewAsType(source, R.id.tv_page_name, "field 'PageName'", EditText.class);
    target.createPageParent = Utils.findRequiredViewAsType(source, R.id.createPage, "field 'createPageParent'", ConstraintLayout.class);
    // Tapping the category field calls addType, which opens the list of page types.
    view = Utils.findRequiredView(source, R.id.type_dialog, "field 'PageCatagory' and method 'addType'");
    target.PageCatagory = Utils.castView(view, R.id.type_dialog, "field 'PageCatagory'", EditText.class);
    typeDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addType();
      }
    });
    target.privacySpinner = Utils.findRequiredViewAsType(source, R.id.privacy_status, "field 'privacySpinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatePageActivity.CreatePageFinalActivity target = this.target;
    // A second call fails fast instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;
    target.toolbarCreatePage = null;
    target.ivPageIcon = null;
    target.btnAddPhoto = null;
    target.btnSubmit = null;
    target.typeLayout = null;
    target.PageDescription = null;
    target.TextAbout = null;
    target.PageName = null;
    target.createPageParent = null;
    target.PageCatagory = null;
    target.privacySpinner = null;

    // The listeners are detached so the views no longer reach the activity through the anonymous
    // listener classes.
    addPhotoView.setOnClickListener(null);
    addPhotoView = null;
    typeDialogView.setOnClickListener(null);
    typeDialogView = null;
  }
}
