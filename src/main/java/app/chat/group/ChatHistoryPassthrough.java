/*
 * Identity step for an RxJava stream: apply casts the incoming value to List and returns that same
 * list unchanged.
 */
package app.chat.group;

import java.util.List;

import io.reactivex.functions.Function;

public final class ChatHistoryPassthrough implements Function {
    public static final ChatHistoryPassthrough INSTANCE = new ChatHistoryPassthrough();

    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        String str = GroupChatPresenter.TAG;
        return list;
    }
}
