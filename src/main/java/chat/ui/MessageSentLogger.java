/*
 * Completion action for the send started in ChatPresenter.sendMessage: it writes one debug log
 * line under the presenter's tag.
 */
package chat.ui;

import android.util.Log;

import io.reactivex.functions.Action;

public final class MessageSentLogger implements Action {
    public final ChatPresenter presenter;

    public MessageSentLogger(ChatPresenter chatPresenter) {
        this.presenter = chatPresenter;
    }

    @Override
    public final void run() {
        Log.d(ChatPresenter.TAG, "Chat message sent");
    }
}
