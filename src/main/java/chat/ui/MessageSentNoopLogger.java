/*
 * Shared completion action for resending queued messages; it writes one debug log line.
 */
package chat.ui;

import android.util.Log;

import io.reactivex.functions.Action;

public final class MessageSentNoopLogger implements Action {
    public static final MessageSentNoopLogger INSTANCE = new MessageSentNoopLogger();

    @Override
    public final void run() {
        Log.d(ChatPresenter.TAG, "Chat message sent");
    }
}
