/*
 * Stateless error handler for the lifecycle subscription made in UserConnectConsumer; it only
 * logs, so one INSTANCE is shared.
 */
package app.chat;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class StompErrorLogger implements Consumer {
	public static final StompErrorLogger INSTANCE = new StompErrorLogger();

	@Override
	public final void accept(final Object _throw) {
		Throwable throwable = (Throwable) _throw;

		Log.e(WebSocketManager.TAG, "STOMP lifecycle error", throwable);
	}
}
