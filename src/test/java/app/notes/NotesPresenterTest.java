package app.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.chat.event.NoteEvent;
import app.network.auth.AuthHeaderInterceptor;
import app.notes.details.NoteRemoteSource;
import app.notes.details.NoteRepository;
import app.notes.list.NotesPresenter;
import app.notes.list.NotesView;

import com.dalvivel.android.data.api.AuthenticationService;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.ApplicationDTO;
import com.dalvivel.android.data.api.dto.NoteDTO;
import com.dalvivel.android.model.Note;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import server.ApiServer;

/** The notes presenters against the server stand-in, as the notes screens drive them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotesPresenterTest {
    private ApiServer server;
    private DalvivelApiService api;
    private final ListScreen screen = new ListScreen();

    /** What the notes list screen shows. */
    public static class ListScreen implements NotesView {
        final List<Note> notes = new ArrayList<>();
        boolean paginationLocked;
        int reloads;

        List<String> titles() {
            List<String> titles = new ArrayList<>();
            notes.forEach(note -> titles.add(note.getFriendlyName()));
            return titles;
        }
        @Override public void setData(List<Note> notes) {
            this.notes.clear();
            this.notes.addAll(notes);
        }
        @Override public void appendResult(List<Note> notes) {
            this.notes.addAll(notes);
        }
        @Override public void loadData(boolean pullToRefresh) {
            reloads++;
        }
        @Override public void setPaginationLocked(boolean paginationLocked) {
            this.paginationLocked = paginationLocked;
        }
        @Override public void showError(Throwable e, boolean pullToRefresh) {
            throw new AssertionError(e);
        }
        @Override public void showLoading(boolean pullToRefresh) { }
        @Override public void showContent() { }
        @Override public void showProgress(boolean show) { }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
    }

    /** What the note details screen shows, and the notes announced on the event bus. */
    public static class NoteScreen implements NoteRemoteSource {
        Note note;
        final List<Note> posted = new ArrayList<>();

        @Override public void setData(Note note) {
            this.note = note;
        }
        @Subscribe public void onNote(NoteEvent event) {
            posted.add(event.note);
        }
        @Override public void showError(Throwable e, boolean pullToRefresh) {
            throw new AssertionError(e);
        }
        @Override public void loadData(boolean pullToRefresh) { }
        @Override public void showLoading(boolean pullToRefresh) { }
        @Override public void showContent() { }
    }

    @Before
    public void signIn() throws Exception {
        server = new ApiServer("{\"users\": [{\"id\": 1, \"username\": \"anna\", \"password\": \"pw\"}],"
                + "\"accounts\": [{\"id\": 3, \"name\": \"Club\", \"branding\": {}}],"
                + "\"groups\": [{\"id\": 7, \"name\": \"board\", \"account\": 3, \"members\": [1], \"branding\": {}}],"
                + "\"notes\": [{\"id\": 20, \"group\": 7, \"friendlyName\": \"Minutes\", \"editContent\": \"<p>See https://example.org/m</p>\", \"lastModified\": 2},"
                + "{\"id\": 21, \"group\": 7, \"friendlyName\": \"Plan\", \"editContent\": \"<p>Spring</p>\", \"lastModified\": 1},"
                + "{\"id\": 22, \"group\": 7, \"friendlyName\": \"Template\", \"editContent\": \"x\", \"template\": true, \"lastModified\": 3}]}");
        // built as DalvivelApplication.getRetrofit builds it, with the token the login screen stores
        Retrofit.Builder retrofit = new Retrofit.Builder().baseUrl(server.start())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        AuthenticationService auth = retrofit.build().create(AuthenticationService.class);
        String password = "Bearer " + auth.authenticateWithPassword("anna", "pw", null).blockingGet().getAccessToken();
        ApplicationDTO app = auth.registerApplication(new ApplicationDTO.Builder().setName("Phone").build(), password).blockingGet();
        Application context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("api_access_token",
                auth.authenticateApplication(app.getClientId(), app.getClientSecret()).blockingGet().getAccessToken()).commit();
        api = retrofit.client(new OkHttpClient.Builder().addNetworkInterceptor(new AuthHeaderInterceptor(null, context)).build())
                .build().create(DalvivelApiService.class);
    }

    @After
    public void stopServer() throws Exception {
        server.web.shutdown();
    }

    private NotesPresenter listed(String search) {
        NotesPresenter presenter = new NotesPresenter(api);
        presenter.attachView(screen);
        presenter.loadNotes(false, 7, 1, search);
        await(() -> !screen.notes.isEmpty());
        return presenter;
    }

    @Test
    public void aGroupsNotesAreListedNewestFirstWithoutTemplates() {
        listed(null);
        assertEquals(List.of("Minutes", "Plan"), screen.titles());
        // a single page: no further page is asked for
        assertTrue(screen.paginationLocked);
    }

    @Test
    public void aSearchNarrowsTheList() {
        listed("plan");
        assertEquals(List.of("Plan"), screen.titles());
    }

    @Test
    public void aCreatedNoteIsStoredAndTheListReloads() {
        NotesPresenter presenter = listed(null);
        presenter.createNote(screen.notes.get(0).getGroup(), new NoteDTO.Builder().friendlyName("Budget").content("<p>Numbers</p>").editContent("<p>Numbers</p>").build());
        await(() -> screen.reloads == 1);
        assertEquals("Budget", server.table("notes").get(23).get("friendlyName").getAsString());
        assertEquals("<p>Numbers</p>", server.table("notes").get(23).get("editContent").getAsString());
    }

    @Test
    public void aNoteOpensToItsFormattedContentAndIsSavedBack() {
        NoteScreen screen = new NoteScreen();
        NoteRepository presenter = new NoteRepository(api);
        presenter.attachView(screen);
        presenter.loadNote(false, 7, 20);
        await(() -> screen.note != null);
        assertTrue(screen.note.getViewContent().endsWith("<p>See <a href=\"https://example.org/m\">https://example.org/m</a></p>"));

        EventBus.getDefault().register(screen);
        presenter.saveNote(7, 20, new NoteDTO.Builder().friendlyName("Minutes").content("<p>Done</p>").editContent("<p>Done</p>").build());
        await(() -> !screen.posted.isEmpty());
        EventBus.getDefault().unregister(screen);
        assertEquals("<p>Done</p>", screen.posted.get(0).getEditContent());
        assertEquals("<p>Done</p>", server.table("notes").get(20).get("editContent").getAsString());
    }

    /** Lets the main thread deliver what the io threads fetched. */
    private static void await(BooleanSupplier shown) {
        long end = System.currentTimeMillis() + 10_000;
        while (!shown.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not shown in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
