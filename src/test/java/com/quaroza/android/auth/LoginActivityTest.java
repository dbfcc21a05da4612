package com.quaroza.android.auth;

import static com.quaroza.android.host.AccountFlow.allText;
import static com.quaroza.android.host.AccountFlow.error;
import static com.quaroza.android.host.AccountFlow.logIn;
import static com.quaroza.android.host.AccountFlow.next;
import static com.quaroza.android.host.AccountFlow.latestDialogText;
import static com.quaroza.android.host.AccountFlow.start;
import static com.quaroza.android.host.AccountFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.JsonObject;
import com.quaroza.android.R;
import com.quaroza.android.helpers.MySharedPreference;
import com.quaroza.android.homeFeedsAndCases.HomeActivity;
import com.quaroza.android.host.AppTest;
import com.quaroza.android.host.Host;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

    private static boolean offersUpdate(Activity screen) {
        Host.pump(200);
        return allText(screen.getWindow().getDecorView()).contains("App Updated");
    }

    /**
     * Logged out, the splash opens the login screen; logged in, the home screen. Both
     * check for an in-app update, which the stand-in answers with none: no update prompt shows.
     */
    @Test
    public void splashChoosesTheFirstScreen() {
        Activity login = start();
        assertTrue(login instanceof LoginActivity);
        assertFalse(offersUpdate(login));
        loginAs(user("Dental Practitioner", "Asha", "Menon"));
        Activity home = start();
        assertTrue(home instanceof HomeActivity);
        assertFalse(offersUpdate(home));
    }

    /** An empty password is refused; the mobile number and password log in and open home. */
    @Test
    public void logInWithMobileOpensHome() {
        JsonObject asha = user("Dental Practitioner", "Asha", "Menon");
        Activity login = start();
        logIn(login, str(asha, "mobile"), "");
        assertEquals("Required", error(login, R.id.password_et));

        logIn(login, str(asha, "mobile"), "secret123");
        assertTrue(next(login) instanceof HomeActivity);
        MySharedPreference prefs = MySharedPreference.getInstance(login);
        assertEquals(str(asha, "uid"), prefs.getUid());
        assertEquals("Asha Menon", prefs.getUserName());
        assertEquals("Dental Practitioner", prefs.getRole());
        assertTrue(prefs.isLoggedIn());
    }

    /**
     * Google sign-in. The real play-services-auth builds the sign-in intent; only the sign-in
     * screen's answer is stood in: it returns the account of a registered user, whose email the
     * app logs in with (social_login), and home opens.
     */
    @Test
    public void googleSignInLogsInByEmail() throws Exception {
        JsonObject asha = user("Academician", "Asha", "Menon");
        Activity login = start();
        tap(login.findViewById(R.id.google_login_button));
        Intent signIn = shadowOf(login).getNextStartedActivity();
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity",
                signIn.getComponent().getClassName());

        JSONObject json = new JSONObject(GoogleSignInAccount.createDefault().zac());
        json.put("email", str(asha, "email"));
        GoogleSignInAccount account = GoogleSignInAccount.zaa(json.toString());
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        assertEquals("Email id : " + str(asha, "email"), ShadowToast.getTextOfLatestToast());
        assertTrue(next(login) instanceof HomeActivity);
        assertEquals(str(asha, "email"), backend.lastCall("social_login").param("email"));
        assertEquals(str(asha, "uid"), MySharedPreference.getInstance(login).getUid());
    }

    /** Forgot password: an unknown email is told so; a registered one gets the reset mail. */
    @Test
    public void forgotPasswordSendsResetMail() {
        JsonObject asha = user("Student", "Asha", "Menon");
        Activity login = start();
        String[][] emailAndAnswer = {{"nobody@example.com", "Mail id not registered"},
                {str(asha, "email"), "You will receive a mail with reset password link within 30 sec"}};
        for (String[] step : emailAndAnswer) {
            tap(login.findViewById(R.id.forgot_password_text));
            Dialog sheet = ShadowDialog.getLatestDialog();
            ((EditText) sheet.findViewById(R.id.email_verification_et)).setText(step[0]);
            tap(sheet.findViewById(R.id.email_verification_ok_button));
            Host.waitFor("the answer", () -> !sheet.isShowing());
            assertTrue(latestDialogText().contains(step[1]));
        }
        assertEquals(1, backend.store.all("password_resets").size());
        assertEquals(str(asha, "uid"), str(backend.store.all("password_resets").get(0), "uid"));
    }
}
