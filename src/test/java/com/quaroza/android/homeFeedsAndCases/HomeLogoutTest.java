/*
 * Checks the drawer's logout end to end. A seeded user is put into the stored session, the app is
 * started from its launcher, and the logout item is tapped. The test then expects a logout call
 * for that uid at the backend, an emptied session, and a fresh launch that lands on login.
 */
package com.quaroza.android.homeFeedsAndCases;

import static com.quaroza.android.host.AccountFlow.open;
import static com.quaroza.android.host.AccountFlow.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.quaroza.android.R;
import com.quaroza.android.auth.LoginActivity;
import com.quaroza.android.helpers.MySharedPreference;
import com.quaroza.android.host.AppTest;

import org.junit.Test;

public class HomeLogoutTest extends AppTest {

    /** Log out from the drawer: the backend is told, the session is cleared, and the app starts at login again. */
    @Test
    public void logOutFromDrawer() {
        JsonObject asha = user("Academician", "Asha", "Menon");
        loginAs(asha);
        Activity home = start();
        // open() taps the item and follows the next started screen, passing over Dexter's
        // permission screen, so the check applies to the screen that logout opens.
        assertTrue(open(home, R.id.nav_logout) instanceof LoginActivity);
        assertEquals(str(asha, "uid"), backend.lastCall("logout").uid);
        MySharedPreference prefs = MySharedPreference.getInstance(home);
        assertFalse(prefs.isLoggedIn());
        assertEquals("", prefs.getUid());
        assertEquals("", prefs.getRole());
        // A second launch through SplashScreen must route to login once isLoggedIn is false.
        assertTrue(start() instanceof LoginActivity);
    }
}
