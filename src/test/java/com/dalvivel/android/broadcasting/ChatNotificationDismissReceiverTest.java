package com.dalvivel.android.broadcasting;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import app.chat.SaveNotificationTransaction;
import app.ui.util.AvatarUrls;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.model.NotificationChatMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Swiping away a chat's system notification drops the messages stored for its summary. */
@RunWith(RobolectricTestRunner.class)
public class ChatNotificationDismissReceiverTest {

    @After
    public void endProcess() {
        ((DalvivelApplication) RuntimeEnvironment.getApplication()).onTerminate();
        io.realm.BaseRealm.applicationContext = null;
    }

    private static int stored(String chatId) {
        return AvatarUrls.getRealm().where(NotificationChatMessage.class).equalTo("chatId", chatId).findAll().size();
    }

    @Test
    public void dismissingAChatNotificationClearsOnlyThatChatsMessages() {
        // what the push handler stores for each chat message it shows
        AvatarUrls.getRealm().executeTransaction(new SaveNotificationTransaction(new NotificationChatMessage("c1", "Ben", "Lunch?")));
        AvatarUrls.getRealm().executeTransaction(new SaveNotificationTransaction(new NotificationChatMessage("c1", "Ben", "At noon")));
        AvatarUrls.getRealm().executeTransaction(new SaveNotificationTransaction(new NotificationChatMessage("c2", "Cleo", "Hi")));
        Context context = RuntimeEnvironment.getApplication();

        // the delete intent the push handler gives the chat's notification
        new ChatNotificationDismissReceiver().onReceive(context,
                new Intent(context, ChatNotificationDismissReceiver.class).putExtra("extra_chat_id", "c1"));

        assertEquals(0, stored("c1"));
        assertEquals(1, stored("c2"));
    }
}
