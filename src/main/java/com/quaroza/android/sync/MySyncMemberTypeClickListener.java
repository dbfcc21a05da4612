package com.quaroza.android.sync;

import android.view.View;
import android.widget.TextView;

/**
 * Member type label of MySyncFragment's filter dialog: a tap opens the member type chooser
 * through chooseMemberType with the dialog's views.
 */
class MySyncMemberTypeClickListener implements View.OnClickListener {

    private final MySyncFragment fragment;
    private final TextView memberTypeView, studentTypeHeader, studentTypeView, practitionerYearHeader;

    MySyncMemberTypeClickListener(MySyncFragment fragment, TextView memberTypeView, TextView studentTypeHeader,
                             TextView studentTypeView, TextView practitionerYearHeader) {
        this.fragment = fragment;
        this.memberTypeView = memberTypeView;
        this.studentTypeHeader = studentTypeHeader;
        this.studentTypeView = studentTypeView;
        this.practitionerYearHeader = practitionerYearHeader;
    }

    @Override
    public void onClick(View view) {
        fragment.chooseMemberType(memberTypeView, studentTypeHeader, studentTypeView, practitionerYearHeader, view);
    }
}
