/*
 * Binds UserBasicInfoEditActivity's profile form by id into the activity's fields. This covers the
 * name, contact, description and date inputs, the gender radio group, the toolbar, four
 * differently shaped profile image views, and the buttons, layouts and progress bar. Six of these
 * views also get debounced click listeners that call the activity's handlers, for example
 * openDobPicker for the date field. unbind nulls each bound field, removes the six listeners and
 * throws if it is called a second time.
 */
package com.quaroza.android.NewProfile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaroza.android.R;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.HexagonImageView;
import com.github.siyamed.shapeimageview.OctogonImageView;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.google.android.material.textfield.TextInputLayout;

public class UserBasicInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the binding as released.
   */
  private UserBasicInfoEditActivity target;

  /**
   * Views that have click handlers are held separately so unbind can detach their listeners.
   */
  private View dobPickerView;

  private View addPhotoButtonView;

  private View ugButtonView;

  private View pgButtonView;

  private View designationValueView;

  private View currentYearValueView;

  @UiThread
  public UserBasicInfoEditActivity_ViewBinding(UserBasicInfoEditActivity target) {
    // Binds against the window's decor view, so the activity's content view must be set before
    // this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserBasicInfoEditActivity_ViewBinding(final UserBasicInfoEditActivity target, View source) {
    this.target = target;

    View view;
    // A clickable view is looked up once, cast into the activity field and then given its
    // listener, so the field and the listener share one view. If the id is missing, the
    // description string names both the field and the method in the exception.
    view = Utils.findRequiredView(source, R.id.dob_picker, "field 'dateOfBirthPicker' and method 'openDobPicker'");
    target.dateOfBirthPicker = Utils.castView(view, R.id.dob_picker, "field 'dateOfBirthPicker'", EditText.class);
    dobPickerView = view;
    // A tap on the date field calls openDobPicker. The debounce flag is shared across debounced
    // views, so taps on any of them are dropped until a runnable posted on the tapped view
    // re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openDobPicker();
      }
    });
    // Plain fields get no listener; findRequiredViewAsType throws if the id is absent or the view
    // has another class.
    target.first_name_et = Utils.findRequiredViewAsType(source, R.id.first_name_et, "field 'first_name_et'", EditText.class);
    target.last_name_et = Utils.findRequiredViewAsType(source, R.id.last_name_et, "field 'last_name_et'", EditText.class);
    target.email_et = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'email_et'", EditText.class);
    target.mobile_et = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobile_et'", EditText.class);
    target.profile_description = Utils.findRequiredViewAsType(source, R.id.profile_description, "field 'profile_description'", EditText.class);
    target.radioGroupGender = Utils.findRequiredViewAsType(source, R.id.radioGroupGender, "field 'radioGroupGender'", RadioGroup.class);
    target.radio_male = Utils.findRequiredViewAsType(source, R.id.radio_male, "field 'radio_male'", RadioButton.class);
    target.radio_female = Utils.findRequiredViewAsType(source, R.id.radio_female, "field 'radio_female'", RadioButton.class);
    target.myProfileEditToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_my_profile_edit, "field 'myProfileEditToolbar'", Toolbar.class);
    // All four shape variants must exist in the layout, or the binding throws.
    target.ivProfilePictureCircular = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_circular, "field 'ivProfilePictureCircular'", CircularImageView.class);
    target.ivProfilePictureRounded = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_rounded, "field 'ivProfilePictureRounded'", RoundedImageView.class);
    target.ivProfilePictureHexagon = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_hexagon, "field 'ivProfilePictureHexagon'", HexagonImageView.class);
    target.ivProfilePictureOctagon = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_octagon, "field 'ivProfilePictureOctagon'", OctogonImageView.class);
    view = Utils.findRequiredView(source, R.id.add_photo_button, "field 'addNewPhotoButton' and method 'addNewPhotoButtonClick'");
    target.addNewPhotoButton = Utils.castView(view, R.id.add_photo_button, "field 'addNewPhotoButton'", Button.class);
    addPhotoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addNewPhotoButtonClick();
      }
    });
    // saveButton gets no click listener from this binding.
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.save_button, "field 'saveButton'", Button.class);
    // The ug and pg buttons are wired the same way, each to its own handler.
    view = Utils.findRequiredView(source, R.id.ug_button, "field 'ugButton' and method 'ugButtonClick'");
    target.ugButton = Utils.castView(view, R.id.ug_button, "field 'ugButton'", Button.class);
    ugButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ugButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pg_button, "field 'pgButton' and method 'pgButtonClick'");
    target.pgButton = Utils.castView(view, R.id.pg_button, "field 'pgButton'", Button.class);
    pgButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pgButtonClick();
      }
    });
    target.ugPgLayout = Utils.findRequiredViewAsType(source, R.id.ug_pg_layout, "field 'ugPgLayout'", LinearLayout.class);
    target.designationLayout = Utils.findRequiredViewAsType(source, R.id.designation_layout, "field 'designationLayout'", TextInputLayout.class);
    // Designation and current year are edit texts with click handlers, so taps on them call
    // setDesignation and setCurrentYear.
    view = Utils.findRequiredView(source, R.id.designation_value, "field 'designationValue' and method 'setDesignation'");
    target.designationValue = Utils.castView(view, R.id.designation_value, "field 'designationValue'", EditText.class);
    designationValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDesignation();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.user_edit_info_progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.current_year_value, "field 'currentYearValue' and method 'setCurrentYear'");
    target.currentYearValue = Utils.castView(view, R.id.current_year_value, "field 'currentYearValue'", EditText.class);
    currentYearValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setCurrentYear();
      }
    });
    target.currentYearLayout = Utils.findRequiredViewAsType(source, R.id.current_year_layout, "field 'currentYearLayout'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBasicInfoEditActivity target = this.target;
    // The target reference is cleared before any field, so a repeated call reaches this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.dateOfBirthPicker = null;
    target.first_name_et = null;
    target.last_name_et = null;
    target.email_et = null;
    target.mobile_et = null;
    target.profile_description = null;
    target.radioGroupGender = null;
    target.radio_male = null;
    target.radio_female = null;
    target.myProfileEditToolbar = null;
    target.ivProfilePictureCircular = null;
    target.ivProfilePictureRounded = null;
    target.ivProfilePictureHexagon = null;
    target.ivProfilePictureOctagon = null;
    target.addNewPhotoButton = null;
    target.saveButton = null;
    target.ugButton = null;
    target.pgButton = null;
    target.ugPgLayout = null;
    target.designationLayout = null;
    target.designationValue = null;
    target.progressBar = null;
    target.currentYearValue = null;
    target.currentYearLayout = null;

    // Removing the listeners means the kept views no longer reach the activity through their
    // handlers.
    dobPickerView.setOnClickListener(null);
    dobPickerView = null;
    addPhotoButtonView.setOnClickListener(null);
    addPhotoButtonView = null;
    ugButtonView.setOnClickListener(null);
    ugButtonView = null;
    pgButtonView.setOnClickListener(null);
    pgButtonView = null;
    designationValueView.setOnClickListener(null);
    designationValueView = null;
    currentYearValueView.setOnClickListener(null);
    currentYearValueView = null;
  }
}
