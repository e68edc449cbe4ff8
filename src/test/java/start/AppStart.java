package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvivel.android.LauncherActivity;
import com.dalvivel.android.component.login.ShadowFirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ApiServer;

/**
 * The start command (README): runs the server stand-in with a seeded user and group, starts the
 * app from LauncherActivity as Android would, follows each Activity it starts and prints what the
 * screen shows. Not part of the test run (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseInstanceId.class, instrumentedPackages = "com.google.firebase.iid")
public class AppStart {
    private static final String SEED = "{\"users\": [{\"id\": 1, \"username\": \"anna\", \"password\": \"secret\","
            + " \"name\": \"Anna Lind\", \"email\": \"anna@example.org\"}],"
            + "\"accounts\": [{\"id\": 3, \"friendlyName\": \"Acme\", \"branding\": {}}],"
            + "\"groups\": [{\"id\": 4, \"friendlyName\": \"Crew\", \"hash\": \"h\", \"account\": 3, \"branding\": {}, \"members\": [1]}]}";

    @Test
    public void run() throws Exception {
        ApiServer server = new ApiServer(SEED);
        System.setProperty("api.base.url", server.start());
        Activity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        print(activity);
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
            String name = next.getComponent().getClassName();
            Class<? extends Activity> type;
            try {
                type = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("-> " + name + ": not in the build yet");
                break;
            }
            activity = Robolectric.buildActivity(type, next).setup().get();
            print(activity);
        }
        server.web.shutdown();
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle()
                + (activity.isFinishing() ? " (finished)" : ""));
        texts(activity.getWindow().getDecorView(), "  ");
    }

    private static void texts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text instanceof EditText && text.getHint() != null ? "[" + text.getHint() + "]" : "";
            if (!shown.isEmpty()) {
                System.out.println(indent + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
