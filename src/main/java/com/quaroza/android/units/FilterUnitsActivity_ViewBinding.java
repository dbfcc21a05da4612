/*
 * Binds FilterUnitsActivity's annotated view fields and its Apply click handler, and clears them
 * again in unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any root it is given.
 */
package com.quaroza.android.units;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaroza.android.R;

public class FilterUnitsActivity_ViewBinding implements Unbinder {
    private FilterUnitsActivity target;
    private View clickView;

    @UiThread
    public FilterUnitsActivity_ViewBinding(FilterUnitsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FilterUnitsActivity_ViewBinding(FilterUnitsActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field when the layout lacks that id,
        // so a renamed view fails at bind time.
        target.filterRecyclerview = Utils.findRequiredViewAsType(source, R.id.filter_list_recycler, "field 'filterRecyclerview'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.textViewApply, "field 'applyFilter' and method 'applyFilters'");
        target.applyFilter = Utils.castView(view, R.id.textViewApply, "field 'applyFilter'", TextView.class);
        // Kept so that unbind can remove the click listener.
        clickView = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // first, so a double tap calls applyFilters only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.applyFilters();
            }
        });
        target.toolbarFilterUnits = Utils.findRequiredViewAsType(source, R.id.toolbar_filter_units, "field 'toolbarFilterUnits'", Toolbar.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search1, "field 'searchView'", EditText.class);
        target.searchViewET = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchViewET'", EditText.class);
        target.RecyclerviewOtherDepartment = Utils.findRequiredViewAsType(source, R.id.otherDepartment_list_recycler, "field 'RecyclerviewOtherDepartment'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterUnitsActivity target = this.target;
        // A second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.filterRecyclerview = null;
        target.applyFilter = null;
        target.toolbarFilterUnits = null;
        target.searchView = null;
        target.searchViewET = null;
        target.RecyclerviewOtherDepartment = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
