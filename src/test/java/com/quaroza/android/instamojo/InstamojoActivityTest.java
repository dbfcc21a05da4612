/*
 * Logs in a user, then starts the payment screen directly by intent with an event's name, date,
 * image and price. The button label is built from the price. Opening the screen records a payment
 * request in the backend's store, and a click records a pending test order. The test then waits
 * for the cancellation toast.
 */
package com.quaroza.android.instamojo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.quaroza.android.R;
import com.quaroza.android.host.AppTest;
import com.quaroza.android.host.Host;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class InstamojoActivityTest extends AppTest {

    /** The SDK payment screen (started by intent: nothing in the app starts it): never paid. */
    @Test
    public void sdkPaymentIsNeverTaken() {
        JsonObject me = user("Dental Practitioner", "Asha", "Rao");
        loginAs(me);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), InstamojoActivity.class)
                .putExtra("event_name", "Aligner Workshop").putExtra("event_date", "12 Mar 2025")
                .putExtra("event_image", "").putExtra("event_price", "499");
        InstamojoActivity pay = Host.launch(intent);
        assertEquals("Pay Rs 499", ((TextView) pay.findViewById(R.id.btn_view_event_going)).getText().toString());
        // waitFor pumps the main looper until the store holds a row, and fails after twenty
        // seconds.
        Host.waitFor("the payment request", () -> !backend.store.all("instamojo_payments").isEmpty());

        pay.findViewById(R.id.btn_view_event_going).performClick();
        Host.waitFor("the order", () -> !backend.store.all("instamojo_orders").isEmpty());
        JsonObject order = backend.store.all("instamojo_orders").get(0);
        assertEquals("499", str(order, "amount"));
        assertEquals("TEST", str(order, "env"));
        assertEquals("pending", str(order, "status"));
        // String.valueOf turns a missing toast (null) into text, so the check can run on each pass
        // of the wait.
        Host.waitFor("the SDK's answer", () -> "Payment cancelled by user".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
