package app.chat.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import app.chat.ChatQueueRepository;
import app.chat.InsertQueueItemTransaction;
import app.chat.list.ChatListPresenter;
import app.chat.list.ChatListView;
import app.network.auth.AuthHeaderInterceptor;
import app.ui.util.AvatarUrls;

import com.dalvivel.android.component.chat.GroupChatAdapter;
import com.dalvivel.android.data.api.AuthenticationService;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.ApplicationDTO;
import com.dalvivel.android.data.api.dto.ChatConversationCreateDto;
import com.dalvivel.android.model.ChatConversation;
import com.dalvivel.android.model.ChatMessage;
import com.dalvivel.android.model.ChatTypingMessage;
import com.dalvivel.android.model.User;
import com.google.gson.JsonObject;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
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

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import server.ApiServer;

import ua.naiksoftware.stomp.Stomp;
import ua.naiksoftware.stomp.StompClient;
import ua.naiksoftware.stomp.dto.StompMessage;

/**
 * Anna's group chat against the server stand-in, with Ben on a second socket. The view is the chat
 * list the screen keeps: GroupChatFragment adds, replaces and prepends in its GroupChatAdapter the
 * same way (the fragment itself waits on the Application class).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GroupChatPresenterTest {
    private static final String SEED = "{\"users\": ["
            + "{\"id\": 1, \"username\": \"anna\", \"password\": \"pw\", \"name\": \"Anna Lind\", \"email\": \"anna@example.org\"},"
            + "{\"id\": 2, \"username\": \"ben\", \"password\": \"pw\", \"name\": \"Ben Ode\", \"email\": \"ben@example.org\"}],"
            + "\"accounts\": [{\"id\": 3, \"friendlyName\": \"Acme\", \"branding\": {}}],"
            + "\"groups\": [{\"id\": 4, \"friendlyName\": \"Crew\", \"hash\": \"h\", \"account\": 3, \"branding\": {}, \"members\": [1, 2]}]}";

    private final Context context = RuntimeEnvironment.getApplication();
    private ApiServer server;
    private String baseUrl;
    private StompClient ben;
    private final List<StompMessage> benReceived = new CopyOnWriteArrayList<>();
    private final ChatView view = new ChatView();
    private GroupChatPresenter presenter;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer(SEED);
        baseUrl = server.start();
        System.setProperty("api.socket.url", baseUrl.replace("http", "ws") + "websocket");
        Realm.init(context, "");
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("api_access_token", signIn("anna")).apply();
        // as HttpClientFactory builds the app's client
        OkHttpClient client = new OkHttpClient.Builder().addNetworkInterceptor(new AuthHeaderInterceptor(null, context)).build();
        DalvivelApiService api = retrofit(client).create(DalvivelApiService.class);
        presenter = new GroupChatPresenter(api, new ChatQueueRepository());
    }

    @After
    public void tearDown() throws Exception {
        presenter.detachView(false);
        if (ben != null) {
            ben.disconnect();
        }
        server.web.shutdown();
    }

    private Retrofit retrofit(OkHttpClient client) {
        return new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /** Signs the user in as the login screen does and returns the access token. */
    private String signIn(String username) {
        AuthenticationService auth = retrofit(new OkHttpClient()).create(AuthenticationService.class);
        String password = auth.authenticateWithPassword(username, "pw", null).blockingGet().getAccessToken();
        ApplicationDTO app = auth.registerApplication(new ApplicationDTO.Builder().setName("Phone").build(), "Bearer " + password).blockingGet();
        return auth.authenticateApplication(app.getClientId(), app.getClientSecret()).blockingGet().getAccessToken();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Ben on his own socket, subscribed to the conversation's topic. */
    private void benJoins(String conversation) throws Exception {
        ben = Stomp.over(Stomp.ConnectionProvider.OKHTTP, System.getProperty("api.socket.url"),
                Collections.singletonMap("Authorization", "Bearer " + signIn("ben")));
        ben.topic("/topic/chat/" + conversation).subscribe(benReceived::add);
        ben.connect();
        await(ben::isConnected);
    }

    private void benSends(String conversation, String type, String body) {
        ben.send("/chat/" + conversation, "{\"type\": \"" + type + "\", \"body\": \"" + body + "\", \"deliveryId\": \"ios:" + body + "\"}")
                .blockingAwait();
    }

    private void openChat() throws InterruptedException {
        presenter.attachView(view);
        presenter.loadHistory(false, 4, null);
        await(() -> view.chatId != null && presenter.isConnected() && presenter.subscription != null);
    }

    private void seedHistory(int count) {
        JsonObject conversation = new JsonObject();
        conversation.addProperty("id", 50);
        conversation.addProperty("type", "group");
        conversation.addProperty("group", 4);
        server.insert("conversations", conversation);
        for (int i = 0; i < count; i++) {
            JsonObject message = server.gson.fromJson("{\"type\": \"text\", \"conversation\": \"50\", \"body\": \"m" + i
                    + "\", \"deliveryId\": \"ios:" + i + "\", \"source\": {\"id\": \"2\", \"name\": \"Ben Ode\"},"
                    + " \"dateReceived\": \"2026-12-01T10:00:00Z\", \"properties\": []}", JsonObject.class);
            message.addProperty("id", 100 + i);
            server.insert("chatMessages", message);
        }
    }

    @Test
    public void historyPagesInOlderMessages() throws Exception {
        seedHistory(25);
        openChat();
        await(() -> view.adapter.getItemCount() == 20);
        assertEquals("m5", view.adapter.items.get(0).getBody());
        assertEquals("m24", view.adapter.items.get(19).getBody());
        assertEquals("105", view.pageOffset);

        // what LoadMoreListener asks for when the list scrolls up to its tenth row
        presenter.loadHistory(true, 4, view.pageOffset);
        await(() -> view.adapter.getItemCount() == 25);
        assertEquals("m0", view.adapter.items.get(0).getBody());
        assertEquals("m5", view.adapter.items.get(5).getBody());
        assertNull(view.pageOffset);
    }

    @Test
    public void messageQueuedWhileDisconnectedIsSentOnReconnect() throws Exception {
        openChat();
        String conversation = view.chatId;
        benJoins(conversation);
        // the disconnect a minute after the screen stops
        presenter.disconnect();
        // what the send button does while the chat is not connected: the message is queued and
        // listed, and a connect is started
        ChatMessage queued = new ChatMessage.Builder().body("written offline").conversation(conversation)
                .deliveryId("android:q1").sourceId("1").sourceName("Anna Lind").dateStr("1.12.26").timeStr("10:00").build();
        AvatarUrls.getRealm().executeTransaction(new InsertQueueItemTransaction(queued));
        view.addMessage(queued);
        assertNull(view.adapter.items.get(0).getId());
        assertTrue(server.table("chatMessages").isEmpty());
        presenter.connect();

        await(() -> view.adapter.items.get(0).getId() != null);
        assertEquals(1, view.adapter.getItemCount());
        assertEquals("written offline", view.adapter.items.get(0).getBody());
        assertTrue(benReceived.get(benReceived.size() - 1).getPayload().contains("\"written offline\""));
        assertEquals(1, server.table("chatMessages").size());
        assertFalse(new ChatQueueRepository().findByConversation(conversation).iterator().hasNext());
    }

    @Test
    public void otherUsersMessagesTypingAndPresenceReachTheChat() throws Exception {
        openChat();
        benJoins(view.chatId);
        await(() -> view.participants == 2);

        benSends(view.chatId, "type", "yes");
        await(() -> !view.typing.isEmpty());
        assertEquals("Ben Ode", view.typing.get(0).getSourceName());
        assertTrue(view.typing.get(0).isTyping());

        benSends(view.chatId, "text", "hello crew");
        await(() -> view.adapter.getItemCount() == 1);
        assertEquals("hello crew", view.adapter.items.get(0).getBody());
        assertEquals("Ben Ode", view.adapter.items.get(0).getSourceName());
        // only texts are kept in the history
        assertEquals(1, server.table("chatMessages").size());
    }

    @Test
    public void newConversationWithAChosenUserIsCreatedAndOpened() throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().addNetworkInterceptor(new AuthHeaderInterceptor(null, context)).build();
        ChatListPresenter chats = new ChatListPresenter(retrofit(client).create(DalvivelApiService.class));
        List<ChatConversation> opened = new ArrayList<>();
        chats.attachView(new ConversationsView(opened));
        // ChatListFragment's answer to the create screen picking Ben (result code 2)
        chats.createChat(new ChatConversationCreateDto("direct", 3, 2));
        await(() -> !opened.isEmpty());

        ChatConversation conversation = opened.get(0);
        assertEquals("direct", conversation.getType());
        assertEquals("Ben Ode", conversation.findMainParticipant().getName());
        assertEquals("uri:user:2", conversation.findMainParticipant().getId());
        assertEquals(1, server.table("conversations").size());
        // asking again opens the same conversation
        chats.createChat(new ChatConversationCreateDto("direct", 3, 2));
        await(() -> opened.size() == 2);
        assertEquals(conversation.getId(), opened.get(1).getId());
        assertEquals(1, server.table("conversations").size());
    }

    /** The group chat screen as the presenter sees it, keeping its messages in a GroupChatAdapter. */
    private final class ChatView implements GroupChatView {
        final GroupChatAdapter adapter = new GroupChatAdapter(context);
        final List<ChatTypingMessage> typing = new ArrayList<>();
        String chatId;
        String pageOffset;
        int participants;

        @Override public void setParticipants(List<User> list) { participants = list.size(); }
        @Override public String getConversationId() { return chatId; }
        @Override public void showTyping(ChatTypingMessage message) { typing.add(message); }
        @Override public String getAuthToken() { return AvatarUrls.getApiAccessToken(context); }
        @Override public void addMessage(ChatMessage message) { adapter.items.add(message); }
        @Override public void updateMessage(ChatMessage message) { adapter.updateMessage(message); }
        @Override public int getGroupId() { return 4; }
        @Override public void setChatId(String id) { chatId = id; }
        @Override public void setPageOffset(String offset) { pageOffset = offset; }
        @Override public void setChatDisabled(boolean disabled) { }
        @Override public void notifyDataChanged() { }
        @Override public void showConnecting() { }
        @Override public void appendResult(List<ChatMessage> data) { adapter.addItems(data); }
        @Override public void showProgress(boolean show) { }
        @Override public void showLoading(boolean pullToRefresh) { }
        @Override public void showContent() { }
        @Override public void showError(Throwable e, boolean pullToRefresh) { throw new AssertionError(e); }
        @Override public void setData(List<ChatMessage> data) { adapter.setItems(data); }
        @Override public void loadData(boolean pullToRefresh) { }
    }

    /** The conversation list screen as its presenter sees it: it opens what was created. */
    private static final class ConversationsView implements ChatListView {
        final List<ChatConversation> opened;

        ConversationsView(List<ChatConversation> opened) { this.opened = opened; }

        @Override public void openChat(ChatConversation conversation) { opened.add(conversation); }
        @Override public void appendResult(List<ChatConversation> data) { }
        @Override public void showProgress(boolean show) { }
        @Override public void showLoading(boolean pullToRefresh) { }
        @Override public void showContent() { }
        @Override public void showError(Throwable e, boolean pullToRefresh) { throw new AssertionError(e); }
        @Override public void setData(List<ChatConversation> data) { }
        @Override public void loadData(boolean pullToRefresh) { }
    }
}
