package com.quaroza.android.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.quaroza.android.R;
import com.quaroza.android.auth.SplashScreen;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The user's steps that the account jobs share: start the app from its launcher, log in, tap a
 * view and follow the screen it opens, answer a screen's result to the one that asked for it, and
 * pick from the app's choice dialogs.
 */
public final class AccountFlow {

    private AccountFlow() {
    }

    /**
     * Launches the launcher (SplashScreen) and follows it to the first screen it opens. The
     * permission screen that HomeActivity opens through Dexter is followed too, as the host would,
     * so that the next screen followed is the one the user opens.
     */
    public static Activity start() {
        Activity splash = Host.launch(new Intent(ApplicationProvider.getApplicationContext(), SplashScreen.class));
        return next(splash);
    }

    /** Waits for the screen the given one starts and follows it (skipping Dexter's permission screen). */
    public static Activity next(Activity from) {
        Host.waitFor("a screen started by " + from.getClass().getSimpleName(),
                () -> shadowOf(from).peekNextStartedActivity() != null);
        Activity next = Host.follow(from);
        return next.getClass().getName().equals("com.karumi.dexter.DexterActivity") ? next(from) : next;
    }

    /** Taps a view (ButterKnife listeners need the looper idle between taps). */
    public static void tap(View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps a view of the screen and follows the screen it opens. */
    public static Activity open(Activity from, int viewId) {
        tap(from.findViewById(viewId));
        return next(from);
    }

    public static void type(Activity activity, int viewId, String text) {
        ((EditText) activity.findViewById(viewId)).setText(text);
    }

    public static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    public static String error(Activity activity, int viewId) {
        CharSequence error = ((TextView) activity.findViewById(viewId)).getError();
        return error == null ? null : error.toString();
    }

    /** Types the id and password on the login screen and taps log in. */
    public static void logIn(Activity login, String id, String password) {
        type(login, R.id.mobile_no_et, id);
        type(login, R.id.password_et, password);
        tap(login.findViewById(R.id.login_button));
    }

    /** Gives the result a finished screen set to the screen that started it for a result. */
    public static void returnResult(Activity caller, Activity child) {
        Host.waitFor(child.getClass().getSimpleName() + " to finish", child::isFinishing);
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Picks an item of the latest list dialog and, when the dialog has one, presses its OK button. */
    public static void pick(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) dialog).getListView()
                : ((android.app.AlertDialog) dialog).getListView();
        list.performItemClick(list.getAdapter().getView(which, null, list), which, which);
        ShadowLooper.idleMainLooper();
        if (dialog instanceof androidx.appcompat.app.AlertDialog && dialog.isShowing()) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        }
    }

    /** The text the latest dialog shows. */
    public static String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : allText(dialog.getWindow().getDecorView());
    }

    /** All the text shown under a view, joined by newlines. */
    public static String allText(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(allText(group.getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Presses a button of the latest dialog by its label. */
    public static void press(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button button = find(dialog.getWindow().getDecorView(), label);
        if (button == null) {
            throw new AssertionError("no button " + label + " in " + allText(dialog.getWindow().getDecorView()));
        }
        button.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Button find(View view, String label) {
        if (view instanceof Button && label.equalsIgnoreCase(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
