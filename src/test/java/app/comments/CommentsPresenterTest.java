package app.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import app.group.file.comments.GroupFileCommentsLoader;
import app.group.task.comments.GroupTaskCommentsLoader;
import app.network.auth.AuthHeaderInterceptor;
import app.session.MentionUtils;

import com.dalvivel.android.data.api.AuthenticationService;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.ApplicationDTO;
import com.dalvivel.android.model.Comment;
import com.dalvivel.android.model.User;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import server.ApiServer;

/**
 * The comments of a task or a file on the server stand-in, through the loaders the comments screen
 * creates, with a view that does what CommentsFragment does with them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommentsPresenterTest {

    private static final String SEED = "{"
            + "\"users\": [{\"id\": 1, \"username\": \"anna\", \"password\": \"pw\", \"name\": \"Anna Berg\"},"
            + "  {\"id\": 2, \"username\": \"ben\", \"password\": \"pw\", \"name\": \"Ben Cole\"}],"
            + "\"accounts\": [{\"id\": 3, \"name\": \"acme\", \"branding\": {}}],"
            + "\"groups\": [{\"id\": 5, \"name\": \"team\", \"account\": 3, \"members\": [1, 2], \"branding\": {}}],"
            + "\"comments\": [{\"id\": 30, \"target\": \"tasks/9\", \"commenter\": 2, \"comment\": \"<p>Started on it</p>\", \"dateCreated\": 1700000000000},"
            + "  {\"id\": 31, \"target\": \"tasks/9\", \"parent\": 30, \"commenter\": 1, \"comment\": \"<p>Great</p>\", \"dateCreated\": 1700000100000},"
            + "  {\"id\": 32, \"target\": \"files/7\", \"commenter\": 1, \"comment\": \"<p>Latest version</p>\", \"dateCreated\": 1700000200000}]}";

    private final Context context = RuntimeEnvironment.getApplication();
    private ApiServer server;
    private String baseUrl;
    private DalvivelApiService api;

    /** What CommentsFragment does as the presenter's view, for a target given by id. */
    private static final class CommentsScreen implements CommentsView {
        final BaseCommentsPresenter presenter;
        final int groupId;
        final int targetId;
        final Map<String, User> usersByUsername = new HashMap<>();
        List<Comment> comments;
        Throwable error;

        CommentsScreen(BaseCommentsPresenter presenter, int groupId, int targetId) {
            this.presenter = presenter;
            this.groupId = groupId;
            this.targetId = targetId;
        }

        @Override public void showLoading() {}
        @Override public void hideLoading() {}
        @Override public void onCommentPosted() {}
        @Override public void showMentions(Collection<User> users) {
            for (User user : users) {
                usersByUsername.put(user.getUsername(), user);
            }
        }
        @Override public void showLoading(boolean pullToRefresh) {}
        @Override public void showContent() {}
        @Override public void showError(Throwable e, boolean pullToRefresh) { error = e; }
        @Override public void setData(List<Comment> data) { comments = data; }
        @Override public void loadData(boolean pullToRefresh) { presenter.onCommentsLoaded(pullToRefresh, groupId, targetId); }

        /** As sendMessageClicked: mentions typed become links and the list of mentioned users. */
        void send(String message, Comment replyTo, List<String> mentions) {
            comments = null;
            presenter.onReplyAdded(groupId, targetId, MentionUtils.linkifyMentions(message, mentions, usersByUsername), replyTo,
                    MentionUtils.joinMentionUsers(mentions, usersByUsername));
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

    private static List<String> rows(List<Comment> comments) {
        List<String> rows = new ArrayList<>();
        for (Comment comment : comments) {
            rows.add(comment.getUser().getName() + ": " + comment.getComment());
            for (Comment reply : comment.getReplies()) {
                rows.add("  " + reply.getUser().getName() + ": " + reply.getComment());
            }
        }
        return rows;
    }

    private CommentsScreen open(BaseCommentsPresenter presenter, int targetId) throws InterruptedException {
        CommentsScreen screen = new CommentsScreen(presenter, 5, targetId);
        presenter.attachView(screen);
        // the group's members, offered for mentions as the screen loads them
        screen.showMentions(api.getGroupMembers(5, false).flatMapIterable(ListPassThroughFunction.instance).map(User::new).toList().blockingGet());
        screen.loadData(false);
        await(() -> screen.comments != null);
        return screen;
    }

    @Test
    public void taskCommentsAreListedWithTheirReplies() throws Exception {
        CommentsScreen screen = open(new GroupTaskCommentsLoader(api), 9);

        assertEquals(List.of("Ben Cole: <p>Started on it</p>", "  Anna Berg: <p>Great</p>"), rows(screen.comments));
    }

    @Test
    public void commentWithMentionReachesTheServerAndIsListed() throws Exception {
        CommentsScreen screen = open(new GroupTaskCommentsLoader(api), 9);

        screen.send("Please check @ben", null, List.of("ben"));
        await(() -> screen.comments != null && screen.comments.size() == 2);

        JsonObject posted = server.table("comments").values().stream().reduce((a, b) -> b).get();
        assertEquals("tasks/9", posted.get("target").getAsString());
        assertEquals("ben", posted.get("mentions").getAsString());
        assertTrue(posted.get("comment").getAsString().startsWith("Please check <a class=\"person-mention\" href=\"/people/ben\""));
        assertEquals("Anna Berg", screen.comments.get(1).getUser().getName());
    }

    @Test
    public void replyIsPostedUnderItsComment() throws Exception {
        CommentsScreen screen = open(new GroupTaskCommentsLoader(api), 9);

        screen.send("Me too", screen.comments.get(0), List.of());
        await(() -> screen.comments != null && screen.comments.get(0).getReplies().size() == 2);

        assertEquals("  Anna Berg: Me too", rows(screen.comments).get(2));
    }

    @Test
    public void fileCommentsAreListedByTheFileLoader() throws Exception {
        CommentsScreen screen = open(new GroupFileCommentsLoader(api), 7);

        assertEquals(List.of("Anna Berg: <p>Latest version</p>"), rows(screen.comments));
    }
}
