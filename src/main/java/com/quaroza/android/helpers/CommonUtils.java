package com.quaroza.android.helpers;

/**
 * Carries the country picked in LoginActivity's sign-up dialog to FinalRegistrationActivity,
 * which stores it with the new account. A null code and a flag of -1 mean no country was chosen
 * (the India path), and the registration screen then keeps its own default.
 */
public class CommonUtils {

    /**
     * Dialling code with its plus sign, e.g. "+44".
     */
    public static String setCountryCode;

    /**
     * Drawable resource id of the chosen country's flag, or -1 for none.
     */
    public static int setCountryFlag = -1;
}
