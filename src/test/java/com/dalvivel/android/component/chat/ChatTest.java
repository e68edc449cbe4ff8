/*
 * Drives the chat screens end to end under Robolectric against the server seeded by the SignedIn
 * rule, signed in as the first seeded user, while a second user connects over a separate STOMP
 * socket with tokens of its own. Each test builds the activity it needs, waits with
 * SignedIn.waitFor for the asynchronous loads and socket traffic, and then checks both the views
 * and the server tables. Payloads that the second socket receives are collected in benReceived, so
 * a message sent from the app can be confirmed from the other side. Two tests swap the RxJava
 * computation scheduler for a TestScheduler to drive the background disconnect timer, and they
 * reset the plugins afterwards.
 */
package com.dalvivel.android.component.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.ChatQueueRepository;
import app.chat.group.DisconnectAction;
import app.presenter.BasePresenter;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.component.MainActivity;
import com.dalvivel.android.component.chat.v2.ChatActivity;
import com.dalvivel.android.component.chat.v2.ChatFragment;
import com.dalvivel.android.component.chat.v2.create.ChatCreateActivity;
import com.dalvivel.android.component.chat.v2.create.user.UserChoiceFragment;
import com.dalvivel.android.component.chat.v2.list.ChatListActivity;
import com.dalvivel.android.component.chat.v2.list.ChatListFragment;
import com.dalvivel.android.data.api.AuthenticationService;
import com.dalvivel.android.data.api.dto.ApplicationDTO;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.rabbitsoft.s2bonline.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import testing.SignedIn;

import ua.naiksoftware.stomp.Stomp;
import ua.naiksoftware.stomp.StompClient;

/** Anna's chats on the server stand-in, from the main screen, with Ben on his own socket. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * The seed holds only two users, both members of a single group whose components include chat,
     * so the group chat has at most two participants.
     */
    private static final String SEED = "{\"users\": ["
            + "{\"id\": 1, \"username\": \"anna\", \"password\": \"pw\", \"name\": \"Anna Lind\", \"email\": \"anna@example.org\"},"
            + "{\"id\": 2, \"username\": \"ben\", \"password\": \"pw\", \"name\": \"Ben Ode\", \"email\": \"ben@example.org\"}],"
            + "\"accounts\": [{\"id\": 3, \"friendlyName\": \"Acme\", \"branding\": {}}],"
            + "\"groups\": [{\"id\": 4, \"friendlyName\": \"Crew\", \"hash\": \"h\", \"account\": 3, \"branding\": {}, \"members\": [1, 2], \"components\": [\"chat\"]}]}";

    /**
     * The rule seeds the server and signs in before each test; the tests read its server tables
     * and its app instance through these fields.
     */
    @Rule public SignedIn signedIn = new SignedIn(SEED, "anna", "pw");
    private MainActivity main;
    private StompClient ben;
    /**
     * The subscription callback adds to this list from the socket's thread while heard reads it on
     * the test thread, so it needs a list that tolerates concurrent reads and writes.
     */
    private final List<String> benReceived = new CopyOnWriteArrayList<>();

    /**
     * Runs after every test; ben is still null in tests that never call benJoins, so the null
     * check skips them.
     */
    @After
    public void benLeaves() {
        if (ben != null) {
            ben.disconnect();
        }
    }

    /** The main screen as the app starts it after sign-in, with the group chat picked in its bottom navigation. */
    private GroupChatFragment openGroupChat() {
        // setup() takes the activity through create, start and resume, so the bottom navigation
        // exists when SignedIn.section picks the chat tab.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GroupChatFragment chat = SignedIn.section(main, R.id.navigation_chat, GroupChatFragment.TAG);
        // Three asynchronous steps must all finish: the conversation id is resolved, the socket is
        // connected and the presenter holds a subscription; callers such as benJoins read mChatId
        // straight away.
        SignedIn.waitFor(() -> chat.mChatId != null && chat.getPresenter().isConnected() && chat.getPresenter().subscription != null);
        return chat;
    }

    /** Ben signs in on his own phone and follows the conversation on his socket. */
    private void benJoins(String conversation) {
        // Builds a client of its own against the base URL in the api.base.url system property,
        // with Gson conversion and RxJava 2 calls so that each request can be blocked on.
        AuthenticationService auth = new Retrofit.Builder().baseUrl(System.getProperty("api.base.url"))
                .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(AuthenticationService.class);
        // Signs in the way a separate device would: the password grant gives an access token, that
        // token registers an application, and the application's client id and secret then yield
        // the token used on the socket.
        String password = auth.authenticateWithPassword("ben", "pw", null).blockingGet().getAccessToken();
        ApplicationDTO application = auth.registerApplication(new ApplicationDTO.Builder().setName("Phone").build(), "Bearer " + password).blockingGet();
        String token = auth.authenticateApplication(application.getClientId(), application.getClientSecret()).blockingGet().getAccessToken();
        ben = Stomp.over(Stomp.ConnectionProvider.OKHTTP, System.getProperty("api.socket.url"), Collections.singletonMap("Authorization", "Bearer " + token));
        // Each payload broadcast on the conversation's topic is recorded as raw JSON text for
        // heard to search.
        ben.topic("/topic/chat/" + conversation).subscribe(message -> benReceived.add(message.getPayload()));
        ben.connect();
        // Waits until the handshake has finished, so that later sends from benSends do not go out
        // on an unconnected client.
        SignedIn.waitFor(ben::isConnected);
    }

    private void benSends(String conversation, String type, String body) {
        // The body is spliced into the JSON text as it is, with no escaping, so callers pass only
        // plain words; a type of "type" sends a typing signal, while "text" sends a real message.
        ben.send("/chat/" + conversation, "{\"type\": \"" + type + "\", \"body\": \"" + body + "\", \"deliveryId\": \"ios:" + body + "\"}")
                .blockingAwait();
    }

    private boolean heard(String body) {
        // Matches the body as a complete quoted JSON string, so "hi" would not match a payload
        // whose body is "hi anna".
        return benReceived.stream().anyMatch(payload -> payload.contains("\"" + body + "\""));
    }

    private static String text(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null until the list has been laid out, so every
        // caller measures and lays out the RecyclerView first.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private void send(String message) {
        ((TextView) main.findViewById(R.id.message)).setText(message);
        main.findViewById(R.id.send_message).performClick();
    }

    @Test
    public void groupChatMessagesGoBothWaysWithWhoIsTypingAndOnline() {
        GroupChatFragment chat = openGroupChat();
        benJoins(chat.mChatId);
        // The participant count reaches 2 only after the second socket has joined the
        // conversation.
        SignedIn.waitFor(() -> chat.mChatParticipantCount == 2);
        assertEquals("Crew", chat.groupName.getText().toString());
        assertEquals("2 participants", chat.chatStatus.getText().toString());

        send("hello ben");
        // Item 0 is the message just sent; its id stays null until the server stores it, and heard
        // confirms that the broadcast reached the other socket.
        SignedIn.waitFor(() -> chat.adapter.items.get(0).getId() != null && heard("hello ben"));
        // The input field is cleared once the message has gone out.
        assertEquals("", chat.mMessage.getText().toString());

        // A typing signal from the other socket changes the status line, which is expected to show
        // the typing text ending in an ellipsis.
        benSends(chat.mChatId, "type", "yes");
        SignedIn.waitFor(() -> chat.chatStatus.getText().toString().equals("Ben is typing\u2026"));
        benSends(chat.mChatId, "text", "hi anna");
        SignedIn.waitFor(() -> chat.adapter.getItemCount() == 2);
        // A measure with spec 0 is UNSPECIFIED; laying the list out in a 480 by 1600 area gives
        // both rows view holders.
        chat.mRecyclerView.measure(0, 0);
        chat.mRecyclerView.layout(0, 0, 480, 1600);
        assertEquals("hi anna", text(chat.mRecyclerView, 1, R.id.message));
        // Each direction stores one row, so there are two messages on the server.
        assertEquals(2, signedIn.server.table("chatMessages").size());
    }

    @Test
    public void scrollingUpPagesInOlderMessages() {
        // Conversation 50 belongs to group 4, so the group chat opens it; the loop adds 25
        // messages, ids 100 to 124 with bodies m0 to m24.
        JsonObject conversation = signedIn.server.gson.fromJson("{\"id\": 50, \"type\": \"group\", \"group\": 4}", JsonObject.class);
        signedIn.server.insert("conversations", conversation);
        for (int i = 0; i < 25; i++) {
            signedIn.server.insert("chatMessages", signedIn.server.gson.fromJson("{\"id\": " + (100 + i) + ", \"type\": \"text\", \"conversation\": \"50\", \"body\": \"m" + i
                    + "\", \"deliveryId\": \"ios:" + i + "\", \"source\": {\"id\": \"2\", \"name\": \"Ben Ode\"},"
                    + " \"dateReceived\": \"2026-12-01T10:00:00Z\", \"properties\": []}", JsonObject.class));
        }
        GroupChatFragment chat = openGroupChat();
        // The first page holds the newest 20 messages, m5 to m24, so the oldest row shown is m5.
        SignedIn.waitFor(() -> chat.adapter.getItemCount() == 20);
        assertEquals("m5", chat.adapter.items.get(0).getBody());

        // Scrolling to position 9 and laying the list out brings the top of the list into view,
        // which loads the remaining five messages, m0 to m4, ahead of the rest.
        chat.mRecyclerView.scrollToPosition(9);
        chat.mRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        chat.mRecyclerView.layout(0, 0, 480, 800);
        SignedIn.waitFor(() -> chat.adapter.getItemCount() == 25);
        assertEquals("m0", chat.adapter.items.get(0).getBody());
        assertEquals("m24", chat.adapter.items.get(24).getBody());
        // Once the oldest message has been loaded, the page offset is cleared, so no further page
        // is asked for.
        assertNull(chat.mPageOffset);
    }

    @Test
    public void messageWrittenWhileDisconnectedIsQueuedAndSentOnReconnect() throws Exception {
        GroupChatFragment chat = openGroupChat();
        benJoins(chat.mChatId);
        // what the screen does a minute after it stops
        new DisconnectAction(chat).run();
        assertFalse(chat.getPresenter().isConnected());

        // Sent while disconnected, the message is still shown at once, with a null id, and is
        // stored in ChatQueueRepository under the conversation.
        send("written offline");
        assertEquals("written offline", chat.adapter.items.get(0).getBody());
        assertNull(chat.adapter.items.get(0).getId());
        assertTrue(new ChatQueueRepository().findByConversation(chat.mChatId).iterator().hasNext());

        // After the chat reconnects, the queued message is sent: it gets a server id and the other
        // socket hears it.
        SignedIn.waitFor(() -> chat.adapter.items.get(0).getId() != null && heard("written offline"));
        // The count stays at 1, and only one row is on the server, so the queued row is updated in
        // place rather than added a second time; after that the queue for the conversation is
        // empty.
        assertEquals(1, chat.adapter.getItemCount());
        assertEquals(1, signedIn.server.table("chatMessages").size());
        assertFalse(new ChatQueueRepository().findByConversation(chat.mChatId).iterator().hasNext());
    }

    @Test
    public void newConversationWithAChosenUserIsCreatedAndOpens() {
        // Waits for the current group, because the chats drawer action that follows needs it.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignedIn.waitFor(() -> main.mCurrentGroup != null);
        main.mNavigationView.getMenu().performIdentifierAction(R.id.action_chats, 0);
        // Robolectric only records the intent that main starts, so the test builds
        // ChatListActivity from it; the controller is kept so the list can be taken through its
        // lifecycle later.
        ActivityController<ChatListActivity> chatsController = Robolectric.buildActivity(ChatListActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ChatListActivity chats = chatsController.get();
        ChatListFragment list = (ChatListFragment) chats.fragment;

        // The add button starts ChatCreateActivity, whose view pager has to be measured before the
        // fragments of its tabs are attached and UserChoiceFragment can be found.
        list.getView().findViewById(R.id.add_chat).performClick();
        Intent request = shadowOf(chats).getNextStartedActivity();
        ChatCreateActivity create = Robolectric.buildActivity(ChatCreateActivity.class, request).setup().get();
        create.mViewPager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        UserChoiceFragment users = (UserChoiceFragment) create.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof UserChoiceFragment).findFirst().get();
        // an empty list counts one row too, its "no users" message
        SignedIn.waitFor(() -> users.userAdapter.items.size() == 1);
        users.mRecyclerView.measure(0, 0);
        users.mRecyclerView.layout(0, 0, 480, 1600);
        // Tapping the first user sets a result and finishes the create screen; receiveResult hands
        // that result to the list activity, which creates the conversation and then starts
        // ChatActivity.
        users.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root).performClick();
        assertTrue(create.isFinishing());
        shadowOf(chats).receiveResult(request, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        SignedIn.waitFor(() -> shadowOf(chats).peekNextStartedActivity() != null);

        // The seed has no conversations, so the only row is the one just created, of type direct.
        JsonObject created = signedIn.server.table("conversations").values().iterator().next();
        assertEquals("direct", created.get("type").getAsString());
        ChatActivity opened = Robolectric.buildActivity(ChatActivity.class, shadowOf(chats).getNextStartedActivity()).setup().get();
        // A direct conversation is titled with the other member's name.
        assertEquals("Ben Ode", opened.groupNameView.getText().toString());
        ChatFragment chat = (ChatFragment) opened.fragment;
        // subscribed to the conversation, and its (empty) history shown
        BasePresenter<?, ?> history = chat.getPresenter();
        SignedIn.waitFor(() -> chat.getPresenter().subscription != null && history.subscription != null && history.subscription.isDisposed());

        chat.mMessage.setText("hi ben");
        opened.findViewById(R.id.send_message).performClick();
        // The message is stored under the new conversation's id and the local row receives its
        // server id.
        SignedIn.waitFor(() -> signedIn.server.table("chatMessages").size() == 1 && chat.adapter.items.get(0).getId() != null);
        assertEquals(created.get("id").getAsString(), signedIn.server.table("chatMessages").values().iterator().next().get("conversation").getAsString());

        // back in the conversation list, the new conversation shows with its last message
        chatsController.pause().stop().start().resume();
        SignedIn.waitFor(() -> list.adapter.items.size() == 1 && list.adapter.items.get(0).getLastMessage() != null);
        list.mRecyclerView.measure(0, 0);
        list.mRecyclerView.layout(0, 0, 480, 1600);
        assertEquals("Ben Ode", text(list.mRecyclerView, 0, R.id.chat_name));
        assertEquals("You: hi ben", text(list.mRecyclerView, 0, R.id.chat_subtitle));
    }

    @Test
    public void aMessageInAConversationUpdatesItsRowInTheOpenList() {
        // No id is set here; insert returns the stored row, and the id assigned to it is read back
        // as a string.
        JsonObject conversation = new JsonObject();
        conversation.addProperty("type", "group");
        conversation.addProperty("group", 4);
        conversation.addProperty("organisation", 3);
        String id = signedIn.server.insert("conversations", conversation).get("id").getAsString();
        // The first message is the signed-in user's own, so the row starts with a last message
        // that the later one has to replace.
        JsonObject source = new JsonObject();
        source.addProperty("id", "1");
        source.addProperty("name", "Anna Lind");
        JsonObject hello = new JsonObject();
        hello.addProperty("conversation", id);
        hello.addProperty("type", "text");
        hello.addProperty("body", "hello");
        hello.add("source", source);
        signedIn.server.insert("chatMessages", hello);

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Also waits for the app service's notifications subscription, which is how updates to a
        // conversation reach a list that is already open.
        SignedIn.waitFor(() -> main.mCurrentGroup != null && signedIn.app.service.notificationsSubscription != null);
        main.mNavigationView.getMenu().performIdentifierAction(R.id.action_chats, 0);
        ChatListFragment list = (ChatListFragment) Robolectric.buildActivity(ChatListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get().fragment;
        // A disposed list subscription means the initial load has ended before the other user
        // sends anything.
        SignedIn.waitFor(() -> list.adapter.items.size() == 1 && list.getPresenter().subscription.isDisposed());

        benJoins(id);
        benSends(id, "text", "lunch at one");
        // The message sent over the other socket updates row 0's last message in place, and the
        // subtitle then carries the sender's label.
        SignedIn.waitFor(() -> "lunch at one".equals(list.adapter.items.get(0).getLastMessage()));
        list.mRecyclerView.measure(0, 0);
        list.mRecyclerView.layout(0, 0, 480, 1600);
        assertEquals("Ben: lunch at one", text(list.mRecyclerView, 0, R.id.chat_subtitle));
    }

    @Test
    public void newConversationWithAUserChosenAfterTheCreateScreenTurnsIsStillCreatedAndOpens() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignedIn.waitFor(() -> main.mCurrentGroup != null);
        main.mNavigationView.getMenu().performIdentifierAction(R.id.action_chats, 0);
        ChatListActivity chats = Robolectric.buildActivity(ChatListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        chats.fragment.getView().findViewById(R.id.add_chat).performClick();
        Intent request = shadowOf(chats).getNextStartedActivity();
        // The controller is kept because recreate() is called on it below.
        ActivityController<ChatCreateActivity> createController = Robolectric.buildActivity(ChatCreateActivity.class, request).setup();
        createController.get().mViewPager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // the phone turns: the screen is built again and its tabs come back from the saved state
        createController.recreate();
        // After recreate the controller holds a new activity instance, so it is fetched again and
        // its pager measured again.
        ChatCreateActivity create = createController.get();
        create.mViewPager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        UserChoiceFragment users = (UserChoiceFragment) create.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof UserChoiceFragment).findFirst().get();
        SignedIn.waitFor(() -> users.userAdapter.items.size() == 1);
        users.mRecyclerView.measure(0, 0);
        users.mRecyclerView.layout(0, 0, 480, 1600);
        users.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root).performClick();
        assertTrue(create.isFinishing());
        // The result comes from the recreated activity, while the request intent is still the one
        // the list started.
        shadowOf(chats).receiveResult(request, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        SignedIn.waitFor(() -> shadowOf(chats).peekNextStartedActivity() != null);

        assertEquals("direct", signedIn.server.table("conversations").values().iterator().next().get("type").getAsString());
        ChatActivity opened = Robolectric.buildActivity(ChatActivity.class, shadowOf(chats).getNextStartedActivity()).setup().get();
        assertEquals("Ben Ode", opened.groupNameView.getText().toString());
    }

    @Test
    public void conversationOpenedByItsIdShowsItsHistoryAndAMessageIsCopied() {
        // Direct conversation 60 has both users as members and one message from the other user.
        signedIn.server.insert("conversations", signedIn.server.gson.fromJson("{\"id\": 60, \"type\": \"direct\", \"members\": [1, 2]}", JsonObject.class));
        signedIn.server.insert("chatMessages", signedIn.server.gson.fromJson("{\"id\": 70, \"type\": \"text\", \"conversation\": \"60\", \"body\": \"see you\","
                + " \"deliveryId\": \"ios:1\", \"source\": {\"id\": \"2\", \"name\": \"Ben Ode\"}, \"dateReceived\": \"2026-12-01T10:00:00Z\", \"properties\": []}", JsonObject.class));
        // as a chat notification opens it
        Intent intent = new Intent(signedIn.app, ChatActivity.class).putExtra("extra_chat_id", "60");
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ChatActivity opened = controller.get();
        ChatFragment chat = (ChatFragment) opened.fragment;
        // groupNameView stays null until the conversation has loaded, which is why the wait checks
        // it before the row count.
        SignedIn.waitFor(() -> opened.groupNameView != null && chat.adapter.getItemCount() == 1);
        assertEquals("Ben Ode", opened.groupNameView.getText().toString());
        // the status line is inflated with the conversation, which loads by its id: a count that came
        // first has no line to show in, so the count that shows is the one sent when the chat is back in front
        controller.pause().resume();
        // The conversation has one participant.
        SignedIn.waitFor(() -> "1 participant".equals(opened.chatStatusView.getText().toString()));

        chat.mRecyclerView.measure(0, 0);
        chat.mRecyclerView.layout(0, 0, 480, 1600);
        // Tapping a message opens a MaterialDialog of actions; the first action copies the body to
        // the clipboard and shows a toast.
        chat.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root).performClick();
        // The dialog's list, like the chat list, needs measuring and a layout before its view
        // holders exist.
        RecyclerView actions = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        actions.measure(0, 0);
        actions.layout(0, 0, 480, 800);
        actions.findViewHolderForAdapterPosition(0).itemView.performClick();
        ClipboardManager clipboard = signedIn.app.getSystemService(ClipboardManager.class);
        assertEquals("see you", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(opened.getString(R.string.clipboard_copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void socketConnectsInTheForegroundAndClosesAMinuteAfterTheBackground() {
        // setup() brings the app to the foreground, which connects the application service's
        // socket and loads the current user.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        DalvivelApplication app = signedIn.app;
        SignedIn.waitFor(() -> app.service.isConnected());
        assertEquals("Anna Lind", app.service.currentUser.getName());

        // the minute passes on a clock of the test's own
        TestScheduler clock = new TestScheduler();
        try {
            // Every computation scheduler lookup now returns the test clock, so the delay before
            // disconnecting passes only when the clock is advanced; the finally block restores the
            // real schedulers for later tests.
            RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
            controller.pause().stop();
            // At 59 seconds the delay has not yet run out; idling the main looper runs any posted
            // work, so an early disconnect would show up in the assert that follows.
            clock.advanceTimeBy(59, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(app.service.isConnected());
            // The last second reaches the full minute and the socket closes.
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            SignedIn.waitFor(() -> !app.service.isConnected());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void socketStaysConnectedWhenTheAppComesBackWithinTheMinuteAfterTheBackground() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        DalvivelApplication app = signedIn.app;
        SignedIn.waitFor(() -> app.service.isConnected());

        TestScheduler clock = new TestScheduler();
        try {
            RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
            controller.pause().stop();
            clock.advanceTimeBy(30, TimeUnit.SECONDS);
            // Coming back at 30 seconds cancels the pending disconnect: two more minutes pass and
            // the socket is still connected.
            controller.start().resume();
            clock.advanceTimeBy(2, TimeUnit.MINUTES);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(app.service.isConnected());
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
