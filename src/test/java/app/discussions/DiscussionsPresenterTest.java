package app.discussions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import app.discussions.mentions.MentionsCompleteAction;
import app.discussions.mentions.MentionsErrorConsumer;
import app.discussions.mentions.LoadRepliesFunction;
import app.discussions.mentions.MentionsPresenter;
import app.discussions.mentions.MentionsView;
import app.network.auth.AuthHeaderInterceptor;
import app.session.MentionUtils;

import com.dalvivel.android.data.api.AuthenticationService;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.ApplicationDTO;
import com.dalvivel.android.data.api.dto.DiscussionReplyDTO;
import com.dalvivel.android.model.Discussion;
import com.dalvivel.android.model.DiscussionReply;
import com.hendraanggrian.appcompat.socialview.Mention;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import server.ApiServer;

/**
 * A group's discussions on the server stand-in, through the presenters of the discussion list and
 * of one discussion, with views that do what the two fragments do with them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DiscussionsPresenterTest {

    private static final String SEED = "{"
            + "\"users\": [{\"id\": 1, \"username\": \"anna\", \"password\": \"pw\", \"name\": \"Anna Berg\"},"
            + "  {\"id\": 2, \"username\": \"ben\", \"password\": \"pw\", \"name\": \"Ben Cole\"}],"
            + "\"accounts\": [{\"id\": 3, \"name\": \"acme\", \"branding\": {}}],"
            + "\"groups\": [{\"id\": 5, \"name\": \"team\", \"account\": 3, \"members\": [1, 2], \"branding\": {}}],"
            + "\"discussions\": [{\"id\": 10, \"group\": 5, \"author\": 1, \"name\": \"kickoff\", \"friendlyName\": \"Kickoff\", \"viewContent\": \"<p>Agenda</p>\", \"dateCreated\": 1700000000000},"
            + "  {\"id\": 11, \"group\": 5, \"author\": 2, \"name\": \"budget\", \"friendlyName\": \"Budget\", \"viewContent\": \"<p>Numbers</p>\", \"dateCreated\": 1700000100000}],"
            + "\"replies\": [{\"id\": 20, \"discussion\": 10, \"author\": 2, \"reply\": \"<p>I will be there</p>\", \"dateCreated\": 1700000200000}]}";

    private final Context context = RuntimeEnvironment.getApplication();
    private ApiServer server;
    private String baseUrl;
    private DalvivelApiService api;

    /** What DiscussionsFragment does as the list presenter's view. */
    private static final class ListScreen implements DiscussionsView {
        List<Discussion> discussions;
        boolean paginationLocked;

        @Override public void showDiscussion(Discussion item) {}
        @Override public void setPaginationLocked(boolean paginationLocked) { this.paginationLocked = paginationLocked; }
        @Override public void showLoading(boolean pullToRefresh) {}
        @Override public void showContent() {}
        @Override public void showError(Throwable e, boolean pullToRefresh) {}
        @Override public void setData(List<Discussion> data) { discussions = data; }
        @Override public void loadData(boolean pullToRefresh) {}
    }

    /** What DiscussionDetailsFragment does as the discussion presenter's view, for a discussion opened by name. */
    private final class DiscussionScreen implements MentionsView {
        final MentionsPresenter presenter = new MentionsPresenter(api);
        final String name;
        Discussion discussion;
        Throwable error;
        boolean posting;

        DiscussionScreen(String name) {
            this.name = name;
            presenter.attachView(this);
        }

        @Override public void showEmptyMentions() { posting = true; }
        @Override public void showMentions(List<Mention> mentions) {}
        @Override public void hideLoading() { posting = false; }
        @Override public void showMentionsContent() {}
        @Override public void showLoading(boolean pullToRefresh) {}
        @Override public void showContent() {}
        @Override public void showError(Throwable e, boolean pullToRefresh) { error = e; }
        @Override public void setData(Discussion data) { discussion = data; }
        @Override public void loadData(boolean pullToRefresh) {
            discussion = null;
            presenter.subscribe(presenter.apiService.getGroupDiscussion(5, name)
                    .map(Discussion::new)
                    .map(new LoadRepliesFunction(presenter, 5))
                    .toObservable(), pullToRefresh, false);
        }

        /** As sendMessageClicked. */
        void reply(int discussionId, String text, List<String> mentions) {
            showEmptyMentions();
            DiscussionReplyDTO dto = new DiscussionReplyDTO.Builder().reply(MentionUtils.linkifyMentions(text, mentions, null)).build();
            presenter.apiService.postGroupDiscussionReply(5, discussionId, dto)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new MentionsCompleteAction(presenter), new MentionsErrorConsumer(presenter));
        }
    }

    @Before
    public void signIn() throws Exception {
        server = new ApiServer(SEED);
        baseUrl = server.start();
        // signs in as the login screen does
        AuthenticationService auth = retrofit(new OkHttpClient()).create(AuthenticationService.class);
        String password = auth.authenticateWithPassword("anna", "pw", null).blockingGet().getAccessToken();
        ApplicationDTO app = auth.registerApplication(new ApplicationDTO.Builder().setName("Phone").build(), "Bearer " + password).blockingGet();
        String token = auth.authenticateApplication(app.getClientId(), app.getClientSecret()).blockingGet().getAccessToken();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("api_access_token", token).apply();
        // as HttpClientFactory builds the app's client
        api = retrofit(new OkHttpClient.Builder().addNetworkInterceptor(new AuthHeaderInterceptor(null, context)).build())
                .create(DalvivelApiService.class);
    }

    @After
    public void stopServer() throws Exception {
        server.web.shutdown();
    }

    private Retrofit retrofit(OkHttpClient client) {
        return new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static List<String> authors(Discussion discussion) {
        List<String> authors = new ArrayList<>();
        for (DiscussionReply reply : discussion.getReplies()) {
            authors.add(reply.getAuthor().getName());
        }
        return authors;
    }

    @Test
    public void groupDiscussionsAreListedNewestFirstAndOneOpensWithItsReplies() throws Exception {
        DiscussionsPresenter presenter = new DiscussionsPresenter(api);
        ListScreen list = new ListScreen();
        presenter.attachView(list);
        presenter.loadDiscussions(false, 5, 1);
        await(() -> list.discussions != null);

        assertEquals("Budget", list.discussions.get(0).getFriendlyName());
        assertEquals("Kickoff", list.discussions.get(1).getFriendlyName());
        assertEquals("Ben Cole", list.discussions.get(1).getLastReplier().getName());
        assertTrue(list.paginationLocked);

        DiscussionScreen kickoff = new DiscussionScreen(list.discussions.get(1).getName());
        kickoff.loadData(false);
        await(() -> kickoff.discussion != null);
        assertEquals("<p>Agenda</p>", kickoff.discussion.getDescription());
        assertEquals(List.of("Ben Cole"), authors(kickoff.discussion));
    }

    @Test
    public void replyWithMentionIsPostedAndShown() throws Exception {
        DiscussionScreen kickoff = new DiscussionScreen("kickoff");

        kickoff.reply(10, "Thanks @ben", List.of("ben"));
        await(() -> kickoff.discussion != null && !kickoff.posting);

        JsonObject posted = server.table("replies").values().stream().reduce((a, b) -> b).get();
        assertEquals(1, posted.get("author").getAsInt());
        assertTrue(posted.get("reply").getAsString().startsWith("<p>Thanks <a class=\"person-mention\" href=\"/people/ben\""));
        assertEquals(List.of("Ben Cole", "Anna Berg"), authors(kickoff.discussion));
    }

    @Test
    public void replyToAMissingDiscussionShowsTheError() throws Exception {
        DiscussionScreen kickoff = new DiscussionScreen("kickoff");

        kickoff.reply(99, "Anyone?", List.of());
        await(() -> kickoff.error != null);

        assertEquals(404, ((HttpException) kickoff.error).code());
        assertFalse(kickoff.posting);
    }

    @Test
    public void pagesAreReadThroughTheCacheAndServedWhenTheServerFails() throws Exception {
        DiscussionsPresenter presenter = new DiscussionsPresenter(api);
        // the cache as DalvivelApplication builds it
        presenter.scope = new io.reactivecache2.ReactiveCache.Builder().diskCacheSize(50).useExpiredDataIfLoaderNotAvailable(true)
                .using(context.getCacheDir(), new io.victoralbertos.jolyglot.GsonSpeaker());
        ListScreen list = new ListScreen();
        presenter.attachView(list);
        presenter.loadDiscussions(false, 5, 1);
        await(() -> list.discussions != null);
        assertEquals(2, list.discussions.size());

        // read through the cache: the stored page, not the server's new row
        JsonObject added = server.gson.fromJson("{\"group\": 5, \"author\": 2, \"name\": \"later\", \"friendlyName\": \"Later\", \"dateCreated\": 1700000300000}", JsonObject.class);
        server.insert("discussions", added);
        list.discussions = null;
        presenter.loadDiscussions(false, 5, 1);
        await(() -> list.discussions != null);
        assertEquals(2, list.discussions.size());

        // a refresh replaces the stored page
        list.discussions = null;
        presenter.loadDiscussions(true, 5, 1);
        await(() -> list.discussions != null);
        assertEquals(3, list.discussions.size());

        // with the server gone, the refresh is served from the cache
        server.web.shutdown();
        list.discussions = null;
        presenter.loadDiscussions(true, 5, 1);
        await(() -> list.discussions != null);
        assertEquals("Later", list.discussions.get(0).getFriendlyName());
    }
}
