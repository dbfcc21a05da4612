/*
 * Binds FragmentUnits' pager, tab layout and animation view from the root passed to
 * ButterKnife.bind, and sets those fields back to null on unbind.
 */
package com.quaroza.android.units;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quaroza.android.R;
import com.rahimlis.badgedtablayout.BadgedTabLayout;

public class FragmentUnits_ViewBinding implements Unbinder {
    private FragmentUnits target;

    @UiThread
    public FragmentUnits_ViewBinding(FragmentUnits target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException when the layout lacks that id, so a missing
        // view fails at bind time.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", BadgedTabLayout.class);
        target.unitNotificationAnim = Utils.findRequiredViewAsType(source, R.id.unit_notification_anim, "field 'unitNotificationAnim'", LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentUnits target = this.target;
        // Unbinding twice throws IllegalStateException rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
        target.unitNotificationAnim = null;
    }
}
