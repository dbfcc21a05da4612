// Stand-in for the unserved android-inapp-update library: its constants.
package eu.dkaratzas.android.inapp.update;

public final class Constants {

    private Constants() {
    }

    /** How an offered update would be installed. */
    public enum UpdateMode {
        IMMEDIATE
    }
}
