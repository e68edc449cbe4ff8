/*
 * Walks the app screen by screen in one Robolectric run. Each Activity is built from the Intent
 * its predecessor started, given time to load, printed as text and saved as a PNG, and the login
 * screen is filled in and submitted. The walk ends when a screen starts no other, after which the
 * server stops and the application is terminated. The settle step judges a screen done by watching
 * both its visible texts and the server's request count, and texts supplies those texts to both
 * settle and print.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.LauncherActivity;
import com.dalvivel.android.component.login.LoginActivity;
import com.dalvivel.android.component.login.ShadowFirebaseInstanceId;

import com.rabbitsoft.s2bonline.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.ApiServer;

/**
 * The start command (README): runs the server stand-in with a seeded user and group, starts the
 * app from LauncherActivity as Android would, follows each Activity it starts and prints what the
 * screen shows. Not part of the test run (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowFirebaseInstanceId.class, instrumentedPackages = "com.google.firebase.iid")
public class AppStart {
    /**
     * The credentials anna and secret are typed at login; the single group lists five components
     * and has anna as its only member.
     */
    private static final String SEED = "{\"users\": [{\"id\": 1, \"username\": \"anna\", \"password\": \"secret\","
            + " \"name\": \"Anna Lind\", \"email\": \"anna@example.org\"}],"
            + "\"accounts\": [{\"id\": 3, \"friendlyName\": \"Acme\", \"branding\": {}}],"
            + "\"groups\": [{\"id\": 4, \"friendlyName\": \"Crew\", \"hash\": \"h\", \"account\": 3, \"branding\": {}, \"members\": [1],"
            + " \"components\": [\"tasks\", \"pages\", \"files\", \"events\", \"chat\"]}]}";

    private static ApiServer server;

    /** The app reads the server's address when its process starts, so the server runs before it. */
    @BeforeClass
    public static void startServer() throws IOException {
        server = new ApiServer(SEED);
        System.setProperty("api.base.url", server.start());
    }

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        print(activity);
        // getNextStartedActivity also removes the Intent it returns, so each started screen is
        // followed once and a null ends the walk.
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
            // The class is looked up by name from the Intent's component, so whatever screen the
            // app starts is built, with the Intent's extras.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            settle(activity, server);
            print(activity);
            if (activity instanceof LoginActivity) {
                // the user types the seeded name and password and taps sign in
                type(activity.findViewById(R.id.username), "anna");
                type(activity.findViewById(R.id.password), "secret");
                System.out.println("  (typed anna / secret, tapped sign in)");
                activity.findViewById(R.id.sign_in_button).performClick();
                settle(activity, server);
            }
        }
        server.web.shutdown();
        // the system ends the app's process
        ((DalvivelApplication) activity.getApplication()).onTerminate();
    }

    /**
     * Appends one character at a time, so any text watcher runs once per character, as with
     * typing.
     */
    private static void type(EditText field, String text) {
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    /**
     * Runs the main looper while the io threads answer, until the screen starts another or neither its texts
     * nor the server's request count change for two seconds.
     */
    private static void settle(Activity activity, ApiServer server) throws InterruptedException {
        // shown is the last snapshot and still is the time it last changed; starting from an empty
        // snapshot makes the first one count as a change.
        String shown = "";
        long still = System.currentTimeMillis();
        long deadline = still + 20_000;
        // Ends after 20 s in all, once the screen has started another Activity (peek leaves that
        // Intent for the caller's loop), or after two seconds without change; texts that change at
        // 0.5 s and 1.2 s and then hold end it near 3.2 s.
        while (System.currentTimeMillis() < deadline && shadowOf(activity).peekNextStartedActivity() == null
                && System.currentTimeMillis() - still < 2000) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            // The request count is appended to the texts, so a request that is answered without
            // changing the screen still restarts the two seconds.
            String now = texts(activity.getWindow().getDecorView(), new StringBuilder()).append(server.web.getRequestCount()).toString();
            if (!now.equals(shown)) {
                shown = now;
                still = System.currentTimeMillis();
            }
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle()
                + (activity.isFinishing() ? " (finished)" : ""));
        System.out.print(texts(activity.getWindow().getDecorView(), new StringBuilder()));
        // a picture of the screen (Robolectric's native graphics draw it)
        android.view.View root = activity.getWindow().getDecorView();
        // A screen that is not laid out yet has zero size and gets no picture, since createBitmap
        // needs positive dimensions.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(picture));
            // Named after the Activity's simple name, so a screen shown twice overwrites its
            // earlier picture.
            java.io.File file = new java.io.File("target", activity.getClass().getSimpleName() + ".png");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            System.out.println("  (picture: " + file + ")");
        }
    }

    /**
     * Depth-first over the view tree: each visible TextView adds its text, or an empty EditText
     * adds its hint in brackets, one per line; a view that is not visible hides its whole subtree.
     */
    private static StringBuilder texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text instanceof EditText && text.getHint() != null ? "[" + text.getHint() + "]" : "";
            if (!shown.isEmpty()) {
                out.append("  ").append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
