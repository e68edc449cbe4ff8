/*
 * Reacts on the main thread to STOMP lifecycle events by changing the shared WebSocketManager
 * state. On open it starts the heartbeat, subscribes to notifications and resets the backoff. On
 * close it clears cached presence and stops the heartbeat. On error it schedules a reconnect.
 */
package app.chat;

import android.content.Context;
import android.util.Log;

import io.reactivex.functions.Consumer;

import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

import ua.naiksoftware.stomp.dto.LifecycleEvent;

public final class StompLifecycleConsumer implements Consumer {

	public final WebSocketManager service;

	public StompLifecycleConsumer(WebSocketManager service) {
		this.service = service;
	}

	@Override
	public final void accept(final Object o) {
		WebSocketManager this_ = service;
		LifecycleEvent event = (LifecycleEvent) o;

		EventBus.getDefault().post(event);

		// Ordinals 0, 1 and 2 are handled as opened, closed and error; any other event type is
		// only posted.
		switch (event.getType().ordinal()) {
			case 0: {
				Log.i(WebSocketManager.TAG, "Stomp connection opened");
				if (this_.heartbeatTimer == null) {
					this_.heartbeatTimer = new Timer();
					// The first heartbeat fires after 5 s and then every 30 s; the null check
					// stops a second open from starting a second timer.
					this_.heartbeatTimer.scheduleAtFixedRate(new HeartbeatTask(this_), 5000, 30000);
				}
				if (this_.notificationsSubscription != null) {
					// Disposing the previous subscription keeps a reopened connection from
					// delivering each notification twice.
					this_.notificationsSubscription.dispose();
				}
				this_.notificationsSubscription = this_.stompClient
						.topic("/user/queue/notifications")
						.subscribe(new StompMessageConsumer(this_));
				if (this_.reconnectTimer != null) {
					this_.reconnectTimer.cancel();
					this_.reconnectTimer = null;
				}
				this_.reconnectDelay = 1000;
				break;
			}
			case 1: {
				Log.i(WebSocketManager.TAG, "Stomp connection closed");
				this_.context.getSharedPreferences("users_online", Context.MODE_PRIVATE).edit().clear().apply();
				this_.stopHeartbeat();
				break;
			}
			case 2: {
				Log.e(WebSocketManager.TAG, "Stomp error", event.getException());
				this_.scheduleReconnect(this_.reconnectDelay);
				break;
			}
		}
	}
}
