/*
 * Exercises LoginActivity against an ApiServer that is started once for the class and seeded with
 * anna, who has a plain password, and ben, who also needs a second-factor code. Before each test
 * the shared HTTP client is cleared and a fresh activity is built. signIn fills and submits the
 * form, and await polls for the outcome while running the main looper between sleeps, so results
 * posted there are delivered. After each test the application is terminated and Realm's static
 * context is cleared. Two tests expire the server's tokens after signing in, to check that later
 * API calls still succeed on a renewed token.
 */
package com.dalvivel.android.component.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import app.network.auth.HttpClientFactory;
import app.session.AccountHelper;
import app.ui.util.AvatarUrls;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.PropertyDto;
import com.rabbitsoft.s2bonline.R;
import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import io.realm.BaseRealm;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.ApiServer;

/** Signing in on LoginActivity, run by DalvivelApplication against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseInstanceId.class, instrumentedPackages = "com.google.firebase.iid")
public class LoginActivityTest {
    /**
     * Shared by every test in the class: it is started before the first test and its web server is
     * shut down after the last.
     */
    private static ApiServer server;
    private LoginActivity activity;

    /** The app reads the server's address when it starts, so the server runs before it. */
    @BeforeClass
    public static void startServer() throws IOException {
        server = new ApiServer("{\"users\": ["
                + "{\"id\": 1, \"username\": \"anna\", \"password\": \"secret\", \"name\": \"Anna\"},"
                + "{\"id\": 2, \"username\": \"ben\", \"password\": \"secret\", \"tfa\": \"123456\"}]}");
        // start() returns the base address that the app reads as api.base.url, so it has to be set
        // before any activity is built.
        System.setProperty("api.base.url", server.start());
    }

    @AfterClass
    public static void stopServer() throws IOException {
        // Clearing the property keeps a later test class from reading the address of this
        // shut-down server.
        server.web.shutdown();
        System.clearProperty("api.base.url");
    }

    /** Robolectric never ends the app's process: end it as the system would. */
    @After
    public void endApp() {
        ((DalvivelApplication) activity.getApplicationContext()).onTerminate();
        // Cleared so that the next test's application sets Realm's context again, instead of
        // finding the one from this test's ended application.
        BaseRealm.applicationContext = null;
    }

    @Before
    public void openLogin() {
        // a new process of the app: its shared client is built again for this application
        HttpClientFactory.client = null;
        // setup() takes the activity through create, start and resume, so the form's views are
        // bound before signIn touches them.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void signIn(String username, String password) {
        activity.mUsername.setText(username);
        activity.mPassword.setText(password);
        activity.findViewById(R.id.sign_in_button).performClick();
        // the click's debouncer re-enables clicks from the main looper, for the next test too
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 500 times, 10 ms apart, for about five seconds in all, running queued
     * main-looper work each round; the test fails if the condition still does not hold after that.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void anExpiredTokenIsRenewedWithTheAccountsApplicationSecret() throws InterruptedException {
        signIn("anna", "secret");
        // A successful sign-in finishes the login screen, so isFinishing marks that it is done.
        await(activity::isFinishing);
        String token = AvatarUrls.getApiAccessToken(activity);
        // A call made after this goes out with an expired token, and it must still return the
        // user; the stored access token must also change, which shows that it was renewed.
        server.expireTokens();
        DalvivelApiService api = DalvivelApplication.getRetrofit(activity).create(DalvivelApiService.class);
        assertEquals("Anna", api.getCurrentUser().blockingGet().getName());
        assertNotEquals(token, AvatarUrls.getApiAccessToken(activity));
    }

    @Test
    public void aWriteRefusedForAnExpiredTokenIsSentAgainAsThatWriteAndStored() throws InterruptedException {
        signIn("anna", "secret");
        await(activity::isFinishing);
        server.expireTokens();
        DalvivelApiService api = DalvivelApplication.getRetrofit(activity).create(DalvivelApiService.class);
        // blockingAwait throws if the write fails. Reading the property back then shows the write
        // was sent again after renewal and stored, not dropped.
        api.setProperty(new PropertyDto("push.disable_chat.7", "true")).blockingAwait();
        List<PropertyDto> properties = api.getProperties().blockingFirst();
        assertEquals("true", properties.stream().filter(p -> p.getName().equals("push.disable_chat.7"))
                .map(PropertyDto::getValue).findFirst().orElse(null));
    }

    @Test
    public void emptyFieldsAreReportedOnTheirFields() {
        // The server's request count is taken before the empty submit and compared after it, which
        // proves that validation stopped the form before any request went out.
        int requests = server.web.getRequestCount();
        signIn("", "");
        assertEquals(activity.getString(R.string.error_message_field_required), activity.mUsername.getError());
        assertEquals(activity.getString(R.string.error_message_field_required), activity.mPassword.getError());
        assertEquals(requests, server.web.getRequestCount());
    }

    @Test
    public void aWrongPasswordIsShownAndTheFormComesBack() throws InterruptedException {
        signIn("anna", "wrong");
        await(() -> ShadowToast.getLatestToast() != null);
        // After a refused sign-in the form is visible again and no account was added.
        assertEquals(activity.getString(R.string.error_wrong_username_password), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.mLoginForm.getVisibility());
        assertNull(AccountHelper.getAccount(activity));
    }

    @Test
    public void aSecondFactorIsAskedForAndItsCodeSignsIn() throws InterruptedException {
        signIn("ben", "secret");
        // ben's seed entry has a second-factor code, so a correct password brings up the code
        // prompt instead of finishing.
        await(() -> ShadowDialog.getLatestDialog() != null);
        MaterialDialog prompt = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.title_dialog_2fa), prompt.getTitleView().getText().toString());
        EditText code = prompt.getInputEditText();
        code.setText("123456");
        prompt.getActionButton(DialogAction.POSITIVE).performClick();
        await(activity::isFinishing);
        assertEquals("ben", AccountHelper.getAccount(activity).name);
        // Exactly one account of the app's type exists, so signing in through the prompt stores
        // ben once.
        assertEquals(1, AccountManager.get(activity).getAccountsByType(activity.getString(R.string.account_type)).length);
    }
}
