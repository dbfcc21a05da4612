// Stand-in for the unserved BadgedTabLayout library (written from the app's calls).
package com.rahimlis.badgedtablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * A Material TabLayout: the app only ties it to a ViewPager and sets no badges.
 */
public class BadgedTabLayout extends TabLayout {
    public BadgedTabLayout(Context context) {
        super(context);
    }

    public BadgedTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
