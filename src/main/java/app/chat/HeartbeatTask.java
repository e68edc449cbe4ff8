/*
 * Periodic STOMP heartbeat scheduled when the connection opens.
 */
package app.chat;

import java.util.TimerTask;

import ua.naiksoftware.stomp.StompClient;

public class HeartbeatTask extends TimerTask {
	public final WebSocketManager service;

	public HeartbeatTask(WebSocketManager service) {
		this.service = service;
	}

	@Override
	public void run() {
		StompClient client = service.stompClient;

		// The client is cleared by disconnect, so the task cancels its own timer instead of
		// sending.
		if (client == null) {
			service.stopHeartbeat();
			return;
		}

		// onErrorComplete turns a failed send into completion, so the bare subscribe() never
		// receives an error.
		client.send("/", "\n").onErrorComplete().subscribe();
	}
};
