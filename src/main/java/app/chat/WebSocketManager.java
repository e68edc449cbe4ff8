/*
 * Owns the chat WebSocket connection and the state that the app/chat consumers share: the STOMP
 * client, three subscriptions, the heartbeat and reconnect timers, the backoff delay and the
 * current user. connect() loads the user, UserConnectConsumer opens the STOMP client,
 * StompLifecycleConsumer reacts to its events and StompMessageConsumer handles incoming frames.
 * The fields are public and are written by those consumers from io, main and Timer threads.
 */
package app.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.model.User;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

import ua.naiksoftware.stomp.StompClient;

public class WebSocketManager {

	public static final String TAG = "f.c.a.p.n";

	public final DalvivelApiService apiService;
	public final Context context;

	public StompClient stompClient;
	public Disposable userSubscription;
	public Disposable lifecycleSubscription;
	public Disposable notificationsSubscription;
	public Timer heartbeatTimer;
	public Timer reconnectTimer;
	/**
	 * Backoff for the next reconnect, in ms; it is reset to 1000 when a connection opens.
	 */
	public long reconnectDelay = 1000;
	public User currentUser;

	public WebSocketManager(Context context) {
		// Holding the application context keeps the manager from retaining an Activity.
		this.context = context.getApplicationContext();
		apiService = DalvivelApplication.getRetrofit(context).create(DalvivelApiService.class);
	}

	/**
	 * Disconnects, loads the current user and then connects the WebSocket.
	 */
	@SuppressLint("CheckResult")
	public final void connect() {

		// Tearing down first keeps repeated connect calls from leaving an older client,
		// subscription or timer running.
		disconnect();

		userSubscription = apiService
				.getCurrentUser()
				.map(User::new)
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.subscribe(new UserConnectConsumer(this), new ConnectErrorConsumer(this));
	}

	/**
	 * Disconnects the websocket. No more messages will be received
	 */
	public void disconnect() {
		// Cancelling the reconnect timer first stops a pending retry from reopening the socket
		// that is being closed.
		if (reconnectTimer != null) {
			reconnectTimer.cancel();
			reconnectTimer = null;
		}

		stopHeartbeat();

		if (stompClient != null) {
			stompClient.disconnect();
			stompClient = null;
		}
		if (lifecycleSubscription != null) {
			lifecycleSubscription.dispose();
			lifecycleSubscription = null;
		}
		if (notificationsSubscription != null) {
			notificationsSubscription.dispose();
			notificationsSubscription = null;
		}
		if (userSubscription != null) {
			userSubscription.dispose();
			userSubscription = null;
		}
	}

	/**
	 * Checks if the Service is currently connected to the websocket
	 *
	 * @return boolean flag indicating if it's connected or not
	 */
	public boolean isConnected() {
		return stompClient != null && stompClient.isConnected();
	}

	public void scheduleReconnect(final long delay) {
		// This attempt waits the given delay while the next delay grows by 5 s up to 30 s, so
		// consecutive errors wait 1000, 6000, 11000 and so on up to 30000 ms.
		reconnectDelay = Math.min(delay + 5000, 30000);

		if (reconnectTimer != null) {
			reconnectTimer.cancel();
			reconnectTimer = null;
		}

		reconnectTimer = new Timer();
		Log.i(TAG, "Reconnecting in " + delay + " ms");
		TimerTask t = new TimerTask() {
			@Override
			public void run() {
				Log.i(TAG, "Reconnecting...");
				WebSocketManager.this.connect();
			}
		};
		reconnectTimer.schedule(t, delay);
	}

	public final void stopHeartbeat() {

		if (heartbeatTimer == null)
			return;

		heartbeatTimer.purge();
		heartbeatTimer.cancel();
		heartbeatTimer = null;
	}
}
