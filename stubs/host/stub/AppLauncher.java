/*
 * The host's part of starting the app, as a device would do it (not part of the app): starts the
 * bank stand-in, points bt.server at it, installs the device-keystore stand-in, launches the
 * manifest's launcher activity under Robolectric, lets the splash's 3 seconds pass and prints the
 * screen that shows. Tests reuse launch(), settle() and follow().
 */
package stub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

import stub.bank.BankServer;
import stub.keystore.KeystoreStub;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    public static BankServer bank;
    private static PausedExecutorService tasks = new PausedExecutorService();

    /** Starts the host's parts and the launcher activity; returns the screen shown after 3 s. */
    public static Activity launch() throws Exception {
        if (bank != null) {
            bank.stop();
        }
        bank = BankServer.start();
        System.setProperty("bt.server", bank.url());
        KeystoreStub.install();
        tasks = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = start(intent);
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return follow(splash);
    }

    /** Builds and shows the activity that the intent names, as the system would. */
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Opens the activity that the given one started last, or returns it when it started none. */
    public static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? from : start(next);
    }

    /** Lets the background tasks end and the main thread run what they posted. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getClass().getName().startsWith("com.ixrizo")) {
                    thread.join(5000);
                }
            }
            tasks.runAll();
            shadowOf(Looper.getMainLooper()).idle();
            if (!tasks.hasQueuedTasks() && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
        }
    }

    /** The activity's name and the texts on it that show. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getName());
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void run() throws Exception {
        System.out.println(screen(launch()));
        bank.stop();
    }
}
