// Stand-in for the unserved OtpView library (written from the app's calls).
package com.mukesh;

/**
 * Told the code once all digits of an {@link OtpView} are entered.
 */
public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
}
