/*
 * Captures seven views of the filter dialog at construction and forwards them, with the tapped
 * view, to RecommendFragment on each tap. It keeps no other state.
 */
package com.quaroza.android.sync;

import android.view.View;
import android.widget.TextView;

/**
 * Member type label of RecommendFragment's filter dialog: a tap opens the member type chooser
 * through refreshFilterViews with the dialog's views.
 */
class MemberTypeClickListener implements View.OnClickListener {

    private final RecommendFragment fragment;
    private final TextView memberTypeView, studentTypeHeader, studentTypeView, locationHeader,
            collegeHeader, yearHeader, yearView;

    MemberTypeClickListener(RecommendFragment fragment, TextView memberTypeView, TextView studentTypeHeader,
                            TextView studentTypeView, TextView locationHeader, TextView collegeHeader,
                            TextView yearHeader, TextView yearView) {
        this.fragment = fragment;
        this.memberTypeView = memberTypeView;
        this.studentTypeHeader = studentTypeHeader;
        this.studentTypeView = studentTypeView;
        this.locationHeader = locationHeader;
        this.collegeHeader = collegeHeader;
        this.yearHeader = yearHeader;
        this.yearView = yearView;
    }

    @Override
    public void onClick(View view) {
        // The order here is the one refreshFilterViews takes, not the constructor's: collegeHeader
        // moves to second place and locationHeader to seventh, just before the tapped view.
        fragment.refreshFilterViews(memberTypeView, collegeHeader, studentTypeHeader, studentTypeView,
                yearHeader, yearView, locationHeader, view);
    }
}
