package com.dalvivel.android.component.scanbot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.network.auth.HttpClientFactory;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.component.scanbot.add.ScanBotAddActivity;
import com.dalvivel.android.data.api.AuthenticationService;
import com.dalvivel.android.data.api.dto.ApplicationDTO;
import com.dalvivel.android.model.Group;
import com.google.gson.JsonObject;
import com.rabbitsoft.s2bonline.R;
import com.squareup.picasso.PicassoProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/** Adding a picked file to a group's documents: previewed, typed and uploaded to the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScanBotTest {
    private ApiServer server;

    @Before
    public void signIn() throws IOException {
        // what Android does at process start: the manifest's Picasso provider gives Picasso its context
        Robolectric.setupContentProvider(PicassoProvider.class);
        server = new ApiServer("{\"users\": [{\"id\": 1, \"username\": \"anna\", \"password\": \"pw\"}],"
                + "\"accounts\": [{\"id\": 3, \"name\": \"acme\", \"branding\": {}}],"
                + "\"groups\": [{\"id\": 5, \"friendlyName\": \"Bakery\", \"account\": 3, \"members\": [1], \"branding\": {}}]}");
        System.setProperty("api.base.url", server.start());
        DalvivelApplication app = (DalvivelApplication) RuntimeEnvironment.getApplication();
        // a new process of the app: its clients are built again for this server
        HttpClientFactory.client = null;
        app.apiRetrofit = null;
        // what the login screen does: password token, application, application token
        AuthenticationService auth = DalvivelApplication.getRetrofit(app).create(AuthenticationService.class);
        String password = auth.authenticateWithPassword("anna", "pw", null).blockingGet().getAccessToken();
        ApplicationDTO application = auth.registerApplication(new ApplicationDTO.Builder().setName("Phone").build(), "Bearer " + password).blockingGet();
        String token = auth.authenticateApplication(application.getClientId(), application.getClientSecret()).blockingGet().getAccessToken();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("api_access_token", token).commit();
    }

    @After
    public void stopServer() throws IOException {
        server.web.shutdown();
        System.clearProperty("api.base.url");
        // Robolectric never ends the app's process: end it as the system would
        ((DalvivelApplication) RuntimeEnvironment.getApplication()).onTerminate();
        io.realm.BaseRealm.applicationContext = null;
    }

    private static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // the clock moves on too: the image loader delivers its results in delayed batches
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static boolean dialogShows(int title) {
        return ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && RuntimeEnvironment.getApplication().getString(title).equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
    }

    /** The group's add-file fragment gets the file the picker returned and opens the add screen with it. */
    private ScanBotAddActivity pick(File file) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ScanBotFragment fragment = new ScanBotFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // FragmentArgs' generated AutoFragmentArgInjector is not in the build yet: the argument goes in as it would put it
        fragment.mGroup = new Group.Builder().id(5).friendlyName("Bakery").build();
        fragment.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent next = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(ScanBotAddActivity.class, next).setup().get();
    }

    @Test
    public void aPickedImageIsPreviewedAndUploadedUnderItsDocumentType() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "receipt.png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png.toByteArray());
        }
        ScanBotAddActivity activity = pick(file);
        activity.mImagePreviews.measure(0, 0);
        activity.mImagePreviews.layout(0, 0, 1080, 1920);
        waitFor(() -> activity.mImagePreviews.getChildCount() == 1
                && ((ImageView) activity.mImagePreviews.getChildAt(0).findViewById(R.id.image)).getDrawable() != null);

        activity.mTypeRadioGroup.check(R.id.radio_revenue);
        activity.findViewById(R.id.fab_send).performClick();
        waitFor(() -> dialogShows(R.string.text_success));

        JsonObject stored = server.table("scanbot").values().iterator().next();
        assertEquals("Bakery", stored.get("name").getAsString());
        assertEquals("revenue", stored.get("documentType").getAsString());
        assertEquals("receipt.png", stored.get("friendlyName").getAsString());
        assertArrayEquals(png.toByteArray(), Base64.getDecoder().decode(stored.get("content").getAsString()));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withSeveralRelatedGroupsTheChosenOneGetsTheDocument() throws IOException {
        JsonObject north = server.table("groups").get(5).deepCopy();
        north.addProperty("id", 6);
        north.addProperty("friendlyName", "Bakery North");
        server.insert("groups", north);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "scan.pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("%PDF-1.4".getBytes());
        }
        ScanBotAddActivity activity = pick(file);
        activity.findViewById(R.id.fab_send).performClick();
        waitFor(() -> dialogShows(R.string.title_scanbot_entity));

        MaterialDialog choice = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, choice.getItems().size());
        assertEquals("Bakery North", choice.getItems().get(1).toString());
        choice.setSelectedIndex(1);
        choice.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> dialogShows(R.string.text_success));
        JsonObject stored = server.table("scanbot").values().iterator().next();
        assertEquals("Bakery North", stored.get("name").getAsString());
        assertEquals("expense", stored.get("documentType").getAsString());
    }

    @Test
    public void anUploadTheServerRefusesShowsTheError() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("not a document".getBytes());
        }
        ScanBotAddActivity activity = pick(file);
        activity.findViewById(R.id.fab_send).performClick();
        waitFor(() -> dialogShows(R.string.error_message_generic_light));

        // a text file is neither an image nor a PDF
        assertTrue(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString().contains("415"));
        assertTrue(server.table("scanbot").isEmpty());
        assertFalse(activity.isFinishing());
    }
}
