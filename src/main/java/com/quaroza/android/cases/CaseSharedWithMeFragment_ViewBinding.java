/*
 * Connects the four views of the case-list layout to the fields of a CaseSharedWithMeFragment and
 * releases them again. Only a constructor that takes an explicit root view exists, and it searches
 * that view, such as the layout inflated in onCreateView. Each lookup requires both the id and the
 * expected type, and throws otherwise. unbind nulls the four fields and the target, so a second
 * call throws IllegalStateException.
 */
package com.quaroza.android.cases;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CaseSharedWithMeFragment_ViewBinding implements Unbinder {
    private CaseSharedWithMeFragment target;

    @UiThread
    public CaseSharedWithMeFragment_ViewBinding(CaseSharedWithMeFragment target, View source) {
        this.target = target;

        target.caseFloatingButton = Utils.findRequiredViewAsType(source, R.id.create_case_floating_button, "field 'caseFloatingButton'", FloatingActionButton.class);
        target.caseListRecycler = Utils.findRequiredViewAsType(source, R.id.case_list_recycler, "field 'caseListRecycler'", RecyclerView.class);
        target.emptyCaseListText = Utils.findRequiredViewAsType(source, R.id.empty_case_list_text, "field 'emptyCaseListText'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.case_swipe_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CaseSharedWithMeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before the fields makes the null check above reject every later
        // call.
        this.target = null;

        target.caseFloatingButton = null;
        target.caseListRecycler = null;
        target.emptyCaseListText = null;
        target.swipeRefreshLayout = null;
    }
}
