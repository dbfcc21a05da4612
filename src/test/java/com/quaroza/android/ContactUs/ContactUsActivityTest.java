/*
 * Drives the contact-us screen end to end with the shared AppTest harness and its stub backend. A
 * logged-in user opens the screen from the home drawer. A malformed email is stopped by the form,
 * and a corrected one sends the message, closes the screen, shows a toast and stores a row in
 * contact_messages. The test ends by checking that the settings screen opens the same activity.
 */
package com.quaroza.android.ContactUs;

import static com.quaroza.android.host.AccountFlow.error;
import static com.quaroza.android.host.AccountFlow.open;
import static com.quaroza.android.host.AccountFlow.start;
import static com.quaroza.android.host.AccountFlow.tap;
import static com.quaroza.android.host.AccountFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.quaroza.android.R;
import com.quaroza.android.host.AppTest;
import com.quaroza.android.host.Host;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ContactUsActivityTest extends AppTest {

    /** Contact us from the drawer (a bad email is refused once, then the message is sent) and from settings. */
    @Test
    public void contactUsFromDrawerAndSettings() {
        JsonObject asha = user("Academician", "Asha", "Menon");
        loginAs(asha);
        Activity home = start();
        Activity contact = open(home, R.id.nav_contact_us);
        type(contact, R.id.contact_us_name, "Asha Menon");
        type(contact, R.id.contact_us_email, "asha-at-example");
        type(contact, R.id.contact_us_subject, "Unit access");
        type(contact, R.id.contact_us_message, "Please add my department's unit.");
        tap(contact.findViewById(R.id.contact_us_send));
        // The first send must stop at the email field with exactly this error text, and the screen
        // must stay open for the retry below.
        assertEquals("Please enter a valid email..", error(contact, R.id.contact_us_email));

        type(contact, R.id.contact_us_email, "asha@example.com");
        tap(contact.findViewById(R.id.contact_us_send));
        // The screen finishing is the test's sign that the send has completed, so the toast and
        // the stored row are checked only after it.
        Host.waitFor("the message sent", contact::isFinishing);
        assertEquals("Thank you, we will get back to you soon", ShadowToast.getTextOfLatestToast());
        // The stored uid must be the logged-in user's, which ties the message to the account and
        // not to the typed name or email.
        JsonObject sent = backend.store.all("contact_messages").get(0);
        assertEquals(str(asha, "uid"), str(sent, "uid"));
        assertEquals("Unit access", str(sent, "subject"));

        Activity settings = open(home, R.id.nav_settings);
        assertTrue(open(settings, R.id.ContactUs) instanceof ContactUsActivity);
    }
}
