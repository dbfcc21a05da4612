/*
 * Robolectric tests of the account settings screen reached from the home drawer: changing the
 * password through a dialog, and deleting the account. Each test logs in a generated user and
 * navigates with the AccountFlow helpers. It waits on the stub backend's answer through the text
 * of the latest dialog. It then checks the stored user, the shared-preferences session and the
 * next activity started.
 */
package com.quaroza.android.settings;

import static com.quaroza.android.host.AccountFlow.latestDialogText;
import static com.quaroza.android.host.AccountFlow.logIn;
import static com.quaroza.android.host.AccountFlow.next;
import static com.quaroza.android.host.AccountFlow.open;
import static com.quaroza.android.host.AccountFlow.press;
import static com.quaroza.android.host.AccountFlow.start;
import static com.quaroza.android.host.AccountFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.quaroza.android.R;
import com.quaroza.android.auth.LoginActivity;
import com.quaroza.android.helpers.MySharedPreference;
import com.quaroza.android.homeFeedsAndCases.HomeActivity;
import com.quaroza.android.host.AppTest;
import com.quaroza.android.host.Host;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AccountSettingsActivityTest extends AppTest {

    /**
     * From the drawer's settings, an empty new password is refused once; the new one is
     * saved, and after logging out the user logs in with it.
     */
    @Test
    public void changePasswordThenLogInWithIt() {
        JsonObject asha = user("Dental Practitioner", "Asha", "Menon");
        loginAs(asha);
        Activity home = start();
        Activity settings = open(home, R.id.nav_settings);
        assertTrue(settings instanceof AccountSettingsActivity);
        tap(settings.findViewById(R.id.change_password));
        // The change-password sheet is the latest dialog shown, and its field and button reuse the
        // email_verification ids.
        Dialog sheet = ShadowDialog.getLatestDialog();
        EditText field = sheet.findViewById(R.id.email_verification_et);
        // OK is tapped with the field still empty, so the first attempt must only set the field's
        // error.
        tap(sheet.findViewById(R.id.email_verification_ok_button));
        assertEquals("Please enter new password..", field.getError().toString());

        field.setText("NewSecret9");
        tap(sheet.findViewById(R.id.email_verification_ok_button));
        Host.waitFor("the change", () -> latestDialogText().contains("Your password has been changed"));
        // asha is the user object as the backend keeps it, so its password field shows what the
        // server saved.
        assertEquals("NewSecret9", str(asha, "password"));

        // Settings is finished so the logout item is taken from the home drawer beneath it.
        settings.finish();
        Activity login = open(home, R.id.nav_logout);
        logIn(login, str(asha, "email"), "NewSecret9");
        // Logging in with the new password must lead on to home, proving the old one was replaced.
        assertTrue(next(login) instanceof HomeActivity);
    }

    /** Deleting the account, once confirmed, removes the user, clears the session and opens login. */
    @Test
    public void deleteAccountClearsSession() {
        JsonObject asha = user("Student", "Asha", "Menon");
        loginAs(asha);
        Activity settings = open(start(), R.id.nav_settings);
        tap(settings.findViewById(R.id.delete_account_btn));
        // "Yes" confirms the deletion; the "Ok" below dismisses the success dialog, after which
        // login opens.
        press("Yes");
        Host.waitFor("the deletion", () -> latestDialogText().contains("Account deleted successfully"));
        press("Ok");
        assertTrue(next(settings) instanceof LoginActivity);
        // first gives null when no stored user has asha's uid.
        assertNull(backend.store.first("users", u -> str(asha, "uid").equals(str(u, "uid"))));
        MySharedPreference prefs = MySharedPreference.getInstance(settings);
        assertFalse(prefs.isLoggedIn());
        // The session values are reset to empty strings, not null.
        assertEquals("", prefs.getUid());
        assertEquals("", prefs.getUserName());
    }
}
