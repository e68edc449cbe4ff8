/*
 * Shared error handler for a STOMP lifecycle stream: it logs each received Throwable at error
 * level under the group presenter's tag.
 */
package app.chat.group;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class StompLifecycleErrorLogger implements Consumer {
    public static final StompLifecycleErrorLogger INSTANCE = new StompLifecycleErrorLogger();

    @Override
    public final void accept(Object obj) {
        Log.e(GroupChatPresenter.TAG, "STOMP lifecycle error", (Throwable) obj);
    }
}
