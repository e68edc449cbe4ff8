/*
 * Error handler for the current-user request started by WebSocketManager.connect; any failure
 * schedules a reconnect using the manager's current backoff delay.
 */
package app.chat;

import io.reactivex.functions.Consumer;

public final class ConnectErrorConsumer implements Consumer {
     public final WebSocketManager service;

     public ConnectErrorConsumer(WebSocketManager service) {
          this.service = service;
     }

     @Override
     public final void accept(final Object _throw) {
          Throwable throwable = (Throwable) _throw;
          WebSocketManager service1 = service;
          service1.scheduleReconnect(service1.reconnectDelay);
     }
}
