/*
 * Binds the three views of the case-rooms screen to fields of a CaseRoomsActivity and clears them
 * again. The one-argument constructor searches the whole window decor view. The two-argument
 * constructor looks up each id in the given root and fails if a view is missing or has the wrong
 * type. unbind works only once: it drops the target and nulls the fields, and a later call throws.
 */
package com.quaroza.android.cases;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaroza.android.R;
import com.google.android.material.tabs.TabLayout;

public class CaseRoomsActivity_ViewBinding implements Unbinder {
    private CaseRoomsActivity target;

    @UiThread
    public CaseRoomsActivity_ViewBinding(CaseRoomsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CaseRoomsActivity_ViewBinding(CaseRoomsActivity target, View source) {
        this.target = target;

        target.caseRoomToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_case_rooms, "field 'caseRoomToolbar'", Toolbar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CaseRoomsActivity target = this.target;
        // The target field doubles as the "still bound" flag, so a repeated unbind is caught here
        // before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.caseRoomToolbar = null;
        target.viewPager = null;
        target.tabLayout = null;
    }
}
