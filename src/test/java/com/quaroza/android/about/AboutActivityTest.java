/*
 * Logs in a practitioner and reaches About from settings and from the drawer. It then opens each
 * of the three pages in turn, checking the title, that only that page's text shows, and that back
 * returns to the list; a final back finishes the activity.
 */
package com.quaroza.android.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quaroza.android.R;
import com.quaroza.android.host.AccountFlow;
import com.quaroza.android.host.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class AboutActivityTest extends AppTest {

    private static String title(AppCompatActivity activity) {
        return String.valueOf(activity.getSupportActionBar().getTitle());
    }

    /**
     * About opens from the drawer and from settings; its list opens each of its three pages,
     * with its own text, and back returns to it.
     */
    @Test
    public void eachRowOpensItsPageAndBackReturns() {
        loginAs(user("Dental Practitioner", "Ravi", "Kumar"));
        Activity home = AccountFlow.start();
        Activity settings = AccountFlow.open(home, R.id.nav_settings);
        assertTrue(AccountFlow.open(settings, R.id.About) instanceof AboutActivity);
        AboutActivity activity = (AboutActivity) AccountFlow.open(home, R.id.nav_abt);
        assertEquals("About", title(activity));

        // Each pair is a row to click and the text view its page shows.
        int[][] rows = {{R.id.tvTerms, R.id.tvXExtraContent}, {R.id.tvPrivatePolicy, R.id.tvPrivate},
                {R.id.tvCookie, R.id.tvContent}};
        String[] titles = {"Terms and conditions", "Privacy policy", "Cookies use"};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i][0]).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(titles[i], title(activity));
            for (int j = 0; j < rows.length; j++) {
                View text = activity.findViewById(rows[j][1]);
                // Only the text of the page just opened, where i equals j, may be shown.
                assertEquals(i == j, text.isShown());
            }
            // Back closes the page within the same activity, so the title reverts to About.
            activity.onBackPressed();
            ShadowLooper.idleMainLooper();
            assertEquals("About", title(activity));
        }
        // With no page open, back finishes About itself.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
