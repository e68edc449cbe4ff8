package com.dalvivel.android.component.files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvivel.android.data.api.AuthenticationService;
import com.dalvivel.android.data.api.dto.ApplicationDTO;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.JsonObject;
import com.rabbitsoft.s2bonline.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import server.ApiServer;

import app.network.auth.HttpClientFactory;

import app.util.helpers.AppUtils;
import com.dalvivel.android.model.Account;
import com.dalvivel.android.model.Group;
import org.parceler.Parcels;
import java.util.Arrays;

/** The files list of group 7 against the server stand-in, hosted as the main screen hosts it. */
@RunWith(RobolectricTestRunner.class)
public class FilesFragmentTest {

    /** Hosts the list under a toolbar, inside the bottom sheet its menus open in. */
    public static class HostActivity extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            BottomSheetLayout sheet = new BottomSheetLayout(this, null);
            sheet.setId(R.id.bottom_sheet);
            android.widget.LinearLayout column = new android.widget.LinearLayout(this);
            column.setOrientation(android.widget.LinearLayout.VERTICAL);
            Toolbar toolbar = new Toolbar(this);
            column.addView(toolbar);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.fragment_container);
            column.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1600));
            sheet.addView(column);
            setContentView(sheet);
            setSupportActionBar(toolbar);
        }
    }

    private ApiServer server;
    private HostActivity activity;
    private FilesFragment fragment;

    @Before
    public void start() throws IOException {
        server = new ApiServer("{\"users\": [{\"id\": 1, \"username\": \"anna\", \"password\": \"pw\", \"name\": \"Anna\"}],"
                + "\"accounts\": [{\"id\": 3, \"name\": \"acme\", \"friendlyName\": \"Acme\", \"branding\": {\"backgroundColor\": \"#FFFFFF\", \"textColor\": \"#000000\", \"background\": false}}],"
                + "\"groups\": [{\"id\": 7, \"account\": 3, \"friendlyName\": \"Board\", \"members\": [1], \"branding\": {\"headerColor\": \"#336699\", \"textColor\": \"#FFFFFF\", \"logo\": false}}],"
                + "\"files\": ["
                + "{\"id\": 10, \"group\": 7, \"contentType\": \"@folder\", \"friendlyName\": \"Minutes\", \"size\": 0},"
                + "{\"id\": 11, \"group\": 7, \"contentType\": \"text/plain\", \"friendlyName\": \"agenda.txt\", \"content\": \"agenda: budget\"},"
                + "{\"id\": 12, \"group\": 7, \"parent\": 10, \"contentType\": \"text/plain\", \"friendlyName\": \"may.txt\", \"size\": 0}]}");
        System.setProperty("api.base.url", server.start());
        // the app's client is built once per process, around the application it was first given
        HttpClientFactory.client = null;
        // started with the app from the manifest, where the test runner leaves it out
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        signIn();
    }

    @After
    public void stop() throws IOException {
        server.web.shutdown();
    }

    /** Signs in as the login screen does and keeps the access token where the app reads it. */
    private void signIn() {
        AuthenticationService auth = new Retrofit.Builder().baseUrl(System.getProperty("api.base.url"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(AuthenticationService.class);
        String password = auth.authenticateWithPassword("anna", "pw", null).blockingGet().getAccessToken();
        ApplicationDTO app = auth.registerApplication(new ApplicationDTO.Builder().setName("Phone").build(),
                "Bearer " + password).blockingGet();
        String token = auth.authenticateApplication(app.getClientId(), app.getClientSecret()).blockingGet().getAccessToken();
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
                .edit().putString("api_access_token", token).commit();
    }

    /** Opens group 7's files as the main screen does, with the group as the fragment's argument. */
    private void open() {
        Group group = new Group.Builder().id(7).account(new Account.Builder().id(3).build()).build();
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        fragment = new FilesFragment();
        Bundle arguments = AppUtils.bundleBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.group", true);
        arguments.putParcelable("group", Parcels.wrap(group));
        fragment.setArguments(arguments);
        // as FragmentArgs' generated injector (not in the build yet) reads the argument
        fragment.mGroup = group;
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitNow();
        activity.invalidateOptionsMenu();
        await(() -> shownNames().contains("agenda.txt"));
    }

    @Test
    public void foldersAndFilesAreListedAndAFolderOpens() {
        open();
        assertTrue(shownNames().containsAll(Arrays.asList("Minutes", "agenda.txt")));
        assertFalse(shownNames().contains("may.txt"));

        row("Minutes").performClick();
        await(() -> shownNames().contains("may.txt"));
        assertEquals(Arrays.asList("Minutes", "may.txt"), shownNames());
    }

    @Test
    public void aCreatedFolderIsStoredAndOpened() {
        open();
        activity.findViewById(R.id.add_file).performClick();
        tapSheetItem("New folder");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("Budget");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        await(() -> shownNames().contains("Budget") && !shownNames().contains("agenda.txt"));
        JsonObject folder = server.table("files").values().stream()
                .filter(row -> row.get("friendlyName").getAsString().equals("Budget")).findFirst().get();
        assertEquals("@folder", folder.get("contentType").getAsString());
        assertFalse(folder.has("parent"));
    }

    @Test
    public void aFolderNameOfSpacesIsRefused() {
        open();
        activity.findViewById(R.id.add_file).performClick();
        tapSheetItem("New folder");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("   ");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Folder name can't be empty", ShadowToast.getTextOfLatestToast());
        assertEquals(3, server.table("files").size());
    }

    @Test
    public void aRenamedFileKeepsItsNewNameOnTheServer() {
        open();
        row("agenda.txt").findViewById(R.id.file_menu).performClick();
        tapSheetItem("Rename");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("agenda 2025.txt");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        await(() -> shownNames().contains("agenda 2025.txt"));
        assertEquals("agenda 2025.txt", server.table("files").get(11).get("friendlyName").getAsString());
    }

    @Test
    public void aDeletedFileLeavesTheServerAndTheList() {
        open();
        row("agenda.txt").findViewById(R.id.file_menu).performClick();
        tapSheetItem("Delete");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        await(() -> !shownNames().contains("agenda.txt"));
        assertNull(server.table("files").get(11));
    }

    @Test
    public void anUploadSendsTheFileBytesAndListsIt() throws IOException {
        open();
        File picked = new File(activity.getFilesDir(), "notes.txt");
        Files.write(picked.toPath(), "meeting notes".getBytes(StandardCharsets.UTF_8));
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".file.provider", picked);
        fragment.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(uri));

        await(() -> shownNames().contains("notes.txt"));
        JsonObject uploaded = server.table("files").values().stream()
                .filter(row -> row.get("friendlyName").getAsString().equals("notes.txt")).findFirst().get();
        assertEquals(13, uploaded.get("size").getAsLong());
        assertArrayEquals("meeting notes".getBytes(StandardCharsets.UTF_8), download(uploaded.get("id").getAsInt()));
    }

    @Test
    public void aFileKeptOfflineIsWrittenToTheDevice() throws IOException {
        byte[] content = "agenda: budget".getBytes(StandardCharsets.UTF_8);
        open();
        row("agenda.txt").findViewById(R.id.file_menu).performClick();
        tapSheetItem("Keep offline");

        File copy = new File(activity.getFilesDir(), "download/files/11/agenda.txt");
        await(() -> copy.length() == content.length);
        assertArrayEquals(content, Files.readAllBytes(copy.toPath()));
    }

    /** The file's bytes as the server hands them out. */
    private byte[] download(int id) throws IOException {
        String token = PreferenceManager.getDefaultSharedPreferences(activity).getString("api_access_token", null);
        okhttp3.Request request = new okhttp3.Request.Builder().url(System.getProperty("api.base.url")
                + "v2/accounts/3/groups/7/files/" + id + "/download?access_token=" + token).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return response.body().bytes();
        }
    }

    private View row(String name) {
        shownNames();
        RecyclerView list = fragment.mRecyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.name);
            if (text != null && name.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private List<String> shownNames() {
        List<String> names = new ArrayList<>();
        RecyclerView list = fragment.mRecyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name);
            names.add(name != null ? name.getText().toString()
                    : ((TextView) list.getChildAt(i).findViewById(R.id.parent_name)).getText().toString());
        }
        return names;
    }

    private void tapSheetItem(String title) {
        BottomSheetLayout sheet = activity.findViewById(R.id.bottom_sheet);
        ListView items = findList(sheet);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (title.equals(((android.view.MenuItem) items.getAdapter().getItem(i)).getTitle().toString())) {
                items.performItemClick(null, i, items.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no sheet item " + title);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
