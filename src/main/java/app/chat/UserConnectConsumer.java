/*
 * Second step of WebSocketManager.connect, run on an io thread with the loaded user. It builds a
 * STOMP client authenticated with the stored API token, attaches the lifecycle consumer and starts
 * connecting. Without a token it tears the manager down instead.
 */
package app.chat;

import android.util.Log;

import com.dalvivel.android.model.User;

import app.ui.util.AvatarUrls;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import ua.naiksoftware.stomp.Stomp;

public final class UserConnectConsumer implements Consumer {

	public final WebSocketManager service;

     public UserConnectConsumer(WebSocketManager service) {
          this.service = service;
     }

     @Override
     public final void accept(final Object user) {

          WebSocketManager serv = service;
          User user1 = (User) user;

          serv.currentUser = user1;
          String jwt = AvatarUrls.getApiAccessToken(serv.context);
          // A missing token ends the attempt with no retry, since disconnect also cancels
          // reconnectTimer.
          if (jwt == null) {
               Log.i(WebSocketManager.TAG, "Destroying service...");
               serv.disconnect();
               return;
          }
          Map<String, String> stompConnectHeaders = new HashMap<>();
          stompConnectHeaders.put("Authorization", "Bearer " + jwt);
          serv.stompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, System.getProperty("api.socket.url", "wss://api.messaging.example/websocket"), stompConnectHeaders);
          // Expects a server heartbeat every 40 s; the client's own keepalive comes from
          // HeartbeatTask.
          serv.stompClient.withServerHeartbeat(40000);
          // Only one lifecycle subscription should exist, or each event would be handled twice.
          if (serv.lifecycleSubscription != null) {
               serv.lifecycleSubscription.dispose();
               serv.lifecycleSubscription = null;
          }
          serv.lifecycleSubscription = serv.stompClient.lifecycle()
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new StompLifecycleConsumer(serv), StompErrorLogger.INSTANCE);

          // Connecting last means the lifecycle consumer is already attached when events start.
          serv.stompClient.connect();
     }
}
