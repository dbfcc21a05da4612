package com.quaroza.android.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quaroza.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private static String title(AppCompatActivity activity) {
        return String.valueOf(activity.getSupportActionBar().getTitle());
    }

    /** A12: the list opens each of its three pages, with its own text, and back returns to it. */
    @Test
    public void eachRowOpensItsPageAndBackReturns() {
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
        AboutActivity activity = controller.get();
        assertEquals("About", title(activity));

        int[][] rows = {{R.id.tvTerms, R.id.tvXExtraContent}, {R.id.tvPrivatePolicy, R.id.tvPrivate},
                {R.id.tvCookie, R.id.tvContent}};
        String[] titles = {"Terms and conditions", "Privacy policy", "Cookies use"};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i][0]).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(titles[i], title(activity));
            for (int j = 0; j < rows.length; j++) {
                View text = activity.findViewById(rows[j][1]);
                assertEquals(i == j, text.isShown());
            }
            activity.onBackPressed();
            ShadowLooper.idleMainLooper();
            assertEquals("About", title(activity));
        }
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
