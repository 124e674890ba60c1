/*
 * Static helpers with no state of their own: a two-button dialog whose buttons get their listeners
 * after show, an Android ID read that returns null on failure, an OAID read under the init
 * helper's lock, and a factory for named dispatchers.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Static helpers shared by several screens.
 */
public abstract class DeviceIdProvider2 {

    /**
     * A two-button dialog. Cancel dismisses it and then runs the optional callback's authorization
     * (MultiActionClickListener 3); confirm runs the listener and then dismisses it (4).
     */
    public static void showConfirmDialog(Activity activity, String title, String message, String cancelText,
                                         String confirmText, BusSearchCallback cancelCallback,
                                         ConfirmListener confirmListener) {
        // Must run on the UI thread with a live activity, because create and show touch the
        // activity's window.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(confirmText, null)
                .create();
        dialog.show();
        // Set after show: the buttons exist only then, and these listeners keep the dialog's own
        // dismiss from running before the confirm listener.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setOnClickListener(new MultiActionClickListener(3, dialog, cancelCallback));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new MultiActionClickListener(4, confirmListener, dialog));
    }

    /**
     * The id a report carries when no OAID is known: the Android ID, or null when it can't be read.
     */
    public static String getDeviceId(android.content.Context context) {
        try {
            // A null context returns null before any lookup; otherwise the setting passes through
            // StringUtils.nullIfBlank, and any throwable yields null.
            return context == null ? null : StringUtils.nullIfBlank(android.provider.Settings.Secure.getString(
                    context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID));
        } catch (Throwable e) {
            return null;
        }
    }

    /** The OAID Umeng delivered in this process, or null. */
    public static String fetch(android.content.Context context) {
        // Reading under the helper's LOCK sees any value written while holding that same lock; the
        // context argument takes no part.
        synchronized (UmengInitHelper.LOCK) {
            return UmengInitHelper.oaid;
        }
    }

    /** AMap's background pool of the given name. */
    public static ThreadDispatcher lookup(String name) {
        // Builds a new ThreadDispatcher on every call, so two lookups of the same name return
        // distinct objects.
        return new ThreadDispatcher(name);
    }
}
