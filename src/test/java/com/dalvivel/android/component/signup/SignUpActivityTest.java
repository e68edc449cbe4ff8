/*
 * Runs one sign-up against an ApiServer that is started once for the class; its address reaches
 * the app through the api.base.url system property. The test fills the form, taps sign-up and
 * polls until the result dialog has a visible positive button. It then looks for the new account
 * and user in the server's tables. The @After hook tears the app down, so the next test starts a
 * fresh one.
 */
package com.dalvivel.android.component.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvivel.android.DalvivelApplication;
import com.google.gson.JsonObject;
import com.rabbitsoft.s2bonline.R;
import java.io.IOException;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import io.realm.BaseRealm;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import server.ApiServer;

/** Signing up on SignUpActivity, run by DalvivelApplication against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new ApiServer("{\"users\": [{\"id\": 1, \"username\": \"anna\", \"password\": \"secret\"}]}");
        // start() yields the value the property hands to the app, and it must be set before any
        // activity is built.
        System.setProperty("api.base.url", server.start());
    }

    @AfterClass
    public static void stopServer() throws IOException {
        server.web.shutdown();
        System.clearProperty("api.base.url");
    }

    private ActivityController<SignUpActivity> screen;

    /** Closes the screen, then ends the app's process as the system would (Robolectric never does). */
    @After
    public void endApp() {
        // The controller steps through pause, stop and destroy in that order, as the activity
        // lifecycle requires.
        screen.pause().stop().destroy();
        ((DalvivelApplication) RuntimeEnvironment.getApplication()).onTerminate();
        // Clearing Realm's static application context lets the next test's application initialise
        // Realm again with its own context instead of this one.
        BaseRealm.applicationContext = null;
    }

    @Test
    public void aNewAccountIsCreatedOnTheServer() throws InterruptedException {
        screen = Robolectric.buildActivity(SignUpActivity.class).setup();
        SignUpActivity activity = screen.get();
        activity.mName.setText("Carla");
        activity.mEmail.setText("carla@example.org");
        activity.mUsername.setText("carla");
        activity.mPassword.setText("pw");
        activity.mOrgFriendlyName.setText("Carla's Choir");
        // The sign-up button stays disabled while the organisation name is empty; filling it on
        // the next line enables the button.
        assertFalse(activity.mSignUpButton.isEnabled());
        activity.mOrgName.setText("carlas-choir");
        activity.mSignUpButton.performClick();
        // Polls up to 500 times, sleeping 10 ms and running the main looper each round, until the
        // newest dialog is a MaterialDialog with a visible positive button (0 is View.VISIBLE).
        // The loop ends silently on timeout, and the assertions below then fail instead.
        for (int i = 0; i < 500 && !(ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).getVisibility() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        MaterialDialog done = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.title_sign_up_success), done.getTitleView().getText().toString());
        // The seed has no accounts, so the first row of the table is the one just created.
        JsonObject account = server.table("accounts").values().iterator().next();
        assertEquals("Carla's Choir", account.get("friendlyName").getAsString());
        assertTrue(server.table("users").values().stream().anyMatch(u -> u.get("username").getAsString().equals("carla")));
        done.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(activity.isFinishing());
    }
}
