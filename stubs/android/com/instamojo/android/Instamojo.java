// Stand-in for the unserved Instamojo Android SDK, a payment service. It never takes a payment:
// every payment started through it is reported to the caller's callback as cancelled, so nothing
// is ever paid.
package com.instamojo.android;

import android.app.Activity;
import android.content.Context;

public final class Instamojo {

    public enum Environment {
        TEST, PRODUCTION
    }

    /** How the outcome of initiatePayment is reported. */
    public interface InstamojoPaymentCallback {
        void onInstamojoPaymentComplete(String orderID, String transactionID, String paymentID, String paymentStatus);

        void onPaymentCancelled();

        void onInitiatePaymentFailure(String errorMessage);
    }

    private static final Instamojo INSTANCE = new Instamojo();

    private Environment environment;

    private Instamojo() {
    }

    public static Instamojo getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Environment environment) {
        this.environment = environment;
    }

    /** Reports the payment as not made: a failure before initialize, else a cancellation. */
    public void initiatePayment(Activity activity, String orderID, InstamojoPaymentCallback callback) {
        if (environment == null) {
            callback.onInitiatePaymentFailure("Instamojo is not initialized");
        } else {
            callback.onPaymentCancelled();
        }
    }
}
