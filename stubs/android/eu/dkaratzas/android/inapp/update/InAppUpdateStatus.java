// Stand-in for the unserved android-inapp-update library: the state of an update as reported to
// the handler. Play's update service is not rebuilt, so no update is ever available or downloaded.
package eu.dkaratzas.android.inapp.update;

public class InAppUpdateStatus {

    private final boolean downloaded;

    InAppUpdateStatus(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public boolean isDownloaded() {
        return downloaded;
    }
}
