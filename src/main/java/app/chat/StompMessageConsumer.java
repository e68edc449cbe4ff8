/*
 * Routes each frame from the user's notifications queue by its dalvivel-type header. Chat-activity
 * payloads are posted as ChatActivityEvent. Online-user payloads are merged into the users_online
 * preferences and posted as ConversationFlags. StompLifecycleConsumer clears that same preferences
 * file when the connection closes, so entries written here are dropped on close.
 */
package app.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.chat.event.ChatActivityEvent;
import app.chat.event.ConversationFlags;

import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import ua.naiksoftware.stomp.dto.StompHeader;
import ua.naiksoftware.stomp.dto.StompMessage;

public final class StompMessageConsumer implements Consumer<StompMessage> {
     public final WebSocketManager service;

     public StompMessageConsumer(WebSocketManager service) {
          this.service = service;
     }

     /**
      * Reads the message type header and posts the parsed message to the EventBus
      * so any listening sources can receive it.
      */
     @Override
     public final void accept(final StompMessage stompMsg) {

          String sType = null;
          // Only the first dalvivel-type header is used. Messages without one are logged and
          // dropped.
          for (StompHeader header : stompMsg.getStompHeaders()) {
               if ("dalvivel-type".equals(header.getKey())) {
                    sType = header.getValue();
                    break;
               }
          }
          if (sType == null) {
               Log.w(WebSocketManager.TAG, "Couldn't get stomp message type: " + stompMsg);
               return;
          }
          // Header values other than the two below match no case, and the frame is ignored without
          // logging.
          switch (sType) {
               case "chat-activity": {
                    Gson gson = new Gson();
                    // The JSON payload is mapped field by field onto ChatActivityEvent, and Gson
                    // skips fields the class does not declare.
                    ChatActivityEvent chatActivityEvent = gson.fromJson(stompMsg.getPayload(), ChatActivityEvent.class);
                    EventBus.getDefault().post(chatActivityEvent);
                    break;
               }
               case "online-user": {
                    Gson gson = new Gson();
                    // If the body is JSON null or empty, onlineUsers is null and the message is dropped.
                    Map<String, Boolean> onlineUsers = gson.fromJson(stompMsg.getPayload(), new OnlineUsersTypeToken(service).getType());
                    if (onlineUsers == null) {
                         break;
                    }
                    // An empty map writes nothing to preferences but is still posted, so listeners
                    // receive an empty flag set.
                    if (!onlineUsers.isEmpty()) {
                         SharedPreferences sharedPreferences = service.context.getSharedPreferences("users_online", Context.MODE_PRIVATE);
                         SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                         // Entries are merged: users missing from this payload keep their stored
                         // value, so stored {a:true, b:true} plus payload {a:false} leaves a false
                         // and b true.
                         for (String onlineUserId : onlineUsers.keySet())
                              sharedPreferencesEditor.putBoolean(onlineUserId, onlineUsers.get(onlineUserId));
                         sharedPreferencesEditor.apply();
                    }
                    // The posted flags refer to the same map that was just written to preferences.
                    ConversationFlags flags = new ConversationFlags();
                    flags.flags = onlineUsers;
                    EventBus.getDefault().post(flags);

               }
               break;
          }

     }
}
