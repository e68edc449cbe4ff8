/*
 * Drives the files section of MainActivity under Robolectric against a seeded server. Group 7
 * holds a top-level folder, Minutes, with one file inside it, and agenda.txt at the top level.
 * Tests call open to show the section, then act on rows found by their shown name, usually through
 * a row's menu and bottom sheet items tapped with SheetItems. They then check both the list and
 * the server's files or shares table. Dialogs come from ShadowDialog and started intents from the
 * activity shadow, while activity results and permission answers are fed back by hand, because
 * Robolectric delivers none of them itself.
 */
package com.dalvivel.android.component.files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvivel.android.component.MainActivity;
import com.dalvivel.android.component.files.details.FileDetailsActivity;
import com.dalvivel.android.preview.GalleryViewerActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rabbitsoft.s2bonline.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import testing.SheetItems;
import testing.SignedIn;

/** The files list of group 7 against the server stand-in, opened from the main screen's bottom navigation. */
@RunWith(RobolectricTestRunner.class)
public class FilesFragmentTest {

    /**
     * Only agenda.txt has content, 14 bytes, which the details and keep-offline tests rely on.
     * may.txt has parent 10, so it stays hidden at the top level.
     */
    @Rule
    public SignedIn signedIn = new SignedIn("{\"users\": [{\"id\": 1, \"username\": \"anna\", \"password\": \"pw\", \"name\": \"Anna\"}],"
            + "\"accounts\": [{\"id\": 3, \"name\": \"acme\", \"friendlyName\": \"Acme\", \"branding\": {}}],"
            + "\"groups\": [{\"id\": 7, \"account\": 3, \"friendlyName\": \"Board\", \"members\": [1], \"branding\": {}, \"components\": [\"files\"]}],"
            + "\"files\": ["
            + "{\"id\": 10, \"group\": 7, \"contentType\": \"@folder\", \"friendlyName\": \"Minutes\", \"size\": 0},"
            + "{\"id\": 11, \"group\": 7, \"contentType\": \"text/plain\", \"friendlyName\": \"agenda.txt\", \"content\": \"agenda: budget\"},"
            + "{\"id\": 12, \"group\": 7, \"parent\": 10, \"contentType\": \"text/plain\", \"friendlyName\": \"may.txt\", \"size\": 0}]}", "anna", "pw");

    private MainActivity activity;
    private FilesFragment fragment;

    /**
     * Starts the main screen, which loads group 7, and picks Files in its bottom navigation. Returns once the refresh
     * that follows the list's first display has ended, so that its answer can't replace a row a test changed in place.
     */
    private void open() {
        // Waits for the navigation item because it appears only after the group loads.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignedIn.waitFor(() -> activity.findViewById(R.id.navigation_files) != null);
        activity.findViewById(R.id.navigation_files).performClick();
        // Runs the fragment transaction that the click posted, so the fragment can be found by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (FilesFragment) activity.getSupportFragmentManager().findFragmentByTag(FilesFragment.TAG);
        SignedIn.waitFor(() -> shownNames().contains("agenda.txt") && fragment.mCacheRefreshed
                && fragment.getPresenter().subscription.isDisposed());
    }

    @Test
    public void foldersAndFilesAreListedAndAFolderOpens() {
        open();
        assertTrue(shownNames().containsAll(Arrays.asList("Minutes", "agenda.txt")));
        // Items inside a folder stay hidden until that folder is opened.
        assertFalse(shownNames().contains("may.txt"));

        row("Minutes").performClick();
        SignedIn.waitFor(() -> shownNames().contains("may.txt"));
        // Inside a folder the first row names the open folder, which shownNames reads from
        // parent_name, and the folder's files follow.
        assertEquals(Arrays.asList("Minutes", "may.txt"), shownNames());
    }

    /** Picasso decodes the file-type icon of each row as a bitmap (only native graphics decode as a device does). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachRowShowsItsFileTypeIcon() {
        open();
        // Picasso loads the icons asynchronously, so the test waits until both image views have a
        // drawable.
        SignedIn.waitFor(() -> ((ImageView) row("agenda.txt").findViewById(R.id.image)).getDrawable() != null
                && ((ImageView) row("Minutes").findViewById(R.id.image)).getDrawable() != null);
    }

    @Test
    public void theListIsSortedByNameAsChosen() {
        open();
        // The radio buttons set the sort field and direction, and the positive button applies
        // them.
        shadowOf(activity).clickMenuItem(R.id.action_sort);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.radio_name)).setChecked(true);
        ((RadioButton) dialog.findViewById(R.id.radio_ascending)).setChecked(true);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        // A case-sensitive order would put the capital M first, so seeing agenda.txt first shows
        // that name sorting ignores case.
        SignedIn.waitFor(() -> shownNames().equals(Arrays.asList("agenda.txt", "Minutes")));
    }

    @Test
    public void aSearchListsTheMatchingNamesOnly() {
        open();
        fragment.searchView.setIconified(false);
        // An upper-case query against lower-case names, so matching ignores case; passing true
        // submits the query.
        fragment.searchView.setQuery("AGEN", true);

        SignedIn.waitFor(() -> shownNames().equals(Arrays.asList("agenda.txt")));
    }

    @Test
    public void aCreatedFolderIsStoredAndOpened() {
        open();
        activity.findViewById(R.id.add_file).performClick();
        SheetItems.tap(activity, "New folder");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("Budget");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        // Creating the folder opens it, so the top-level agenda.txt leaves the view.
        SignedIn.waitFor(() -> shownNames().contains("Budget") && !shownNames().contains("agenda.txt"));
        JsonObject folder = signedIn.server.table("files").values().stream()
                .filter(row -> row.get("friendlyName").getAsString().equals("Budget")).findFirst().get();
        assertEquals("@folder", folder.get("contentType").getAsString());
        // The folder was made at the top level, so its row has no parent field.
        assertFalse(folder.has("parent"));
    }

    @Test
    public void aFolderNameOfSpacesIsRefused() {
        open();
        activity.findViewById(R.id.add_file).performClick();
        SheetItems.tap(activity, "New folder");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("   ");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Idles so the toast is posted before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Folder name can't be empty", ShadowToast.getTextOfLatestToast());
        // The table still holds only the three seeded rows, so no folder was sent.
        assertEquals(3, signedIn.server.table("files").size());
    }

    @Test
    public void aRenamedFileKeepsItsNewNameOnTheServer() {
        open();
        row("agenda.txt").findViewById(R.id.file_menu).performClick();
        SheetItems.tap(activity, "Rename");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("agenda 2025.txt");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        SignedIn.waitFor(() -> shownNames().contains("agenda 2025.txt"));
        // Row 11 is agenda.txt.
        assertEquals("agenda 2025.txt", signedIn.server.table("files").get(11).get("friendlyName").getAsString());
    }

    @Test
    public void aDeletedFileLeavesTheServerAndTheList() {
        open();
        row("agenda.txt").findViewById(R.id.file_menu).performClick();
        SheetItems.tap(activity, "Delete");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        SignedIn.waitFor(() -> !shownNames().contains("agenda.txt"));
        // Row 11 no longer exists on the server.
        assertNull(signedIn.server.table("files").get(11));
    }

    /** The server refuses to delete a folder that still holds files, so everything in it goes first. */
    @Test
    public void aDeletedFolderLeavesTheServerWithEverythingInIt() {
        // Folder 13 inside Minutes and file 14 inside 13 add two levels of nesting under the
        // folder that will be deleted.
        signedIn.server.insert("files", JsonParser.parseString("{\"id\": 13, \"group\": 7, \"parent\": 10, \"contentType\": \"@folder\", \"friendlyName\": \"2024\"}").getAsJsonObject());
        signedIn.server.insert("files", JsonParser.parseString("{\"id\": 14, \"group\": 7, \"parent\": 13, \"contentType\": \"text/plain\", \"friendlyName\": \"june.txt\"}").getAsJsonObject());
        open();
        row("Minutes").findViewById(R.id.file_menu).performClick();
        SheetItems.tap(activity, "Delete");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        // Only agenda.txt, id 11, is left once Minutes and both nested levels are gone.
        SignedIn.waitFor(() -> signedIn.server.table("files").size() == 1 && shownNames().equals(Arrays.asList("agenda.txt")));
        assertEquals(11, (int) signedIn.server.table("files").keySet().iterator().next());
    }

    @Test
    public void anUploadSendsTheFileBytesAndListsIt() throws Exception {
        open();
        pickToUpload();

        SignedIn.waitFor(() -> shownNames().contains("notes.txt"));
        JsonObject uploaded = signedIn.server.table("files").values().stream()
                .filter(row -> row.get("friendlyName").getAsString().equals("notes.txt")).findFirst().get();
        // 13 is the byte length of the text that pickToUpload writes.
        assertEquals(13, uploaded.get("size").getAsLong());
        assertArrayEquals("meeting notes".getBytes(StandardCharsets.UTF_8), download(uploaded.get("id").getAsInt()));
    }

    @Test
    public void anUploadTheServerFailsIsRetried() throws Exception {
        open();
        AtomicInteger sent = new AtomicInteger();
        // Answers the first request whose path contains /data with a 503 and hands every other
        // request to the normal handler, counting only the data requests.
        signedIn.server.web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().contains("/data") && sent.incrementAndGet() == 1
                        ? signedIn.server.error(503, "unavailable") : signedIn.server.dispatch(request);
            }
        });
        pickToUpload();
        // Waits for a showing MaterialDialog whose positive button reads Retry, so an unrelated
        // dialog does not match.
        SignedIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && "Retry".equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).getText().toString()));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        // A count of 2 means the retry sent the data exactly once more.
        SignedIn.waitFor(() -> sent.get() == 2 && shownNames().contains("notes.txt"));
        JsonObject retried = signedIn.server.table("files").values().stream()
                .filter(row -> row.get("friendlyName").getAsString().equals("notes.txt")).reduce((first, last) -> last).get();
        assertArrayEquals("meeting notes".getBytes(StandardCharsets.UTF_8), download(retried.get("id").getAsInt()));
    }

    /** Picks a new file in the device's chooser from the add sheet's upload item. */
    private void pickToUpload() throws Exception {
        // a new process has no file provider roots of an earlier test's data folder
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        // FileProvider keeps its path roots in a static cache; clearing it through reflection
        // makes the next lookup read this test's files folder.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Writes 13 bytes of text, which the upload tests compare against.
        File picked = new File(activity.getFilesDir(), "notes.txt");
        Files.write(picked.toPath(), "meeting notes".getBytes(StandardCharsets.UTF_8));
        // Registers a chooser activity and filter so the upload item's ACTION_CHOOSER intent
        // resolves under Robolectric.
        ComponentName chooser = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(chooser);
        IntentFilter choosing = new IntentFilter(Intent.ACTION_CHOOSER);
        choosing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(chooser, choosing);
        activity.findViewById(R.id.add_file).performClick();
        SheetItems.tap(activity, "Upload files");
        // A content URI for the file under the app's own provider authority, returned as the
        // chooser's result.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".file.provider", picked);
        // The chooser never runs; its result is delivered by hand against the intent that was
        // started.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void aFileKeptOfflineIsWrittenToTheDevice() throws IOException {
        byte[] content = "agenda: budget".getBytes(StandardCharsets.UTF_8);
        open();
        row("agenda.txt").findViewById(R.id.file_menu).performClick();
        SheetItems.tap(activity, "Keep offline");

        // Kept files go under download/files/<id>/<name> in the app's files folder.
        File copy = new File(activity.getFilesDir(), "download/files/11/agenda.txt");
        // Waits on the length because the copy is written in the background.
        SignedIn.waitFor(() -> copy.length() == content.length);
        assertArrayEquals(content, Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void aTappedFileShowsItsDetailsAndGoesToTheDeviceDownloads() {
        open();
        row("agenda.txt").performClick();
        FileDetailsActivity details = Robolectric.buildActivity(FileDetailsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The details text begins with the content type and the size, so 14 bytes shows as 14 B.
        SignedIn.waitFor(() -> details.mDetails.getText().toString().startsWith("text/plain\n14 B\n"));
        assertEquals("agenda.txt", details.getTitle().toString());

        details.findViewById(R.id.download_file).performClick();
        DownloadManager downloads = (DownloadManager) details.getSystemService(Context.DOWNLOAD_SERVICE);
        // A download request goes to DownloadManager with the file's download path on the API.
        assertTrue(shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString().contains("/v2/accounts/3/groups/7/files/11/download?"));
    }

    @Test
    public void aDownloadAsksForStorageAndGoesToTheDeviceDownloads() {
        open();
        row("agenda.txt").findViewById(R.id.file_menu).performClick();
        SheetItems.tap(activity, "Download");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The download item asks for write-storage permission before anything else.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        // The grant is given to the application shadow and also passed to the activity callback,
        // which goes on with the download.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertTrue(shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString().contains("/v2/accounts/3/groups/7/files/11/download?"));
    }

    @Test
    public void aSharedFileGetsAPasswordLinkOnTheServer() {
        open();
        row("agenda.txt").findViewById(R.id.file_menu).performClick();
        SheetItems.tap(activity, "Share");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.email)).setText("ben@example.com");
        ((CheckBox) dialog.findViewById(R.id.password_enabled)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.password)).setText("s3cret");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        // Waits for the success toast, then reads the share that the server stored.
        SignedIn.waitFor(() -> "The file has been shared".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject share = signedIn.server.table("shares").values().iterator().next();
        assertEquals(11, share.get("file").getAsInt());
        assertEquals("ben@example.com", share.get("email").getAsString());
        assertEquals("s3cret", share.get("password").getAsString());
    }

    /** An upload of an unknown extension leaves the file without a content type. */
    @Test
    public void aFileOfNoKnownTypeShowsItsNameInTheThumbnailViewAndATapOpensItsDetails() {
        // This row has no contentType field, so the file has no known type.
        signedIn.server.insert("files", JsonParser.parseString("{\"id\": 13, \"group\": 7, \"friendlyName\": \"scan.xyz\", \"size\": 5}").getAsJsonObject());
        open();
        // Switches to the thumbnail layout, where the typeless file's row has an image2 view.
        shadowOf(activity).clickMenuItem(R.id.action_thumbnail_view);
        SignedIn.waitFor(() -> shownNames().contains("scan.xyz") && row("scan.xyz").findViewById(R.id.image2) != null);

        row("scan.xyz").performClick();
        FileDetailsActivity details = Robolectric.buildActivity(FileDetailsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("scan.xyz", details.getTitle().toString());
    }

    /** The gallery gets only the images, opened at the tapped one's place among them. */
    @Test
    public void aTappedImageOpensInTheGalleryAmongTheImagesOnly() {
        // Adds two images next to agenda.txt and the folder.
        signedIn.server.insert("files", JsonParser.parseString("{\"id\": 13, \"group\": 7, \"contentType\": \"image/png\", \"friendlyName\": \"b.png\"}").getAsJsonObject());
        signedIn.server.insert("files", JsonParser.parseString("{\"id\": 14, \"group\": 7, \"contentType\": \"image/png\", \"friendlyName\": \"c.png\"}").getAsJsonObject());
        open();
        row("c.png").performClick();

        GalleryViewerActivity gallery = Robolectric.buildActivity(GalleryViewerActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The gallery holds two pages, both images, and opens at c.png, which is at position 1
        // among them.
        assertEquals(2, gallery.mViewPager.getAdapter().getCount());
        assertEquals(1, gallery.mViewPager.getCurrentItem());
    }

    /** The file's bytes as the server hands them out. */
    private byte[] download(int id) throws IOException {
        // Uses the app's stored access token as a query parameter, so the request is authorized
        // the same way the app's own requests are.
        String token = PreferenceManager.getDefaultSharedPreferences(activity).getString("api_access_token", null);
        // The api.base.url property is the server base; the path is appended directly after it.
        okhttp3.Request request = new okhttp3.Request.Builder().url(System.getProperty("api.base.url")
                + "v2/accounts/3/groups/7/files/" + id + "/download?access_token=" + token).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            // try-with-resources closes the response after its body bytes have been read.
            return response.body().bytes();
        }
    }

    private View row(String name) {
        // Called only for its layout side effect, so the rows are attached.
        shownNames();
        RecyclerView list = fragment.mRecyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.name);
            if (text != null && name.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // Fails the test with the missing name when no attached row shows it.
        throw new AssertionError("no row " + name);
    }

    private List<String> shownNames() {
        List<String> names = new ArrayList<>();
        RecyclerView list = fragment.mRecyclerView;
        list.measure(0, 0);
        // The 1600-pixel height limits how many rows attach; rows below it are not read.
        list.layout(0, 0, 1000, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name);
            // Rows without a name view, such as the open folder's row, are read from parent_name
            // instead.
            names.add(name != null ? name.getText().toString()
                    : ((TextView) list.getChildAt(i).findViewById(R.id.parent_name)).getText().toString());
        }
        return names;
    }
}
