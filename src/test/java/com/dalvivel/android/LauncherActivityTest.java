/*
 * Starts the app from LauncherActivity through its real application class against a local
 * ApiServer. The server is seeded with two users, and only the first belongs to the single group.
 * Before each test a new server is started, api.base.url is pointed at it, and the cached HTTP
 * client and Retrofit are cleared so they are rebuilt for that address. After each test the server
 * is shut down, the application is terminated and Realm's stored context is cleared. signIn fills
 * the login form and returns the intent the login screen starts, which the tests then launch.
 */
package com.dalvivel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;

import app.network.auth.HttpClientFactory;
import app.session.AccountHelper;
import com.dalvivel.android.component.MainActivity;
import com.dalvivel.android.component.login.LoginActivity;
import com.dalvivel.android.component.login.ShadowFirebaseInstanceId;
import com.rabbitsoft.s2bonline.R;
import io.realm.BaseRealm;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import server.ApiServer;
import testing.SignedIn;

/** The app's start through DalvivelApplication, as the manifest names it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseInstanceId.class, instrumentedPackages = "com.google.firebase.iid")
public class LauncherActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws IOException {
        // User 1 belongs to group 4, which enables four components. User 2 belongs to no group,
        // which drives the sign-out test.
        server = new ApiServer("{\"users\": [{\"id\": 1, \"username\": \"anna\", \"password\": \"secret\", \"name\": \"Anna\", \"email\": \"anna@example.org\"},"
                + "{\"id\": 2, \"username\": \"cara\", \"password\": \"secret\", \"name\": \"Cara\"}],"
                + "\"accounts\": [{\"id\": 3, \"friendlyName\": \"Acme\", \"branding\": {}}],"
                + "\"groups\": [{\"id\": 4, \"account\": 3, \"friendlyName\": \"Team\", \"branding\": {}, \"members\": [1],"
                + " \"components\": [\"tasks\", \"pages\", \"files\", \"chat\"]}]}");
        // start returns the base URL, which must be in this property before any client is built.
        System.setProperty("api.base.url", server.start());
        // a new process of the app: its clients are built again for this server
        HttpClientFactory.client = null;
        ((DalvivelApplication) RuntimeEnvironment.getApplication()).apiRetrofit = null;
    }

    /** Robolectric never ends the app's process: end it as the system would. */
    @After
    public void endApp() throws IOException {
        server.web.shutdown();
        ((DalvivelApplication) RuntimeEnvironment.getApplication()).onTerminate();
        // Clears the static context Realm holds, as a new process would begin without it.
        BaseRealm.applicationContext = null;
    }

    /** Types the user's name and password on the login screen, taps sign in; returns the screen it starts. */
    private static Intent signIn(Intent login, String username) {
        // setup resumes the login screen with the given intent, so any extras from the launcher
        // are present.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        activity.mUsername.setText(username);
        activity.mPassword.setText("secret");
        activity.findViewById(R.id.sign_in_button).performClick();
        // Sign-in completes asynchronously. Waiting until the screen is finishing makes sure the
        // next started activity has been recorded.
        SignedIn.waitFor(activity::isFinishing);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void withoutAnAccountTheLoginScreenOpensAndSigningInShowsTheGroup() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // No account is stored yet, so the launcher has started the login screen.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The two flags together make the login screen replace the whole task, so back cannot
        // return to the launcher.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(launcher.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn(next, "anna")).setup().get();
        // mCurrentGroup is set once the group list arrives. Before that the group and user names
        // would still be empty.
        SignedIn.waitFor(() -> main.mCurrentGroup != null);
        assertEquals("anna", AccountHelper.getAccount(main).name);
        assertEquals("Team", main.groupName.getText().toString());
        assertEquals("Anna", main.userName.getText().toString());
        Menu menu = main.mBottomNavigation.getMenu();
        List<String> sections = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            sections.add(menu.getItem(i).getTitle().toString());
        }
        // The seed lists the components as tasks, pages, files, chat, yet the sections come out in
        // a different order after Home. So the order is the app's own, not the server's.
        assertEquals(List.of("Home", "Files", "Notes", "Tasks", "Group chat"), sections);
    }

    @Test
    public void aUserWithoutGroupsIsToldAndSignedOut() {
        // User 2 has no group, but sign-in still succeeds and hands over to the main screen.
        Intent next = signIn(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), "cara");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // With no groups the stored account is removed, and the wait ends once it is gone.
        SignedIn.waitFor(() -> AccountHelper.getAccount(main) == null);
        assertEquals("No groups available", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
