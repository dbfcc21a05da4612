// Stand-in for the unserved Toasty library (written from the app's calls).
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

/**
 * Success, error and info toasts are plain Android toasts of the message (no colour or icon;
 * withIcon is not used).
 */
public class Toasty {
    private Toasty() {
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}
