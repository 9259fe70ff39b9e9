/*
 * Drives the app end to end under Robolectric with native graphics. It starts AppServer, launches
 * the package's launcher activity, then lets the main looper run for three seconds so that screen
 * can start the next one, which it opens as the login screen. Every screen goes through show,
 * which settles pending work, prints the visible view tree through dump and writes a PNG under
 * target/screenshots. When the account property is set, it fills both login fields, taps the login
 * view and waits for the next activity before showing it. The server is stopped in finally, so a
 * failed assertion still releases it.
 */
package com.example.administrator.parentproject;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.AppServer;

/** "Run the app": with the server stand-in running, starts the manifest's LAUNCHER activity and follows it to the
 *  login screen, printing each screen's view tree and saving a PNG; with -Daccount=<mobile> (and -Dpassword, default
 *  123456) it signs in and shows the main screen. mvn -q test -Dtest=RunApp  (surefire's -Dtest overrides the pom's <excludes>) */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    @Test
    public void run() throws Exception {
        Context ctx = ApplicationProvider.getApplicationContext();
        // Any code that reads ANDROID_ID gets the same fixed value on every run.
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, "run-app");
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        // A manifest without a launcher entry fails here, before the server is started.
        assertNotNull("no LAUNCHER activity in manifest", launch);
        AppServer server = AppServer.start();
        try {
            Activity splash = show(launch, "launcher");
            // Advances the paused main looper's clock by three seconds so that messages the first
            // screen posted with a delay can run, including one that starts the next activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Activity login = show(shadowOf(splash).getNextStartedActivity(), "login");
            String account = System.getProperty("account");
            if (account != null && !account.isEmpty()) {
                ((TextView) login.findViewById(R.id.phone_num)).setText(account);
                ((TextView) login.findViewById(R.id.pwd_num)).setText(System.getProperty("password", "123456"));
                login.findViewById(R.id.login_register).performClick();
                // Polls up to 100 times at 50 ms, about five seconds in all. The sleep gives
                // background threads time to post their reply, and idleMainLooper runs what they
                // posted. peek leaves the intent queued, so getNextStartedActivity below still
                // returns it.
                for (int i = 0; i < 100 && shadowOf(login).peekNextStartedActivity() == null; i++) {
                    Thread.sleep(50);
                    ShadowLooper.idleMainLooper();
                }
                Intent next = shadowOf(login).getNextStartedActivity();
                // If no activity was started, the latest toast text goes into the failure message
                // to show why the login was refused.
                assertNotNull("login refused: " + ShadowToast.getTextOfLatestToast(), next);
                show(next, "main");
            }
        } finally {
            server.stop();
        }
    }

    /** Starts the activity that the intent names, prints what it shows once the replies are in and saves a PNG. */
    private static Activity show(Intent intent, String name) throws Exception {
        // The class comes from the intent's component name. asSubclass throws ClassCastException
        // if that class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Launching " + cls.getName());
        // setup runs the create, start and resume steps, so the activity is visible before it is
        // waited on.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Twenty rounds of a 50 ms sleep plus idling give about one second for replies started
        // during setup. A slower reply does not appear in the dump or the screenshot.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        View root = activity.getWindow().getDecorView();
        dump(root, 0);
        // The bitmap takes the decor view's laid-out size, and createBitmap throws if either side
        // is zero.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screenshots/" + name + ".png");
        // Creates target/screenshots on first use. A later call with the same name overwrites its
        // PNG.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
        return activity;
    }

    private static void dump(View v, int depth) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        // Each line is indented two spaces per depth level and gives the class name, followed by
        // the quoted text for text views.
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        System.out.println(sb);
        // Recurses into each child of a ViewGroup at depth plus one, in child order.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), depth + 1);
    }
}
