/*
 * Runs the OTP screen from launch to login under Robolectric. It starts the screen with the
 * sign-up extras and reads the sent code from the shared backend store. It tries verify with no
 * code, asks for a resend, then verifies with the stored code and follows registration through to
 * the login screen. The order matters: the code row exists only after the send toast, and the user
 * row only after the Registered dialog.
 */
package com.quaroza.android.auth;

import static com.quaroza.android.host.AccountFlow.latestDialogText;
import static com.quaroza.android.host.AccountFlow.next;
import static com.quaroza.android.host.AccountFlow.press;
import static com.quaroza.android.host.AccountFlow.tap;
import static com.quaroza.android.host.AccountFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.quaroza.android.R;
import com.quaroza.android.host.AppTest;
import com.quaroza.android.host.Host;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OtpVerificationActivityTest extends AppTest {

    /**
     * Nothing in the code opens the OTP screen, so it is started with the extras it reads. The
     * provider stand-in sends a code (kept in its store); an empty code is refused once; a resend
     * is asked; the code read from the store verifies the number and the student is registered.
     */
    @Test
    public void verifyPhoneThenRegister() {
        // These extras become the registered user's fields: college 101 comes back as
        // educationalInstitution, and mobileNo comes back as mobile in the assertions below.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), OtpVerificationActivity.class)
                .putExtra("profilePic", "").putExtra("firstName", "Meera").putExtra("lastName", "Nair")
                .putExtra("email", "meera@example.com").putExtra("mobileNo", "9812345678")
                .putExtra("dateOfBirth", "12-5-2003").putExtra("password", "Dentist2021").putExtra("gender", "Female")
                .putExtra("role", "Student").putExtra("college", "101").putExtra("academicStatus", "")
                .putExtra("registrationNo", "GDC-2021-044").putExtra("yearOfJoining", "2021")
                .putExtra("currentYear", "2").putExtra("ugOrPg", "UG");
        Activity otp = Host.launch(intent);
        assertEquals("9812345678", ((android.widget.TextView) otp.findViewById(R.id.mobile_number)).getText().toString());
        Host.waitFor("the code sent", () -> "Otp sent".equals(ShadowToast.getTextOfLatestToast()));
        // The store keeps the number with a 91 prefix, so 9812345678 is looked up as 919812345678.
        // The row's sms text must embed the same code.
        JsonObject sent = backend.store.first("otps", o -> "919812345678".equals(str(o, "mobile")));
        assertEquals("Your verification code is " + str(sent, "code"), str(sent, "sms"));

        // With the code field still empty, verify shows a toast and the screen stays open.
        tap(otp.findViewById(R.id.verify_otp_button));
        assertEquals("Please enter your otp ", ShadowToast.getTextOfLatestToast());
        tap(otp.findViewById(R.id.tv_resend_otp));
        // The wait reads the row captured before the resend, so the resend updates that row's send
        // count to 2 rather than adding a new row.
        Host.waitFor("the resend", () -> sent.get("sends").getAsInt() == 2);

        // The code is read back from the store because the test cannot know it in advance.
        type(otp, R.id.otp_view, str(sent, "code"));
        tap(otp.findViewById(R.id.verify_otp_button));
        Host.waitFor("registered", () -> latestDialogText().contains("Registered"));
        JsonObject meera = backend.store.first("users", u -> "meera@example.com".equals(str(u, "email")));
        assertEquals("Student", str(meera, "role"));
        assertEquals("101", str(meera, "educationalInstitution"));
        assertEquals("9812345678", str(meera, "mobile"));
        // The verified flag on the code row is set by the time registration has succeeded.
        assertTrue(sent.get("verified").getAsBoolean());
        // Dismissing the success dialog is what moves the screen on to the login activity.
        press("ok");
        assertTrue(next(otp) instanceof LoginActivity);
    }
}
