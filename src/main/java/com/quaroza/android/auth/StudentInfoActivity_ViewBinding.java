/*
 * Connects StudentInfoActivity's layout views to its fields and wires seven clickable views to its
 * click methods. Each clickable view is found, cast, stored in the activity and kept in a private
 * field here. It then gets a listener that forwards to the matching activity method. unbind nulls
 * every activity field, detaches the seven listeners and drops the kept views; a second call
 * throws.
 */
package com.quaroza.android.auth;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class StudentInfoActivity_ViewBinding implements Unbinder {
  private StudentInfoActivity target;

  /**
   * These seven fields keep the clickable views so unbind can detach their listeners after the
   * activity's own fields are nulled.
   */
  private View collegeDropDownView;

  private View departmentDropDownView;

  private View yearOfJoiningDropDownView;

  private View currentYearDropDownView;

  private View nextButtonView;

  private View ugButtonView;

  private View pgButtonView;

  @UiThread
  public StudentInfoActivity_ViewBinding(StudentInfoActivity target) {
    // Uses the activity window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentInfoActivity_ViewBinding(final StudentInfoActivity target, View source) {
    this.target = target;

    // One local reused for each clickable view in turn.
    View view;
    target.academicInfoToolbar = Utils.findRequiredViewAsType(source, R.id.academic_info_toolbar, "field 'academicInfoToolbar'", Toolbar.class);
    // Lookup and cast are separate steps so the raw View can be kept for unbind. The description
    // names both the field and the method, and it becomes the text of the exception thrown when
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.college_drop_down, "field 'collegeDialog' and method 'collegeDialogClick'");
    target.collegeDialog = Utils.castView(view, R.id.college_drop_down, "field 'collegeDialog'", TextView.class);
    collegeDropDownView = view;
    // The debouncing listener ignores further clicks until the main thread has run a reset posted
    // after the first one. A quick double tap therefore calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collegeDialogClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.department_drop_down, "field 'departmentValueTv' and method 'departmentClick'");
    target.departmentValueTv = Utils.castView(view, R.id.department_drop_down, "field 'departmentValueTv'", TextView.class);
    departmentDropDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.departmentClick();
      }
    });
    // Views without a click method are found and cast in one step and are not kept here.
    target.studentNoTv = Utils.findRequiredViewAsType(source, R.id.student_no, "field 'studentNoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.year_of_joining_drop_down, "field 'yearOfJoiningDialog' and method 'yearOfJoiningClick'");
    target.yearOfJoiningDialog = Utils.castView(view, R.id.year_of_joining_drop_down, "field 'yearOfJoiningDialog'", TextView.class);
    yearOfJoiningDropDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.yearOfJoiningClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.current_year_drop_down, "field 'currentYearDialog' and method 'currentYearClick'");
    target.currentYearDialog = Utils.castView(view, R.id.current_year_drop_down, "field 'currentYearDialog'", TextView.class);
    currentYearDropDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.currentYearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_button, "field 'nextbuttonAcademicInfo' and method 'nextButtonClick'");
    target.nextbuttonAcademicInfo = Utils.castView(view, R.id.next_button, "field 'nextbuttonAcademicInfo'", Button.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextButtonClick();
      }
    });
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
    // The activity method runs on each accepted click, so every handler executes on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pgButtonClick();
      }
    });
    target.departmentTv = Utils.findRequiredViewAsType(source, R.id.department_tv, "field 'departmentTv'", TextView.class);
    target.currentYearTv = Utils.findRequiredViewAsType(source, R.id.current_year_text_view, "field 'currentYearTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentInfoActivity target = this.target;
    // target doubles as the "already unbound" flag. It is nulled right after this check, so a
    // repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.academicInfoToolbar = null;
    target.collegeDialog = null;
    target.departmentValueTv = null;
    target.studentNoTv = null;
    target.yearOfJoiningDialog = null;
    target.currentYearDialog = null;
    target.nextbuttonAcademicInfo = null;
    target.ugButton = null;
    target.pgButton = null;
    target.departmentTv = null;
    target.currentYearTv = null;

    // Removing each listener drops the anonymous class that holds the activity, so the views no
    // longer keep it reachable.
    collegeDropDownView.setOnClickListener(null);
    collegeDropDownView = null;
    departmentDropDownView.setOnClickListener(null);
    departmentDropDownView = null;
    yearOfJoiningDropDownView.setOnClickListener(null);
    yearOfJoiningDropDownView = null;
    currentYearDropDownView.setOnClickListener(null);
    currentYearDropDownView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    ugButtonView.setOnClickListener(null);
    ugButtonView = null;
    pgButtonView.setOnClickListener(null);
    pgButtonView = null;
  }
}
