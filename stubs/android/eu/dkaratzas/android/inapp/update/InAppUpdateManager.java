// Stand-in for the unserved android-inapp-update library. Play's in-app update service is not
// rebuilt: checkForAppUpdate tells the handler that no update is available and does nothing else.
package eu.dkaratzas.android.inapp.update;

import android.app.Activity;

public class InAppUpdateManager {

    /** Receives the outcome of checkForAppUpdate. */
    public interface InAppUpdateHandler {
        void onInAppUpdateError(int code, Throwable error);

        void onInAppUpdateStatus(InAppUpdateStatus status);
    }

    private InAppUpdateHandler handler;

    private InAppUpdateManager() {
    }

    public static InAppUpdateManager Builder(Activity activity, int requestCode) {
        return new InAppUpdateManager();
    }

    /** No update is ever started, so there is none to resume. */
    public InAppUpdateManager resumeUpdates(boolean resumeUpdates) {
        return this;
    }

    /** No update is ever offered, so the install mode has no effect. */
    public InAppUpdateManager mode(Constants.UpdateMode mode) {
        return this;
    }

    /** No update is ever downloaded, so there is no notification to show. */
    public InAppUpdateManager useCustomNotification(boolean useCustomNotification) {
        return this;
    }

    public InAppUpdateManager handler(InAppUpdateHandler handler) {
        this.handler = handler;
        return this;
    }

    public void checkForAppUpdate() {
        if (handler != null) {
            handler.onInAppUpdateStatus(new InAppUpdateStatus(false));
        }
    }

    /** Nothing has been downloaded, so there is no update to install. */
    public void completeUpdate() {
    }
}
