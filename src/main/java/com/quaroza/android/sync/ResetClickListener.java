/*
 * Stores the dialog and seven of its text views when the dialog is built, and passes them with the
 * tapped button to RecommendFragment on each tap. The choice between clearing and closing is made
 * there.
 */
package com.quaroza.android.sync;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

/**
 * Reset button of RecommendFragment's filter dialog: clears the filter fields through
 * clearFilterFields, or closes the dialog when they are already clear.
 */
class ResetClickListener implements View.OnClickListener {

    private final RecommendFragment fragment;
    private final TextView memberTypeView, studentTypeView, yearView, studentTypeHeader, yearHeader,
            collegeHeader, locationHeader;
    private final Dialog dialog;

    ResetClickListener(RecommendFragment fragment, TextView memberTypeView, Dialog dialog, TextView studentTypeView,
                       TextView yearView, TextView studentTypeHeader, TextView yearHeader, TextView collegeHeader,
                       TextView locationHeader) {
        this.fragment = fragment;
        this.memberTypeView = memberTypeView;
        this.dialog = dialog;
        this.studentTypeView = studentTypeView;
        this.yearView = yearView;
        this.studentTypeHeader = studentTypeHeader;
        this.yearHeader = yearHeader;
        this.collegeHeader = collegeHeader;
        this.locationHeader = locationHeader;
    }

    @Override
    public void onClick(View view) {
        // The arguments follow clearFilterFields' order, not the constructor's: collegeHeader
        // comes fifth, ahead of studentTypeHeader and yearHeader, and the tapped view comes last.
        fragment.clearFilterFields(memberTypeView, dialog, studentTypeView, yearView, collegeHeader,
                studentTypeHeader, yearHeader, locationHeader, view);
    }
}
