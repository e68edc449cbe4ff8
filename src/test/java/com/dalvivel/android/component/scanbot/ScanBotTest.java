/*
 * Drives the add-file flow of the main screen's document section through Robolectric, signed in as
 * the only member of group 5 ("Bakery"). Each test opens the main screen, taps a sheet item whose
 * intent a registered resolver activity accepts, and hands a result back. It then starts the add
 * screen from the intent the main screen launches next and taps send. Outcomes are read from the
 * "scanbot" table of the SignedIn rule and from the latest MaterialDialog, whose title tells
 * success, group choice or error. Uploads and image loading finish off the test thread, so waitFor
 * polls while advancing the main looper's clock.
 */
package com.dalvivel.android.component.scanbot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvivel.android.component.MainActivity;
import com.dalvivel.android.component.scanbot.add.ScanBotAddActivity;
import com.google.gson.JsonObject;
import com.rabbitsoft.s2bonline.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import testing.SheetItems;
import testing.SignedIn;

/** Adding a picked file to a group's documents: previewed, typed and uploaded to the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScanBotTest {
    /**
     * The seed has one user, one account and one group that lists the user as member; tests read
     * stored rows and insert new ones through the rule's server field.
     */
    @Rule
    public SignedIn signedIn = new SignedIn("{\"users\": [{\"id\": 1, \"username\": \"anna\", \"password\": \"pw\"}],"
            + "\"accounts\": [{\"id\": 3, \"name\": \"acme\", \"branding\": {}}],"
            + "\"groups\": [{\"id\": 5, \"friendlyName\": \"Bakery\", \"account\": 3, \"members\": [1], \"branding\": {}}]}", "anna", "pw");

    /**
     * Polls for up to 15 seconds of wall time; each round advances the main looper by 100 ms of
     * its clock and sleeps 10 ms so other threads can post their results.
     */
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
        // The condition is read once more, so one that turns true on the last round still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * True only when the latest dialog is a showing MaterialDialog whose title equals the resolved
     * string resource, so a non-material or dismissed dialog never counts.
     */
    private static boolean dialogShows(int title) {
        return ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && RuntimeEnvironment.getApplication().getString(title).equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
    }

    /** From the main screen's add-file section, taps an item of its sheet; an app of the device takes the intent. */
    private MainActivity tapAddItem(int title, String action) throws Exception {
        // The section can be opened only once the current group has loaded, hence the wait after
        // setup.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignedIn.waitFor(() -> main.mCurrentGroup != null);
        // no menu of the main screen lists this section: it is opened by its id, as the menus do theirs
        main.navigateTo(R.id.navigation_scanbot, main.getString(R.string.main_navigation_scanbot));
        shadowOf(Looper.getMainLooper()).idle();
        // a new process has no file provider roots of an earlier test's data folder
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is private and static, so it is reached by reflection and its map cleared in
        // place.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // as on a device, the app's external files lie under the external storage
        ShadowEnvironment.setExternalStorageDirectory(main.getExternalFilesDir(null).toPath().getParent().getParent().getParent().getParent());
        // Registered before the tap, so the intent already has a taker when the sheet item
        // launches it.
        deviceAppTakes(main, action);
        // The add button is found in the view of the fragment looked up by its tag.
        main.getSupportFragmentManager().findFragmentByTag(ScanBotFragment.TAG).requireView().findViewById(R.id.button_add).performClick();
        SheetItems.tap(main, main.getString(title));
        return main;
    }

    /** An app of the device takes intents of the action. */
    private static void deviceAppTakes(Activity activity, String action) {
        ComponentName app = new ComponentName("android", "com.android.internal.app.ResolverActivity");
        // The platform's resolver activity is used as the taker; addActivityIfNotPresent keeps an
        // earlier registration, so a second call adds another filter to the same component.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(action);
        // Implicit activity starts match only filters that declare CATEGORY_DEFAULT.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    /** A file of the app's with this name and content, returned by the chooser, opens the add screen. */
    private ScanBotAddActivity pick(String name, byte[] content) throws Exception {
        // The file is written to the app's internal files folder and returned as a file: URI, as a
        // chooser would return it.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        MainActivity main = tapAddItem(R.string.title_file_upload, Intent.ACTION_CHOOSER);
        // The first pop is the chooser intent, passed back so the main screen can match the result
        // to its request; the second pop is the add screen's intent.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return Robolectric.buildActivity(ScanBotAddActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aPhotoTakenIsUploaded() throws Exception {
        MainActivity main = tapAddItem(R.string.action_take_photo, MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera intent carries an EXTRA_OUTPUT URI; the test writes the PNG there as the
        // camera app would, and the result intent is null because the photo is already in place.
        Intent camera = shadowOf(main).getNextStartedActivity();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4×4 bitmap compressed losslessly; its exact bytes are compared after Base64 decoding,
        // so the upload must carry them unchanged.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        try (OutputStream out = main.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(png.toByteArray());
        }
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        ScanBotAddActivity activity = Robolectric.buildActivity(ScanBotAddActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        activity.findViewById(R.id.fab_send).performClick();
        waitFor(() -> dialogShows(R.string.text_success));

        JsonObject stored = signedIn.server.table("scanbot").values().iterator().next();
        // The name is generated with a .jpg suffix even though the bytes are PNG; for example
        // "Picture 1-2 3-4.jpg" matches.
        assertTrue(stored.get("friendlyName").getAsString().matches("Picture [0-9-]+ [0-9-]+\\.jpg"));
        assertArrayEquals(png.toByteArray(), Base64.getDecoder().decode(stored.get("content").getAsString()));
    }

    @Test
    public void aPickedImageIsPreviewedAndUploadedUnderItsDocumentType() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        ScanBotAddActivity activity = pick("receipt.png", png.toByteArray());
        // Measuring and laying out the preview container at 1080×1920 gives it a size, so its
        // child preview and image can be created and loaded.
        activity.mImagePreviews.measure(0, 0);
        activity.mImagePreviews.layout(0, 0, 1080, 1920);
        waitFor(() -> activity.mImagePreviews.getChildCount() == 1
                && ((ImageView) activity.mImagePreviews.getChildAt(0).findViewById(R.id.image)).getDrawable() != null);

        // Choosing revenue sets documentType; the stored name is the group's friendlyName and the
        // stored friendlyName is the picked file's name.
        activity.mTypeRadioGroup.check(R.id.radio_revenue);
        activity.findViewById(R.id.fab_send).performClick();
        waitFor(() -> dialogShows(R.string.text_success));

        JsonObject stored = signedIn.server.table("scanbot").values().iterator().next();
        assertEquals("Bakery", stored.get("name").getAsString());
        assertEquals("revenue", stored.get("documentType").getAsString());
        assertEquals("receipt.png", stored.get("friendlyName").getAsString());
        assertArrayEquals(png.toByteArray(), Base64.getDecoder().decode(stored.get("content").getAsString()));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPhotoTakenOnTheAddScreenIsUploadedWithThePickedFile() throws Exception {
        // The bytes start with a PDF header.
        ScanBotAddActivity activity = pick("scan.pdf", "%PDF-1.4".getBytes());
        // The capture action is registered on the add screen's own package manager, since that
        // screen launches it.
        deviceAppTakes(activity, MediaStore.ACTION_IMAGE_CAPTURE);
        shadowOf(activity).clickMenuItem(R.id.action_add);
        SheetItems.tap(activity, activity.getString(R.string.action_take_photo));
        Intent shot = shadowOf(activity).getNextStartedActivity();
        // another app writes the photo: it gets a content URI, which it may open, never a file path
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            out.write("photo".getBytes());
        }
        shadowOf(activity).receiveResult(shot, Activity.RESULT_OK, null);
        activity.findViewById(R.id.fab_send).performClick();
        waitFor(() -> dialogShows(R.string.text_success));

        // Two rows are stored, one for the picked file and one for the photo; the last in the
        // table's iteration order is taken as the photo.
        assertEquals(2, signedIn.server.table("scanbot").size());
        JsonObject photo = signedIn.server.table("scanbot").values().stream().reduce((a, b) -> b).get();
        assertEquals("photo", new String(Base64.getDecoder().decode(photo.get("content").getAsString())));
    }

    @Test
    public void withSeveralRelatedGroupsTheChosenOneGetsTheDocument() throws Exception {
        // A deep copy keeps the account and members of group 5, so both groups relate to the user
        // and send asks which one gets the document.
        JsonObject north = signedIn.server.table("groups").get(5).deepCopy();
        north.addProperty("id", 6);
        north.addProperty("friendlyName", "Bakery North");
        signedIn.server.insert("groups", north);
        ScanBotAddActivity activity = pick("scan.pdf", "%PDF-1.4".getBytes());
        activity.findViewById(R.id.fab_send).performClick();
        waitFor(() -> dialogShows(R.string.title_scanbot_entity));

        MaterialDialog choice = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Item 1 is the copy named "Bakery North"; selecting it routes the upload there.
        assertEquals(2, choice.getItems().size());
        assertEquals("Bakery North", choice.getItems().get(1).toString());
        choice.setSelectedIndex(1);
        choice.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> dialogShows(R.string.text_success));
        JsonObject stored = signedIn.server.table("scanbot").values().iterator().next();
        assertEquals("Bakery North", stored.get("name").getAsString());
        // No type was chosen, so the default "expense" is stored.
        assertEquals("expense", stored.get("documentType").getAsString());
    }

    @Test
    public void anUploadTheServerRefusesShowsTheError() throws Exception {
        ScanBotAddActivity activity = pick("notes.txt", "not a document".getBytes());
        activity.findViewById(R.id.fab_send).performClick();
        waitFor(() -> dialogShows(R.string.error_message_generic_light));

        // a text file is neither an image nor a PDF
        assertTrue(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString().contains("415"));
        // A refused upload stores nothing and leaves the add screen open for another try.
        assertTrue(signedIn.server.table("scanbot").isEmpty());
        assertFalse(activity.isFinishing());
    }
}
