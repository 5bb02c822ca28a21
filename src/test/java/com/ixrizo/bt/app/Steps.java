package com.ixrizo.bt.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.welrador.bt.app.util.AppUtils;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import stub.AppLauncher;

import static org.robolectric.Shadows.shadowOf;

/** What a user does, as the job tests do it: start the app, tap, type, log in, read a dialog. */
public final class Steps {

    private Steps() {
    }

    /** Starts the app from its launcher, as in a new process, and returns Home, shown after the splash. */
    public static HomeActivity home() throws Exception {
        // Static fields outlive activities between tests, so they are cleared as a new process
        // would have them.
        AppUtils.accountParser = null;
        AppUtils.lastMessage = "";
        return (HomeActivity) AppLauncher.launch();
    }

    public static void tap(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        AppLauncher.settle();
    }

    /** Taps the view and returns the screen that follows. */
    public static Activity open(Activity activity, int id) throws Exception {
        tap(activity, id);
        // Follows the screen started by the tap. The tap itself only runs pending work.
        return AppLauncher.follow(activity);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Opens the left menu with its button, taps the row and returns the screen that follows. */
    public static Activity menuRow(Activity activity, int row) throws Exception {
        tap(activity, R.id.btn_navbar);
        ListView menu = activity.findViewById(R.id.list_item_side_menu);
        // getChildAt needs the row laid out and visible. The row number also serves as the id.
        menu.performItemClick(menu.getChildAt(row), row, row);
        AppLauncher.settle();
        return AppLauncher.follow(activity);
    }

    /** Fills the login form that shows on the activity, sends it and returns the screen that follows. */
    public static Activity logIn(Activity activity, String login, String password) throws Exception {
        type(activity, R.id.identifiant_edit_text, login);
        type(activity, R.id.pass_edit_text, password);
        tap(activity, R.id.button_validation_login);
        return AppLauncher.follow(activity);
    }

    /** Opens the left menu, taps its log-in row, logs in and returns the screen that follows. */
    public static Activity logInFromMenu(Activity activity, String login, String password) throws Exception {
        tap(activity, R.id.btn_navbar);
        tap(activity, R.id.deconnexion);
        return logIn(activity, login, password);
    }

    /** The message of the last dialog shown, or null when none shows. */
    public static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A dismissed dialog counts as none. A showing dialog without a message gives the string
        // "null".
        return dialog == null || !dialog.isShowing() ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    /** Whether the system log holds the text. */
    public static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The message goes through String.valueOf, so an entry without one does not throw.
            if (String.valueOf(item.msg).contains(text) || item.tag.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
