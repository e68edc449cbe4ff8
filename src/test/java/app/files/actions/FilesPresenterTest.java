package app.files.actions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.preference.PreferenceManager;

import app.network.auth.AuthHeaderInterceptor;

import com.dalvivel.android.data.api.AuthenticationService;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.ApplicationDTO;
import com.dalvivel.android.data.api.dto.FileDTO;
import com.dalvivel.android.model.Account;
import com.dalvivel.android.model.Group;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;

import okhttp3.OkHttpClient;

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

/** Group 7's files on the server stand-in, through the files presenter; Anna (user 1) is signed in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilesPresenterTest {

    private ApiServer server;
    private FilesPresenter presenter;
    private final Group group = new Group.Builder().id(7).account(new Account.Builder().id(3).build()).build();

    @Before
    public void signIn() throws IOException {
        server = new ApiServer("{\"users\": [{\"id\": 1, \"username\": \"anna\", \"password\": \"pw\", \"name\": \"Anna\"}],"
                + "\"accounts\": [{\"id\": 3, \"name\": \"acme\", \"friendlyName\": \"Acme\"}],"
                + "\"groups\": [{\"id\": 7, \"account\": 3, \"friendlyName\": \"Board\", \"members\": [1]}],"
                + "\"files\": ["
                + "{\"id\": 10, \"group\": 7, \"contentType\": \"@folder\", \"friendlyName\": \"Minutes\"},"
                + "{\"id\": 11, \"group\": 7, \"parent\": 10, \"contentType\": \"@folder\", \"friendlyName\": \"2024\"},"
                + "{\"id\": 12, \"group\": 7, \"parent\": 11, \"contentType\": \"text/plain\", \"friendlyName\": \"may.txt\"},"
                + "{\"id\": 13, \"group\": 7, \"parent\": 10, \"contentType\": \"text/plain\", \"friendlyName\": \"june.txt\"},"
                + "{\"id\": 14, \"group\": 7, \"contentType\": \"text/plain\", \"friendlyName\": \"agenda.txt\"}]}");
        Retrofit.Builder retrofit = new Retrofit.Builder()
                .baseUrl(server.start())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        AuthenticationService auth = retrofit.build().create(AuthenticationService.class);
        String password = auth.authenticateWithPassword("anna", "pw", null).blockingGet().getAccessToken();
        ApplicationDTO app = auth.registerApplication(new ApplicationDTO.Builder().setName("Phone").build(), "Bearer " + password).blockingGet();
        String token = auth.authenticateApplication(app.getClientId(), app.getClientSecret()).blockingGet().getAccessToken();
        Application context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("api_access_token", token).apply();
        DalvivelApiService api = retrofit.client(new OkHttpClient.Builder().addNetworkInterceptor(new AuthHeaderInterceptor(null, context)).build())
                .build().create(DalvivelApiService.class);
        presenter = new FilesPresenter(api);
    }

    @After
    public void stopServer() throws IOException {
        server.web.shutdown();
    }

    /** The server refuses to delete a folder that still holds files, so its files go first. */
    @Test
    public void aFolderIsDeletedAfterEverythingInIt() {
        presenter.deleteDirectoryFiles(3, 7, 10).blockingAwait();

        assertEquals(Arrays.asList(14), Arrays.asList(server.table("files").keySet().toArray()));
    }

    /** A file of 5243000 bytes or more goes up in chunks, the first one holding the remainder. */
    @Test
    public void aLargeFileGoesUpInChunksIntoItsFolder() throws IOException {
        byte[] content = new byte[2 * 5243000 + 1000];
        Arrays.fill(content, 5244000, content.length, (byte) 'b');
        FileDTO dto = new FileDTO.Builder().friendlyName("scan.pdf").contentType("application/pdf").size((long) content.length).build();
        com.dalvivel.android.model.File minutes = new com.dalvivel.android.model.File.Builder().id(10).build();

        FileDTO uploaded = presenter.uploadInChunks(group, new ByteArrayInputStream(content), dto, minutes, false);

        assertEquals("scan.pdf", uploaded.getFriendlyName());
        assertEquals("10", uploaded.getParent().getId());
        assertArrayEquals(content, presenter.apiService.downloadGroupFile(3, 7, uploaded.getId()).blockingGet().bytes());
    }
}
